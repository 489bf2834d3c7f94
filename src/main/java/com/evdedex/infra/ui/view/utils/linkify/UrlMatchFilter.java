package com.evdedex.infra.ui.view.utils.linkify;

import android.text.util.Linkify;

/**
 * Accepts a URL match unless it is part of an e-mail address (preceded by '@').
 */
public class UrlMatchFilter implements Linkify.MatchFilter {
    @Override
    public boolean acceptMatch(CharSequence s, int start, int end) {
        return start == 0 || s.charAt(start - 1) != '@';
    }
}
