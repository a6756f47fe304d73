/*
 * Landing screen for the community feature. It loads the user's card list from the server to show
 * how many usable cards they have, and it gates community creation on limits kept in Session.
 * onCreate wires the toolbar, buttons and a charge popup with a blurred backdrop, then calls
 * getListCard. create decides between opening VDCCommunityCreate directly, showing the
 * paid-community charge popup, or warning that the limit is reached. Back first closes the popup
 * and otherwise returns to the activity named in StringCode.caller_activity.
 */
package com.tormero.onevcn_android;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.constants.StringCode;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.VDCCard;
import com.tormero.onevcn_android.session.Session;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class VDCComLanding extends ParentActivity {

    /**
     * Holds a blurred snapshot of the screen behind the charge popup; the bitmap is cleared when
     * the popup closes.
     */
    private ImageView ivBlur;
    /**
     * Loaded in onCreate but not applied to any view here.
     */
    private Animation fadeIn, fadeOut;
    private ImageView btnPopupClose;
    private RelativeLayout popup;
    FontButton btnPopupOk, btnPopUpCancel;
    FontButton btnStartManage;
    TextView txtCommunityInfo;
    TextView txtMemberCharge;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vdc_com_landing);
        session = new Session(getApplicationContext());
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(),R.mipmap.icon_option_menu));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);
        // Starting management replaces this screen with VDC7Activity; finish() keeps it off the
        // back stack.
        btnStartManage = (FontButton) findViewById(R.id.start_manage_com_btn);
        btnStartManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VDCComLanding.this, VDC7Activity.class);
                finish();
                startActivity(intent);
            }
        });

        txtCommunityInfo = (TextView) findViewById(R.id.txtCommunityInfo);
        txtMemberCharge = (TextView)findViewById(R.id.tvMemberCharge);
        popup = (RelativeLayout) findViewById(R.id.popupChargeCommunity);
        ivBlur = (ImageView) findViewById(R.id.ivBlur);
        btnPopupClose = (ImageView) findViewById(R.id.charge_community_close_btn);
        // Closing the popup also clears the blur, and showPopUp itself clears the blur again,
        // keeping both in step.
        btnPopupClose.setOnClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBlur(false);
                showPopUp(popup,false);
            }
        }));
        btnPopupOk = (FontButton) findViewById(R.id.charge_community_yes_btn);
        // Confirming the charge opens VDCCommunityCreate on top of this screen without finishing
        // it, so back returns here with the popup still open.
        btnPopupOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(VDCComLanding.this, VDCCommunityCreate.class);
                startActivity(intent);
            }
        });
        btnPopUpCancel = (FontButton) findViewById(R.id.charge_community_cancel_btn);
        btnPopUpCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBlur(false);
                showPopUp(popup, false);
            }
        });
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
        // Runs once per creation, so the card count is refreshed only when the activity is
        // rebuilt.
        getListCard();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.vdc_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Routes the toolbar up arrow through onBackPressed, so it closes an open popup before
        // navigating away, just like the back key.
        if (id == android.R.id.home){
            onBackPressed();
        }

        if (id == R.id.trans_history) {
            Intent intent = new Intent(VDCComLanding.this, HistoryActivity.class);
            // Each menu destination records this class name in StringCode.caller before finishing,
            // presumably for the target screen to navigate back.
            StringCode.caller = VDCComLanding.class.getName();
            finish();
            startActivity(intent);
            return true;
        }

        if (id == R.id.card_replacement) {
            Intent intent = new Intent(VDCComLanding.this, CardReplacementActivity.class);
            StringCode.caller = VDCComLanding.class.getName();
            finish();
            startActivity(intent);
            return true;
        }

        if (id == R.id.vdc_community) {
            Intent intent = new Intent(VDCComLanding.this, VDCComInfo.class);
            StringCode.caller = VDCComLanding.class.getName();
            finish();
            startActivity(intent);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Click handler from the layout; joining has no limit check, unlike create.
     */
    public void join(View v) {
        Intent intent = new Intent(VDCComLanding.this, JoinCommunityActivity.class);
        startActivity(intent);
    }

    /**
     * Decides what creating a community needs. For example, with max_community 5,
     * max_free_community 2 and total_community 3, 3 < 5 passes and 3 >= 2 shows the charge popup;
     * with total 5 the limit warning appears; with total 1 VDCCommunityCreate opens directly.
     */
    public void create(View v) {
        // Both limits are stored as strings and must be numeric; if a key is absent, the empty
        // default makes parseInt throw NumberFormatException.
        int maxCommunity = Integer.parseInt(session.get("max_community", ""));
        int maxFreeCommunity = Integer.parseInt(session.get("max_free_community", ""));
        int totalCommunity = session.get("total_community", 0);
        if(totalCommunity < maxCommunity){
            if(totalCommunity < maxFreeCommunity){
                Intent intent = new Intent(VDCComLanding.this, VDCCommunityCreate.class);
                startActivity(intent);
            }else{
                showCharge();
            }
        }else{
            showWarning();
        }
    }

    public void showWarning(){
        DialogHelper.showWarning(VDCComLanding.this, getString(R.string.msg_comm_reach_limit));
    }

    /**
     * Fills the popup with the session's first_time_community_charge text before showing it with
     * the blurred backdrop.
     */
    public void showCharge(){
        txtMemberCharge.setText(session.get("first_time_community_charge", ""));
        showBlur(true);
        showPopUp(popup, true);
    }

    private void showBlur(boolean isShowing) {
        if(isShowing) {
            // cropAndBlur receives this activity, so the blur is of this screen at the moment the
            // popup opens.
            Bitmap b = new ImageHelper().cropAndBlur(VDCComLanding.this);
            ivBlur.setImageBitmap(b);
        } else {
            ivBlur.setImageBitmap(null);
        }
    }

    /**
     * Owns the blur as well as the popup visibility, so callers only need this call to keep them
     * consistent.
     */
    private void showPopUp(RelativeLayout popUp, boolean isShowing) {
        showBlur(isShowing);
        if(isShowing) {
            popUp.setVisibility(View.VISIBLE);
        } else {
            popUp.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // An open charge popup is closed first. Only when none is showing does back navigate away.
        if (popup.getVisibility() == View.VISIBLE) {
            showPopUp(popup, false);
        } else {
            Intent intent;
            try {
                // The target is resolved by class name at runtime; if StringCode.caller_activity
                // names no class, the exception is only printed and this screen stays open.
                intent = new Intent(VDCComLanding.this, Class.forName(StringCode.caller_activity));
                finish();
                startActivity(intent);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public void getListCard(){
        // Shown before the request, it blocks the UI until a response arrives. It is dismissed on
        // every response branch except a body that is neither an error nor valid CardDetails JSON.
        final ProgressDialog progDialog = ProgressDialog.show(this,
                "", getString(R.string.loading));

        Map<String, String> params = new HashMap<String, String>();
        // The CIF is encrypted with the session-id substring as key material. PAN and chunk are
        // sent empty so the server returns every card rather than one.
        params.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        params.put("instrPAN","");
        params.put("instrChunk","");
        params.put("instrSessionID",CommonCons.SESSION_ID);
        params.put("instrUsername",CommonCons.USERNAME);
        JSONObject object = new JSONObject(params);

        AsyncHttpCall pingServer = new AsyncHttpCall(false, Settings.isByPassSSL());
        pingServer.post(VDCComLanding.this, Settings.getURL() + "getVdoCardDetails", object.toString().toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response( boolean status,String response) {
                // Any body containing errorCode is treated as an error. Only 403 forces a logout
                // with the session-expired message; other codes just close the dialog.
                if(response.contains("errorCode")){
                    progDialog.dismiss();
                    ErrorCode errorCode = new Gson().fromJson(response.toString(), ErrorCode.class);
                    String errCode = errorCode.getErrorCode();
                    if(errCode.equals("403")) {
                        ConnectionHelper.logout(VDCComLanding.this, getString(R.string.msg_session_expired));
                    }
                }else{
                    CardDetails body = new Gson().fromJson(response.toString(), CardDetails.class);
                    if (body.isSuccess()) {
                        // On success the raw JSON is cached globally in CommonCons.LIST_ACCOUNT_OK
                        // for other screens.
                        CommonCons.LIST_ACCOUNT_OK = response.toString();
                        String strInput =  VDCComLanding.this.getResources().getString(R.string.com_now_you_have);
                        String strOutput = VDCComLanding.this.getResources().getString(R.string.com_now_you_have);

                        int count=0, secondCount = 0;
                        for (int i = 0; i < strInput.length(); i++)
                        {
                            if (strInput.charAt(i) == ' ')
                                count++;
                            if (count == 2)
                                secondCount = i + 2;
                        }

                        SpannableStringBuilder sb = new SpannableStringBuilder();
                        String trimmedString = strInput.substring(0, secondCount);
                        sb.append(trimmedString);
                        int numberOfCards = 0;
                        // Counts only cards whose local status is card ok or one of the two
                        // blocked states, compared case-insensitively. For example, statuses card
                        // ok, CARD BLOCKED (BY CUSTOMER) and expired give 2.
                        for (VDCCard vdcCard : body.getData().getDetails()) {
                            if(vdcCard.getLocalCARDSTATUS().equalsIgnoreCase("card ok") ||
                                    vdcCard.getLocalCARDSTATUS().equalsIgnoreCase("card blocked (virtual card)") ||
                                    vdcCard.getLocalCARDSTATUS().equalsIgnoreCase("card blocked (by customer)")) {
                                numberOfCards++;
                            }
                        }
                        // The count is saved as total_card in Session so other screens can read it
                        // without another request.
                        session.set("total_card", numberOfCards);
                        SpannableString str1 = new SpannableString(""+numberOfCards);
                        sb.append(str1);
                        trimmedString = strInput.substring(secondCount-1);
                        sb.append(trimmedString);
                        // The visible text comes from the com_now_you_have resource with each #
                        // replaced by the count, e.g. 2.
                        strOutput = strOutput.replace("#",""+numberOfCards);
                        txtCommunityInfo.setText(strOutput,TextView.BufferType.SPANNABLE);
                        progDialog.dismiss();
                    } else {
                        progDialog.dismiss();
                    }
                }
            }
        });
    }

}
