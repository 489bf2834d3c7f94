package com.evdedex.infra.ui.view.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Resolves a link preview's image address against the page it was found on.
 */
public final class ImageUrlUtil {

    private ImageUrlUtil() {
    }

    /**
     * Absolute image URLs are kept; "//host/x" gets the page's scheme, and a relative path is
     * resolved against the page URL. Returns "" when nothing can be built.
     */
    public static String getImageUrl(String pageUrl, String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            return "";
        }
        if (imageUrl.startsWith("http://") || imageUrl.startsWith("https://")) {
            return imageUrl;
        }
        if (TextUtils.isEmpty(pageUrl)) {
            return "";
        }
        Uri page = Uri.parse(pageUrl);
        String scheme = page.getScheme() == null ? "https" : page.getScheme();
        if (imageUrl.startsWith("//")) {
            return scheme + ":" + imageUrl;
        }
        if (page.getHost() == null) {
            return "";
        }
        String base = scheme + "://" + page.getHost() + (page.getPort() > 0 ? ":" + page.getPort() : "");
        if (imageUrl.startsWith("/")) {
            return base + imageUrl;
        }
        String path = page.getPath() == null ? "/" : page.getPath();
        int slash = path.lastIndexOf('/');
        return base + (slash >= 0 ? path.substring(0, slash + 1) : "/") + imageUrl;
    }
}
