/*
 * Shows one card's holder name, grouped number, expiry and three-character security code, and
 * drives block, unblock and renew requests for that card. onCreate picks the status and
 * onCreateView decodes the card's fields and fills the views. It wires the buttons to the hosting
 * VDC7Activity, sets button states from the card status and the time left before expiry, and loads
 * a community logo and background from the shared image caches or the server. updateView repeats
 * that filling for a changed card. blockVDC, unblock and renewCard post a status change; on
 * response code "00" they set `action` and call updateCard, which fetches fresh details, replaces
 * the entry in StaticCard.list and opens the follow-up screen for that action. These request
 * methods read CommonCons.CARD_NUMBER and CARD_CHUNK, which onCreateView or updateView must have
 * written first.
 */
package com.tormero.onevcn_android.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.tormero.onevcn_android.R;
import com.tormero.onevcn_android.VDC1Activity;
import com.tormero.onevcn_android.VDC7Activity;
import com.tormero.onevcn_android.VDCActivity;
import com.tormero.onevcn_android.VDCBlockDebitCard;
import com.tormero.onevcn_android.VDCMyCardRenewAcknowledge;
import com.tormero.onevcn_android.VDCUnblockInformation;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DateConverter;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.helper.StaticCard;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.ImageCardCommunityResponse;
import com.tormero.onevcn_android.model.UpdateStatusRequest;
import com.tormero.onevcn_android.model.VDCCard;
import com.tormero.onevcn_android.session.Session;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fragment for a single card. The three-argument constructor or the setters supply the activity
 * and card; the no-argument constructor leaves both null.
 */
public class VDC7Fragment extends Fragment {

    /**
     * View references bound in onCreateView. Methods below that touch them must run after that
     * binding, otherwise they are still null.
     */
    RelativeLayout joinedCommunity;
    RelativeLayout bgWhite;
    TextView renewalStatus;
    TextView cardHolderName;
    TextView validDate;
    TextView vdcCardNumber;
    RelativeLayout blocked;
    ImageView cardBackground;
    ImageView cardLogo;
    TextView cardNameFv;
    TextView cardNumberFv;
    ImageView addCardIv;
    RelativeLayout layoutCard;
    FontButton blockBtn;
    FontButton unblockBtn;
    FontButton renewBtn;
    TextView communityCardStatus;
    TextView lblCCV;
    TextView ccvNumber;
    TextView lblValidUntil;
    ImageView roundLogoCommunity;

    /**
     * Source of every displayed value; updateCard replaces it with the details returned by the
     * server.
     */
    VDCCard card;

    /**
     * Values derived from card with empty-string fallbacks. cardStatus is matched in setBlockBtn,
     * and ccv holds only the last three decrypted characters.
     */
    String companyName;
    String cardStatus;
    String ccv;

    /**
     * Plain-text card values passed to the host activity's block, unblock and renew calls.
     * txtCardNumber is also published to CommonCons.CARD_NUMBER for the request methods.
     */
    String txtCardName;
    String txtCardNumber;
    String txtValidDate;
    String txtCardChunk;
    Session session;
    boolean isTablet = false;

    /**
     * Set to "UNBLOCK", "BLOCK" or "RENEW" by a successful status request just before updateCard
     * runs; updateCard reads it to choose the next screen.
     */
    String action;

    /**
     * Host used for contexts, dialogs, finishing and the charge prompt; onCreate falls back to
     * getActivity() when it is null.
     */
    Activity activity;
    /**
     * Replaces the card only; the views keep their old text until updateView is called.
     */
    public void setCard(VDCCard card) {
        this.card = card;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Values given here live only in fields, so a fragment rebuilt by the system through the empty
     * constructor starts without them; onCreate covers the activity, and a missing card sends the
     * user to the list screen.
     */
    @SuppressLint("ValidFragment")
    public VDC7Fragment(Activity activity, VDCCard card, boolean isTablet){
        this.activity = activity;
        this.card = card;
        this.isTablet = isTablet;
    }

    /**
     * Needed for the system to rebuild the fragment; card and activity stay null until set.
     */
    public VDC7Fragment(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Without an activity given (the system built the fragment again), the host is used.
        if(activity == null){
            activity = getActivity();
        }
        // The session is built from the application context; it supplies card limits, the renewal
        // day limit, and the fragment index stored on button clicks.
        session = new Session(activity.getApplicationContext());
        getArguments();

        // A missing status becomes "", which matches none of setBlockBtn's cases, so the default
        // button layout from onCreateView remains.
        if(card!=null && card.getLocalCARDSTATUS()!=null){
            this.cardStatus = card.getLocalCARDSTATUS();
        }else{
            this.cardStatus = "";
        }

        // With no card the list screen is started, but onCreate still runs to the end and calls
        // super.onCreate.
        if(card==null){
            Intent i = new Intent(getActivity(), VDCActivity.class);
            startActivity(i);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {

        final View rootView = inflater.inflate(
                R.layout.fragment_vdc7, container, false);
        layoutCard = (RelativeLayout) rootView.findViewById(R.id.layoutCard);
        joinedCommunity = (RelativeLayout)rootView.findViewById(R.id.bg_vdc_joined_community);
        bgWhite = (RelativeLayout)rootView.findViewById(R.id.bg_white);
        renewalStatus = (TextView) rootView.findViewById(R.id.renewal_status);
        cardHolderName = (TextView)rootView.findViewById(R.id.card_holder_name);
        validDate = (TextView)rootView.findViewById(R.id.valid_date);
        vdcCardNumber = (TextView)rootView.findViewById(R.id.vdc_card_number);
        blocked = (RelativeLayout)rootView.findViewById(R.id.blocked);
        cardNameFv = (TextView)rootView.findViewById(R.id.cardNameFv);
        cardNumberFv = (TextView)rootView.findViewById(R.id.cardNumberFv);
        addCardIv = (ImageView)rootView.findViewById(R.id.addCardImg);
        blockBtn = (FontButton)rootView.findViewById(R.id.blockBtn);
        unblockBtn = (FontButton)rootView.findViewById(R.id.unblock_btn);
        renewBtn = (FontButton)rootView.findViewById(R.id.renewBtn);
        communityCardStatus = (TextView)rootView.findViewById(R.id.community_card_status);
        lblCCV = (TextView)rootView.findViewById(R.id.lblCCV);
        ccvNumber =  (TextView)rootView.findViewById(R.id.ccv_number);
        lblValidUntil = (TextView) rootView.findViewById(R.id.lblValidUntil);
        cardBackground = (ImageView)rootView.findViewById(R.id.card_image);
        cardLogo = (ImageView) rootView.findViewById(R.id.logo_card);
        roundLogoCommunity =  (ImageView) rootView.findViewById(R.id.roundLogoCommunity);
        // Each field falls back to "" so the setText calls below receive a string rather than
        // null.
        if(this.card!=null){
            if(this.card.getLocalCONTRACT_NAME()!=null){
                this.txtCardName =this.card.getLocalCONTRACT_NAME();
            }else{
                this.txtCardName = "";
            }

            if(this.card.getLocalCONTRACT_NUMBER()!=null){
                // The stored number is decrypted with CommonCons.SESSION_ID_SUBSTR; the plain
                // value is what the views, the host calls and CommonCons.CARD_NUMBER use.
                this.txtCardNumber = ONCoreHelper.getDecrypt(this.card.getLocalCONTRACT_NUMBER(),CommonCons.SESSION_ID_SUBSTR);
            }else{
                this.txtCardNumber = "";
            }

            if(this.card.getLocalCARD_EXPIRE()!=null){
                // The stored expiry is year first, then month: "2703" becomes txtValidDate
                // "03/27". The later parse as "MMyy" uses the same order.
                this.txtValidDate = this.card.getLocalCARD_EXPIRE().substring(2,4)+"/"+this.card.getLocalCARD_EXPIRE().substring(0,2);
            }else{
                this.txtValidDate = "";
            }

            if(this.card.getLocalCHUNK()!=null){
                this.txtCardChunk =this.card.getLocalCHUNK();
            }else{
                this.txtCardChunk = "";
            }

            if(this.card.getLocalCOMPANY_NAME()!=null){
                this.companyName = this.card.getLocalCOMPANY_NAME();
            }else{
                this.companyName = "";
            }

            // Only a non-empty value is decrypted, and its last three characters are kept: a
            // decrypted "0123" gives ccv "123". A decrypted value shorter than three characters
            // makes substring throw.
            if(this.card.getLocalCVV2()!=null){
                if(this.card.getLocalCVV2().length() > 0){
                    String ccvStr =  ONCoreHelper.getDecrypt(this.card.getLocalCVV2(),CommonCons.SESSION_ID_SUBSTR);
                    this.ccv = ccvStr.substring(ccvStr.length() - 3);
                }else{
                    this.ccv = "";
                }

            }else{
                this.ccv = "";
            }

        }else{
            // No card: the host is finished, the list screen is started, and the inflated view is
            // returned without any of its text filled.
            Intent intent = new Intent(activity.getApplicationContext(), VDCActivity.class);
            activity.finish();
            startActivity(intent);
            return rootView;
        }

        communityCardStatus.setText(""+this.companyName);
        ccvNumber.setText(""+this.ccv);
        cardHolderName.setText(txtCardName);
        validDate.setText(txtValidDate);
        // Groups the number in fours, e.g. "1234567890123456" shows as "1234 5678 9012 3456"; the
        // last group takes everything from index 12. The number must have at least 12 characters
        // for these substrings.
        vdcCardNumber.setText(this.txtCardNumber.substring(0,4)+" "+this.txtCardNumber.substring(4,8)+" "+
                this.txtCardNumber.substring(8,12)+" "+this.txtCardNumber.substring(12));
        cardNameFv.setText(txtCardName);
        // Same grouping with dashes for the second number view: "1234-5678-9012-3456".
        cardNumberFv.setText(this.txtCardNumber.substring(0,4)+"-"+this.txtCardNumber.substring(4,8)+"-"+
                this.txtCardNumber.substring(8,12)+"-"+this.txtCardNumber.substring(12));

        // The limits are stored as numeric strings and parsed on each click; an empty or
        // non-numeric value makes parseInt throw. Example: max_card 5, max_free_card 2: with total
        // 1 the card flow opens, with 3 the charge prompt shows, with 5 the limit warning shows.
        addCardIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Condition card adding here

                int max_card_others = Integer.parseInt(session.get("max_card",""));
                int max_card_free = Integer.parseInt(session.get("max_free_card",""));
                int num_vdc = session.get("total_card",0);

                if (num_vdc < max_card_others) {
                    if (num_vdc < max_card_free) {
                        addCard();
                    } else {
                        ((VDC7Activity) activity).showChargeMember();
                    }
                } else {
                    showWarning();
                }
            }
        });

        // Default layout before the status check: block visible, unblock hidden; setBlockBtn may
        // swap them.
        blockBtn.setVisibility(View.VISIBLE);
        unblockBtn.setVisibility(View.GONE);

        blockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fragment's index comes from the arguments and is stored in the session
                // before the host call. A missing key stores 0, and a fragment with no arguments
                // makes getArguments() return null here.
                session.set("index_fragment",getArguments().getInt("index_fragment"));
                VDC7Activity activity = (VDC7Activity)getActivity();
                // The company name is published through the shared static before the host activity
                // takes over.
                CommonCons.COMPANY_NAME = companyName;
                // Block and unblock pass the MM/YY validity date; renew passes the same values
                // without it.
                activity.block(companyName,txtCardNumber,txtCardName,txtCardChunk,txtValidDate,ccv);
            }
        });

        unblockBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.set("index_fragment",getArguments().getInt("index_fragment"));
                VDC7Activity activity = (VDC7Activity) getActivity();
                CommonCons.COMPANY_NAME = companyName;
                activity.unblock(companyName,txtCardNumber,txtCardName,txtCardChunk,txtValidDate,ccv);
            }
        });

        renewBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                session.set("index_fragment",getArguments().getInt("index_fragment"));
                VDC7Activity activity = (VDC7Activity) getActivity();
                CommonCons.COMPANY_NAME = companyName;
                activity.renew(companyName,txtCardNumber,txtCardName,txtCardChunk,ccv);
            }
        });

        // Reset before the status and expiry checks decide the renew state and message.
        renewBtn.setEnabled(true);
        renewalStatus.setText("");

        // Runs before the expiry checks, so those checks have the last word: a card blocked by the
        // customer gets renew disabled here but re-enabled below when within the renewal limit or
        // already expired.
        setBlockBtn();

        Calendar cal = Calendar.getInstance();
        if (this.card.getLocalCARD_EXPIRE() != null) {
            String txMonth = this.card.getLocalCARD_EXPIRE().substring(2, 4);
            String txYear = this.card.getLocalCARD_EXPIRE().substring(0, 2);
            // "2703" is parsed as "0327" with pattern "MMyy", giving March 2027. The day is then
            // moved to the month's last day, 31 March 2027, so the card counts as valid through
            // its whole expiry month.
            cal.setTime(DateConverter.convert(txMonth + txYear, "MMyy"));
            cal.set(Calendar.DATE, cal.getActualMaximum(cal.DAY_OF_MONTH));

            // Remaining time until the last day of the expiry month, as an offset from the epoch
            Calendar calendarServer = Calendar.getInstance();
            // The value from DateConverter.getDiff is used as milliseconds from the epoch, so the
            // calendar's year and month fields read as elapsed time. About 400 days lands on 5
            // February 1971 in the device time zone: yearRemaining 1, monthRemaining 1.
            calendarServer.setTimeInMillis(DateConverter.getDiff(cal.getTime()));

            int yearRemaining = ((calendarServer.get(Calendar.YEAR) - 1970));
            int monthRemaining = calendarServer.get(Calendar.MONTH);
            calendarServer.get(Calendar.DAY_OF_MONTH);

            // A day count derived from the remaining duration is compared with renewal_limit_day.
            // With the default "0" the check passes only for a negative count, so renewal then
            // opens only through the expired branch.
            long dayAsMillis = DateConverter.convertMillistoDay(calendarServer.getTimeInMillis());
            String renewalText = "";
            int renewalLimitDay = Integer.parseInt(session.get("renewal_limit_day", "0"));

            // A positive difference means the expiry month has not ended; otherwise the expired
            // branch enables renewal.
            if (DateConverter.getDiff(cal.getTime()) > 0) {

                enableBlockButton();
                // A year or more left shows total months with renewal disabled whatever the day
                // limit: year 1, month 1 gives "13". The "#" in the string resource is replaced
                // with that number.
                if (yearRemaining > 0) {
                    renewalText = getResources().getString(R.string.MONTH_REMAINING);
                    renewalText = renewalText.replace("#", "" + (yearRemaining * 12 + monthRemaining));

                    disableRenewButton();
                    renewalStatus.setText(renewalText);
                } else if (monthRemaining > 0) {

                    // Exactly one month left uses the singular string. Within the day limit,
                    // renewal is enabled and the renew prompt is appended.
                    if (monthRemaining == 1) {
                        renewalText = getResources().getString(R.string.ONE_MONTH_REMAINING);
                        renewalText = renewalText.replace("#", "" + monthRemaining);
                        if (dayAsMillis < renewalLimitDay) {
                            //plus message for the expired text
                            enableRenewButton();
                            renewalStatus.setText(renewalText + getString(R.string.PLS_RENEW));
                        } else {
                            disableRenewButton();
                            renewalStatus.setText(renewalText);
                        }
                    } else {
                        renewalText = getResources().getString(R.string.MONTH_REMAINING);
                        renewalText = renewalText.replace("#", "" + monthRemaining);
                        if (dayAsMillis < renewalLimitDay) {
                            //plus message for the expired text
                            enableRenewButton();
                            renewalStatus.setText(renewalText + getString(R.string.PLS_RENEW));
                        } else {
                            disableRenewButton();
                            renewalStatus.setText(renewalText);
                        }
                    }
                } else {

                    // Under one month left is shown with "1" in place of "#"; the day limit still
                    // decides whether renewal is enabled.
                    renewalText = getResources().getString(R.string.LESS_THAN_ONE_MONTH_REMAINING);
                    renewalText = renewalText.replace("#", "1");
                    if (dayAsMillis < renewalLimitDay) {
                        //plus message for the expired text
                        enableRenewButton();
                        renewalStatus.setText(renewalText + getString(R.string.PLS_RENEW));
                    } else {
                        disableRenewButton();
                        renewalStatus.setText(renewalText);
                    }
                }
            }else{
                // Expired card: renewal is enabled and the expired text plus the renew prompt is
                // shown.
                enableRenewButton();
                String expiredText =  getString(R.string.renew_already_expired);
                expiredText += getString(R.string.PLS_RENEW);
                renewalStatus.setText(expiredText);
            }
        }

        // The shared statics written here are what blockVDC, unblock and renewCard send. The card
        // shown last overwrites them.
        CommonCons.CARD_NUMBER = this.txtCardNumber;
        CommonCons.CARD_CHUNK = this.txtCardChunk;
        // Images are requested only for cards with a non-empty company name; other cards keep the
        // layout's default look.
        if (this.card.getLocalCOMPANY_NAME() != null && this.card.getLocalCOMPANY_NAME().length() > 0) {
            // The logo cache is keyed by the stored, encrypted contract number; a miss starts
            // requestCardLogo, which fills that key.
            if(Settings.imagesLogoStr.get(this.card.getLocalCONTRACT_NUMBER()) == null){
                requestCardLogo(activity, this.card.getLocalCOMPANY_NAME(), this.card.getLocalCONTRACT_NUMBER());
            }else{
                cardLogo.setImageBitmap(Settings.imagesLogoStr.get(this.card.getLocalCONTRACT_NUMBER()));
            }

            // The background cache is looked up by company name; a miss starts
            // requestCardBackground.
            if (Settings.imagesStr.get(this.card.getLocalCOMPANY_NAME()) == null) {
                requestCardBackground(activity, this.card.getLocalCOMPANY_NAME(), this.card.getLocalCONTRACT_NUMBER());
            } else {
                cardBackground.setImageBitmap(Settings.imagesStr.get(this.card.getLocalCOMPANY_NAME()));
                // Joined look: the community background is shown, the white panel hidden and the
                // card text switched to white.
                joinedCommunity.setVisibility(View.VISIBLE);
                bgWhite.setVisibility(View.GONE);
                setTextColor(true);
            }

        }


        return rootView;

    }

    /**
     * Shown by the add-card click once total_card has reached max_card.
     */
    public void showWarning(){
        DialogHelper.showWarning(activity, getString(R.string.limit_create_card));
    }

    /**
     * Opens VDC1Activity, the target of the add-card click while the count is below both limits.
     */
    private void addCard(){
        Intent i = new Intent(getActivity(),VDC1Activity.class);
        startActivity(i);
    }

    /**
     * Compares the lowercased status with three exact phrases; any other status leaves the current
     * visibility and enabled states untouched. A null status throws inside the try, and its
     * message is shown in a warning dialog.
     */
    public void setBlockBtn(){

        try {
            // Blocked by the customer: the blocked overlay and an enabled unblock button are
            // shown, and renew is disabled.
            if(cardStatus.toLowerCase().equals("card blocked (by customer)")){
                blocked.setVisibility(View.VISIBLE);
                blockBtn.setVisibility(View.GONE);
                unblockBtn.setVisibility(View.VISIBLE);

                enableUnblockButton();
                disableRenewButton();
            }else if(cardStatus.toLowerCase().equals("card blocked (virtual card)")){
                blocked.setVisibility(View.VISIBLE);
                blockBtn.setVisibility(View.GONE);
                unblockBtn.setVisibility(View.VISIBLE);

                disableUnblockButton();
                disableRenewButton();
            }else if(cardStatus.toLowerCase().equals("card ok")){
                blocked.setVisibility(View.GONE);
                blockBtn.setVisibility(View.VISIBLE);
                enableBlockButton();
                unblockBtn.setVisibility(View.GONE);
                enableRenewButton();
            }
        }catch (Exception e){
            DialogHelper.showWarning(activity, e.getMessage());
        }
    }

    /**
     * Disabled buttons are dimmed to half opacity; the enable methods restore full opacity.
     */
    public void disableRenewButton(){
        renewBtn.setEnabled(false);
        renewBtn.setAlpha(0.5f);
    }

    public void enableRenewButton(){
        renewBtn.setEnabled(true);
        renewBtn.setAlpha(1.0f);
    }

    public void disableBlockButton(){
        blockBtn.setEnabled(false);
        blockBtn.setAlpha(0.5f);
    }

    public void enableBlockButton(){
        blockBtn.setEnabled(true);
        blockBtn.setAlpha(1.0f);
    }

    /**
     * Besides dimming, this swaps in the disabled white background. enableUnblockButton changes
     * only the enabled state and alpha, so that background stays.
     */
    public void disableUnblockButton(){
        unblockBtn.setEnabled(false);
        unblockBtn.setAlpha(0.5f);
        unblockBtn.setBackgroundResource(R.drawable.btn_white_disabled);
    }

    public void enableUnblockButton(){
        unblockBtn.setEnabled(true);
        unblockBtn.setAlpha(1.0f);
    }

    /**
     * Sets all four controls at once, then setBlockBtn reapplies the status rules. With enabled
     * false, a "card ok" card gets block and renew re-enabled, while a status matching no case
     * keeps the bulk setting.
     */
    public void elementHandler(boolean enabled){
        blockBtn.setEnabled(enabled);
        unblockBtn.setEnabled(enabled);
        renewBtn.setEnabled(enabled);
        addCardIv.setEnabled(enabled);
        setBlockBtn();
    }

    /**
     * Posts type "2" to getImageCommunity with the community name (or "" for null), empty id and
     * PAN fields, and the session id and username from CommonCons. No progress dialog is shown.
     */
    public void requestCardBackground(final Activity act, final String txtVal, final String tempCardNumber) {

        Map map = new HashMap<>();
        map.put("communityId","");

        if(txtVal!=null){
            map.put("communityName",txtVal);
        }else{
            map.put("communityName","");
        }

        map.put("panNumber","");
        map.put("type","2");
        map.put("instrSessionID",CommonCons.SESSION_ID);
        map.put("instrUsername",CommonCons.USERNAME);
        JSONObject jsonObject = new JSONObject(map);


        AsyncHttpCall httpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        httpCall.post(act, Settings.getURL() + "getImageCommunity", jsonObject.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String body) {
                // Error bodies are recognised by the substring "errorCode". Only code 403 acts,
                // logging out with the session-expired message; other codes are ignored.
                if (body.contains("errorCode")) {

                    ErrorCode error = new Gson().fromJson(body.toString(), ErrorCode.class);
                    if (error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(getActivity(), getString(R.string.msg_session_expired));
                    }
                } else {

                    ImageCardCommunityResponse responseObject = new Gson().fromJson(body.toString(), ImageCardCommunityResponse.class);
                    if (responseObject.isSuccess()) {

                        if(responseObject.getData().getStatus() != null){
                            // "Approved" (any case) shows the community name. A non-empty image is
                            // decoded, shown, and cached under the community name in
                            // ImageHelper.tempImageBg and under the contract number in
                            // Settings.imagesStr.
                            if(responseObject.getData().getStatus().equalsIgnoreCase("Approved")){
                                String txt = ""+txtVal;

                                communityCardStatus.setText(txt);

                                if(responseObject.getData().getImageStr()!= null) {
                                    if (responseObject.getData().getImageStr().length() > 0) {
                                        Bitmap bmp = ImageHelper.decodeImage(responseObject.getData().getImageStr());
                                        cardBackground.setImageBitmap(bmp);
                                        ImageHelper.tempImageBg.put(txtVal, bmp);
                                        Settings.imagesStr.put(tempCardNumber, bmp);
                                        joinedCommunity.setVisibility(View.VISIBLE);
                                        bgWhite.setVisibility(View.GONE);

                                        setTextColor(true);
                                    }
                                }else{
                                    joinedCommunity.setVisibility(View.GONE);
                                    bgWhite.setVisibility(View.VISIBLE);
                                }
                            }else{

                                //Set community status
                                if(responseObject.getData().getStatus().equalsIgnoreCase("Waiting Approval")){
                                    communityCardStatus.setText(responseObject.getData().getStatus());
                                }else{
                                    communityCardStatus.setText("");
                                }

                                bgWhite.setVisibility(View.VISIBLE);
                            }
                        }else{

                            communityCardStatus.setText("");
                        }

                    }
                }
            }
        });
    }

    /**
     * Posts type "1" to the same endpoint as requestCardBackground with the community name, behind
     * a progress dialog. Each response path seen here dismisses that dialog.
     */
    public  void requestCardLogo(final Activity act, final String txtVal, final String tempCardNumber) {
        final ProgressDialog progress = ProgressDialog.show(act, "", act.getString(R.string.loading));
        Map map = new HashMap<>();
        map.put("communityId","");
        map.put("communityName",txtVal);
        map.put("panNumber","");
        map.put("type","1");
        map.put("instrSessionID",CommonCons.SESSION_ID);
        map.put("instrUsername",CommonCons.USERNAME);
        JSONObject jsonObject = new JSONObject(map);

        AsyncHttpCall httpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        httpCall.post(act, Settings.getURL() + "getImageCommunity", jsonObject.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String body) {
                if (body.contains("errorCode")) {

                    ErrorCode error = new Gson().fromJson(body.toString(), ErrorCode.class);
                    if (error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(getActivity(), getString(R.string.msg_session_expired));
                    }
                    progress.dismiss();
                } else {
                    ImageCardCommunityResponse responseObject = new Gson().fromJson(body.toString(), ImageCardCommunityResponse.class);
                    if (responseObject.isSuccess()) {

                        if(responseObject.getData().getStatus() != null){
                            if(responseObject.getData().getStatus().equalsIgnoreCase("Approved")){

                                if(responseObject.getData().getImageStr()!= null) {
                                    if (responseObject.getData().getImageStr().length() > 0) {

                                        Bitmap bmp = ImageHelper.decodeImage(responseObject.getData().getImageStr());
                                        cardLogo.setImageBitmap(bmp);
                                        // The round logo is shown only when an approved, non-empty
                                        // logo image was decoded.
                                        roundLogoCommunity.setVisibility(View.VISIBLE);

                                        // The decoded logo is cached under the community name and
                                        // under the contract number; the second key is the one
                                        // checked before the next request.
                                        ImageHelper.tempImageLogo.put(txtVal, bmp);
                                        Settings.imagesLogoStr.put(tempCardNumber, bmp);
                                    }
                                }
                            }
                        }

                        progress.dismiss();

                    } else {
                        progress.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Passing false does nothing. True turns the seven card labels white and gives the card layout
     * the shape background used for the joined look.
     */
    public void setTextColor(boolean jnd){

        if(!jnd)
            return;

        cardHolderName.setTextColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.white));
        validDate.setTextColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.white));
        vdcCardNumber.setTextColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.white));
        communityCardStatus.setTextColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.white));
        lblCCV.setTextColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.white));
        ccvNumber.setTextColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.white));
        lblValidUntil.setTextColor(ContextCompat.getColor(activity.getApplicationContext(),R.color.white));

        layoutCard.setBackgroundResource(R.drawable.shape);
    }

    /**
     * Refills the views from the current card, e.g. after setCard. Unlike onCreateView it also
     * re-reads the status and toggles the round logo. It does not re-wire the block, unblock or
     * renew clicks, or reset the renew button and message first.
     */
    public void updateView(){

        if(this.card!=null){
            if(this.card.getLocalCONTRACT_NAME()!=null){
                this.txtCardName =this.card.getLocalCONTRACT_NAME();
            }else{
                this.txtCardName = "";
            }

            if(this.card.getLocalCONTRACT_NUMBER()!=null){
                this.txtCardNumber = ONCoreHelper.getDecrypt(this.card.getLocalCONTRACT_NUMBER(),CommonCons.SESSION_ID_SUBSTR);
            }else{
                this.txtCardNumber = "";
            }

            if(this.card.getLocalCARD_EXPIRE()!=null){
                this.txtValidDate = this.card.getLocalCARD_EXPIRE().substring(2,4)+"/"+this.card.getLocalCARD_EXPIRE().substring(0,2);
            }else{
                this.txtValidDate = "";
            }

            if(this.card.getLocalCHUNK()!=null){
                this.txtCardChunk =this.card.getLocalCHUNK();
            }else{
                this.txtCardChunk = "";
            }

            if(this.card.getLocalCOMPANY_NAME()!=null) {
                this.companyName = this.card.getLocalCOMPANY_NAME();
                // The round logo follows whether the company name is non-null, so an empty name
                // still shows it.
                roundLogoCommunity.setVisibility(View.VISIBLE);
            }else {
                this.companyName = "";
                roundLogoCommunity.setVisibility(View.GONE);
            }

            if(this.card.getLocalCVV2()!=null){

                if(this.card.getLocalCVV2().length() > 0){
                    String ccvStr = ONCoreHelper.getDecrypt(this.card.getLocalCVV2(),CommonCons.SESSION_ID_SUBSTR);
                    this.ccv = ccvStr.substring(ccvStr.length() -  3);
                }else{
                    this.ccv = "";
                }
            }else{
                this.ccv = "";
            }

            // The status is refreshed here, while onCreateView depends on the value set in
            // onCreate.
            if(this.card.getLocalCARDSTATUS()!=null){
                this.cardStatus = this.card.getLocalCARDSTATUS();
            }else{
                this.cardStatus = "";
            }

        }else{
            Intent intent = new Intent(activity.getApplicationContext(), VDCActivity.class);
            activity.finish();
            startActivity(intent);
        }

        communityCardStatus.setText(""+this.companyName);
        ccvNumber.setText(""+this.ccv);
        cardHolderName.setText(txtCardName);
        validDate.setText(txtValidDate);
        vdcCardNumber.setText(this.txtCardNumber.substring(0,4)+" "+this.txtCardNumber.substring(4,8)+" "+
                this.txtCardNumber.substring(8,12)+" "+this.txtCardNumber.substring(12));
        cardNameFv.setText(txtCardName);
        cardNumberFv.setText(this.txtCardNumber.substring(0,4)+"-"+this.txtCardNumber.substring(4,8)+"-"+
                this.txtCardNumber.substring(8,12)+"-"+this.txtCardNumber.substring(12));

        addCardIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Condition card adding here

                int max_card_others = Integer.parseInt(session.get("max_card",""));
                int max_card_free = Integer.parseInt(session.get("max_free_card",""));
                int num_vdc = session.get("total_card",0);

                if (num_vdc < max_card_others) {
                    if (num_vdc < max_card_free) {
                        addCard();
                    } else {
                        ((VDC7Activity) activity).showChargeMember();
                    }
                } else {
                    showWarning();
                }
            }
        });

        setBlockBtn();

        Calendar cal = Calendar.getInstance();
        if (this.card.getLocalCARD_EXPIRE() != null) {
            String txMonth = this.card.getLocalCARD_EXPIRE().substring(2, 4);
            String txYear = this.card.getLocalCARD_EXPIRE().substring(0, 2);
            cal.setTime(DateConverter.convert(txMonth + txYear, "MMyy"));
            cal.set(Calendar.DATE, cal.getActualMaximum(cal.DAY_OF_MONTH));

            // Remaining time until the last day of the expiry month, as an offset from the epoch
            Calendar calendarServer = Calendar.getInstance();
            calendarServer.setTimeInMillis(DateConverter.getDiff(cal.getTime()));

            int yearRemaining = ((calendarServer.get(Calendar.YEAR) - 1970));
            int monthRemaining = calendarServer.get(Calendar.MONTH);
            calendarServer.get(Calendar.DAY_OF_MONTH);

            long dayAsMillis = DateConverter.convertMillistoDay(calendarServer.getTimeInMillis());
            String renewalText = "";
            int renewalLimitDay = Integer.parseInt(session.get("renewal_limit_day", "0"));

            if (DateConverter.getDiff(cal.getTime()) > 0) {

                enableBlockButton();
                // The branches are tested in a different order from onCreateView; for
                // yearRemaining of zero or more the outcome is the same: a year or more shows
                // total months with renewal disabled.
                if (monthRemaining > 0 && yearRemaining == 0) {

                    if (monthRemaining == 1) {
                        renewalText = getResources().getString(R.string.ONE_MONTH_REMAINING);
                        renewalText = renewalText.replace("#", "" + monthRemaining);
                        if (dayAsMillis < renewalLimitDay) {
                            //plus message for the expired text
                            enableRenewButton();
                            renewalStatus.setText(renewalText + getString(R.string.PLS_RENEW));
                        } else {
                            disableRenewButton();
                            renewalStatus.setText(renewalText);
                        }
                    } else {
                        renewalText = getResources().getString(R.string.MONTH_REMAINING);
                        renewalText = renewalText.replace("#", "" + monthRemaining);
                        if (dayAsMillis < renewalLimitDay) {
                            //plus message for the expired text
                            enableRenewButton();
                            renewalStatus.setText(renewalText + getString(R.string.PLS_RENEW));
                        } else {
                            disableRenewButton();
                            renewalStatus.setText(renewalText);
                        }
                    }

                } else if (yearRemaining > 0) {
                    renewalText = getResources().getString(R.string.MONTH_REMAINING);
                    renewalText = renewalText.replace("#", "" + (yearRemaining * 12 + monthRemaining));

                    disableRenewButton();
                    renewalStatus.setText(renewalText);
                } else {

                    renewalText = getResources().getString(R.string.LESS_THAN_ONE_MONTH_REMAINING);
                    renewalText = renewalText.replace("#", "1");
                    if (dayAsMillis < renewalLimitDay) {
                        //plus message for the expired text
                        enableRenewButton();
                        renewalStatus.setText(renewalText + getString(R.string.PLS_RENEW));
                    } else {
                        disableRenewButton();
                        renewalStatus.setText(renewalText);
                    }
                }
            }else{
                enableRenewButton();
                String expiredText =  getString(R.string.renew_already_expired);
                expiredText += getString(R.string.PLS_RENEW);
                renewalStatus.setText(expiredText);
            }
        }

        CommonCons.CARD_NUMBER = this.txtCardNumber;
        CommonCons.CARD_CHUNK = this.txtCardChunk;
        if (this.card.getLocalCOMPANY_NAME() != null && this.card.getLocalCOMPANY_NAME().length() > 0) {
            if(Settings.imagesLogoStr.get(this.card.getLocalCONTRACT_NUMBER()) == null){
                requestCardLogo(activity, this.card.getLocalCOMPANY_NAME(), this.card.getLocalCONTRACT_NUMBER());
            }else{
                cardLogo.setImageBitmap(Settings.imagesLogoStr.get(this.card.getLocalCONTRACT_NUMBER()));
            }
            if (Settings.imagesStr.get(this.card.getLocalCOMPANY_NAME()) == null) {
                requestCardBackground(activity, this.card.getLocalCOMPANY_NAME(), this.card.getLocalCONTRACT_NUMBER());
            } else {
                cardBackground.setImageBitmap(Settings.imagesStr.get(this.card.getLocalCOMPANY_NAME()));
                joinedCommunity.setVisibility(View.VISIBLE);
                bgWhite.setVisibility(View.GONE);
                setTextColor(true);
            }

        }

    }

    /**
     * Posts encrypted CIF and PAN with the chunk to getVdoCardDetails. On success it takes the
     * first returned card as the new card and replaces the first StaticCard.list entry whose
     * contract number matches, ignoring case; without a match the list is unchanged. The `action`
     * field must already be set, since it chooses the next screen.
     */
    public void updateCard(final String pan, final String chunk){
        final ProgressDialog progress = ProgressDialog.show(activity, "", getString(R.string.loading));

        Map map = new HashMap<>();
        map.put("instrCIF",ONCoreHelper.getEncrypt(CommonCons.CIF,CommonCons.SESSION_ID_SUBSTR));
        map.put("instrPAN",ONCoreHelper.getEncrypt(pan,CommonCons.SESSION_ID_SUBSTR));
        map.put("instrChunk", chunk);
        map.put("instrSessionID", CommonCons.SESSION_ID);
        map.put("instrUsername", CommonCons.USERNAME);
        JSONObject jsonObject = new JSONObject(map);

        AsyncHttpCall httpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        httpCall.post(activity.getApplicationContext(), Settings.getURL() + "getVdoCardDetails", jsonObject.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String body) {
                if (body.contains("errorCode")) {

                    ErrorCode error = new Gson().fromJson(body.toString(), ErrorCode.class);
                    if (error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(activity, getString(R.string.msg_session_expired));
                    }
                    progress.dismiss();
                } else {

                    CardDetails responseObject = new Gson().fromJson(body.toString(), CardDetails.class);
                    if (responseObject.isSuccess()) {
                        // At least one detail entry is expected; an empty list makes get(0) throw.
                        card = responseObject.getData().getDetails().get(0);

                        for(int i=0; i < StaticCard.list.size();i++){
                            if(StaticCard.list.get(i).getLocalCONTRACT_NUMBER().equalsIgnoreCase(card.getLocalCONTRACT_NUMBER())){
                                StaticCard.list.set(i,card);
                                break;
                            }
                        }

                        // After an unblock, the info screen gets the name and number from
                        // CommonCons and the expiry stored in the session under "card_expire".
                        if(action.equalsIgnoreCase("UNBLOCK")){

                            Bundle args = new Bundle();
                            args.putString("card_name", CommonCons.CARD_NAME);
                            args.putString("card_number", CommonCons.CARD_NUMBER);
                            args.putString("card_expire",session.get("card_expire",""));

                            Intent i = new Intent(activity.getApplicationContext(), VDCUnblockInformation.class);
                            i.putExtras(args);

                            progress.dismiss();
                            activity.finish();
                            startActivity(i);
                        }else if(action.equalsIgnoreCase("BLOCK")){

                            Intent i = new Intent(activity.getApplicationContext(), VDCBlockDebitCard.class);
                            progress.dismiss();
                            session.set("vdc_request", "");
                            activity.finish();
                            startActivity(i);
                        }else if(action.equalsIgnoreCase("RENEW")){

                            Bundle args = new Bundle();
                            args.putString("card_name", CommonCons.CARD_NAME);
                            args.putString("card_number", CommonCons.CARD_NUMBER);
                            args.putString("expired_date",session.get("CARD_EXPIRED",""));

                            Intent i = new Intent(activity.getApplicationContext(), VDCMyCardRenewAcknowledge.class);
                            i.putExtras(args);

                            progress.dismiss();
                            activity.finish();
                            startActivity(i);
                        }

                        // Reached after any of the three branches and when the action matches none
                        // of them, so the dialog is closed in every successful case.
                        progress.dismiss();
                    } else {
                        progress.dismiss();
                    }
                }
            }
        });
    }

    /**
     * Sends update code "U". The PAN and chunk are read from CommonCons once, into locals, so the
     * follow-up updateCard uses the values current when unblock was called.
     */
    public void unblock(){

        final ProgressDialog progress = ProgressDialog.show(activity, "", getString(R.string.loading));
        String pan = CommonCons.CARD_NUMBER;
        String chunk = CommonCons.CARD_CHUNK;

        Map map = new HashMap<>();
        map.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF,CommonCons.SESSION_ID_SUBSTR));
        map.put("instrPAN", ONCoreHelper.getEncrypt(pan,CommonCons.SESSION_ID_SUBSTR));
        map.put("instrChunk", chunk);
        map.put("inchrUpdateCode", "U");
        map.put("instrSessionID", CommonCons.SESSION_ID);
        map.put("instrUsername", CommonCons.USERNAME);
        JSONObject jsonObject = new JSONObject(map);

        AsyncHttpCall httpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        httpCall.post(activity.getApplicationContext(), Settings.getURL() + "updateVirtualCardStatus", jsonObject.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String body) {
                if (body.contains("errorCode")) {

                    ErrorCode error = new Gson().fromJson(body.toString(), ErrorCode.class);
                    if (error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(activity, getString(R.string.msg_session_expired));
                    }
                    progress.dismiss();
                } else {

                    UpdateStatusRequest responseObject = new Gson().fromJson(body.toString(), UpdateStatusRequest.class);
                    if (responseObject.isSuccess()) {

                        // Only response code "00" counts as done; any other code just closes the
                        // dialog with no message.
                        if(responseObject.getData().getLocalResponseCode().equals("00")){

                            action = "UNBLOCK";
                            updateCard(pan, chunk);

                            // This dialog closes right after updateCard starts, and updateCard
                            // shows its own.
                            progress.dismiss();
                        } else {
                            progress.dismiss();
                        }

                    } else {
                        progress.dismiss();

                        // The failure message is chosen by app language: the English message for
                        // "en", the alternate message for any other language.
                        if(LocaleHelper.getLanguage(activity.getApplicationContext()).equalsIgnoreCase("en")){
                            DialogHelper.showErrorDialog(activity, responseObject.getMessage());
                        }else{
                            DialogHelper.showErrorDialog(activity, responseObject.getMessageID());
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends update code "B". Unlike unblock, it reads CommonCons again when calling updateCard, so
     * a card shown in between changes which card is refreshed.
     */
    public void blockVDC(){

        final ProgressDialog progress = ProgressDialog.show(activity, "", getString(R.string.loading));

        Map map = new HashMap<>();
        map.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF,CommonCons.SESSION_ID_SUBSTR));
        map.put("instrPAN", ONCoreHelper.getEncrypt(CommonCons.CARD_NUMBER,CommonCons.SESSION_ID_SUBSTR));
        map.put("instrChunk", CommonCons.CARD_CHUNK);
        map.put("inchrUpdateCode", "B");
        map.put("instrSessionID", CommonCons.SESSION_ID);
        map.put("instrUsername", CommonCons.USERNAME);
        JSONObject jsonObject = new JSONObject(map);

        AsyncHttpCall httpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        httpCall.post(activity, Settings.getURL() + "updateVirtualCardStatus", jsonObject.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String body) {
                if (body.contains("errorCode")) {

                    ErrorCode error = new Gson().fromJson(body.toString(), ErrorCode.class);
                    if (error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(activity, getString(R.string.msg_session_expired));
                    }
                    progress.dismiss();
                } else {

                    UpdateStatusRequest responseObject = new Gson().fromJson(body.toString(), UpdateStatusRequest.class);
                    if (responseObject.isSuccess()) {

                        if(responseObject.getData().getLocalResponseCode().equals("00")){

                            action = "BLOCK";
                            updateCard(CommonCons.CARD_NUMBER, CommonCons.CARD_CHUNK);

                            progress.dismiss();
                        } else {
                            progress.dismiss();
                        }

                    } else {
                        progress.dismiss();

                        if(LocaleHelper.getLanguage(activity.getApplicationContext()).equalsIgnoreCase("en")){
                            DialogHelper.showErrorDialog(activity, responseObject.getMessage());
                        }else{
                            DialogHelper.showErrorDialog(activity, responseObject.getMessageID());
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts the encrypted CIF and PAN with the chunk to renewalVirtualCard, with no update code.
     * On "00" it sets action "RENEW", starts updateCard and stores the new expiry.
     */
    public void renewCard(){

        final ProgressDialog progress = ProgressDialog.show(activity, "", getString(R.string.loading));
        String cif = CommonCons.CIF;

        Map map = new HashMap<>();
        map.put("instrCIF",ONCoreHelper.getEncrypt(cif,CommonCons.SESSION_ID_SUBSTR));
        map.put("instrPAN",ONCoreHelper.getEncrypt(CommonCons.CARD_NUMBER,CommonCons.SESSION_ID_SUBSTR));
        map.put("instrChunk",CommonCons.CARD_CHUNK);
        map.put("instrSessionID", CommonCons.SESSION_ID);
        map.put("instrUsername", CommonCons.USERNAME);
        JSONObject jsonObject = new JSONObject(map);


        AsyncHttpCall httpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        httpCall.post(activity, Settings.getURL() + "renewalVirtualCard", jsonObject.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String body) {
                if (body.contains("errorCode")) {

                    ErrorCode error = new Gson().fromJson(body.toString(), ErrorCode.class);
                    if (error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(activity, getString(R.string.msg_session_expired));
                    }
                    progress.dismiss();
                } else {

                    UpdateStatusRequest responseObject = new Gson().fromJson(body.toString(), UpdateStatusRequest.class);
                    if (responseObject.isSuccess()) {

                        if(responseObject.getData().getLocalResponseCode().equals("00")){

                            action = "RENEW";
                            updateCard(CommonCons.CARD_NUMBER, CommonCons.CARD_CHUNK);

                            // Stores the renewed expiry from the response; updateCard's RENEW
                            // branch reads this key for the acknowledge screen.
                            session.set("CARD_EXPIRED", responseObject.getData().getLocalCardExpire());
                            progress.dismiss();
                        } else {
                            progress.dismiss();
                        }

                    } else {
                        progress.dismiss();

                        if(LocaleHelper.getLanguage(activity.getApplicationContext()).equalsIgnoreCase("en")){
                            DialogHelper.showErrorDialog(activity, responseObject.getMessage());
                        }else{
                            DialogHelper.showErrorDialog(activity, responseObject.getMessageID());
                        }
                    }
                }
            }
        });
    }
}
