/*
 * SOAP request that also carries the call's result. The constructor uses the property's namespace
 * and the method name, and callers add parameters, headers and file entries before SHNetAsyncTask
 * runs it. The engine, or the task on failure, then fills in the result text, CSRF token and error
 * type through the SHINetResult setters. So one instance carries both the request and the outcome
 * of its call.
 */
package com.norlanix.brivevex.shbaselib_eone.shnetwork;

import com.norlanix.brivevex.shbaselib_eone.shnetwork.interf.SHINetProperty;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.interf.SHINetResult;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHENetErrorType;

import java.util.ArrayList;

import org.ksoap2clone.serialization.SoapObject;
import org.kxml2.kdom.Element;

public class SHNetConfig extends SoapObject implements SHINetResult {

    /**
     * Starts empty and only grows; both addFilesName overloads append, and nothing clears it.
     */
    private ArrayList<SHFiles> filesName = new ArrayList<>();
    private SHINetProperty iNetProperty;
    private String result;
    private String csrfToken;
    private Element[] headerOut;
    private boolean isNewSession;
    private SHENetErrorType eNetErrorType;

    public SHNetConfig(String methodName, SHINetProperty iNetProperty) {
        super(iNetProperty.getNamespace(), methodName);
        this.iNetProperty = iNetProperty;
    }

    /**
     * Leaves the property null, so getNetProperty returns null until something else sets it.
     */
    public SHNetConfig() {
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

    /**
     * The flag is only ever set to true here; there is no way to reset it on the same instance.
     */
    public void newSession(){
        this.isNewSession = true;
    }

    public boolean isNewSession() {
        return isNewSession;
    }

    public SoapObject addImageProperty(String key, String value) {
        // Wraps the value between fixed header and footer markers, so "abc" is sent as
        // "---HEADER---abc---FOOTER---".
        return addProperty(key, "---HEADER---" + value + "---FOOTER---");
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
    public void setLocalError(SHENetErrorType shENetErrorType) {
        this.eNetErrorType = shENetErrorType;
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
    public void setCsrfToken(String token) {
        this.csrfToken = token;
    }

    @Override
    public String getCsrfToken() {
        return this.csrfToken;
    }
}
