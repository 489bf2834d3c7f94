package com.evdedex.infra.utils;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * One Picasso instance for the conversation's avatars and images, built on the application
 * context the first time it is needed.
 */
public class PicassoUtils {

    private static volatile Picasso picasso;

    public static Picasso getPicasso(Context context) {
        if (picasso == null) {
            synchronized (PicassoUtils.class) {
                if (picasso == null) {
                    picasso = new Picasso.Builder(context.getApplicationContext()).build();
                }
            }
        }
        return picasso;
    }

    public static Picasso getInstance(Context context) {
        return getPicasso(context);
    }
}
