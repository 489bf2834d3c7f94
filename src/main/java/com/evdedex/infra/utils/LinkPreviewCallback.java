package com.evdedex.infra.utils;

/**
 * Receives the outcome of one TextCrawler crawl, on the main thread. The crawler calls
 * onPreviewStarted and onPreviewResult; a listener may implement those, or onStart and onComplete,
 * which they forward to.
 */
public interface LinkPreviewCallback {

    default void onPreviewStarted() {
        onStart();
    }

    /**
     * isNull is true when nothing could be read from the link, and source is then not usable.
     */
    default void onPreviewResult(SourceContent source, boolean isNull) {
        onComplete(source, isNull);
    }

    default void onStart() {
    }

    default void onComplete(SourceContent source, boolean isNull) {
    }
}
