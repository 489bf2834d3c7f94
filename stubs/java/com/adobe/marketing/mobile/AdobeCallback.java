// Stand-in for the Adobe mobile SDK's AdobeCallback (not served by any registry): only the member this
// app calls. Written in Java so that Kotlin implementers may take the value as nullable or not.
package com.adobe.marketing.mobile;

public interface AdobeCallback<T> {
    /** Receives the result of the SDK call the callback was handed to. */
    void call(T value);
}
