/*
 * Confirmation screen for a new security question and answer, which arrive as intent extras,
 * before they are sent to the server. The agreement link fetches the terms text from
 * getTermConditionParam and shows it in a blurred popup that disables the other controls.
 * Scrolling the terms to the very end swaps in the enabled yes button, and cancel undoes that. The
 * confirm button calls the inherited sendToken, whose result lands in onFinishToken,
 * onFailureToken or onCancelToken. onFinishToken posts changeSecurityQuestion, and a successful
 * reply opens SettingsSecQueAckActivity with the same extras. The session id, username, CIF and
 * card value come from static CommonCons fields.
 */
package com.tormero.onevcn_android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.customview.ScrollViewExt;
import com.tormero.onevcn_android.helper.ActionBarHelper;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.interfaces.ScrollViewListener;
import com.tormero.onevcn_android.model.CheckResponse;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.TermAndCondition;
import com.tormero.onevcn_android.session.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SettingsSecQueConfirmActivity extends ParentActivity implements ScrollViewListener {
    /**
     * Set to true once the terms are scrolled to the bottom, and reset to false in cancel.
     */
    boolean isRead = false;
    TextView lblTermData, tvQuestion, tvAnswer, tvVirtualCardNumber, agreement;
    ScrollViewExt scrollTerm;
    private RelativeLayout popupTerms;
    private ImageView ivBlur, checkbox, closeBtnTerms;
    private Animation fadeIn, fadeOut;
    FontButton termYes, termYesDisabled, btConfirm;

    Session session;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_sec_que_confirm);



        session = new Session(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // The toolbar must be installed with setSupportActionBar first; otherwise
        // getSupportActionBar has no toolbar to configure here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        lblTermData = (TextView) findViewById(R.id.lblTermData);
        popupTerms = findViewById(R.id.popup_terms);
        ivBlur = findViewById(R.id.ivBlur);
        closeBtnTerms = findViewById(R.id.close_btn_terms);
        // Closing with the X hides the popup but, unlike cancel, leaves isRead and the yes button
        // as they were.
        closeBtnTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(popupTerms, false);
            }
        });

        agreement = (TextView) findViewById(R.id.agreement);
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });

        termYes = (FontButton) findViewById(R.id.yes_btn);
        // The yes button starts hidden and its disabled twin shown until onScrollChanged sees the
        // end of the terms.
        termYes.setVisibility(View.GONE);
        termYesDisabled = (FontButton) findViewById(R.id.yes_btn_disabled);

        checkbox = (ImageView) findViewById(R.id.check);
        checkbox.setBackgroundResource(R.mipmap.stroke_3);

        tvQuestion = (TextView)findViewById(R.id.tvQuestion);
        tvAnswer = (TextView)findViewById(R.id.tvAnswer);

        tvVirtualCardNumber = (TextView)findViewById(R.id.tvVirtualCardNumber);
        btConfirm = (FontButton)findViewById(R.id.btnSecQueConfirm);



        scrollTerm = (ScrollViewExt) findViewById(R.id.scrollTerm);
        // Registering this activity as the listener routes every scroll of the terms into
        // onScrollChanged.
        scrollTerm.setScrollViewListener(this);

        termYes = (FontButton) findViewById(R.id.yes_btn);
        termYes.setVisibility(View.GONE);
        termYesDisabled = (FontButton) findViewById(R.id.yes_btn_disabled);

        // Uses the same card formatting as the acknowledgement screen. An empty stored value gives
        // a blank field; otherwise the decoded value is split into groups of four, such as
        // 1234-5678-9012-3456.
        if (!CommonCons.SETTING_PAN_VDC.equals("")) {
            String decryptedPANVDC = ONCoreHelper.getDecrypt(CommonCons.SETTING_PAN_VDC, CommonCons.SESSION_ID_SUBSTR);
            if (!CommonCons.SETTING_NAME_COMM.equals("")) {
                if (CommonCons.SETTING_NAME_COMM.length() > 0) {
                    tvVirtualCardNumber.setText(decryptedPANVDC.substring(0, 4) + "-" + decryptedPANVDC.substring(4, 8) + "-" + decryptedPANVDC.substring(8, 12) + "-" + decryptedPANVDC.substring(12));
                } else {
                    tvVirtualCardNumber.setText(decryptedPANVDC.substring(0, 4) + "-" + decryptedPANVDC.substring(4, 8) + "-" + decryptedPANVDC.substring(8, 12) + "-" + decryptedPANVDC.substring(12));
                }
            } else {
                tvVirtualCardNumber.setText(decryptedPANVDC.substring(0, 4) + "-" + decryptedPANVDC.substring(4, 8) + "-" + decryptedPANVDC.substring(8, 12) + "-" + decryptedPANVDC.substring(12));
            }
        } else {
            tvVirtualCardNumber.setText("");
        }

        // A missing extra shows as an empty field.
        if (getIntent().hasExtra("security_question")) {
            tvQuestion.setText(getIntent().getStringExtra("security_question"));
        } else {
            tvQuestion.setText("");
        }

        if (getIntent().hasExtra("security_answer")) {
            tvAnswer.setText(getIntent().getStringExtra("security_answer"));
        } else {
            tvAnswer.setText("");
        }


        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming goes through sendToken first. The change itself is only sent later,
                // from onFinishToken.
                sendToken(SettingsSecQueConfirmActivity.this);
            }
        });


        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
    }

    /**
     * Requests the terms text for the current session, language and user, and opens the popup only
     * on a successful reply. Any reply containing errorCode is parsed as ErrorCode, and code 403
     * logs the user out with the session-expired message. Any other code, or a TermAndCondition
     * whose success is false, leaves the screen unchanged.
     */
    public void showPopup() {
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("instrSessionID", CommonCons.SESSION_ID);
        hashMap.put("lang", LocaleHelper.getLanguage(getApplicationContext()));
        hashMap.put("instrUsername", CommonCons.USERNAME);


        JSONObject request = new JSONObject(hashMap);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        asyncHttpCall.post(this, Settings.getURL() + "getTermConditionParam", request.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String result) {
                if (result.contains("errorCode")) {

                    ErrorCode error = new Gson().fromJson(result.toString(), ErrorCode.class);

                    String errorCode = error.getErrorCode();

                    if (errorCode.equals("403")) {
                        ConnectionHelper.logout(SettingsSecQueConfirmActivity.this, getString(R.string.msg_session_expired));
                    }

                } else {

                    TermAndCondition termAndCondition = new Gson().fromJson(result.toString(), TermAndCondition.class);

                    if (termAndCondition.isSuccess()) {
                        lblTermData.setText(termAndCondition.getData());
                        showPopup(popupTerms, true);
                    }
                }
            }
        });
    }

    /**
     * Resets the agreement: the reader must scroll the terms to the end again before the yes
     * button reappears, and the checkbox goes back to its unchecked image.
     */
    public void cancel(View view){
        isRead = false;
        termYesDisabled.setVisibility(View.VISIBLE);
        termYes.setVisibility(View.GONE);
        showPopup(popupTerms, false);
        checkbox.setBackgroundResource(R.mipmap.stroke_3);
    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy) {
        // The remaining scroll distance is the content bottom minus the visible bottom edge. With
        // a content bottom of 2000, a view height of 800 and a scrollY of 1200, the distance is 0,
        // which counts as read. Only an exact 0 matches, and nothing in this method hides the yes
        // button again.
        int maxScrollY = scrollView.getChildAt(0).getBottom() - (scrollView.getHeight() + scrollView.getScrollY());
        if (maxScrollY == 0){
            isRead = true;
            termYes.setVisibility(View.VISIBLE);
            termYesDisabled.setVisibility(View.GONE);
        }
    }

    /**
     * A flag of true shows the blur and the popup and disables the rest of the screen; false
     * reverses all three. popupHandler gets the opposite of flag because its argument means
     * "enabled".
     */
    public void showPopup(RelativeLayout popup, boolean flag) {
        if (flag) {
            showBlur(true);
            popup.setVisibility(View.VISIBLE);
            popupHandler(false);

        } else {
            showBlur(false);
            popup.setVisibility(View.GONE);
            popupHandler(true);
        }

    }
    /**
     * When status is true, ivBlur is filled with the bitmap that ImageHelper.cropAndBlur builds
     * from this activity. When false, the bitmap is cleared so it does not stay behind the screen.
     */
    private void showBlur(boolean status) {
        if (status) {
            ImageHelper imageHelper = new ImageHelper();
            Bitmap result = imageHelper.cropAndBlur(SettingsSecQueConfirmActivity.this);
            ivBlur.setImageBitmap(result);
        }else {
            ivBlur.setImageBitmap(null);
        }
    }

    /**
     * A status of true enables the action bar, the confirm button and the agreement link. False
     * disables them, so nothing else can be tapped while the popup is open.
     */
    private void popupHandler(boolean status) {
        ActionBarHelper.actionBarPopupHandler(this, status);
        btConfirm.setEnabled(status);
        agreement.setEnabled(status);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow is handled the same way as the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onFinishToken(Activity activity) {
        // The card value is sent exactly as stored in SETTING_PAN_VDC, while the CIF is encoded
        // inside changeSecurityQuestion. The question and answer are read again from the intent
        // extras.
        changeSecurityQuestion(activity, CommonCons.SESSION_ID, CommonCons.CIF, CommonCons.SETTING_PAN_VDC, getIntent().getStringExtra("security_question"), getIntent().getStringExtra("security_answer"));
    }

    @Override
    public void onFailureToken(final Activity activity, String message) {
        // Shows the failure message in the current language. The activity is finished only when
        // the dialog's button is pressed.
        DialogUtil.showDialog(activity, message, LocaleHelper.getLanguage(activity.getApplicationContext()),
                new ONeDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull ONeDialog dialog) {
                        activity.finish();
                    }
                });
    }

    @Override
    public void onCancelToken(Activity activity) {
        // Cancelling the token step closes the given activity without sending anything.
        activity.finish();
    }

    /**
     * Posts the change to changeSecurityQuestion and keeps a progress dialog up until a reply
     * arrives. Error replies dismiss the dialog and log out on 403. A success replaces this screen
     * with the acknowledgement screen. A failed CheckResponse shows its message: getMessage for
     * the en locale and getMessageID otherwise.
     */
    public void changeSecurityQuestion(final Activity activity, final String instrSesID,
                                       final String cifNo, String vcard, String quest, String ans){

        final ProgressDialog progress = ProgressDialog.show(this, "", getString(R.string.loading));
        // The activity passed in is finished right after the progress dialog appears, before the
        // request is built and sent.
        activity.finish();

        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("instrSessionID", instrSesID);
        // Only the CIF goes through ONCoreHelper.getEncrypt with SESSION_ID_SUBSTR; the other
        // values are sent as received.
        hashMap.put("cifNumber", ONCoreHelper.getEncrypt(cifNo, CommonCons.SESSION_ID_SUBSTR));
        hashMap.put("virtualCardNumber", vcard);
        hashMap.put("securityQuestion", quest);
        hashMap.put("securityAnswer", ans);
        hashMap.put("instrUsername", CommonCons.USERNAME);

        JSONObject request = new JSONObject(hashMap);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        asyncHttpCall.post(this, Settings.getURL() + "changeSecurityQuestion", request.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String result) {
                if (result.contains("errorCode")) {
                    progress.dismiss();
                    ErrorCode error = new Gson().fromJson(result.toString(), ErrorCode.class);
                    String errorCode = error.getErrorCode();

                    if (errorCode.equals("403")) {
                        ConnectionHelper.logout(SettingsSecQueConfirmActivity.this, getString(R.string.msg_session_expired));
                    }

                } else {
                    boolean result_b;
                    CheckResponse checkResponse = new Gson().fromJson(result.toString(), CheckResponse.class);
                    result_b = checkResponse.isSuccess();

                    if (result_b){
                        Intent settingsSecQueActivity = new Intent(SettingsSecQueConfirmActivity.this, SettingsSecQueAckActivity.class);
                        // Copying all of this screen's extras carries security_question and
                        // security_answer to the acknowledgement screen, which reads them by those
                        // keys.
                        settingsSecQueActivity.putExtras(getIntent().getExtras());
                        progress.dismiss();
                        finish();
                        startActivity(settingsSecQueActivity);

                    }else {
                        // The language check ignores case, so EN and en both pick getMessage;
                        // every other language gets getMessageID.
                        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            DialogHelper.showErrorDialog(SettingsSecQueConfirmActivity.this, checkResponse.getMessage());
                        } else {
                            DialogHelper.showErrorDialog(SettingsSecQueConfirmActivity.this, checkResponse.getMessageID());
                        }
                        progress.dismiss();
                    }
                }
            }
        });
    }
}
