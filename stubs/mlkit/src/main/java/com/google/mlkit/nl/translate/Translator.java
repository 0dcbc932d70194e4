/*
 * STAND-IN for com.google.mlkit.nl.translate.Translator of ML Kit (com.google.mlkit:translate),
 * which no package registry reachable here serves. Only the members the app calls.
 */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;

import java.io.Closeable;

public interface Translator extends Closeable {

    Task<Void> downloadModelIfNeeded();

    Task<String> translate(String text);

    @Override
    void close();
}
