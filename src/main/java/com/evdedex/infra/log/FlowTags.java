package com.evdedex.infra.log;

/**
 * Tags that group log lines of one SDK flow.
 */
public enum FlowTags {
    LOGIN, DIALOGS;
}
