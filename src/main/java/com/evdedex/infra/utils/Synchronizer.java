/*
 * Gathers results from Holder objects and calls the callback once, with the whole list, when the
 * last expected result arrives.
 */
package com.evdedex.infra.utils;

import com.evdedex.infra.Infra;

import java.util.ArrayList;

public class Synchronizer<T> {

    public final ArrayList results;
    public final SynchronizerCallback callback;
    /**
     * Must equal the number of results expected, since onComplete fires only when a decrement
     * brings it to exactly zero; starting at 3, the third result triggers it.
     */
    public int pendingCount = 0;

    public Synchronizer(SynchronizerCallback callback) {
        this.callback = callback;
        this.results = new ArrayList<>();
    }

    public interface SynchronizerCallback<T> {
        void onComplete(ArrayList<T> results);
    }

    public class Holder {
        public boolean completed = false;

        public final void addResult(T result, boolean forceAdd) {

            // Each Holder contributes at most one result; later calls return at once.
            if (completed) {
                return;
            }

            // When this is the last pending result, it is reposted with forceAdd after 100 ms, so
            // the final result and onComplete arrive that much later.
            if ((pendingCount == 1) && !forceAdd) // single and being added. Add with delay.
            {
                Infra.instance.handler
                        .postDelayed(() -> addResult(result, true), 100L);
            } else {
                completed = true;
                results.add(result);
                pendingCount--;
                if (pendingCount == 0) {
                    callback.onComplete(results);
                }
            }
        }
    }
}
