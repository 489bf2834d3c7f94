package com.evdedex.infra.utils;

import java.util.UUID;

/**
 * Random ids for local messages and file names.
 */
public class UniqueID {

    public static String generate() {
        return UUID.randomUUID().toString();
    }
}
