/*
 * STAND-IN for com.google.mlkit.nl.translate.TranslateLanguage of ML Kit (com.google.mlkit:translate),
 * which no package registry reachable here serves. Only the language codes the app uses.
 */
package com.google.mlkit.nl.translate;

public final class TranslateLanguage {
    public static final String CHINESE = "zh";
    public static final String ENGLISH = "en";

    private TranslateLanguage() {
    }
}
