/*
 * LiveData that does not replay old values to new observers. A version counter starts at -1 and
 * each setValue raises it. Every observer is wrapped together with the version current when it
 * registered, and the wrapper forwards only values set after that. The sticky variants register
 * with -1, so they also receive the value already held. Null values are dropped unless
 * isAllowValueNull is set.
 */
package com.lanlatra.base.evenbus;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

public class LiveEvent<T> extends LiveData<T> {
    private static final int START_VERSION = -1;
    /**
     * postValue ends in setValue on the main thread, so posted values raise this counter too.
     */
    private final AtomicInteger currentVersion = new AtomicInteger(START_VERSION);

    /**
     * Subclasses can set this to true to let null values through to observers.
     */
    protected boolean isAllowValueNull = false;

    public LiveEvent() {
        super();
    }

    public LiveEvent(T value) {
        super(value);
        // The initial value becomes version 0: a normal observer registered now stores 0 and skips
        // it, while a sticky one stores -1 and receives it.
        currentVersion.getAndIncrement();
    }

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Example: after two setValue calls the version is 1; the wrapper stores 1, so LiveData's
        // replay of the current value is dropped and only the next set, version 2, passes.
        super.observe(owner, createObserverWrapper(observer, currentVersion.get()));
    }

    @MainThread
    public void observeSticky(@NonNull LifecycleOwner owner, @NonNull Observer<T> observer) {
        super.observe(owner, createObserverWrapper(observer, START_VERSION));
    }

    @MainThread
    @Override
    public void observeForever(@NonNull Observer<? super T> observer) {
        super.observeForever(createObserverWrapper(observer, currentVersion.get()));
    }

    @MainThread
    public void observeStickyForever(@NonNull Observer<? super T> observer) {
        super.observeForever(createObserverWrapper(observer, START_VERSION));
    }

    //send message asynchronously
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    /**
     * Sets the value. If there are active observers, the value will be dispatched to them.
     * <p>
     * This method must be called from the main thread. If you need set a value from a background
     * thread, you can use {@link #postValue(Object)}
     * @param value The new value
     */
    @MainThread
    @Override
    public void setValue(T value) {
        // The increment must come before super.setValue, because LiveData dispatches inside that
        // call; in the other order wrappers would still see the old version and drop the new
        // value.
        currentVersion.getAndIncrement();
        super.setValue(value);
    }

    //需要手动移除，否则会导致内存泄漏
    //note:It is best to manually call removeObserver to avoid memory leaks
    @MainThread
    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // Callers pass their own observer, not the wrapper; removal depends on
        // ObserverWrapper.equals matching a wrapper to the observer it wraps.
        super.removeObserver(observer);
    }

    private ObserverWrapper createObserverWrapper(Observer<? super T> observer, int version) {
        return new ObserverWrapper(observer, version);
    }

    class ObserverWrapper implements Observer<T> {
        private final Observer<? super T> observer;
        private final int version;

        public ObserverWrapper(Observer<? super T> observer, int version) {
            this.observer = observer;
            this.version = version;
        }

        @Override
        public void onChanged(@Nullable T t) {
            // Example: a wrapper stored with version 3 ignores dispatches while the counter is 3
            // or lower and forwards once it reaches 4.
            if (currentVersion.get() <= version) {
                return; //只分发注册之后的消息
            }
            if (t == null && !isAllowValueNull) { //不允许传递值为null的消息
                return;
            }
            observer.onChanged(t);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (this == obj) return true;

            // Comparing against a bare observer lets a wrapper match the raw observer it holds.
            if (!(obj instanceof LiveEvent.ObserverWrapper)) return Objects.equals(observer, obj);

            ObserverWrapper that = (ObserverWrapper) obj;
            return Objects.equals(observer, that.observer);
        }

        @Override
        public int hashCode() {
            // Hashes only the wrapped observer, consistent with equals.
            return Objects.hash(observer);
        }
    }
}
