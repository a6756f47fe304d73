/*
 * Stand-in for the DIGIPASS SDK's scanner error (the renamed SDK is not served), handed back in
 * the "output_exception" extra. Codes the app handles: -4500 internal, -4502 camera unavailable,
 * -4503 camera permission, -4504 scanner library not loaded.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

public class QRCodeScannerSDKException extends Exception {
    private final int errorCode;

    public QRCodeScannerSDKException(int errorCode, Throwable cause) {
        super(cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
