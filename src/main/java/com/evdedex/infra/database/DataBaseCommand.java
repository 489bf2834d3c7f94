package com.evdedex.infra.database;

import androidx.annotation.Nullable;

/**
 * A database query that runs either on the DB thread ({@link #execute()}, result to
 * {@link #callback}) or on the calling thread ({@link #executeSynchronously()}).
 */
public class DataBaseCommand<T> {

    /** The work of the command. */
    public interface QueryCommand<T> {
        T query();
    }

    /** Receives the result of an asynchronous run, on the DB thread. */
    public interface QueryCallback<T> {
        void onResult(T result);
    }

    private final QueryCommand<T> queryCommand;

    /** Optional; set before {@link #execute()}. */
    @Nullable
    public QueryCallback<T> callback;

    public DataBaseCommand(QueryCommand<T> queryCommand) {
        this.queryCommand = queryCommand;
    }

    public DataBaseCommand<T> setCallback(@Nullable QueryCallback<T> callback) {
        this.callback = callback;
        return this;
    }

    /** Queues the query on the DB thread; the callback, if any, gets its result there. */
    public void execute() {
        DataBaseExecutor.execute(() -> {
            T result = queryCommand.query();
            QueryCallback<T> resultCallback = callback;
            if (resultCallback != null) {
                resultCallback.onResult(result);
            }
        });
    }

    /** Runs the query on the calling thread and returns its result; the callback is not used. */
    public T executeSynchronously() {
        return queryCommand.query();
    }
}
