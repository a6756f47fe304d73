package com.jalvelio.mobility.dortaria.slmobilesdk.listener;

public interface SLJobCompleteListener {
    /**
     *
     * @param callId : task ID
     * @param response : response from the web service call
     * @param msg error message if any
     * @param srcClass class object that make the call
     */
    public void jobDone(int callId, Object response, String msg, String srcClass);
    /**
     * @param callId : task ID
     * @param response : response from the web service call
     * @param errCode : possible error code - not being used
     * @param msg error message if any
     * @param srcClass class object that make the call
     */
    public void jobFail(int callId, String errCode, Object response, String msg, String srcClass);
}
