/*
 * Stand-in for the DIGIPASS SDK's camera scanner screen (the renamed SDK is not served). A camera
 * is a device and is not rebuilt: the screen answers at once with the scanner's error result
 * (result code 2, "output_exception" = camera unavailable), which its callers handle.
 */
package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class QRCodeScannerSDKActivity extends Activity {
    private static final int RESULT_ERROR = 2;
    private static final int CAMERA_UNAVAILABLE = -4502;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra("output_exception",
                new QRCodeScannerSDKException(CAMERA_UNAVAILABLE, new IllegalStateException("No camera")));
        setResult(RESULT_ERROR, result);
        finish();
    }
}
