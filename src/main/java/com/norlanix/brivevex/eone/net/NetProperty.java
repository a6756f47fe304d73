/*
 * Holds the process-wide network settings that the shared networking layer reads through
 * SHINetProperty: endpoint URLs, server type, SSL and debug flags, engine type and fixed session
 * values. getInstance lazily creates one instance. Every URL, flag and the server type stays null
 * or false until setupEOneURL fills them, so that call must come before any request or
 * AsyncWebService is built.
 */
package com.norlanix.brivevex.eone.net;

import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.interf.SHINetProperty;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHEEngineType;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHEServerType;

public class NetProperty implements SHINetProperty {

    private String eone_url;
    private String eone_url_for_mb2;
    private String active_url;
    /**
     * Defaults to MTOM until setEngineType replaces it.
     */
    private SHEEngineType engineType = SHEEngineType.MTOM;
    private boolean isBypassSSL;
    private boolean isDebugMode;

    private static NetProperty netProperty;
    private SHEServerType server_type;
    /**
     * Idle timeout in milliseconds, 60 seconds, returned by getIdleTimeout.
     */
    private final int TIME_OUT = 60000;


    @Override
    public SHEServerType getServerType() {
        return server_type;
    }

    /**
     * Overwrites all six settings at once; an AsyncWebService built earlier keeps the SSL setting
     * it read when it was constructed.
     */
    public void setupEOneURL(String eone_url, String eone_url_mb2, String active_url, boolean bypass, boolean debug, SHEServerType type) {
        this.eone_url = eone_url;
        this.eone_url_for_mb2 = eone_url_mb2;
        this.active_url = active_url;
        this.isBypassSSL = bypass;
        this.isDebugMode = debug;
        this.server_type = type;
    }

    @Override
    public String getURL() {
        // The MB2 flag is read from ISubject on every call, so the returned URL follows that flag
        // as it changes.
        if (isFromMB2())
            return eone_url_for_mb2;
        return eone_url;
    }

    @Override
    public boolean isMaintainSession() {
        return true;
    }

    @Override
    public String getActiveStaffUrl() {
        return active_url;
    }

    @Override
    public int getIdleTimeout() {
        return TIME_OUT;
    }

    @Override
    public String getNamespace() {
        return "http://adapter.ccws.mleb.dortaria.com/";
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

    public static NetProperty getInstance() {
        // Created on the first call; later calls return the same instance with whatever
        // setupEOneURL stored.
        if (netProperty == null) {
            netProperty = new NetProperty();
        }
        return netProperty;
    }

    @Override
    public boolean isFromMB2() {
        return ISubject.getInstance().isFromMB2();
    }


}
