package com.lanlatra.network.interceptor;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 失败重试拦截器
 * <p>
 * A request that fails with an IOException is sent again, up to maxRetry more times. The n-th
 * retry waits retryDelay + (n - 1) * retryIncreaseDelay ms, so with (2, 3000, 3000) the waits are
 * 3 s and 6 s. A response, whatever its status code, is never retried. A cancelled call is not
 * retried.
 */
public class RetryInterceptor implements Interceptor {
    private final int maxRetry;
    private final long retryDelay;
    private final long retryIncreaseDelay;

    /**
     * @param maxRetry           重试次数，0 表示不重试
     * @param retryDelay         第一次重试前的等待时间，单位：毫秒
     * @param retryIncreaseDelay 之后每次重试增加的等待时间，单位：毫秒
     */
    public RetryInterceptor(int maxRetry, long retryDelay, long retryIncreaseDelay) {
        this.maxRetry = maxRetry;
        this.retryDelay = retryDelay;
        this.retryIncreaseDelay = retryIncreaseDelay;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retry = 0;
        while (true) {
            try {
                // An application interceptor may call proceed again on the same chain; a network
                // interceptor must call it exactly once.
                return chain.proceed(request);
            } catch (IOException e) {
                // With maxRetry 2 there are at most 3 attempts. A zero or negative maxRetry
                // rethrows the first failure.
                if (retry >= maxRetry || chain.call().isCanceled()) {
                    throw e;
                }
                long delay = retryDelay + retry * retryIncreaseDelay;
                retry++;
                try {
                    // Negative delays from negative arguments are clamped to 0, as Thread.sleep
                    // rejects them. The sleep blocks the thread running the call.
                    Thread.sleep(Math.max(0, delay));
                } catch (InterruptedException interrupted) {
                    // The interrupt flag is restored, and the original failure is kept as the
                    // cause.
                    Thread.currentThread().interrupt();
                    InterruptedIOException ioException = new InterruptedIOException("retry interrupted");
                    ioException.initCause(e);
                    throw ioException;
                }
            }
        }
    }
}
