/*
 * Confirms a phone number change by showing the current and new numbers from the starting Intent
 * and the virtual card number decrypted from CommonCons, then handing off to VDC2Activity. Tapping
 * the agreement text fetches the terms from the server and opens them in a popup. Scrolling the
 * terms to the bottom sets isRead and swaps in the enabled yes button, and termOk then ticks the
 * checkbox and closes the popup. While the popup is open, a blurred backdrop is shown and the
 * action bar, confirm button and agreement text are disabled; closing it reverses all three.
 */
package com.tormero.onevcn_android;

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

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.customview.ScrollViewExt;
import com.tormero.onevcn_android.helper.ActionBarHelper;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.interfaces.ScrollViewListener;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.TermAndCondition;
import com.tormero.onevcn_android.session.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements ScrollViewListener so the terms ScrollViewExt reports its scroll position to
 * onScrollChanged, which decides when the terms count as read.
 */
public class ChangePhoneNumberConfirm extends ParentActivity implements ScrollViewListener {

    String phoneNumber;
    String currentPhoneNumber;
    TextView tvPhoneNumber, tvCurrentPhoneNumber, tvVirtualCardNumber;
    FontButton btConfirm;
    Session session;
    TextView lblTermData;
    ScrollViewExt scrollTerm;
    FontButton termYes, termYesDisabled;
    private ImageView checkbox,closeBtnTerms;
    /**
     * Set to true only in onScrollChanged and reset only by cancel; termOk does nothing while it
     * is false.
     */
    boolean isRead = false;
    TextView agreement;
    private RelativeLayout popupTerms;
    private ImageView ivBlur;
    private Animation fadeIn, fadeOut;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.setting_phone_number_confirm);
        session = new Session(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        lblTermData = (TextView) findViewById(R.id.lblTermData);
        popupTerms = (RelativeLayout) findViewById(R.id.popup_terms);
        ivBlur = (ImageView) findViewById(R.id.ivBlur);
        closeBtnTerms = (ImageView) findViewById(R.id.close_btn_terms);
        // The close icon only hides the popup; unlike cancel, it leaves isRead, the yes buttons
        // and the checkbox as they are.
        closeBtnTerms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(popupTerms, false);
            }
        });

        agreement = (TextView) findViewById(R.id.agreement);
        // The terms are requested again on every tap, and the popup appears only after a
        // successful response.
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPopup();
            }
        });
        // The enabled yes button starts hidden, so the disabled copy shows until onScrollChanged
        // swaps them.
        termYes = (FontButton) findViewById(R.id.yes_btn);
        termYes.setVisibility(View.GONE);
        termYesDisabled = (FontButton) findViewById(R.id.yes_btn_disabled);
        checkbox = (ImageView) findViewById(R.id.check);
        // The unticked image marks the terms as not yet accepted; termOk and cancel switch between
        // the two images.
        checkbox.setBackgroundResource(R.mipmap.stroke_3);
        tvPhoneNumber = (TextView) findViewById(R.id.tvPhoneNumber);
        tvCurrentPhoneNumber = (TextView) findViewById(R.id.tvCurrentPhoneNumber);
        tvVirtualCardNumber = (TextView) findViewById(R.id.tvVirtualCardNumber);
        btConfirm = (FontButton) findViewById(R.id.btnChangePhoneNumberConfirm);
        scrollTerm = (ScrollViewExt) findViewById(R.id.scrollTerm);
        // Without this registration onScrollChanged never runs, so isRead would stay false and
        // termOk would stay inert.
        scrollTerm.setScrollViewListener(this);
        termYes = (FontButton) findViewById(R.id.yes_btn);
        termYes.setVisibility(View.GONE);
        termYesDisabled = (FontButton) findViewById(R.id.yes_btn_disabled);

        // The card number is decrypted with SESSION_ID_SUBSTR as the key and split with dashes at
        // offsets 4, 8 and 12, so "1234567890123456" shows as "1234-5678-9012-3456". substring
        // needs at least 12 characters. Every branch under a non-empty SETTING_PAN_VDC formats the
        // number the same way.
        if (!CommonCons.SETTING_PAN_VDC.equals("")) {
            String cardNumber = ONCoreHelper.getDecrypt(CommonCons.SETTING_PAN_VDC, CommonCons.SESSION_ID_SUBSTR);
            if (!CommonCons.SETTING_NAME_COMM.equals("")) {
                if (CommonCons.SETTING_NAME_COMM.length() > 0) {
                    tvVirtualCardNumber.setText(cardNumber.substring(0,4) + "-" + cardNumber.substring(4,8) + "-" + cardNumber.substring(8,12) + "-" + cardNumber.substring(12));
                } else
                    tvVirtualCardNumber.setText(cardNumber.substring(0,4) + "-" + cardNumber.substring(4,8) + "-" + cardNumber.substring(8,12) + "-" + cardNumber.substring(12));
            } else
                tvVirtualCardNumber.setText(cardNumber.substring(0,4) + "-" + cardNumber.substring(4,8) + "-" + cardNumber.substring(8,12) + "-" + cardNumber.substring(12));
        } else
            tvVirtualCardNumber.setText("");

        // Missing extras fall back to empty strings, so the labels then show only the prefix.
        if (getIntent().hasExtra("new_phone_number"))
            phoneNumber = getIntent().getStringExtra("new_phone_number");
        else
            phoneNumber = "";
        if (getIntent().hasExtra("current_phone_number"))
            currentPhoneNumber = getIntent().getStringExtra("current_phone_number");
        else
            currentPhoneNumber = "";

        // Both numbers are shown after a fixed "+62 " prefix; for example, "81234567" displays as
        // "+62 81234567".
        tvPhoneNumber.setText("+62 " + phoneNumber);
        tvCurrentPhoneNumber.setText("+62 " + currentPhoneNumber);

        // This listener starts VDC2Activity whatever the terms state is; termOk later installs one
        // with the same behaviour.
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                        Intent i = new Intent(ChangePhoneNumberConfirm.this, VDC2Activity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("menu", "change_phone_number");
                        i.putExtras(bundle);
                        // The numbers are not put in the Intent, only the menu key is. They are
                        // left in CommonCons, with the new number stored after a leading "0"
                        // ("81234567" becomes "081234567") and the current number stored as
                        // received.
                        CommonCons.PHONE_NUMBER = "0" + phoneNumber;
                        CommonCons.CURRENT_PHONE_NUMBER = currentPhoneNumber;
                        startActivity(i);
            }
        });

        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
    }

    /**
     * Posts the session ID, app language and username to getTermConditionParam. Any body
     * containing "errorCode" is parsed as ErrorCode, and only "403" acts on it, by logging out
     * with the session-expired message. Other codes and an unsuccessful TermAndCondition both
     * leave the popup closed and show no message.
     */
    public void showPopup() {
        Map<String, Object> params = new HashMap();

        params.put("instrSessionID", CommonCons.SESSION_ID);
        params.put("lang", LocaleHelper.getLanguage(getApplicationContext()));
        params.put("instrUsername", CommonCons.USERNAME);
        JSONObject obj = new JSONObject(params);
        final AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        asyncHttpCall.post(ChangePhoneNumberConfirm.this, Settings.getURL() + "getTermConditionParam", obj.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String content) {
                if (content.contains("errorCode")) {
                    ErrorCode error = new Gson().fromJson(content.toString(), ErrorCode.class);
                    if (error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(ChangePhoneNumberConfirm.this, getString(R.string.msg_session_expired));
                    }
                } else {
                    TermAndCondition termAndCondition = new Gson().fromJson(content.toString(), TermAndCondition.class);
                    if (termAndCondition.isSuccess()) {
                        lblTermData.setText(termAndCondition.getData());
                        showPopup(popupTerms, true);
                    }
                }
            }
        });

    }

    /**
     * Ignored until the terms have been scrolled to the bottom. It then closes the popup, ticks
     * the checkbox and replaces the confirm listener with one that does the same hand-off.
     */
    public void termOk(View v) {
        if (isRead) {
            showPopup(popupTerms, false);
            checkbox.setBackgroundResource(R.mipmap.ic_checked);
            btConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent(ChangePhoneNumberConfirm.this, VDC2Activity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("menu", "change_phone_number");
                    i.putExtras(bundle);
                    CommonCons.PHONE_NUMBER = "0" + phoneNumber;
                    CommonCons.CURRENT_PHONE_NUMBER = currentPhoneNumber;
                    startActivity(i);
                }
            });
        }
    }

    /**
     * Resets isRead and the yes buttons, so the terms must be scrolled to the bottom again before
     * the enabled button returns; it also closes the popup and unticks the checkbox.
     */
    public void cancel(View v) {
        isRead = false;
        termYesDisabled.setVisibility(View.VISIBLE);
        termYes.setVisibility(View.GONE);
        showPopup(popupTerms, false);
        checkbox.setBackgroundResource(R.mipmap.stroke_3);

    }

    @Override
    public void onScrollChanged(ScrollViewExt scrollView, int x, int y, int oldx, int oldy) {
        // diff is how far the bottom of the first child lies below the visible bottom edge; for
        // example, child bottom 1500, view height 500 and scrollY 1000 give 0. Only an exact 0
        // counts, so stopping short of the end leaves isRead unchanged.
        View view = scrollView.getChildAt(0);
        int diff = (view.getBottom() - (scrollView.getHeight() + scrollView.getScrollY()));

        // terms count as read once scrolled to the bottom
        if (diff == 0) {
            // Once set it stays true even if the user scrolls back up.
            isRead = true;
            termYes.setVisibility(View.VISIBLE);
            termYesDisabled.setVisibility(View.GONE);
        }
    }

    /**
     * The parameter shadows the field of the same name, and every caller passes that field. true
     * shows the blur and the popup and disables the controls behind it; false reverses each step.
     */
    public void showPopup(RelativeLayout popupTerms, boolean flag) {
        if (flag) {
            showBlur(true);
            popupTerms.setVisibility(View.VISIBLE);
            popupHandler(false);
        } else {
            showBlur(false);
            popupTerms.setVisibility(View.GONE);
            popupHandler(true);

        }
    }

    /**
     * true fills the backdrop with the bitmap from ImageHelper.cropAndBlur for this activity;
     * false clears it by setting null.
     */
    private void showBlur(boolean b) {
        if (b == true) {
            Bitmap displayImg = new ImageHelper().cropAndBlur(this);
            ivBlur.setImageBitmap(displayImg);
        } else {
            ivBlur.setImageBitmap(null);
        }
    }

    /**
     * b is the enabled state for the controls behind the popup: false while the popup is visible,
     * true after it closes. The same value goes to ActionBarHelper for the action bar.
     */
    private void popupHandler(boolean b) {
        ActionBarHelper.actionBarPopupHandler(this, b);
        btConfirm.setEnabled(b);
        agreement.setEnabled(b);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like back, and the event is still passed to super
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
