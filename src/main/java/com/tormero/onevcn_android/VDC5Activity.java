/*
 * Collects a numeric passcode of at least six digits and then sends the virtual card request. The
 * soft keyboard opens on start, and each text change redraws the row of dots through updatePin(),
 * which compares the new length with the length saved just before the change. The keyboard action
 * either warns about a short passcode or shows the loading overlay and calls create(). create()
 * posts card details from CommonCons to getListMemberCommunity and opens VDC6Activity when the
 * reply reports success.
 */
package com.tormero.onevcn_android;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.VDCCreateResponse;
import com.tormero.onevcn_android.session.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VDC5Activity extends ParentActivity
{
    EditText etPasscode;
    private RelativeLayout spinner;
    LinearLayout linearLayout;

    /**
     * Length of the passcode before the latest edit. beforeTextChanged() writes it, and
     * updatePin() compares it with the new length to tell typing from deleting.
     */
    int beforeCount = 0;
    String vcNumber;

    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_passcode);

        session = new Session(this.getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        // A layout overlay rather than a dialog; each branch of create()'s reply handler hides it
        // again.
        spinner = findViewById(R.id.loading);
        linearLayout = findViewById(R.id.pinImage);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        etPasscode = findViewById(R.id.etPasscode);
        etPasscode.setBackgroundColor(Color.TRANSPARENT);
        etPasscode.requestFocus();
        etPasscode.setInputType(InputType.TYPE_CLASS_NUMBER);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Opens the keyboard on the focused passcode field as soon as the screen starts.
        imm.showSoftInput(etPasscode, InputMethodManager.SHOW_FORCED);
        etPasscode.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // Read before the edit lands, so beforeCount holds the old length when updatePin()
                // runs.
                beforeCount = etPasscode.getText().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                updatePin(linearLayout, etPasscode.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        etPasscode.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Fewer than six digits only shows a warning; six or more show the overlay and
                // send the request. Returning true consumes the action for every action id.
                if (etPasscode.getText().length() < 6)
                {
                    DialogHelper.showWarning(VDC5Activity.this, getString(R.string.msg_please_fill_passcode));
                }
                else
                {
                    spinner.setVisibility(View.VISIBLE);
                    create();
                }

                return true;
            }
        });

    }

    /**
     * Marks the dots for a passcode of length count. Deleting from 4 to 3 turns child 3 off and
     * keeps child 2 on, typing up to 4 turns child 3 on, and length 0 turns every child off. A
     * deletion of several digits turns off every dot past the new length. pinImage needs a
     * child for every reachable length, or the looked-up view is null.
     */
    public void updatePin(LinearLayout pinImage, int count)
    {
        if (count > 0)
        {
            if(count < beforeCount)
            {
                ImageView changeActive = (ImageView) pinImage.getChildAt(count - 1);
                for (int i = count; i < beforeCount && i < pinImage.getChildCount(); i++)
                {
                    ((ImageView) pinImage.getChildAt(i)).setImageResource(R.mipmap.stroke_3);
                }
                changeActive.setImageResource(R.mipmap.stroke_4);
            }
            else
            {
                // Typing marks only the dot at the new length; the lower dots keep the state that
                // earlier calls gave them.
                ImageView changeView = (ImageView) pinImage.getChildAt(count - 1);
                changeView.setImageResource(R.mipmap.stroke_4);
            }
        }
        else
        {
            for (int i = 0; i < pinImage.getChildCount(); i++)
            {
                ((ImageView) pinImage.getChildAt(i)).setImageResource(R.mipmap.stroke_3);
            }
        }
    }

    /**
     * Reopens the keyboard for the passcode field with SHOW_IMPLICIT. Its View parameter fits the
     * signature of a layout onClick handler.
     */
    public void showKeyboard(View view)
    {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etPasscode, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Builds the request like VDC4Activity.create(), but uses USERNAME as the first name with an
     * empty last name and sends no product code. The CIF, custom PAN and account number are
     * encrypted with SESSION_ID_SUBSTR.
     */
    public void create()
    {
        String customerID = CommonCons.CIF;
        vcNumber = CommonCons.VIRTUAL_CARD_NUMBER;
        String accountNumber = CommonCons.SELECTED_ACCOUNT;

        // A card number containing x is sent as an empty custom PAN, which later lets the reply
        // supply the number.
        if(vcNumber.contains("x"))
            vcNumber = "";

        Map<String, String> params = new HashMap<>();

        params.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        params.put("instrFirstName", CommonCons.USERNAME);
        params.put("instrLastName", "");
        params.put("instrCustomPAN", ONCoreHelper.getEncrypt(vcNumber, CommonCons.SESSION_ID_SUBSTR));
        params.put("instrAccountNumber", ONCoreHelper.getEncrypt(accountNumber, CommonCons.SESSION_ID_SUBSTR));
        params.put("instrAccountType", session.get("selected_account_type", ""));
        params.put("instrNoHP", CommonCons.PHONE_NUMBER);

        params.put("securityQuestion", CommonCons.SECURITY_QUESTION);
        params.put("securityAnswer", CommonCons.SECURITY_ANSWER);
        params.put("instrSessionID", CommonCons.SESSION_ID);
        params.put("instrUsername", CommonCons.USERNAME);

        JSONObject jsonObject = new JSONObject(params);

        new AsyncHttpCall(false, Settings.isByPassSSL()).post(VDC5Activity.this, Settings.getURL() + "getListMemberCommunity", jsonObject.toString(), true, true, new AsyncHttpResponse()
        {
            @Override
            public void response(final boolean isSuccess, final String responseStr)
            {
                // Any reply containing errorCode is treated as an error: 403 ends the session, any
                // other code is shown in a dialog, and the overlay is hidden either way.
                if (responseStr.contains("errorCode"))
                {
                    Gson gson = new Gson();
                    ErrorCode errorCode = gson.fromJson(responseStr.toString(), ErrorCode.class);

                    if (errorCode.getErrorCode().equals("403"))
                    {
                        ConnectionHelper.logout(VDC5Activity.this, getString(R.string.msg_session_expired));
                    }
                    else
                    {
                        DialogHelper.showErrorDialog(VDC5Activity.this, errorCode.getErrorCode());
                    }

                    spinner.setVisibility(View.GONE);
                }
                else
                {
                    Gson gson = new Gson();
                    VDCCreateResponse vdcCreateResponse = gson.fromJson(responseStr.toString(), VDCCreateResponse.class);

                    if (vdcCreateResponse.isSuccess())
                    {
                        // A stored card number is kept; only an empty one, including one cleared
                        // for containing x, is replaced by the local PAN from the reply.
                        if(vcNumber.equals(""))
                        {
                            vcNumber = vdcCreateResponse.getData().getLocalPAN();
                            CommonCons.VIRTUAL_CARD_NUMBER = vcNumber;
                        }

                        Intent intent = new Intent(VDC5Activity.this.getApplicationContext(), VDC6Activity.class);
                        spinner.setVisibility(View.GONE);
                        startActivity(intent);
                    }
                    else
                    {
                        // Picks the English message for en and the messageID for any other
                        // language.
                        if (LocaleHelper.getLanguage(VDC5Activity.this.getApplicationContext()).equalsIgnoreCase("en"))
                        {
                            DialogHelper.showErrorDialog(VDC5Activity.this, vdcCreateResponse.getMessage());
                        }
                        else
                        {
                            DialogHelper.showErrorDialog(VDC5Activity.this, vdcCreateResponse.getMessageID());
                        }

                        spinner.setVisibility(View.GONE);
                    }
                }
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow acts like the back key; with no break, the item also reaches the
        // superclass.
        switch (item.getItemId())
        {
            case android.R.id.home:
                onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Reports the lifecycle step to the Dynatrace callback before the superclass runs; the
        // other lifecycle overrides below do the same.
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
