/*
 * Holds one shared set of connection settings that the networking layer reads through
 * SHINetProperty: endpoint URL, SSL-bypass and debug flags, server type and engine type. Callers
 * get the single instance from getInstance and fill it with setRegURL before any request needs it.
 * Until then the URL and server type are null and both flags are false. The namespace, session
 * keeping and idle timeout are fixed values.
 */
package com.norlanix.brivevex.registration.net;

import com.dortaria.greatbase_reg.shnetwork.interf.SHINetProperty;
import com.dortaria.greatbase_reg.shnetwork.type.SHEEngineType;
import com.dortaria.greatbase_reg.shnetwork.type.SHEServerType;

/**
 * Keeps the global network properties for the registration web services.
 */
public class NetProperty implements SHINetProperty {

    /**
     * Created lazily by getInstance and then shared by every caller, including each request config
     * that SetupWS builds.
     */
    private static NetProperty netProperty;
    private String regUrl;
    private boolean isBypassSSL;
    private boolean isDebugMode;
    private SHEServerType serverType;

    public NetProperty() {

    }

    /**
     * Starts as MTOM and changes only through setEngineType.
     */
    private SHEEngineType engineType = SHEEngineType.MTOM;

    @Override
    public SHEServerType getServerType() {
        return serverType;
    }

    /**
     * Sets all four values in one call, and each getter returns the last value set here.
     */
    public void setRegURL(String regUrl, boolean isBypassSSL, boolean isDebugMode, SHEServerType serverType) {
        this.regUrl = regUrl;
        this.isBypassSSL = isBypassSSL;
        this.isDebugMode = isDebugMode;
        this.serverType = serverType;
    }

    @Override
    public String getURL() {
        return regUrl;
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
    public String getNamespace() {
        return "http://adapter.ccws.mleb.dortaria.com/";
    }

    @Override
    public boolean isMaintainSession() {
        return true;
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
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static NetProperty getInstance() {

        if (netProperty == null) {
            netProperty = new NetProperty();
        }

        return netProperty;
    }

    /**
     * Fixed value that getIdleTimeout returns unchanged.
     */
    private final int TIME_OUT = 60000;

    @Override
    public int getIdleTimeout() {
        return TIME_OUT;
    }
}
