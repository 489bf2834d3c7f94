package com.evdedex.infra;

/**
 * Result of an asynchronous call: exactly one of onSuccess or onError is called.
 *
 * @param <T> the value on success
 * @param <E> the error on failure
 */
public interface ICallback<T, E extends Throwable> {
    void onSuccess(T value);

    void onError(E error);
}
