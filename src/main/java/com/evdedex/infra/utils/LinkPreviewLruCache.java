package com.evdedex.infra.utils;

import android.util.LruCache;

import com.evdedex.infra.log.LPLog;

public class LinkPreviewLruCache {
    private static final String TAG = "LinkPreviewLruCache";
    public static LinkPreviewLruCache sInstance;
    /**
     * With LruCache's default sizing each entry counts as one, so the eleventh distinct URL evicts
     * the least recently used preview.
     */
    public final LruCache<String, SourceContent> cache = new LruCache<>(10);

    public static LinkPreviewLruCache getInstance() {
        if (sInstance == null) {
            sInstance = new LinkPreviewLruCache();
        }
        return sInstance;
    }

    public final void addToCache(SourceContent sourceContent) {
        if (sourceContent == null) {
            return;
        }
        String finalUrl = sourceContent.finalUrl;
        SourceContent found = getFromCache(finalUrl);
        // Only the first content stored for a URL is kept; a later one with the same key, in any
        // letter case, is ignored.
        if (found == null) {
            LPLog.debug(TAG, "cache -- : ADD Key: " + finalUrl + " in total: " + cache.size());
            cache.put(finalUrl.toLowerCase(), sourceContent);
        }
    }

    public final SourceContent getFromCache(String returnedUrl) {
        if (returnedUrl == null) {
            return null;
        }
        String keyUrl = returnedUrl.toLowerCase();
        SourceContent sourceContent = cache.get(keyUrl);
        if (sourceContent != null) {
            LPLog.debug(TAG, "cache -- : GET found: " + keyUrl + " hit count: " + cache.hitCount());
        }
        return cache.get(keyUrl);
    }
}
