/*
 * Asks for a six-digit passcode and then sends a request to unblock the current virtual card. A
 * TextWatcher mirrors the typed length onto the row of image views in pinImage, using beforeCount
 * to know how many dots to clear after a deletion. Pressing the keyboard action with fewer than
 * six digits shows a warning; otherwise unblock() posts the card data from CommonCons through the
 * shared Volley queue. On success it replaces this screen with VDCUnblockInformation; otherwise it
 * shows the server message in the current language or the network error text.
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
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.tormero.onevcn_android.connection.AppController;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.model.UpdateStatusRequest;
import com.tormero.onevcn_android.session.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VDCMyCardUnblockPasscode extends ParentActivity {

    EditText etPasscode;
    LinearLayout linearLayout;
    Session session;
    /**
     * Length of the passcode before the latest edit, set in beforeTextChanged and read by
     * updatePin() to find which dots to clear.
     */
    int beforeCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.screen_passcode);

        session = new Session(getApplicationContext());

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        linearLayout=(LinearLayout)findViewById(R.id.pinImage);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        etPasscode = (EditText) findViewById(R.id.etPasscode);
        etPasscode.setBackgroundColor(Color.TRANSPARENT);
        etPasscode.requestFocus();
        // Restricts the soft keyboard to digits.
        etPasscode.setInputType(InputType.TYPE_CLASS_NUMBER);

        InputMethodManager keyboard = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(etPasscode, 2);

        etPasscode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Runs before the edit is applied, so this stores the old length for comparison in
                // updatePin().
                beforeCount=etPasscode.getText().length();
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Passes the new length after the edit has been applied.
                updatePin(linearLayout, etPasscode.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The handler returns true for every action, so the event is always consumed, whether or
        // not the passcode is complete.
        etPasscode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Fewer than six digits only warns; the request is sent only when six or more have
                // been typed.
                if (etPasscode.getText().length() < 6) {
                    DialogHelper.showWarning(VDCMyCardUnblockPasscode.this, getString(R.string.msg_please_fill_passcode));
                } else {
                    unblock();
                }
                return true;
            }
        });
    }

    /**
     * Fills dot images up to count. Deleting from 4 to 3 digits resets child 3 to stroke_3 and
     * keeps child 2 as stroke_4; typing a fifth digit sets child 4 to stroke_4. It indexes child
     * count-1, so the layout needs at least as many image children as digits typed.
     */
    public void updatePin(LinearLayout ln,int count){
        if (count>0){
            if (count<beforeCount){
                ImageView im1=(ImageView) ln.getChildAt(count-1);
                for (int i = count; i < beforeCount && i < ln.getChildCount(); i++) {
                    ((ImageView) ln.getChildAt(i)).setImageResource(R.mipmap.stroke_3);
                }
                im1.setImageResource(R.mipmap.stroke_4);
            }else {
                ImageView im = (ImageView) ln.getChildAt(count - 1);
                im.setImageResource(R.mipmap.stroke_4);
            }
        }else {
            // An empty field resets every dot, which also covers clearing several digits at once.
            for (int i = 0; i < ln.getChildCount(); i++) {
                ((ImageView) ln.getChildAt(i)).setImageResource(R.mipmap.stroke_3);
            }
        }
    }

    /**
     * Takes a View so it can be bound as a click handler, letting a tap bring the keyboard back
     * for the passcode field.
     */
    public void showKeyboard(View v) {
        InputMethodManager keyboard = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.showSoftInput(etPasscode, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Sends the unblock request for CommonCons.CARD_NUMBER; CIF and PAN go through
     * ONCoreHelper.getEncrypt with SESSION_ID_SUBSTR, so the session fields must already be set.
     */
    public void unblock() {
        final String supData = CommonCons.CIF;
        final String vCard = CommonCons.CARD_NUMBER;
        final String data7 = CommonCons.CARD_CHUNK;

        Map<String, String> requestPara = new HashMap<>();
        requestPara.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        requestPara.put("instrPAN", ONCoreHelper.getEncrypt(vCard, CommonCons.SESSION_ID_SUBSTR));
        requestPara.put("instrChunk", data7);
        // Sends update code "U" to updateVirtualCardStatus.
        requestPara.put("inchrUpdateCode", "U");
        requestPara.put("instrSessionID", CommonCons.SESSION_ID);
        requestPara.put("instrUsername", CommonCons.USERNAME);
        JSONObject jsonObject = new JSONObject(requestPara);
        String mainUrl = Settings.getURL() + "updateVirtualCardStatus";

        JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.POST, mainUrl, jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Gson gson = new Gson();
                UpdateStatusRequest updateStatusRequest = gson.fromJson(response.toString(), UpdateStatusRequest.class);
                // Success needs both the success flag and a local response code equal to "00";
                // anything else shows the server's message.
                if (updateStatusRequest.isSuccess() && updateStatusRequest.getData().getLocalResponseCode().equals("00")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("card_name", CommonCons.CARD_NAME);
                        bundle.putString("card_number", CommonCons.CARD_NUMBER);
                        // The expiry is read from Session under "card_expire" and defaults to an
                        // empty string if it was never stored.
                        bundle.putString("card_expire", session.get("card_expire",""));

                        Intent redirectIntent = new Intent(getApplicationContext(), VDCUnblockInformation.class);
                        redirectIntent.putExtras(bundle);

                        // Finishing first keeps the passcode screen off the back stack once the
                        // card is unblocked.
                        finish();
                        startActivity(redirectIntent);
                } else {
                    // English locales show getMessage(); every other language shows
                    // getMessageID().
                    if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                        DialogHelper.showErrorDialog(VDCMyCardUnblockPasscode.this, updateStatusRequest.getMessage());
                    } else {
                        DialogHelper.showErrorDialog(VDCMyCardUnblockPasscode.this, updateStatusRequest.getMessageID());
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures show the error text with Volley's message appended, which may
                // be null.
                DialogHelper.showErrorDialog(VDCMyCardUnblockPasscode.this, getString(R.string.msg_error_2) + error.getMessage());
            }
        });
        // Waits 30000 ms per attempt with at most one retry and the default backoff multiplier.
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tags the request with this class's simple name in the shared queue.
        AppController.getInstance().addToRequestQueue(jsObjRequest, VDCMyCardUnblockPasscode.class.getSimpleName());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button, and super is still called
        // afterwards.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
        }
        return super.onOptionsItemSelected(item);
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
