package com.evdedex.infra.utils;

import android.text.TextUtils;

import com.evdedex.infra.utils.markdown.HyperLinkUtils;

/**
 * Checks on the links a message holds.
 */
public class LinkUtils {

    /**
     * Whether the text holds at least one complete markdown hyperlink
     * ("#md#[text](url)#/md#").
     */
    public static boolean hasMarkdownHyperlink(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return !HyperLinkUtils.parseMarkdownHyperlinks(text).isEmpty();
    }
}
