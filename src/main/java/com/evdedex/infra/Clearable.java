package com.evdedex.infra;

/**
 * A repository or cache that can drop all the data it holds (e.g. on logout).
 */
public interface Clearable {
    void clear();
}
