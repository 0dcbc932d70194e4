/*
 * A single shared registry of LiveEvent channels keyed by name. with creates a channel on its
 * first request and returns that same channel until remove drops it.
 */
package com.lanlatra.base.evenbus;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.Map;

/**
 * 基于LiveEvent实现的消息总线
 */
public class LiveEventBus {
    private final Map<String, LiveEvent<Object>> eventMap = new HashMap<>(1);

    private static class SingletonHolder {
        private static final LiveEventBus DEFAULT_BUS = new LiveEventBus();
    }

    public static LiveEventBus get() {
        return SingletonHolder.DEFAULT_BUS;
    }

    private LiveEventBus() {}

    /**
     * Synchronized so that concurrent first calls for one name get the same channel; T is not
     * checked, so each caller picks the type.
     */
    public synchronized <T> LiveEvent<T> with(String eventName) {
        if (!eventMap.containsKey(eventName)) {
            eventMap.put(eventName, new LiveEvent<>());
        }
        return (LiveEvent<T>) eventMap.get(eventName);
    }

    public synchronized void remove(@NonNull String eventName) {
        // Observers already on the removed channel keep it, and the next call to with creates a
        // fresh one.
        eventMap.remove(eventName);
    }
}
