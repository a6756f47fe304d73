/*
 * Holds the connection settings that the networking layer reads through SHINetProperty: the
 * endpoint URL, engine type, idle timeout, session flag, SSL bypass, debug mode and server type.
 * getInstance builds one shared instance with useCCWS2 set to true, so its getURL returns the
 * ccws2 URL. The URL fields and server type stay null until setupMB2URL is called. setupMB2EOneURL
 * maps the server type to the E-One enum and passes all values to the E-One NetProperty singleton,
 * leaving this object's fields unchanged.
 */
package com.norlanix.brivevex.mbanking2.net;

import com.dortaria.greatbase.shnetwork.interf.SHINetProperty;
import com.dortaria.greatbase.shnetwork.type.SHEEngineType;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;

public class NetProperty implements SHINetProperty {

    private static NetProperty netProperty;

    private SHEServerType server_type;
    private SHEEngineType engineType;
    private String mb2_url;
    private String mb2_url_ccws2;
    private boolean isBypassSSL, isDebugMode;
    /**
     * Returned by getIdleTimeout; 60000 is read as milliseconds, matching the note.
     */
    private final int TIME_OUT = 60000; //60secs
    /**
     * Fixed at construction; getURL returns mb2_url_ccws2 when true and mb2_url when false.
     */
    private boolean useCCWS2;

    @Override
    public SHEServerType getServerType() {
        return this.server_type;
    }

    public NetProperty(boolean useCCWS2) {
        // MTOM is the engine type until setEngineType replaces it.
        engineType = SHEEngineType.MTOM;
        this.useCCWS2 = useCCWS2;
    }

    /**
     * Stores both URLs because the constructor's useCCWS2 flag, not this call, decides which one
     * getURL returns.
     */
    public void setupMB2URL(String mb2_url, String mb2_url_ccws2, boolean isBypassSSL, boolean isDebugMode, SHEServerType server_type) {
        this.mb2_url = mb2_url;
        this.mb2_url_ccws2 = mb2_url_ccws2;

        this.isBypassSSL = isBypassSSL;
        this.isDebugMode = isDebugMode;
        this.server_type = server_type;
    }

    /**
     * The conditional chain maps each server type to the E-One constant of the same name, for
     * example SIT to SIT; any value not listed, including null, falls through to PRO.
     */
    public void setupMB2EOneURL(String mb2_url, String mb2_url_ccws2, String mb2_url_eone, boolean isBypassSSL, boolean isDebugMode, SHEServerType server_type) {

        //convert MIB2 type to E-One type
        com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHEServerType serverType = server_type == SHEServerType.LOCAL ? com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHEServerType.LOCAL :
                server_type == SHEServerType.PHILEO ? com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHEServerType.PHILEO :
                        server_type == SHEServerType.SIT ? com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHEServerType.SIT :
                                server_type == SHEServerType.vSIT ? com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHEServerType.vSIT :
                                        server_type == SHEServerType.UAT ? com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHEServerType.UAT :
                                                server_type == SHEServerType.vUAT ? com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHEServerType.vUAT :
                                                        server_type == SHEServerType.PRO ? com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHEServerType.PRO :
                                                                com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHEServerType.PRO;

        // Only the E-One singleton receives these values; this object's URLs, flags and server
        // type keep whatever setupMB2URL last set.
        com.norlanix.brivevex.eone.net.NetProperty.getInstance().setupEOneURL(mb2_url, mb2_url_ccws2, mb2_url_eone, isBypassSSL, isDebugMode, serverType);
    }

    @Override
    public String getURL() {
        if (useCCWS2) {
            return this.mb2_url_ccws2;
        } else {
            return this.mb2_url;
        }
    }

    @Override
    public void setEngineType(SHEEngineType engineType) {
        this.engineType = engineType;
    }

    @Override
    public SHEEngineType getEngineType() {
        return this.engineType;
    }

    @Override
    public int getIdleTimeout() {
        return TIME_OUT;
    }

    @Override
    public boolean isMaintainSession() {
        return true;
    }

    @Override
    public String getNamespace() {
        return "http://adapter.ccws.mleb.dortaria.com/";
    }

    @Override
    public boolean isBypassSSL() {
        return this.isBypassSSL;
    }

    @Override
    public boolean isDebugMode() {
        return this.isDebugMode;
    }

    public static NetProperty getInstance() {
        // Creates the instance lazily on first use, always with useCCWS2 true.
        if (netProperty == null) {
            netProperty = new NetProperty(true);
        }
        return netProperty;
    };
}
