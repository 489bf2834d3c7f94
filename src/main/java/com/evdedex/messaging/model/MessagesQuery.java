/*
 * Wraps a message range lookup as a DataBaseCommand query, always sorted by target id, and
 * forwards the target, limit and timestamp bounds unchanged to AmsMessages.queryMessages.
 */
package com.evdedex.messaging.model;

import com.evdedex.infra.database.DataBaseCommand;

public final class MessagesQuery implements DataBaseCommand.QueryCommand {
    public final AmsMessages messages;
    public final long fromTimestamp;
    public final int limit;
    public final AmsMessages.MessagesSortedBy sortedBy;
    public final String targetId;
    public final long toTimestamp;

    public MessagesQuery(AmsMessages amsMessages, String targetId, int limit, long fromTimestamp, long toTimestamp) {
        // The sort order is fixed for every instance; the constructor takes no sort parameter.
        this.sortedBy = AmsMessages.MessagesSortedBy.TargetId;
        this.messages = amsMessages;
        this.targetId = targetId;
        this.limit = limit;
        this.fromTimestamp = fromTimestamp;
        this.toTimestamp = toTimestamp;
    }

    @Override
    public final Object query() {
        return this.messages.queryMessages(this.sortedBy, this.targetId, this.limit, this.fromTimestamp, this.toTimestamp);
    }
}
