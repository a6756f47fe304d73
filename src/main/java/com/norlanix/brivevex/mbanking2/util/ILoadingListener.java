package com.norlanix.brivevex.mbanking2.util;

/**
 * Told when a loading dialog has been shown for its whole idle time.
 */
public interface ILoadingListener {
    void onTimerOut();
}
