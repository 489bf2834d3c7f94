package com.evdedex.infra.ui.view.utils.linkify;

import android.text.util.Linkify;

import java.util.regex.Matcher;

/**
 * Keeps the matched text as the link target, trimmed of surrounding spaces.
 */
public class DefaultTransformFilter implements Linkify.TransformFilter {
    @Override
    public String transformUrl(Matcher match, String url) {
        return url.trim();
    }
}
