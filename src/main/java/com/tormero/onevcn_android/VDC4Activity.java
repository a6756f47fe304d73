/*
 * Shows the details collected for a new virtual debit card and makes the user accept the terms
 * before the card is created. Tapping the agreement row fetches the terms text from
 * getTermConditionParam and opens it in a popup over a blurred backdrop. Scrolling that text to
 * its end enables the accept button, and accepting ticks the checkbox and rebinds the confirm
 * button from a warning to next(). next() starts the inherited token step, whose finish callback
 * runs create(); create() posts the card request to createVirtualDebitCard and opens VDC6Activity
 * on success. Every value shown or sent comes from the static fields of CommonCons, so earlier
 * screens must have filled them.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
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
import com.tormero.onevcn_android.helper.StringHelper;
import com.tormero.onevcn_android.interfaces.ScrollViewListener;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.TermAndCondition;
import com.tormero.onevcn_android.model.VDCCreateResponse;
import com.tormero.onevcn_android.session.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VDC4Activity extends ParentActivity implements ScrollViewListener
{
    FontButton btnConfirm;

    LinearLayout agreement;
    ImageView closeBtnTerms, checkbox;

    ScrollViewExt scrollTerm;
    FontButton termYes, termYesDisabled;
    private RelativeLayout popupTerms;
    private ImageView ivBlur;

    private Animation fadeIn, fadeOut;

    /**
     * Set only when the terms text has been scrolled to its end, and cleared only by cancel();
     * termOk() ignores taps while it is false. termOk() does not reset it when closing the popup,
     * so a reopened popup still accepts at once.
     */
    boolean isRead = false;

    TextView lblDebetAcc, lblSecurePhone, lblVirtualCardNumber, lblSecurityQuestion, lblSecurityAns, lblTermData;

    /**
     * Card number sent as the custom PAN; after a successful reply it is replaced by the local
     * PAN, or by an empty string.
     */
    String vcNumber;
    String fullCardNumber;

    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reports each lifecycle step to the Dynatrace callback before the superclass runs; the
        // other lifecycle overrides at the end of the class follow the same pattern.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vdc4);

        session = new Session(this.getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        popupTerms = findViewById(R.id.popup_terms);
        ivBlur = findViewById(R.id.ivBlur);

        closeBtnTerms = findViewById(R.id.close_btn_terms);
        closeBtnTerms.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showPopup(popupTerms, false);
            }
        });

        lblDebetAcc = findViewById(R.id.lblDebetingAccount);
        lblSecurePhone = findViewById(R.id.lblSecurePhone);
        lblVirtualCardNumber = findViewById(R.id.lblVirtualCardNumber);
        lblSecurityQuestion = findViewById(R.id.lblSecurityQuestion);
        lblSecurityAns = findViewById(R.id.lblSecurityAnswer);
        lblTermData = findViewById(R.id.lblTermData);

        checkbox = findViewById(R.id.check);
        btnConfirm = findViewById(R.id.next_btn);
        // Unticked image; termOk() swaps in ic_checked and cancel() restores this one.
        checkbox.setBackgroundResource(R.mipmap.stroke_3);

        scrollTerm = findViewById(R.id.scrollTerm);
        scrollTerm.setScrollViewListener(this);

        termYes = findViewById(R.id.yes_btn);
        // The enabled accept button stays hidden until onScrollChanged() sees the end of the
        // terms; its disabled twin is shown in its place until then.
        termYes.setVisibility(View.GONE);

        termYesDisabled = findViewById(R.id.yes_btn_disabled);

        agreement = findViewById(R.id.agreement);
        agreement.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                showPopup();
            }
        });

        // Until the terms are accepted the confirm button only warns; termOk() replaces this
        // listener with one that calls next().
        btnConfirm.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                DialogHelper.showWarning(VDC4Activity.this, getString(R.string.msg_pls_read_term_condition));
            }
        });

        fullCardNumber = CommonCons.VIRTUAL_CARD_NUMBER;

        lblDebetAcc.setText(StringHelper.formatAccountNumber(VDC4Activity.this, CommonCons.SELECTED_ACCOUNT));
        lblSecurePhone.setText(CommonCons.PHONE_NUMBER);
        // Groups the card number in fours, so 1234567812345678 becomes 1234-5678-1234-5678. The
        // last group takes everything after index 12, and the number needs at least 12 characters
        // or substring throws.
        lblVirtualCardNumber.setText(fullCardNumber.substring(0, 4) + "-" + fullCardNumber.substring(4, 8) + "-" + fullCardNumber.substring(8, 12) + "-" + fullCardNumber.substring(12));
        lblSecurityQuestion.setText(CommonCons.SECURITY_QUESTION);
        lblSecurityAns.setText(CommonCons.SECURITY_ANSWER);

        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through onBackPressed(), so it closes an open terms popup before
        // leaving the screen. With no break, the item still reaches the superclass.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Hands off to the inherited sendToken(); the card is created only in onFinishToken(), which
     * calls create().
     */
    public void next()
    {
        sendToken(VDC4Activity.this);
    }


    /**
     * Loads the terms text for the current language and session, and opens the popup only when the
     * reply parses and reports success. On a 403 error code the session is ended with the
     * expired-session message. Any other error or an unparseable reply just closes the spinner,
     * and nothing is shown.
     */
    public void showPopup()
    {
        final ProgressDialog spinner = ProgressDialog.show(this, "", getString(R.string.loading));

        Map<String, String> params = new HashMap<>();
        params.put("instrSessionID", CommonCons.SESSION_ID);
        params.put("lang", LocaleHelper.getLanguage(VDC4Activity.this.getApplicationContext()));
        params.put("instrUsername", CommonCons.USERNAME);

        JSONObject jsonObject = new JSONObject(params);

        new AsyncHttpCall(false, Settings.isByPassSSL()).post(VDC4Activity.this, Settings.getURL() + "getTermConditionParam", jsonObject.toString(), true, true, new AsyncHttpResponse()
        {
            @Override
            public void response(final boolean isSuccess, final String responseStr)
            {
                // Any reply whose text contains errorCode anywhere is parsed as an ErrorCode
                // before a success payload is tried.
                if (responseStr.contains("errorCode"))
                {
                    Gson gson = new Gson();
                    ErrorCode errorCode = gson.fromJson(responseStr.toString(), ErrorCode.class);

                    if (errorCode.getErrorCode().equals("403"))
                    {
                        spinner.dismiss();
                        ConnectionHelper.logout(VDC4Activity.this, getString(R.string.msg_session_expired));
                    }
                    else
                    {
                        spinner.dismiss();
                    }
                }
                else
                {
                    Gson gson = new Gson();
                    TermAndCondition termAndCondition = null;
                    try
                    {
                        termAndCondition = gson.fromJson(responseStr.toString(), TermAndCondition.class);
                    }
                    catch (JsonParseException e)
                    {
                        // Left null; handled below.
                    }

                    if (termAndCondition != null && termAndCondition.isSuccess())
                    {
                        spinner.dismiss();
                        lblTermData.setText(termAndCondition.getData());
                        showPopup(popupTerms, true);
                    }
                    else
                    {
                        spinner.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Opens the terms popup without requesting the text, so lblTermData keeps whatever it last
     * held. The fastblur image set here is replaced when showPopup() calls showBlur(true), which
     * sets a cropAndBlur bitmap. Its View parameter fits the signature of a layout onClick
     * handler.
     */
    public void byPass(View view)
    {
        ImageHelper imageHelper = new ImageHelper();
        Bitmap bitmap = imageHelper.createScreenShot(this);
        Bitmap blurredBitmap = imageHelper.fastblur(bitmap, 0.2f, 10);

        ivBlur.setImageBitmap(blurredBitmap);
        showPopup(popupTerms, true);
    }

    /**
     * Accepts the terms only after the text was scrolled to the end; otherwise the tap is ignored
     * and the popup stays open. Each acceptance installs a new confirm listener in place of the
     * warning one.
     */
    public void termOk(View view)
    {
        if (isRead)
        {
            showPopup(popupTerms, false);
            checkbox.setBackgroundResource(R.mipmap.ic_checked);
            btnConfirm.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    next();
                }
            });
        }
    }

    /**
     * Rejects the terms: clears isRead, puts back the disabled accept button and the unticked box,
     * and closes the popup. The confirm listener is left as it was, so one that termOk() installed
     * earlier still calls next().
     */
    public void cancel(View view)
    {
        isRead = false;
        termYesDisabled.setVisibility(View.VISIBLE);
        termYes.setVisibility(View.GONE);

        showPopup(popupTerms, false);
        checkbox.setBackgroundResource(R.mipmap.stroke_3);
    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy)
    {
        // diff is the content height still below the visible window. For example, content bottom
        // 2000, view height 800 and scrollY 1200 give 0, which counts as read. Only an exact 0
        // unlocks the accept button, and nothing here locks it again.
        View view = scrollView.getChildAt(0);
        int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

        if (diff == 0)
        {
            isRead = true;
            termYes.setVisibility(View.VISIBLE);
            termYesDisabled.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the popup blurs the screen behind it and, through popupHandler(false), disables the
     * confirm button, the agreement row and the action bar. Hiding it clears the blur and
     * re-enables them through popupHandler(true), so the flag passed to popupHandler is always the
     * inverse of isPopup.
     */
    public void showPopup(RelativeLayout popup, boolean isPopup)
    {
        if (isPopup)
        {
            showBlur(true);
            popup.setVisibility(View.VISIBLE);

            popupHandler(false);
        }
        else
        {
            showBlur(false);
            popup.setVisibility(View.GONE);

            popupHandler(true);
        }
    }

    private void showBlur(boolean isShown)
    {
        if (isShown)
        {
            ImageHelper imageHelper = new ImageHelper();
            // The blurred capture of this activity becomes the backdrop behind the popup.
            Bitmap blurBitmap = imageHelper.cropAndBlur(VDC4Activity.this);
            ivBlur.setImageBitmap(blurBitmap);
        }
        else
        {
            ivBlur.setImageBitmap(null);
        }
    }

    private void popupHandler(boolean isPopup)
    {
        ActionBarHelper.actionBarPopupHandler(this, isPopup);
        btnConfirm.setEnabled(isPopup);
        agreement.setEnabled(isPopup);
    }

    @Override
    protected void onFinishToken(final Activity activity) {
        // On success, create() receives the activity handed to this callback and finishes it
        // before sending the request.
        create(activity);
    }

    @Override
    public void onFailureToken(final Activity activity,
                               final String errorMessage) {
        // The failure message is shown in the current language, and closing the dialog finishes
        // the activity handed to this callback.
        DialogUtil.showDialog(activity, errorMessage, LocaleHelper.getLanguage(activity.getApplicationContext()), new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog dialog) {
				activity.finish();
            }
        });
    }

    @Override
    public void onCancelToken(final Activity activity) {

		// Cancelling finishes that activity without creating a card.
		activity.finish();
    }

    /**
     * Builds the create request from CommonCons and the session's selected_account_type and posts
     * it. The CIF, custom PAN and account number go through ONCoreHelper.getEncrypt keyed with
     * SESSION_ID_SUBSTR; the other fields are sent in plain form.
     */
    public void create(final Activity activity)
    {
        // Finishes the activity passed in first, then shows the spinner on this activity, which
        // stays open for the reply.
        activity.finish();

        final ProgressDialog spinner = ProgressDialog.show(this, "", getString(R.string.loading));

        String customerID = CommonCons.CIF;
        vcNumber = CommonCons.VIRTUAL_CARD_NUMBER;
        String accountNumber = CommonCons.SELECTED_ACCOUNT;

        // A card number containing x is sent as an empty custom PAN.
        if(vcNumber.contains("x"))
            vcNumber = "";

        String fullName = CommonCons.USER_NICKNAME;
        // The nickname is split at its first space, so Alpha Beta Gamma gives first name Alpha and
        // last name Beta Gamma. A name with no space becomes the first name with an empty last
        // name, and a leading space gives index 0 and an empty first name.
        int index = fullName.indexOf(" ");

        Map<String, String> params = new HashMap<>();

        params.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        if(index == -1)
        {
            params.put("instrFirstName", fullName.trim());
            params.put("instrLastName", "");
        }
        else
        {
            String firstName = fullName.substring(0, index).trim();
            String lastName = fullName.substring(index).trim();

            params.put("instrFirstName", firstName);
            params.put("instrLastName", lastName);
        }
        params.put("instrCustomPAN", ONCoreHelper.getEncrypt(vcNumber, CommonCons.SESSION_ID_SUBSTR));
        params.put("instrAccountNumber", ONCoreHelper.getEncrypt(accountNumber, CommonCons.SESSION_ID_SUBSTR));
        params.put("instrAccountType", session.get("selected_account_type", ""));
        params.put("instrNoHP", CommonCons.PHONE_NUMBER);

        params.put("securityQuestion", CommonCons.SECURITY_QUESTION);
        params.put("securityAnswer", CommonCons.SECURITY_ANSWER);
        params.put("instrSessionID", CommonCons.SESSION_ID);
        params.put("instrUsername", CommonCons.USERNAME);
        params.put("instrProductCode", CommonCons.SELECTED_PRODUCT_CODE);

        JSONObject jsonObject = new JSONObject(params);

        new AsyncHttpCall(false, Settings.isByPassSSL()).post(VDC4Activity.this, Settings.getURL() + "createVirtualDebitCard", jsonObject.toString(), true, true, new AsyncHttpResponse()
        {
            @Override
            public void response(final boolean isSuccess, final String responseStr)
            {
                // A reply containing errorCode with code 403, or the literal reply ERROR in any
                // letter case, ends the session. Any other error code only closes the spinner, and
                // everything else is parsed as a VDCCreateResponse.
                if (responseStr.contains("errorCode"))
                {
                    Gson gson = new Gson();
                    ErrorCode errorCode = gson.fromJson(responseStr.toString(), ErrorCode.class);

                    if (errorCode.getErrorCode().equals("403"))
                    {
                        ConnectionHelper.logout(VDC4Activity.this, getString(R.string.msg_session_expired));
                    }
                    else
                    {
                        spinner.dismiss();
                    }
                }
                else if (responseStr.equalsIgnoreCase("ERROR"))
                {
                    ConnectionHelper.logout(VDC4Activity.this, getString(R.string.msg_session_expired));
                }
                else
                {
                    Gson gson = new Gson();
                    VDCCreateResponse vdcCreateResponse = gson.fromJson(responseStr.toString(), VDCCreateResponse.class);

                    // On success the global CommonCons card number is overwritten with the local
                    // PAN, or with an empty string when that PAN is null, before VDC6Activity
                    // starts.
                    if (vdcCreateResponse.isSuccess())
                    {
                        if (vdcCreateResponse.getData().getLocalPAN() != null)
                        {
                            vcNumber = vdcCreateResponse.getData().getLocalPAN();
                            CommonCons.VIRTUAL_CARD_NUMBER = vcNumber;
                        }
                        else
                        {
                            vcNumber = "";
                            CommonCons.VIRTUAL_CARD_NUMBER = vcNumber;
                        }
                        Intent intent = new Intent(VDC4Activity.this.getApplicationContext(), VDC6Activity.class);
                        spinner.dismiss();
                        startActivity(intent);
                    }
                    else
                    {
                        spinner.dismiss();

                        // The English message is shown for en, and the messageID text for every
                        // other language.
                        if (LocaleHelper.getLanguage(VDC4Activity.this.getApplicationContext()).equalsIgnoreCase("en"))
                        {
                            DialogHelper.showErrorDialog(VDC4Activity.this, vdcCreateResponse.getMessage());
                        }
                        else
                        {
                            DialogHelper.showErrorDialog(VDC4Activity.this, vdcCreateResponse.getMessageID());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed()
    {
        // Back first closes an open terms popup and re-enables the controls; it leaves the screen
        // only when no popup is shown.
        if (popupTerms.getVisibility() == View.VISIBLE)
        {
            showPopup(popupTerms, false);
        }
        else
        {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
