package com.evdedex.messaging.model;

/** Stores the sequence the service gave a sent message (by its event id), on the database executor. */
public class MessageSequenceUpdateCommand implements Runnable {

    private final AmsMessages amsMessages;
    private final long sequence;
    private final String eventId;

    public MessageSequenceUpdateCommand(AmsMessages amsMessages, long sequence, String eventId) {
        this.amsMessages = amsMessages;
        this.sequence = sequence;
        this.eventId = eventId;
    }

    @Override
    public void run() {
        amsMessages.updateMessageSequence(sequence, eventId);
    }
}
