/*
 * STAND-IN for com.google.mlkit.nl.translate.Translation of ML Kit (com.google.mlkit:translate),
 * which no package registry reachable here serves, and neither are its translation models. The
 * translator it hands out fails every task with a clear error: no translation happens here.
 */
package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;

import java.util.function.Consumer;

public final class Translation {

    private Translation() {
    }

    public static Translator getClient(TranslatorOptions options) {
        return new UnavailableTranslator(options);
    }

    private static final class UnavailableTranslator implements Translator {
        private final TranslatorOptions options;

        UnavailableTranslator(TranslatorOptions options) {
            this.options = options;
        }

        @Override
        public Task<Void> downloadModelIfNeeded() {
            return new FailedTask<>(unavailable());
        }

        @Override
        public Task<String> translate(String text) {
            return new FailedTask<>(unavailable());
        }

        @Override
        public void close() {
        }

        private Exception unavailable() {
            return new UnsupportedOperationException("ML Kit translation is not available in this build (stand-in):"
                    + " no model for " + options.getSourceLanguage() + " -> " + options.getTargetLanguage());
        }
    }

    /**
     * A task that has already failed.
     */
    private static final class FailedTask<T> extends Task<T> {
        private final Exception exception;

        FailedTask(Exception exception) {
            this.exception = exception;
        }

        @Override
        public Task<T> addOnSuccessListener(Consumer<? super T> listener) {
            return this;
        }

        @Override
        public Task<T> addOnFailureListener(Consumer<Exception> listener) {
            // The failure listener runs at once on the calling thread, unlike Play services, whose
            // Task delivers listeners on the main thread.
            listener.accept(exception);
            return this;
        }
    }
}
