package com.dortaria.greatbase_aob.shnetwork;

import com.dortaria.greatbase_aob.shnetwork.interf.SHINetProperty;
import com.dortaria.greatbase_aob.shnetwork.interf.SHINetResult;
import com.dortaria.greatbase_aob.shnetwork.type.SHENetErrorType;

import java.util.ArrayList;

import org.ksoap2clone.serialization.SoapObject;
import org.kxml2.kdom.Element;

/*
 * SH client network configuration for account onboarding: one SOAP operation with its header,
 * attachment files and result. With retry set, the engine sends the call once more after a
 * timeout.
 */
public class SHNetConfig extends SoapObject implements SHINetResult {

    private SHINetProperty iNetProperty;
    private Element[] headerOut;
    private boolean isNewSession;
    private boolean isRetry;
    private ArrayList<SHFiles> filesName = new ArrayList<>();
    private String result;
    private SHENetErrorType eNetErrorType;
    private String csrfToken;

    public SHNetConfig(String methodName, SHINetProperty shiNetProperty) {
        super(shiNetProperty.getNamespace(), methodName);
        this.iNetProperty = shiNetProperty;
    }

    public SHNetConfig() {
        super();
    }

    public SHINetProperty getNetProperty() {
        return iNetProperty;
    }

    public Element[] getHeader() {
        return headerOut;
    }

    public void setHeader(Element... headerOut) {
        this.headerOut = headerOut;
    }

    public void newSession() {
        isNewSession = true;
    }

    public boolean isNewSession() {
        return isNewSession;
    }

    public boolean isRetry() {
        return isRetry;
    }

    public void setRetry(boolean retry) {
        isRetry = retry;
    }

    public SoapObject addImageProperty(String name, String value) {
        return addProperty(name, "---HEADER---" + value + "---FOOTER---");
    }

    public ArrayList<SHFiles> getFilesName() {
        return filesName;
    }

    public void addFilesName(ArrayList<SHFiles> filesName) {
        this.filesName.addAll(filesName);
    }

    public void addFilesName(SHFiles filesName) {
        this.filesName.add(filesName);
    }

    @Override
    public void setLocalError(SHENetErrorType eNetErrorType) {
        this.eNetErrorType = eNetErrorType;
    }

    @Override
    public SHENetErrorType getNetErrorType() {
        return eNetErrorType;
    }

    @Override
    public void setResult(String result) {
        this.result = result;
    }

    @Override
    public String getResult() {
        return result;
    }

    @Override
    public void setCsrfToken(String csrfToken) {
        this.csrfToken = csrfToken;
    }

    @Override
    public String getCsrfToken() {
        return csrfToken;
    }
}
