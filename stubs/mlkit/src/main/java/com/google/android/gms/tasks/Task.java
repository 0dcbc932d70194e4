/*
 * STAND-IN for com.google.android.gms.tasks.Task of Google Play services, which no package
 * registry reachable here serves. It has only the members the app's TranslationUtil calls; the
 * listeners are plain java.util.function.Consumer callbacks.
 */
package com.google.android.gms.tasks;

import java.util.function.Consumer;

public abstract class Task<TResult> {

    /**
     * Called with the result once the task has succeeded (at once if it already has).
     */
    public abstract Task<TResult> addOnSuccessListener(Consumer<? super TResult> listener);

    /**
     * Called with the failure once the task has failed (at once if it already has).
     */
    public abstract Task<TResult> addOnFailureListener(Consumer<Exception> listener);
}
