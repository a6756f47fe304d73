/*
 * Supplies fixed settings through SHINetProperty. The server type is always LOCAL, and that type
 * picks the host string. The engine starts as MTOM, the only engine SHNetAsyncTask can run, and it
 * is the only value that can be changed after construction. Every other value is a constant: SSL
 * bypass is off, sessions are kept, and debug mode is off.
 */
package com.dortaria.greatbase.shnetwork;

import com.dortaria.greatbase.shnetwork.interf.SHINetProperty;
import com.dortaria.greatbase.shnetwork.type.SHEEngineType;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;

public class ExampleProperty implements SHINetProperty {

    /**
     * 60 * 1000 gives 60000, which getIdleTimeout returns unchanged.
     */
    private final int TIME_OUT = 60 * 1000;
    private SHEEngineType engineType;

    /**
     * Starts on MTOM so a config built from this property can be run by SHNetAsyncTask without
     * calling setEngineType first.
     */
    public ExampleProperty() {
        engineType = SHEEngineType.MTOM;
    }

    @Override
    public SHEServerType getServerType() {
        return SHEServerType.LOCAL;
    }

    @Override
    public String getURL() {
        // getServerType here always returns LOCAL, so with the current code this method yields the
        // local host string.
        if(getServerType() == null)
            return "www.pro.com";

        switch (getServerType()) {
            case FAKE:
                return "www.fake.com";
            case LOCAL:
                return "www.local.com";
            // vSIT shares the SIT host and vUAT shares the UAT host; any type not listed falls to
            // the production host.
            case SIT:
            case vSIT:
                return "www.sit.com";
            case UAT:
            case vUAT:
                return "www.uat.com";
            case PHILEO:
                return "www.phileo.com";
            default:
                return "www.pro.com";
        }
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
        // Every case, listed or default, returns false, so MtomEngine always takes its default TLS
        // path with this property.
        switch (getServerType()) {
            case FAKE:
            case LOCAL:
            case SIT:
            case vSIT:
            case UAT:
            case vUAT:
            case PHILEO:
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean isMaintainSession() {
        return true;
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
    public boolean isDebugMode() {
        return false;
    }

}
