/*
 * Process-wide count of pending work, shared across threads through one AtomicInteger. Callers
 * increment when work starts and decrement when it ends, and hasPending reports whether any
 * remain.
 */
package com.vellatia.exam.util;

import java.util.concurrent.atomic.AtomicInteger;

public final class ErrorRedoSyncTracker {

    private static final AtomicInteger PENDING_COUNT = new AtomicInteger(0);

    private ErrorRedoSyncTracker() {
    }

    public static int increment() {
        return PENDING_COUNT.incrementAndGet();
    }

    /**
     * Compare-and-set loop that never takes the count below zero: at 0 it returns 0 unchanged,
     * otherwise it retries until its own decrement wins.
     */
    public static int decrement() {
        while (true) {
            int current = PENDING_COUNT.get();
            if (current <= 0) {
                return 0;
            }
            int next = current - 1;
            if (PENDING_COUNT.compareAndSet(current, next)) {
                return next;
            }
        }
    }

    public static int getPendingCount() {
        return PENDING_COUNT.get();
    }

    public static boolean hasPending() {
        return getPendingCount() > 0;
    }
}
