/*
 * Supplies the SHINetProperty settings that the network layer reads: the two service URLs, the
 * SSL-bypass and debug flags, the server type and the engine type, plus fixed values for the
 * namespace, idle timeout and session keeping. getInstance creates one shared instance on first
 * use. setAOBURL then fills in the URLs and flags together. Until setAOBURL is called, getURL
 * returns "", while getActiveURL and getServerType return null. The engine type starts as MTOM and
 * can be changed through setEngineType.
 */
package com.norlanix.brivevex.accountonboarding.net;

import com.dortaria.greatbase_aob.shnetwork.interf.SHINetProperty;
import com.dortaria.greatbase_aob.shnetwork.type.SHEEngineType;
import com.dortaria.greatbase_aob.shnetwork.type.SHEServerType;

public class NetProperty implements SHINetProperty {

    private static NetProperty netProperty;

    private SHEEngineType engineType;
    private boolean isBypassSSL;
    private boolean isDebugMode;
    private SHEServerType serverType;

    /**
     * Returned as-is by getIdleTimeout; no unit conversion is done here.
     */
    private final int TIME_OUT = 60000;
    private String aobUrl;
    private String activeStaffUrl;

    public NetProperty() {
        engineType = SHEEngineType.MTOM;
        aobUrl = "";
    }

    @Override
    public SHEServerType getServerType() {
        return serverType;
    }

    /**
     * Sets all five values in one call. There are no separate setters for them, so changing one
     * value means passing the others again.
     */
    public void setAOBURL(String aobUrl, String activeStaffUrl, boolean isBypassSSL, boolean isDebugMode, SHEServerType serverType) {
        this.aobUrl = aobUrl;
        this.activeStaffUrl = activeStaffUrl;
        this.isBypassSSL = isBypassSSL;
        this.isDebugMode = isDebugMode;
        this.serverType = serverType;
    }

    @Override
    public String getURL() {
        return aobUrl;
    }

    @Override
    public String getActiveURL() {
        return activeStaffUrl;
    }

    @Override
    public String getNamespace() {
        return "http://adapter.ccws.mleb.dortaria.com/";
    }

    @Override
    public int getIdleTimeout() {
        return TIME_OUT;
    }

    @Override
    public boolean isMaintainSession() {
        // Always true, whatever has been configured.
        return true;
    }

    @Override
    public void setEngineType(SHEEngineType engineType) {
        this.engineType = engineType;
    }

    @Override
    public SHEEngineType getEngineType() {
        return engineType;
    }

    @Override
    public boolean isBypassSSL() {
        return isBypassSSL;
    }

    @Override
    public boolean isDebugMode() {
        return isDebugMode;
    }

    /**
     * Only the instance created here is shared; a NetProperty made with new is a separate object
     * with its own settings.
     */
    public static NetProperty getInstance() {
        if (netProperty == null)
            netProperty = new NetProperty();
        return netProperty;
    }
}
