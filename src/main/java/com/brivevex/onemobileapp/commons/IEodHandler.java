package com.brivevex.onemobileapp.commons;

/**
 * Interface untuk menghandle ketika tidak sedang dalam proses EOD.
 */
public interface IEodHandler {
    /**
     * Invoked when no EOD process is running; this interface has no callback for the EOD case.
     */
    public void onIsNotEod();
}
