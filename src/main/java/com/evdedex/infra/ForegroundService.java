package com.evdedex.infra;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Knows which brands and conversation targets the host shows on screen right now: the
 * conversation screen registers its brand and target when it comes to the foreground and removes
 * them when it leaves. The SDK reads it to decide, e.g., whether messages are READ at once and
 * whether a consumer is persisted.
 */
public class ForegroundService {

    private static volatile ForegroundService instance;

    public final Set<String> foregroundBrands = Collections.synchronizedSet(new HashSet<>());
    public final Set<String> foregroundTargets = Collections.synchronizedSet(new HashSet<>());

    public static ForegroundService getInstance() {
        if (instance == null) {
            synchronized (ForegroundService.class) {
                if (instance == null) {
                    instance = new ForegroundService();
                }
            }
        }
        return instance;
    }

    public final void register(String brandId, String targetId) {
        if (brandId != null) {
            foregroundBrands.add(brandId);
        }
        if (targetId != null) {
            foregroundTargets.add(targetId);
        }
    }

    public final void unregister(String brandId, String targetId) {
        if (brandId != null) {
            foregroundBrands.remove(brandId);
        }
        if (targetId != null) {
            foregroundTargets.remove(targetId);
        }
    }

    public final boolean isBrandForeground(String brandId) {
        return brandId != null && foregroundBrands.contains(brandId);
    }

    public final boolean isTargetForeground(String targetId) {
        return targetId != null && foregroundTargets.contains(targetId);
    }
}
