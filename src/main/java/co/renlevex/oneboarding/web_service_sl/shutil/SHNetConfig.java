/*
 * Serves as both a SOAP request and its result. The request part is built from the property's
 * namespace and a method name, optional header elements, attached file entries and a new-session
 * flag. The result part holds an error type, a result string and a CSRF token through
 * SHINetResult. SHNetAsyncTask passes one instance to the engine, whose returned result drives the
 * success or error callback.
 */
package co.renlevex.oneboarding.web_service_sl.shutil;

import co.renlevex.oneboarding.web_service_sl.interf.SHINetProperty;
import co.renlevex.oneboarding.web_service_sl.interf.SHINetResult;
import co.renlevex.oneboarding.web_service_sl.type.SHENetErrorType;

import java.util.ArrayList;

import org.ksoap2clone.serialization.SoapObject;
import org.kxml2.kdom.Element;

public class SHNetConfig extends SoapObject implements SHINetResult {

  private SHINetProperty iNetProperty;
  private Element[] headerOut;
  private ArrayList<SHFiles> filesName = new ArrayList<>();
  private boolean isNewSession;
  private SHENetErrorType eNetErrorType;
  private String result;
  private String csrfToken;

  /**
   * iNetProperty2 must be non-null because its namespace is read for the SOAP object.
   */
  public SHNetConfig(String method, SHINetProperty iNetProperty2) {
    super(iNetProperty2.getNamespace(), method);
    iNetProperty = iNetProperty2;
  }

  /**
   * Leaves the property null, so SHNetAsyncTask.callEngine would fail on getNetProperty and yield
   * a null result.
   */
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

  /**
   * One-way switch: nothing here clears it once set.
   */
  public void newSession() {
    isNewSession = true;
  }

  public boolean isNewSession() {
    return isNewSession;
  }

  /**
   * Stores the value wrapped between fixed header and footer markers as an ordinary SOAP property.
   */
  public SoapObject addImageProperty(String name, String value) {
    return addProperty(name, "---HEADER---" + value + "---FOOTER---");
  }

  public ArrayList<SHFiles> getFilesName() {
    return filesName;
  }

  /**
   * Appends rather than replaces, keeping duplicates; a null list throws from addAll.
   */
  public void addFilesName(ArrayList<SHFiles> filesName) {
    this.filesName.addAll(filesName);
  }

  public void addFilesName(SHFiles file) {
    this.filesName.add(file);
  }

  /**
   * A non-null error type here makes SHNetAsyncTask route this object to taskEndError.
   */
  @Override public void setLocalError(SHENetErrorType eNetErrorType) {
    this.eNetErrorType = eNetErrorType;
  }

  @Override public SHENetErrorType getNetErrorType() {
    return this.eNetErrorType;
  }

  @Override public void setResult(String result) {
    this.result = result;
  }

  @Override public String getResult() {
    return this.result;
  }

  @Override public void setCsrfToken(String token) {
    this.csrfToken = token;
  }

  @Override public String getCsrfToken() {
    return this.csrfToken;
  }
}
