package com.evdedex.infra.utils;

import android.content.res.Resources;

import com.evdedex.infra.Infra;

/**
 * Access to the application's framework objects from code that holds no Context.
 */
public class AndroidFrameworkUtils {

    public static Resources getResources() {
        return Infra.instance.getApplicationContext().getResources();
    }
}
