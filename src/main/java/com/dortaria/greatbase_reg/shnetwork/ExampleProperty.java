/*
 * Sample network property set. It fixes the server type to LOCAL, maps each server type to a host,
 * and returns fixed timeout, namespace, debug and session values. The engine type is the only
 * mutable state and defaults to MTOM. SHNetConfig reads the namespace when it is built, and
 * SHNetAsyncTask reads the engine type to choose an engine.
 */
package com.dortaria.greatbase_reg.shnetwork;

import com.dortaria.greatbase_reg.shnetwork.interf.SHINetProperty;
import com.dortaria.greatbase_reg.shnetwork.type.SHEEngineType;
import com.dortaria.greatbase_reg.shnetwork.type.SHEServerType;

public class ExampleProperty implements SHINetProperty {
    /**
     * Returned unchanged by getIdleTimeout.
     */
    private final int TIME_OUT = 60000;
    private SHEEngineType engineType;

    public ExampleProperty(){
        engineType = SHEEngineType.MTOM;
    }
    @Override
    public SHEServerType getServerType() {
        // This is constant, so getURL always takes the LOCAL branch and isBypassSSL returns false.
        return SHEServerType.LOCAL; //change this value for change environment
    }

    @Override
    public String getURL() {
        String url;

        // A null server type falls back to the same host as the default branch.
        if(getServerType() == null) {
            url = "www.pro.com";
            return url;
        }

        switch (getServerType()){
            case FAKE:
                url = "www.fake.com";
                break;
            case LOCAL:
                url = "www.local.com";
                break;
            case PHILEO:
                url = "www.phileo.com";
                break;
            case vSIT:
                url = "www.vsit.com";
                break;
            case SIT:
                url = "www.sit.com";
                break;
            case vUAT:
                url = "www.vuat.com";
                break;
            case UAT:
                url = "www.uat.com";
                break;
            default:
                url = "www.pro.com";
                break;
        }

        return url;
    }

    @Override
    public void setEngineType(SHEEngineType engineType) {
        this.engineType = engineType;
    }

    @Override
    public SHEEngineType getEngineType(){
        return engineType;
    }

    @Override
    public boolean isBypassSSL() {
        boolean isBypass;

        // Every listed case gives false. Only a value reaching the default branch gives true, so
        // with LOCAL the result is false.
        switch (getServerType()){
            case FAKE:
            case LOCAL:
            case PHILEO:
            case vSIT:
            case SIT:
            case vUAT:
            case UAT:
                isBypass = false;
                break;

            default:
                isBypass = true;
                break;
        }

        return isBypass;
    }

    @Override
    public int getIdleTimeout() {
        return TIME_OUT;
    }

    @Override
    public String getNamespace() {
        // SHNetConfig passes this namespace to SoapObject for every request built with this
        // property.
        return "http://adapter.ccws.mleb.dortaria.com/";
    }

    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public boolean isMaintainSession() {
        return true;
    }
}
