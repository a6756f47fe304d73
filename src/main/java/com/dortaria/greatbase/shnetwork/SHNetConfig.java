/*
 * Holds one SOAP call. As a SoapObject it carries the method name, the namespace taken from the
 * property and the request parameters. It also keeps SOAP headers, file attachments and a
 * new-session flag, which MtomEngine reads during setup and send. After the call the same object
 * stores the response XML, the CSRF token and any local error type, so callers get it back as the
 * SHINetResult.
 */
package com.dortaria.greatbase.shnetwork;

import com.dortaria.greatbase.shnetwork.interf.SHINetProperty;
import com.dortaria.greatbase.shnetwork.interf.SHINetResult;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;

import java.util.ArrayList;

import org.ksoap2clone.serialization.SoapObject;
import org.kxml2.kdom.Element;

/*
* SH client network configuration.
* SoapObject
* */

public class SHNetConfig extends SoapObject implements SHINetResult {

    /**
     * Null after the no-argument constructor; SHNetAsyncTask dereferences it, so sending such a
     * config ends in the EXCEPTION error.
     */
    private SHINetProperty iNetProperty;
    private Element[] headerOut;
    /**
     * Once set by newSession it stays true, so each later setup of the same config installs a
     * fresh cookie store again.
     */
    private boolean isNewSession;
    /**
     * file name from sh Files before parse to byte
     */
    private ArrayList<SHFiles> filesName = new ArrayList<>();
    private String result;
    private SHENetErrorType eNetErrorType;
    private String csrfToken;

    public SHNetConfig(String methodName, SHINetProperty shiNetProperty) {
        // The property must be non-null here, since its namespace becomes the namespace of the
        // SOAP body element.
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

    public SoapObject addImageProperty(String name, String value) {
        // Wraps the value in marker strings that MtomEngine replaces with an XOP include element.
        // The value must therefore match the name of an attached SHFiles; for example, img1 ends
        // up as a reference to cid:img1.
        return addProperty(name, "---HEADER---" + value + "---FOOTER---");
    }

    public ArrayList<SHFiles> getFilesName() {
        return filesName;
    }

    public void addFilesName(ArrayList<SHFiles> filesName) {
        // Appends to the existing list rather than replacing it; duplicates are kept, and each
        // entry with a non-empty path is sent as its own part.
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
