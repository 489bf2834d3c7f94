package com.evdedex.infra.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's shared background pool for network and other short jobs, plus a scheduler for
 * delayed jobs that HttpHandler creates on first use.
 */
public class ThreadPoolExecutor {

    private static final int CORE_POOL_SIZE = 4;
    private static final long KEEP_ALIVE_SECONDS = 60L;

    private static final java.util.concurrent.ThreadPoolExecutor executor;

    static {
        executor = new java.util.concurrent.ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE,
                KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Created lazily by the first delayed request.
     */
    public static ScheduledThreadPoolExecutor scheduledExecutor;

    public static void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public static ExecutorService getExecutor() {
        return executor;
    }
}
