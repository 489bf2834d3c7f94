package com.evdedex.infra;

/**
 * A unit of SDK work (request, DB task, connection step) run by calling execute().
 */
public interface Command {
    void execute();
}
