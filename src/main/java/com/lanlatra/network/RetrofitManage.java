package com.lanlatra.network;

import com.lanlatra.network.gson.GsonFactory;
import com.lanlatra.network.interceptor.LoggingInterceptor;
import com.lanlatra.network.interceptor.RetryInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The setters only store values, which init reads when it builds the client. Set them before init;
 * later changes apply only at the next init.
 */
@SuppressWarnings({"unused", "UnusedReturnValue"})
public class RetrofitManage {
    // volatile lets the double-checked locking in getInstance hand out a fully built instance.
    private static volatile RetrofitManage instance;
    // This is static and assigned only in init, so getRequest needs init to have run first.
    private static Retrofit retrofit;
    private final List<Interceptor> interceptorList = new ArrayList<>();
    // Timeouts are in seconds; retry delay and its increase are in milliseconds.
    private long connectTimeout = 20;
    private long readTimeout = 20;
    private long writeTimeout = 20;
    private int retryCount = 0;
    private long retryDelay = 3000;
    private long retryIncreaseDelay = 3000;
    // This is static, so every caller shares one base URL. In init, null falls back to a fixed
    // URL.
    public static String baseUrl = "";
    private final HashMap<String, Object> classHashMap = new HashMap<>();

    private RetrofitManage() {
    }

    public static RetrofitManage getInstance() {
        if (instance == null) {
            synchronized (RetrofitManage.class) {
                if (instance == null) {
                    instance = new RetrofitManage();
                }
            }
        }
        return instance;
    }

    /**
     * 创建 OKHTTP
     *
     * @param isShowLogInterceptor 设置是否显示 log 日志
     */
    public void init(boolean isShowLogInterceptor, LoggingInterceptor.Level level) {
        OkHttpClient.Builder okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .addInterceptor(new RetryInterceptor(retryCount, retryDelay, retryIncreaseDelay));

        if (!interceptorList.isEmpty()) {
            for (Interceptor interceptor : interceptorList) {
                okHttpClient.addInterceptor(interceptor);
            }
        }

        if (isShowLogInterceptor) {
            LoggingInterceptor logging = new LoggingInterceptor();
            logging.setLevel(level);
            okHttpClient.addInterceptor(logging);
        }
        OkHttpClient build = okHttpClient.build();
        retrofit = new Retrofit.Builder()
                .client(build)
                .baseUrl(baseUrl == null ? "https:///" : baseUrl)
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.getInstance()))
                .build();
    }


    /**
     * 获取实例
     *
     * @param service Java 接口类
     * @param <T>     范型
     * @return 所持有 类对象
     */
    @SuppressWarnings("unchecked")
    public <T> T getRequest(Class<T> service) {
        Object o = null;
        //noinspection ConstantConditions
        if (service != null) {
            // Services are cached by fully qualified class name, so interfaces with the same simple
            // name in different packages get separate entries.
            String name = service.getName();
            if (classHashMap.containsKey(name)) {
                o = classHashMap.get(name);
            }
            // Cached proxies outlive a later init and keep the Retrofit they were created with.
            if (o == null) {
                o = retrofit.create(service);
                classHashMap.put(name, o);
            }
        }
        // A null service returns null.
        return (T) o;
    }


    /**
     * 配置 拦截器
     *
     * @param interceptor {@link okhttp3.Interceptor}
     * @return RetrofitManage 对象
     */
    public RetrofitManage addInterceptor(Interceptor interceptor) {
        // Null interceptors are ignored. Interceptors added after init only take effect at the
        // next init.
        if (interceptor != null) {
            interceptorList.add(interceptor);
        }
        return this;
    }

    /**
     * 配置 网络环境连接参数
     *
     * @param baseUrl {@link String}
     * @return RetrofitManage 对象
     */
    public RetrofitManage setBaseUrl(String baseUrl) {
        RetrofitManage.baseUrl = baseUrl;
        return this;
    }

    /**
     * 设置 连接超时 时间参数
     *
     * @param connectTimeout 连接超时 时间  单位：秒
     * @return RetrofitManage 对象
     */
    public RetrofitManage setConnectTimeout(long connectTimeout) {
        this.connectTimeout = connectTimeout;
        return this;
    }

    /**
     * 设置 读取数据 超时 时间
     *
     * @param readTimeout 读取数据 超时 时间  单位：秒
     * @return RetrofitManage 对象
     */
    public RetrofitManage setReadTimeout(long readTimeout) {
        this.readTimeout = readTimeout;
        return this;
    }

    /**
     * 设置 重试 次数
     *
     * @param retryCount 重试 次数
     * @return RetrofitManage 对象
     */
    public RetrofitManage setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    /**
     * 设置 重试 间隔时间
     *
     * @param retryDelay 重试 间隔毫秒数
     * @return RetrofitManage 对象
     */
    public RetrofitManage setRetryDelay(long retryDelay) {
        this.retryDelay = retryDelay;
        return this;
    }

    /**
     * 设置 重试 间隔时间的 增长值
     *
     * @param retryIncreaseDelay 重试 间隔时间的 增长值
     * @return RetrofitManage 对象
     */
    public RetrofitManage setRetryIncreaseDelay(long retryIncreaseDelay) {
        this.retryIncreaseDelay = retryIncreaseDelay;
        return this;
    }

    /**
     * 设置 写 超时时间
     *
     * @param writeTimeout 写 超时时间，单位：秒
     * @return RetrofitManage 对象
     */
    public RetrofitManage setWriteTimeout(long writeTimeout) {
        this.writeTimeout = writeTimeout;
        return this;
    }
}
