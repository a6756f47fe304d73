/*
 * SOAP request object that also carries the outcome. It extends SoapObject using the property's
 * namespace and the method name, and holds headers, an attached file list and a new-session flag.
 * As an SHINetResult, the same instance also receives the response text, the CSRF token and any
 * local error. SHNetAsyncTask hands it to the engine and, on failure, returns it as the result.
 */
package com.dortaria.greatbase_reg.shnetwork;

import com.dortaria.greatbase_reg.shnetwork.interf.SHINetProperty;
import com.dortaria.greatbase_reg.shnetwork.interf.SHINetResult;
import com.dortaria.greatbase_reg.shnetwork.type.SHENetErrorType;

import com.dortaria.greatbase.shnetwork.SHFiles;

import java.util.ArrayList;

import org.ksoap2clone.serialization.SoapObject;
import org.kxml2.kdom.Element;

public class SHNetConfig extends SoapObject implements SHINetResult {

    private SHINetProperty iNetProperty;
    private Element[] headerOut;
    private SHENetErrorType eNetErrorType;
    private ArrayList<SHFiles> filesName = new ArrayList<>();
    private String result;
    private String csrfToken;
    private boolean isNewSession;


    /**
     * iNetProperty must be non-null, because its namespace is read before the field is set.
     */
    public SHNetConfig(String MethodName,SHINetProperty iNetProperty) {
        super(iNetProperty.getNamespace(),MethodName);
        this.iNetProperty = iNetProperty;
    }

    public SHINetProperty getNetProperty(){
        return iNetProperty;
    }

    public Element[] getHeader(){
        return headerOut;
    }

    /**
     * The varargs array is stored as given. A call with no arguments stores an empty array.
     */
    public void setHeader(Element... headerOut) {
        this.headerOut = headerOut;
    }

    /**
     * One-way flag: nothing in this class resets it to false.
     */
    public void newSession(){
        isNewSession = true;
    }

    public boolean isNewSession(){
        return isNewSession;
    }

    /**
     * Wraps value in fixed marker strings. For example, "abc" is stored as
     * "---HEADER---abc---FOOTER---".
     */
    public SoapObject addImageProperty(String paramName, String value) {
        return addProperty(paramName, "---HEADER---" + value + "---FOOTER---");
    }

    /**
     * Returns the live list, so changes made by the caller affect this config.
     */
    public ArrayList<SHFiles> getFilesName() {
        return filesName;
    }

    /**
     * Appends to the existing entries, and duplicates are kept.
     */
    public void addFilesName(ArrayList<SHFiles> filesName) {
        this.filesName.addAll(filesName);
    }

    public void addFilesName(SHFiles shFiles) {
        this.filesName.add(shFiles);
    }

    @Override
    public void setLocalError(SHENetErrorType localError){
        eNetErrorType = localError;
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
