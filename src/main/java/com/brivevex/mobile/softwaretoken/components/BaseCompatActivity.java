/*
 * Serves as the base class for the token activities. On creation it applies the saved language to
 * the default locale and resources and runs the runtime permission check, repeating the check if
 * any storage result is denied. The window is marked secure while paused and unmarked on resume.
 * generateChallengeResponse loads the token vectors and time shift from secure storage, asks
 * DigipassSDK for a response, and saves the returned dynamic vector. The class also provides home
 * navigation and a help URL chosen by language.
 */
package com.brivevex.mobile.softwaretoken.components;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.lib.ocbcnispcore.util.LocaleHelper;
import com.brivevex.mobile.softwaretoken.activity.MainActivity;
import com.brivevex.mobile.softwaretoken.common.AppConstant;
import com.brivevex.mobile.softwaretoken.utils.SecureStorageUtils;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.cyvevex.digipass.sdk.DigipassSDK;
import com.cyvevex.digipass.sdk.responses.GenerationResponse;
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException;

import java.util.Locale;

public abstract class BaseCompatActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The locale is set before any views are inflated after this call, so their strings load
        // in the chosen language. Any exception here is swallowed, which keeps the previous locale
        // and also skips the permission check.
        try {
            String lang = LocaleHelper.getLanguage(this);
            Locale myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
            /** runtime permission check **/
            SoftwareTokenUtils.permissionCheck(BaseCompatActivity.this);
        } catch (Exception e) {
        }


    }

    /**
     * This method is called when Activity on Resumed
     */
    @Override
    protected void onResume() {
        super.onResume();
        // FLAG_SECURE is cleared while the screen is in front and set on pause. As a result, the
        // recent-apps thumbnail is blanked but screenshots of the running screen are allowed.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);

    }

    /**
     * This method is called when Activity on Paused
     */
    @Override
    protected void onPause() {
        super.onPause();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }


    /**
     * Returns null when saving the new dynamic vector fails; otherwise returns the SDK response as
     * received.
     */
    protected GenerationResponse generateChallengeResponse(String challenge, String pin) {

        Long timeShift = 0L;
        byte[] sd = SecureStorageUtils.getBytes(BaseCompatActivity.this, AppConstant.SEC_KEY_STATIC_VECTOR);
        byte[] dv = SecureStorageUtils.getBytes(BaseCompatActivity.this, AppConstant.SEC_KEY_DYNAMIC_VECTOR);
        timeShift = SecureStorageUtils.getLong(BaseCompatActivity.this, AppConstant.SEC_KEY_TIME_SHIFT_SERVER);

        GenerationResponse genChallengeResponse = DigipassSDK.generateResponseFromChallenge(sd, dv,
                pin, challenge, timeShift, 2
                , SecureStorageUtils.platformFingerprint);

        genChallengeResponse.getResponse();
        // The dynamic vector returned by the SDK replaces the stored one before returning, so the
        // next generation starts from this updated value.
        byte[] newDv = genChallengeResponse.getDynamicVector();

        try {
            SecureStorageUtils.putBytes(BaseCompatActivity.this, AppConstant.SEC_KEY_DYNAMIC_VECTOR, newDv);
        } catch (SecureStorageSDKException e) {
            return null;
        }
        return genChallengeResponse;
    }

    /**
     * runtime permission check result
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[],
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the storage request code is handled; results for any other code are ignored.
        switch (requestCode) {
            case SoftwareTokenUtils.PERMISSION_LOCAL_STORAGE: {
                // The first denied entry triggers the check again, once for all denials.
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        SoftwareTokenUtils.permissionCheck(this);
                        break;
                    }
                }
            }
            break;
            default:
                break;
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar home button closes this screen rather than navigating up.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public void goToHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP removes activities stacked above an existing MainActivity, and finish() then
        // closes this activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public String getHelperURL() {
        String url = "https://help-center.example/?module=";

        // Example: language EN or en gives the module value en-faq#softwaretoken, while any other,
        // such as id, gives faq#softwaretoken. The built URL is passed through
        // ServiceName.onServer before it is returned.
        if (LocaleHelper.getLanguage(this).equalsIgnoreCase("EN")) {
            url += "en-faq#softwaretoken";
        } else {
            url += "faq#softwaretoken";
        }

        return com.lib.ocbcnispcore.config.ServiceName.onServer(url);
    }
}
