/*
 * Runs AES encryption or decryption through the library's Security service. Each method fills a
 * SecurityModel request and reads the result back from the same model.
 */
package com.tormero.onevcn_android.helper;

import com.lib.ocbcnispcore.model.SecurityModel;
import com.lib.ocbcnispcore.service.Security;

public class Encrypt {
    public static String encrypt(String plain, String key1) {
        String hasil = "";

        try {
            SecurityModel model = new SecurityModel();
            model.setRequest(new SecurityModel.Request(plain, key1, "AES", "encryption"));

            Security security = new Security();
            security.process(model);

            String errcode = model.getErrCode();
            // The result is read only when the error code equals "000" ignoring case. Any other
            // code, or any exception, returns the empty string set above.
            if (errcode.equalsIgnoreCase("000")) {
                SecurityModel.Response response = model.getResponse();
                hasil = response.getEncryptionResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasil;
    }

    public static String decrypt(String chiper, String key1) {
        String hasil = "";

        try {
            SecurityModel model = new SecurityModel();
            model.setRequest(new SecurityModel.Request(chiper, key1, "AES", "decryption"));

            Security security = new Security();
            security.process(model);

            String errcode = model.getErrCode();
            if (errcode.equalsIgnoreCase("000")) {
                SecurityModel.Response response = model.getResponse();
                // Decryption output is read through the same getter used for encryption.
                hasil = response.getEncryptionResult();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasil;
    }
}
