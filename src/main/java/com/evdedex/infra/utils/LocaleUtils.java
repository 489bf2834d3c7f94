package com.evdedex.infra.utils;

import java.util.Locale;

/**
 * The locale the conversation screen formats dates and times with. It follows the device locale
 * until the host app sets one.
 */
public class LocaleUtils {

    private static volatile LocaleUtils instance;

    public Locale locale = Locale.getDefault();

    public static LocaleUtils getInstance() {
        if (instance == null) {
            synchronized (LocaleUtils.class) {
                if (instance == null) {
                    instance = new LocaleUtils();
                }
            }
        }
        return instance;
    }

    public void setLocale(Locale locale) {
        this.locale = locale != null ? locale : Locale.getDefault();
    }
}
