package com.landelin.core.event;

/**
 * Wraps a value posted through LiveData or a flow as a one-shot event: the first reader takes the
 * content, later readers get null. {@link #peekContent()} reads it without taking it.
 */
public class EventWrapper<T> {

    private final T content;

    private boolean hasBeenHandled = false;

    public EventWrapper(T content) {
        this.content = content;
    }

    /**
     * The content the first time, null afterwards.
     */
    public synchronized T getContentIfNotHandled() {
        if (hasBeenHandled) {
            return null;
        }
        hasBeenHandled = true;
        return content;
    }

    /**
     * Takes the content, as {@link #getContentIfNotHandled()}.
     */
    public T getContent() {
        return getContentIfNotHandled();
    }

    /**
     * Takes the content, as {@link #getContentIfNotHandled()}.
     */
    public T consume() {
        return getContentIfNotHandled();
    }

    /**
     * The content, whether or not it has been taken.
     */
    public T peekContent() {
        return content;
    }
}
