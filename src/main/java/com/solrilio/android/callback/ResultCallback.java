/*
 * Delivers an asynchronous result, or the result object with its failure.
 */
package com.solrilio.android.callback;

public interface ResultCallback {
    void onResult(Object result);
    void onError(Object result, Throwable exception);
}
