/*
 * Supplies connection settings to the web service layer: a fixed namespace, server type, idle
 * timeout, session flag and default engine type, plus a URL and SSL and debug flags set through
 * setOnboardingURL. getInstance lazily creates one shared instance, but the public constructor
 * still allows separate ones.
 */
package co.renlevex.oneboarding.web_service_sl.net;

import co.renlevex.oneboarding.web_service_sl.interf.SHINetProperty;
import co.renlevex.oneboarding.web_service_sl.type.SHEEngineType;
import co.renlevex.oneboarding.web_service_sl.type.SHEServerType;

public class NetProperty implements SHINetProperty {
    private static NetProperty netProperty;
    /**
     * Idle timeout in milliseconds, which is 60 seconds.
     */
    private final int TIME_OUT = 60 * 1000;
    private String onBoardUrl;
    private boolean isBypassSSL;
    private boolean isDebugMode;

    public NetProperty() {
    }

    public static NetProperty getInstance() {
        if (netProperty == null) {
            netProperty = new NetProperty();
        }
        return netProperty;
    }

    @Override
    public String getNamespace() {
        return "http://adapter.ccws.mleb.dortaria.com/";
    }

    @Override
    public SHEServerType getServerType() {
        return SHEServerType.vUAT;
    }

    /**
     * Until this is called, the URL is null and both flags are false.
     */
    public void setOnboardingURL(String url, boolean isBypassSSL, boolean isDebugMode) {
        this.onBoardUrl = url;
        this.isBypassSSL = isBypassSSL;
        this.isDebugMode = isDebugMode;
    }

    /**
     * getServerType returns vUAT, so the address comes from setOnboardingURL unless the system
     * property overrides it. Trailing slashes on the property value are stripped before the suffix
     * is added, so a value ending in '//' still gets a single slash before 'ws/oneboarding'.
     */
    @Override
    public String getURL() {
        String url = "https://service.example/ccws/ws/MiBWSServices";
        if (getServerType() == null) {
            return url;
        }
        url = onBoardUrl;
        // The server address setting (system property onemobile.server.url), when set, takes the
        // place of the configured address; the stand-in server answers oneboarding at /ws/oneboarding.
        String server = System.getProperty("onemobile.server.url");
        if (server != null && !server.isEmpty()) {
            url = server.replaceAll("/+$", "") + "/ws/oneboarding";
        }
        return url;
    }

    @Override
    public String getActiveURL() {
        return "";
    }

    @Override
    public int getIdleTimeout() {
        return TIME_OUT;
    }

    @Override
    public boolean isMaintainSession() {
        return true;
    }

    /**
     * MTOM unless setEngineType picks another engine.
     */
    private SHEEngineType engineType = SHEEngineType.MTOM;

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
}
