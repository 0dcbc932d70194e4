/*
 * Wraps one bounded ThreadPoolExecutor behind a lazily created process-wide singleton and forwards
 * execute, submit and remove to it, ignoring null tasks. Tasks arriving while the queue is full
 * and all threads are busy are dropped instead of run or thrown.
 */
package com.lanlatra.base.util;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 名称: 线程池工具类
 * 简述: 用来创建工作线程处理线程任务
 */
public class ThreadPoolManager {

    // CPU核数
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    // 核心线程池大小 CPU核数 + 1
    private static final int CORE_POOL_SIZE = CPU_COUNT + 1;

    // 线程池最大容量大小 CPU核数 * 2 + 2
    private static final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 2;

    // 非核心线程闲置时超时时长
    private static final int KEEP_ALIVE = 1;

    /**
     * 线程池创建
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            CORE_POOL_SIZE,      /* 核心线程池大小 */
            MAXIMUM_POOL_SIZE,   /* 线程池最大容量大小 */
            KEEP_ALIVE,          /* 非核心线程闲置时超时时长（TimeUnit精度） */
            TimeUnit.SECONDS,    /* 时间单位 */
            new ArrayBlockingQueue(150), /* 阻塞队列，容量150 */
            Executors.defaultThreadFactory(),
            /* 超出线程范围和队列容量的任务的处理程序 */
            new ThreadPoolExecutor.DiscardPolicy() { /* 处理策略：直接丢弃新到的任务 */
                @Override
                public void rejectedExecution(Runnable r, ThreadPoolExecutor e) {
                    // Cancels rejected FutureTask wrappers created by submit so their waiters are
                    // not left blocked; runnables passed to execute are dropped without notice.
                    if (r instanceof Future) {
                        ((Future<?>) r).cancel(false);
                    }
                }
            }
    );


    private static volatile ThreadPoolManager instance;

    private ThreadPoolManager() {
    }

    /**
     * 单例模式实现
     */
    public static synchronized ThreadPoolManager getInstance() {
        // The method is synchronized on the class, so concurrent first calls create a single
        // instance.
        if (instance == null) {
            instance = new ThreadPoolManager();
        }
        return instance;
    }

    /**
     * 对外提供使用ThreadPoolExecutor方法
     */
    public ThreadPoolExecutor getExecutor() {
        return getInstance().executor;
    }

    /**
     * 对外提供使用executor方法
     */
    public void execute(Runnable runnable) {
        if (runnable != null) {
            // Threads beyond the core count start only once the 150-slot queue is full; past the
            // maximum the task is dropped without an exception.
            executor.execute(runnable);
        }

    }

    /**
     * 对外提供使用executor方法
     */
    public Future<?> submit(Runnable runnable) {
        // Returns null for a null task. A discarded task's Future is cancelled, so get()
        // throws CancellationException.
        return runnable == null ? null : executor.submit(runnable);
    }

    /**
     * 对外提供使用executor方法
     */
    public <T> Future<T> submit(Runnable runnable, T result) {
        return runnable == null ? null : executor.submit(runnable, result);
    }

    /**
     * 对外提供使用executor方法
     */
    public <T> Future<T> submit(Callable<T> callable) {
        return callable == null ? null : executor.submit(callable);
    }

    /**
     * 对外提供使用executor方法
     */
    public boolean remove(Runnable runnable) {
        // Removes only tasks still waiting in the queue; for submitted tasks the queued object is
        // the Future wrapper, so the original Runnable is not found.
        return runnable != null && executor.remove(runnable);
    }

    /**
     * 停止线程池
     */
    public void shutdown() {
        if (null != executor) {
            // Lets queued and running tasks finish but accepts no new ones; getInstance still
            // returns this executor, so later tasks go to the rejection handler and are dropped.
            executor.shutdown();
        }
    }
}
