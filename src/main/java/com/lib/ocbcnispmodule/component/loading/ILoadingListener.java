/*
 * Callback with one method, onTimerOut, for timer expiry.
 */
package com.lib.ocbcnispmodule.component.loading;

public interface ILoadingListener {
    void onTimerOut();
}
