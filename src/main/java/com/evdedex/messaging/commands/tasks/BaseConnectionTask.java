package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.Command;

/**
 * Base for AMS tasks
 */
abstract class BaseConnectionTask implements Command {

    /**
     * Must be assigned before execute; tasks key sockets, connections and users by it.
     */
    public String accountId;

}
