/*
 * Holds process-wide session state: a CSRF token, language, project package, server date, an OCR
 * flag, a module-type flag, extra regex strings and a device-info snapshot. Callers reach it
 * through getInstance, which builds the single instance lazily. Creating that instance also copies
 * NetProperty's debug mode into SHLog.DEBUG, so logging follows that setting from the first access
 * on. ini(Context) must run before getDeviceInfo is useful, because the device info stays null
 * until then.
 */
package co.renlevex.oneboarding.web_service_sl.shutil;

import android.content.Context;

import co.renlevex.oneboarding.web_service_sl.net.NetProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class ISubject implements Serializable {

  private static final long serialVersionUID = 6461672313091342528L;
  private String csrfToken;

  private String language;
  private String projectPackage;
  /**
   * Runs only when getInstance finds no instance, so SHLog.DEBUG is refreshed at first creation
   * and after setSubject(null), not on every access.
   */
  private ISubject() { SHLog.DEBUG = NetProperty.getInstance().isDebugMode(); }

  private static ISubject iSubject;

  private Date serverDate;

  private boolean ocrFlag;

  private ArrayList<String> regexSpecial = new ArrayList<String>();

  private SHIDeviceInfo iDeviceInfo;

  private String moduleTypeFlag;

  /**
   * Resets the token to empty and takes a fresh device snapshot; calling it again discards any
   * token set since.
   */
  public void ini(Context context) {
    csrfToken = "";
    iDeviceInfo = new SHDeviceInfo(context);
  }
  
  public SHIDeviceInfo getDeviceInfo() {
    return iDeviceInfo;
  }

  public void setDeviceInfo(SHIDeviceInfo iDeviceInfo) {
    this.iDeviceInfo = iDeviceInfo;
  }

  public String getCsrfToken() {
    return csrfToken;
  }

  public void setCsrfToken(String csrfToken) {
    this.csrfToken = csrfToken;
  }

  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }

  public String getProjectPackage() {
    return projectPackage;
  }

  public void setProjectPackage(String projectPackage) {
    this.projectPackage = projectPackage;
  }

  /**
   * Lazy creation with no locking; the first caller to see null builds the instance.
   */
  public static ISubject getInstance() {
    if (iSubject == null) {
      iSubject = new ISubject();
    }
    return iSubject;
  }

  /**
   * Replaces the shared instance, so later getInstance calls return this object; passing null
   * makes the next getInstance build a new one.
   */
  public static void setSubject(ISubject iSubject) {
    ISubject.iSubject = iSubject;
  }

  public Date getServerDate() {
    return serverDate;
  }

  public void setServerDate(Date serverDate) {
    this.serverDate = serverDate;
  }

  public boolean isOcrFlag() {
    return ocrFlag;
  }

  public void setOcrFlag(boolean ocrFlag) {
    this.ocrFlag = ocrFlag;
  }

  /**
   * Returns the live list rather than a copy, so callers add or remove entries directly; there is
   * no setter.
   */
  public ArrayList<String> getRegexSpecial() {
    return regexSpecial;
  }

  public String getModuleTypeFlag() {
    return moduleTypeFlag;
  }

  public void setModuleTypeFlag(String moduleTypeFlag) {
    this.moduleTypeFlag = moduleTypeFlag;
  }
}
