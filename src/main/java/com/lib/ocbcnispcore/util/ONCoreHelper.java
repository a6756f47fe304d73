/*
 * Static helpers that wrap the core Url and Security services and return plain strings. Each one
 * builds a request model, runs the service's process call on it, and reads the answer back from
 * the same model's response. On failure they return an empty string instead of throwing.
 * cifEncrypt feeds getEncrypt a key taken from the user's session id.
 */
package com.lib.ocbcnispcore.util;

import com.lib.ocbcnispcore.domain.User;
import com.lib.ocbcnispcore.model.SecurityModel;
import com.lib.ocbcnispcore.model.UrlModel;
import com.lib.ocbcnispcore.service.Security;
import com.lib.ocbcnispcore.service.Url;

public class ONCoreHelper {
  private static final String ENCRYPTION_ALGORITHM = "AES";

  /**
   * Any exception from process or from reading the response is printed and swallowed, so callers
   * get an empty string rather than an error.
   */
  public static String getServiceUrl(String serviceID) {
    String url = "";
    UrlModel urlModel = new UrlModel();
    urlModel.setRequest(new UrlModel.Request(serviceID));
    Url urlCore = new Url();
    try {
      urlCore.process(urlModel);
      url = urlModel.getResponse().getServiceUrl();

    } catch (Exception e) {
      url = "";
      e.printStackTrace();
    }
    return url;
  }

  /**
   * The result is returned only when the model's error code equals 000, ignoring case. Any other
   * code, a null code, or any exception yields an empty string.
   */
  public static String getEncrypt(String plainText, String key) {
    String result = "";
    try {
      SecurityModel m = new SecurityModel();
      m.setRequest(new SecurityModel.Request(plainText, key, ENCRYPTION_ALGORITHM, "encryption"));
      Security sNix = new Security();
      sNix.process(m);
      if (m.getErrCode().equalsIgnoreCase("000")) {
        return m.getResponse().getEncryptionResult();
      }
    } catch (Exception e) {
      result = "";
    }
    return result;
  }

  /**
   * Same flow and result rule as getEncrypt, but with the decryption mode.
   */
  public static String getDecrypt(String plainText, String key) {
    String result = "";
    try {
      SecurityModel m = new SecurityModel();
      m.setRequest(new SecurityModel.Request(plainText, key, ENCRYPTION_ALGORITHM, "decryption"));
      Security sNix = new Security();
      sNix.process(m);
      if (m.getErrCode().equalsIgnoreCase("000")) {
        return m.getResponse().getEncryptionResult();
      }
    } catch (Exception e) {
      result = "";
    }
    return result;
  }

  /**
   * The key is the first eight characters of the session id. A session id shorter than eight
   * characters, or a null one, throws inside the try and yields an empty string.
   */
  public static String cifEncrypt(User u) {
    try {
      String key = u.getSessionId().substring(0, 8);
      return getEncrypt(
              u.getCif(),
              key);

    } catch (Exception e){
      return "";
    }

  }
}
