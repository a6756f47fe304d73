/*
 * Shows a confirmation screen for a new community, with the logo, background and name chosen
 * earlier, and creates the community on the server once the user ticks the terms and passes the
 * token step. The image locations come from the session, while the name, PAN and chunk arrive as
 * intent extras. confirm starts sendToken only after acceptTerm has set isConfirm. The token
 * callbacks inherited from ParentActivity then lead to createCommunity, whose success chains into
 * getListCard, which caches the card list and opens VDCCommunityAck with the same extras.
 */
package com.tormero.onevcn_android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.tormero.onevcn_android.customview.RoundImageView;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.CommunityCreateResponse;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.session.Session;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VDCCommunityConfirm extends ParentActivity {
    Uri logoCommunity;
    Uri backgroundCommunity;
    RoundImageView ivLogoCommunity;
    ImageView ivBackgroundCommunityy;
    TextView tvCommunityName, tvCommunityId;
    ImageView acceptTerm;
    /**
     * Tick state of the terms box: it starts unchecked, acceptTerm flips it, and confirm reads it
     * before any request is sent.
     */
    boolean isConfirm = false;
    Session session;
    LinearLayout btnCheckTerm;
    /**
     * Kept from the launching intent so that getListCard can forward the same name, PAN and chunk
     * to the acknowledgement screen.
     */
    Bundle extras;
    String pan, communityName, chunk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An optional language code extra switches the locale before the layout is inflated, so
        // this screen's strings load in that language; an absent or empty value keeps the current
        // locale.
        String LangName = getIntent().getStringExtra("0011");
        if (LangName != null && LangName.length() > 0) {
            LocaleHelper.setLocale(getApplicationContext(), getIntent().getStringExtra("0011"));
        }
        setContentView(R.layout.activity_community_confirm);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        session = new Session(getApplicationContext());
        ivLogoCommunity = findViewById(R.id.communityInfoLogo);
        ivBackgroundCommunityy = findViewById(R.id.communityInfoBackground);
        tvCommunityName = findViewById(R.id.txtCommunityName);
        acceptTerm = findViewById(R.id.acceptTerm);
        btnCheckTerm = findViewById(R.id.btnCheckTerm);
        // logo and background image locations stored in the session
        logoCommunity = Uri.parse(session.get("1807", ""));
        backgroundCommunity = Uri.parse(session.get("1808", ""));
        if (logoCommunity != null) {
            // The stored location is turned into a file path and decoded into a bitmap for the
            // preview; createCommunity reads the same paths again to encode the images for upload.
            ivLogoCommunity.setImageBitmap(ImageHelper.decodeFile(new File(logoCommunity.getPath())));
        }
        if (backgroundCommunity != null) {
            ivBackgroundCommunityy.setImageBitmap(ImageHelper.decodeFile(new File(backgroundCommunity.getPath())));
        }
        acceptTerm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptTerm();
            }
        });
        // Extras are read only if the intent carries any; the name is shown only when present, and
        // pan and chunk are kept for the createCommunity request.
        extras = getIntent().getExtras();
        if (extras != null) {
            communityName = extras.getString("1809");
            chunk = extras.getString("1811");
            pan = extras.getString("1810");
            if (communityName != null) {
                tvCommunityName.setText(communityName);
            }
        }
    }

    public void acceptTerm() {
        // Each tap flips isConfirm and swaps the icon between the unchecked stroke image and the
        // checked mark, so two taps return to the start state.
        if (isConfirm) {
            isConfirm = false;
            acceptTerm.setImageResource(R.mipmap.stroke_3);
        } else {
            isConfirm = true;
            acceptTerm.setImageResource(R.mipmap.ic_checked);
        }
    }

    public void confirm(View view) {
        // While the terms box is unticked, only a warning is shown and no token step starts.
        if (isConfirm) {
            sendToken(this);
        } else {
            DialogHelper.showWarning(this, getString(R.string.msg_accept_term_condition));
        }
    }

    @Override
    protected void onFinishToken(final Activity activity) {
        // Called once the token step succeeds; this is the only place the create request is
        // started.
        createCommunity(activity);
    }

    @Override
    public void onFailureToken(final Activity activity, String message) {
        // The error is shown in the current app language, and closing the dialog finishes the
        // activity that was handed in.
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
        activity.finish();
    }

    public void createCommunity(final Activity activity) {
        // The activity passed in by the token callback is finished first; the progress dialog and
        // request below are tied to this screen instead.
        activity.finish();
        final ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.loading));
        Map<String, String> map = new HashMap<String, String>();
        // The CIF is sent encrypted with the session ID substring. Each image is re-encoded from
        // its stored path, with 400 by 400 passed for the logo and 640 by 360 for the background.
        map.put("instrCIF", (ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR)));
        map.put("instrPAN", pan);
        map.put("instrChunk", chunk);
        map.put("instrCommunityName", communityName);
        map.put("instrCommunityLogo", ImageHelper.encodeImage(logoCommunity.getPath(), 400, 400));
        map.put("instrCommunityBackground", ImageHelper.encodeImage(backgroundCommunity.getPath(), 640, 360));
        map.put("instrSessionID", CommonCons.SESSION_ID);
        map.put("instrUsername", CommonCons.USERNAME);
        JSONObject jsonObject = new JSONObject(map);
        AsyncHttpCall aow = new AsyncHttpCall(false, Settings.isByPassSSL());
        aow.post(this, Settings.getURL() + "createCommunity", jsonObject.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String data) {
                // The success flag is not consulted: any body containing the text errorCode is
                // treated as an error. Only code 403 logs the user out with the session expired
                // message; other codes just close the dialog.
                if (data.contains("errorCode")) {
                    ErrorCode error = new Gson().fromJson(data.toString(), ErrorCode.class);
                    dialog.dismiss();
                    if (error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VDCCommunityConfirm.this, getString(R.string.msg_session_expired));
                    }
                } else {
                    CommunityCreateResponse reponse = new Gson().fromJson(data.toString(), CommunityCreateResponse.class);
                    if (reponse.isSuccess()) {
                        // The new local community ID is kept in a shared static field, and this
                        // dialog is dismissed before getListCard opens its own.
                        CommonCons.ID_COMM_ACK_COMM = reponse.getData().getLocalCommunityID();
                        dialog.dismiss();
                        getListCard();
                    } else {
                        dialog.dismiss();
                        // English users see the message field; every other language gets
                        // messageID.
                        if (LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en"))
                            DialogHelper.showErrorDialog(VDCCommunityConfirm.this, reponse.getMessage());
                        else {
                            DialogHelper.showErrorDialog(VDCCommunityConfirm.this, reponse.getMessageID());
                        }
                    }
                }
            }
        });
    }

    public void getListCard() {
        final ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.loading));
        Map<String, String> map = new HashMap<String, String>();
        map.put("instrCIF", (ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR)));
        // Unlike in createCommunity, PAN and chunk are sent as empty strings; only the encrypted
        // CIF, session ID and username carry values.
        map.put("instrPAN", "");
        map.put("instrChunk", "");
        map.put("instrSessionID", CommonCons.SESSION_ID);
        map.put("instrUsername", CommonCons.USERNAME);
        JSONObject jsonObject = new JSONObject(map);
        AsyncHttpCall aow = new AsyncHttpCall(false, Settings.isByPassSSL());
        aow.post(this, Settings.getURL() + "getVdoCardDetails", jsonObject.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String data) {
                if (data.contains("errorCode")) {
                    ErrorCode error = new Gson().fromJson(data.toString(), ErrorCode.class);
                    dialog.dismiss();
                    if (error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VDCCommunityConfirm.this, getString(R.string.msg_session_expired));
                    }
                } else {
                    CardDetails cardDetails = new Gson().fromJson(data.toString(), CardDetails.class);
                    if (cardDetails.isSuccess()) {
                        // The raw response text is cached as-is in a static field. The original
                        // extras are forwarded so the acknowledgement screen gets the same name,
                        // PAN and chunk, and this screen finishes before the next one starts.
                        CommonCons.LIST_ACCOUNT_OK = data.toString();
                        Intent intent = new Intent(VDCCommunityConfirm.this, VDCCommunityAck.class);
                        dialog.dismiss();
                        intent.putExtras(extras);
                        finish();
                        startActivity(intent);
                    } else {
                        // When the card list reports failure, only the dialog is closed, leaving
                        // the user on this screen with no message.
                        dialog.dismiss();
                    }
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up arrow goes through onBackPressed, which only finishes this
                // screen; the result of super is still returned.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

}
