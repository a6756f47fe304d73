/*
 * Example network settings for the SOAP layer. The server type is fixed to LOCAL, so getURL
 * returns the local host and isBypassSSL returns false. The engine type defaults to MTOM, the only
 * type SHNetAsyncTask accepts, and isFromMB2 false makes it use the plain MtomEngine.
 */
package com.norlanix.brivevex.shbaselib_eone.shnetwork;

import com.norlanix.brivevex.shbaselib_eone.shnetwork.interf.SHINetProperty;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHEEngineType;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHEServerType;

public class ExampleProperty implements SHINetProperty {

    private final int TIME_OUT = 60000;

    /**
     * Starts as MTOM so a config built from this property runs without calling setEngineType.
     */
    private SHEEngineType engineType = SHEEngineType.MTOM;

    @Override
    public SHEServerType getServerType() {
        return SHEServerType.LOCAL;
    }

    @Override
    public String getURL() {
        // getServerType never returns null here, but the guard keeps overriding subclasses from
        // hitting a NullPointerException in the switch below.
        if (this.getServerType() == null){
            return "www.pro.com";
        }
        switch (this.getServerType()){
            case PHILEO:
                return "www.phileo.com";
            case SIT:
                return "www.sit.com";
            case UAT:
                return "www.uat.com";
            case FAKE:
                return "www.fake.com";
            case LOCAL:
                return "www.local.com";
        }
        // Reached by any server type not listed above.
        return "www.pro.com";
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
        switch (this.getServerType()){
            case PHILEO:
            case SIT:
            case UAT:
            case FAKE:
            case LOCAL:
                return false;
        }
        // Only server types missing from the list above return true.
        return true;
    }

    @Override
    public String getActiveStaffUrl() {
        return "www.abc.com";
    }

    @Override
    public int getIdleTimeout() {
        // The fixed 60000 held in TIME_OUT.
        return TIME_OUT;
    }

    @Override
    public String getNamespace() {
        // Used as the SOAP namespace by the SHNetConfig constructor.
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

    @Override
    public boolean isFromMB2() {
        return false;
    }
}
