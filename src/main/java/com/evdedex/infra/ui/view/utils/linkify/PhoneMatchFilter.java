package com.evdedex.infra.ui.view.utils.linkify;

import android.text.util.Linkify;

/**
 * Accepts a phone match only when it has at least seven digits, like the platform filter.
 */
public class PhoneMatchFilter implements Linkify.MatchFilter {
    @Override
    public boolean acceptMatch(CharSequence s, int start, int end) {
        int digits = 0;
        for (int i = start; i < end; i++) {
            if (Character.isDigit(s.charAt(i))) {
                digits++;
            }
        }
        return digits >= 7;
    }
}
