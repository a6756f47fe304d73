/*
 * Shows the user's cards as a looping, swipeable pager and runs renew, block and unblock requests
 * for the selected card, each sent as a POST through AsyncHttpCall. getListCard or updateCard
 * builds the pager and its dot row from the cards kept in StaticCard.list, and the page listener
 * moves the selected dot and jumps between the wrap copies and the real cards. renew and unblock
 * open a security-question popup; a right answer, or a direct block call, starts the token step
 * inherited from ParentActivity, whose onFinishToken hands off to the current VDC7Fragment. The
 * chosen card's details are held in static CommonCons fields and session keys between these steps,
 * and statusButton records which action is in progress.
 */
package com.tormero.onevcn_android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dynatrace.android.callback.Callback;
import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.tormero.onevcn_android.adapter.VDC7ViewPagerAdapter;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.constants.StringCode;
import com.tormero.onevcn_android.customview.CustomViewPager;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.customview.FontEditText;
import com.tormero.onevcn_android.fragment.VDC7Fragment;
import com.tormero.onevcn_android.helper.ActionBarHelper;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.helper.StaticCard;
import com.tormero.onevcn_android.helper.StringHelper;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.CommunityDetail;
import com.tormero.onevcn_android.model.CommunityResponse;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.SecurityQuestionRequest;
import com.tormero.onevcn_android.model.UpdateStatusRequest;
import com.tormero.onevcn_android.model.VDCCard;
import com.tormero.onevcn_android.session.Session;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class VDC7Activity extends ParentActivity {
    private ImageView ivBlur, closeBtnRenew, closeBtnSecurity, closeBtnWrong, closeBtnChargeMember;
    private Button btnPopUpRenew, btnPopupSecurityQuestion, btnPopupWrongSecurity;
    private RelativeLayout popupRenew, popupSecurityQuestion, popupWrongAnswer, popupChargeMember, popupChargeReplaceMember;
    private Animation fadeIn, fadeOut;
    private TextView cardNumberRenew, txtSecurityQuestion, txtMemberCharge;
    FontButton btnYesCharge, btnCancelCharge;
    private FontEditText txtSecurityAnswer;
    /**
     * Holds "renew", "unblock", "block" or "". It is set by renew, unblock and block, and read by
     * the wrong-answer OK button, by validateSecurityAnswer and by onFinishToken to choose the
     * next step. Any other value makes those checks fall through to closing popups or doing
     * nothing.
     */
    String statusButton = "";
    LinearLayout page_indicator;
    /**
     * Adapter position of the page last selected. It starts at 1 because page 0 is the wrap copy
     * of the last card and page 1 is the first real card.
     */
    int mCurrentPosition = 1;
    int totalCard;
    /**
     * Position before the current selection, updated in onPageScrollStateChanged. previousPosition
     * - 1 is the id of the dot to switch back to the default image.
     */
    int previousPosition = 1;
    Session session;
    boolean isTablet = false;
    /**
     * Replaced each time the pager is rebuilt. onFinishToken and popupHandler read fragments from
     * it by adapter position, so they need a pager that has already been built.
     */
    VDC7ViewPagerAdapter adapter;
    private CustomViewPager viewPager;
    /**
     * Indonesian currency format, used only by showChargeMember. In that locale its output starts
     * with the Rp symbol and groups digits with dots.
     */
    NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("id", "ID"));


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Each lifecycle method in this class reports to Callback first and only then calls the
        // matching super method. Later changes should keep that order.
        Callback.onCreate(this);
        super.onCreate(savedInstanceState);

        // ViewPump has to be set up before setContentView, so that inflating the layout goes
        // through the Calligraphy interceptor and reads the fontPath attribute. attachBaseContext
        // supplies the wrapped context that makes this take effect.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                        .setFontAttrId(com.brivevex.mobile.softwaretoken.R.attr.fontPath)
                        .build()))
                .build());

        setContentView(R.layout.activity_vdc7);

        session = new Session(getApplicationContext());
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_option_menu));
        // The up arrow is handled in onOptionsItemSelected, which routes it through onBackPressed.
        // A tap on it therefore closes an open popup before it ever leaves the screen.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);
        viewPager = findViewById(R.id.viewPager);
        page_indicator = findViewById(R.id.ly_page_indicator);

        //region : Deklare Popup Renew & Block
        popupRenew = findViewById(R.id.popup);
        popupSecurityQuestion = findViewById(R.id.popupSecurity);
        popupChargeMember = findViewById(R.id.popupChargeMember);
        popupChargeReplaceMember = findViewById(R.id.popupChargeReplaceMember);
        txtSecurityQuestion = findViewById(R.id.lblSecurityQuestionPopup);
        txtMemberCharge = findViewById(R.id.tvMemberCharge);
        btnCancelCharge = findViewById(R.id.charge_member_cancel_btn);
        btnYesCharge = findViewById(R.id.charge_member_yes_btn);
        //endregion

        //region : Deklare Popup Wrong Answer
        popupWrongAnswer = findViewById(R.id.popupWrongAnswer);
        //endregion

        //region : Deklare Background Blur
        ivBlur = findViewById(R.id.ivBlur);
        //endregion

        //region : Deklare Element Popup Renew
        cardNumberRenew = findViewById(R.id.lblVirtualCardNumberRenew);
        txtSecurityAnswer = findViewById(R.id.txtSecurityAnswerPopup);
        //endregion

        btnYesCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens VDC1Activity on top of this one. The charge popup and its blur are left as
                // they are, unlike in yes(), which hides them first.
                Intent intent = new Intent(VDC7Activity.this,VDC1Activity.class);
                startActivity(intent);
            }
        });

        btnCancelCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showPopUp(…, false) clears the blur again as well, so the showBlur(false) call
                // before it has no extra effect here.
                showBlur(false);
                showPopUp(popupChargeMember,false);
            }
        });

        //region : Button Enable
        btnPopUpRenew = findViewById(R.id.btnPopUpRenew);
        btnPopUpRenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Second step of the renew flow. It hides the renew popup and asks the server for
                // the card's security question.
                showSecurityQuestion(v);
            }
        });

        btnPopupSecurityQuestion = findViewById(R.id.btnPopupSecurityQuestion);
        btnPopupSecurityQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty answer reaches validateSecurityAnswer. An empty field shows a
                // warning and nothing is sent.
                submitSecurityQuestion(v);
            }
        });

        closeBtnRenew = findViewById(R.id.close_btn_renew);
        closeBtnRenew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every close button on the popups runs the same reset: it hides all popups,
                // clears the blur and turns paging and the action bar back on.
                closeAllPopup();
            }
        });

        closeBtnSecurity = findViewById(R.id.close_btn_security);
        closeBtnSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllPopup();
            }
        });

        closeBtnWrong = findViewById(R.id.wrong_answer_close_btn);
        closeBtnWrong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllPopup();
            }
        });

        closeBtnChargeMember = findViewById(R.id.charge_member_close_btn);
        closeBtnChargeMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllPopup();
            }
        });

        btnPopupWrongSecurity = findViewById(R.id.wrong_answer_ok_btn);
        btnPopupWrongSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // After a wrong answer in the renew flow, OK goes back to the renew popup so the
                // user can try again. For unblock, block or no action it only closes the popups.
                if(statusButton.equals("renew")) {
                    showRenew(v);
                }

                else if (statusButton.equals("unblock")){
                    closeAllPopup();
                }
                else {
                    closeAllPopup();
                }
            }
        });
        //endregion

        //region : Animation Fade In & Fade Out
        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);
        //endregion

        if (getIntent().getBooleanExtra("updateCard", false)) {
            // Both branches call updateCard with the same extras, "2001" as the PAN and "2002" as
            // the chunk. The isUpdated flag therefore makes no difference to the outcome.
            if(getIntent().getBooleanExtra("isUpdated", false)) {
                updateCard(getIntent().getStringExtra("2001"), getIntent().getStringExtra("2002"));
            }
            else {
                updateCard(getIntent().getStringExtra("2001"), getIntent().getStringExtra("2002"));
            }
        }
        else {
            // Without the updateCard extra, the full card list is fetched and the pager is built
            // from scratch.
            getListCard();
        }

        // The pager holds N+2 pages: [copy of last card, card 1 … card N, copy of first card]. Dot
        // i stands for real page i+1. For example, with three cards the pages are [C3, C1, C2, C3,
        // C1] and the count is 5.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only the dots are updated here. The jump off a wrap page happens later, in
                // onPageScrollStateChanged, once the scroll state changes.
                mCurrentPosition = position;
                if (position == 0){
                    // Page 0 is the copy of the last card, so the last dot is selected. That dot's
                    // id is count - 3, which is N - 1; with three cards it is 5 - 3 = 2.
                    ImageView img = findViewById(viewPager.getAdapter().getCount() - 3);
                    ImageView prevImg = findViewById(previousPosition - 1);

                    //ini untuk update tab indicatornya
                    if (img != null && prevImg != null) {
                        prevImg.setImageResource(R.drawable.dot_tab_default);
                        img.setImageResource(R.drawable.dot_tab_selected);
                    }
                }
                else if(position == viewPager.getAdapter().getCount() - 1) {
                    // The last page is the copy of the first card, so dot 0 is selected.
                    ImageView img = findViewById(0);
                    ImageView prevImg = findViewById(previousPosition - 1);

                    //ini untuk update tab indicatornya
                    if (img != null && prevImg != null) {
                        prevImg.setImageResource(R.drawable.dot_tab_default);
                        img.setImageResource(R.drawable.dot_tab_selected);
                    }
                }
                else if (position > 0 && position < viewPager.getAdapter().getCount() - 1) {
                    // Reaching page 1 from the real last card, which happens right after the jump
                    // off the end copy, selects dot 0 and clears the dot at previousPosition - 1.
                    if (position == 1 && previousPosition == viewPager.getAdapter().getCount() - 2) {
                        ImageView img = findViewById(0);
                        ImageView prevImg = findViewById(previousPosition - 1);

                        //ini untuk update tab indicatornya
                        if (img != null && prevImg != null) {
                            prevImg.setImageResource(R.drawable.dot_tab_default);
                            img.setImageResource(R.drawable.dot_tab_selected);
                        }
                    }
                    else {
                        // For an ordinary real page p, the dot is p - 1. For example, page 2
                        // selects dot 1. The null checks skip the update when either id matches no
                        // view.
                        ImageView img = findViewById(mCurrentPosition - 1);
                        ImageView prevImg = findViewById(previousPosition - 1);

                        //ini untuk update tab indicatornya
                        if (img != null && prevImg != null) {
                            prevImg.setImageResource(R.drawable.dot_tab_default);
                            img.setImageResource(R.drawable.dot_tab_selected);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The wrap is done here: landing on page 0 jumps without animation to count - 2,
                // the real last card, and landing on the end copy jumps to page 1. For example,
                // with count 5, page 0 becomes page 3 and page 4 becomes page 1.
                if (mCurrentPosition == 0) {
                    previousPosition = mCurrentPosition;
                    viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 2, false);
                }
                else if(mCurrentPosition == viewPager.getAdapter().getCount() - 1) {
                    previousPosition = mCurrentPosition;
                    viewPager.setCurrentItem(1, false);
                }
                else {
                    previousPosition = mCurrentPosition;
                }
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the ViewPump set up in onCreate can intercept inflation and
        // apply fonts.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Starts the renew flow for one card. The card's details go into static CommonCons fields so
     * that renewCard can read them after the security-question and token steps. The last parameter
     * is stored in CVV_NUMBER.
     */
    public void renew(String cardProduct, String cardNumber, String cardName, String instrChunk, String instrExpDate) {
        statusButton = "renew";
        CommonCons.CARD_NAME = cardName;
        CommonCons.CARD_NUMBER = cardNumber;
        CommonCons.CARD_CHUNK = instrChunk;
        CommonCons.COMPANY_NAME = cardProduct;
        CommonCons.CVV_NUMBER = instrExpDate;

        cardNumberRenew.setText(StringHelper.formatCardNumber(cardNumber));
        // Clearing and then blurring again takes a fresh blurred snapshot of the screen as it is
        // now, rather than keeping an older bitmap.
        showBlur(false);
        showBlur(true);
        showPopUp(popupRenew, true);

        // Locks paging and the action bar while the renew popup is open. This needs the pager
        // adapter to be set already, because popupHandler reads the current fragment from it.
        popupHandler(false);
    }

    /**
     * Shows the member charge read from the "charge_card" session value, which defaults to "0".
     * The text is "IDR " followed by the formatted amount with the Rp symbol removed.
     */
    public void showChargeMember(){
        nf.setParseIntegerOnly(true);
        // A stored value that is not a plain integer makes Integer.parseInt throw
        // NumberFormatException.
        int number = Integer.parseInt(session.get("charge_card","0"));
        String amountCharge = "IDR " + nf.format(number).replace("Rp","");

        TextView chargeMember = popupChargeMember.findViewById(R.id.tvMemberCharge);
        chargeMember.setText(amountCharge);
        showBlur(true);
        showPopUp(popupChargeMember  ,true);
    }

    /**
     * Renew request. The activity passed in is finished at once, before the POST is sent. The card
     * number and chunk come from the CommonCons fields that renew set earlier.
     */
    public void renewCard(Activity activity) {

        ProgressDialog pd = ProgressDialog.show(VDC7Activity.this, "", getString(R.string.loading));
        activity.finish();
        String instrCIF = CommonCons.CIF;
        //Prepare POST param
        final Map<String, String> map = new HashMap<>();
        // CIF and card number are passed through ONCoreHelper.getEncrypt together with
        // CommonCons.SESSION_ID_SUBSTR. The chunk, session id and username are sent as they are.
        map.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF,CommonCons.SESSION_ID_SUBSTR));
        map.put("instrPAN",ONCoreHelper.getEncrypt(CommonCons.CARD_NUMBER,CommonCons.SESSION_ID_SUBSTR));
        map.put("instrChunk", CommonCons.CARD_CHUNK); //ini di get dari result GetCardDetails
        map.put("instrSessionID", CommonCons.SESSION_ID);
        map.put("instrUsername", CommonCons.USERNAME);
        JSONObject param = new JSONObject(map);

        //Execute service
        new AsyncHttpCall(false, Settings.isByPassSSL()).post(VDC7Activity.this, Settings.getURL() +
                "renewalVirtualCard", param.toString(), true, true, new AsyncHttpResponse() {

            @Override
            public void response(boolean status, String data) {

                // jika result ga ada message / terjadi error server
                if (data.contains("errorCode")) {
                    //yg perlu di handle cuma error ny.........
                    pd.dismiss();
                    // Any reply whose text contains "errorCode" is parsed as an ErrorCode, and
                    // only "403" is acted on: the user is logged out with the session-expired
                    // message. Other codes only close the progress dialog.
                    ErrorCode responseError = new Gson().fromJson(data.toString(), ErrorCode.class);
                    if (responseError.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VDC7Activity.this, getString(R.string.msg_session_expired));
                    }
                } else {
                    UpdateStatusRequest responseUpdateStatus = new Gson().fromJson(data.toString(), UpdateStatusRequest.class);
                    // A renewal counts as done only when the reply is successful and its local
                    // response code is "00". Any other code goes to the error-dialog branch.
                    if (responseUpdateStatus.isSuccess() && responseUpdateStatus.getData()
                                .getLocalResponseCode()
                                .equals("00")) {

                            Bundle information = new Bundle();
                            information.putString("card_name", CommonCons.CARD_NAME);
                            information.putString("card_number", CommonCons.CARD_NUMBER);
                            information.putString("expired_date",responseUpdateStatus.getData().getLocalCardExpire());

                            Intent intent = new Intent(getApplicationContext(),VDCMyCardRenewAcknowledge.class);
                            intent.putExtras(information);

                            pd.dismiss();
                            // This screen closes, and the acknowledge screen opens with the card
                            // name, the number and the new expiry date from the reply.
                            finish();
                            startActivity(intent);
                    }
                    // jika result masih return message
                    else {
                        pd.dismiss();
                        // The error text is chosen by app language: getMessage when the language
                        // is "en", getMessageID for anything else.
                        if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            DialogHelper.showErrorDialog(VDC7Activity.this, responseUpdateStatus.getMessage());
                        }
                        else {
                            DialogHelper.showErrorDialog(VDC7Activity.this, responseUpdateStatus.getMessageID());
                        }
                    }
                }
            }
        });
    }


    /**
     * Starts the unblock flow. It stores the card in CommonCons and its expiry under the
     * "card_expire" session key, then fetches the security question. It skips the renew popup and
     * does not set a blur bitmap here.
     */
    public void unblock(String company_name, String card_number, String card_name, String instrChunk, String card_expire,String instrExpDate) {
        popupHandler(false);
        statusButton = "unblock";
        cardNumberRenew.setText(card_number);
        ivBlur.setImageBitmap(null);
        CommonCons.CARD_NAME = card_name;
        CommonCons.CARD_NUMBER = card_number;
        CommonCons.CARD_CHUNK = instrChunk;
        CommonCons.COMPANY_NAME = company_name;
        CommonCons.CVV_NUMBER = instrExpDate;
        // unblock(Activity) reads this value back after the token step and passes it on to the
        // unblock information screen.
        session.set("card_expire", card_expire);
        getSecurityQuestion();

    }

    /**
     * Block skips the security question and goes straight to the token step through sendToken.
     * onFinishToken then sees "block" and calls blockVDC on the fragment.
     */
    public void block(String company_name, String card_number, String card_name, String instrChunk, String card_expire,String instrExpDate) {
        statusButton = "block";
        cardNumberRenew.setText(card_number);
        ivBlur.setImageBitmap(null);
        CommonCons.CARD_NAME = card_name;
        CommonCons.CARD_NUMBER = card_number;
        CommonCons.CARD_CHUNK = instrChunk;
        CommonCons.COMPANY_NAME = company_name;
        CommonCons.CVV_NUMBER = instrExpDate;
        session.set("card_expire", card_expire);
        // SHOW TOKEN, PANGGIL METHOD SEND TOKEN
        sendToken(this);
    }

    /**
     * Hiding the renew popup also clears the blur, because showPopUp toggles it.
     * getSecurityQuestion blurs again once the question arrives.
     */
    private void showSecurityQuestion(View v) {
        showPopUp(popupRenew, false);
        getSecurityQuestion();
    }

    private void submitSecurityQuestion(View v) {
        // Both checks test for an empty field. Whitespace-only text passes them and is sent to the
        // server as the answer.
        if (txtSecurityAnswer.getText().toString().equals("") || txtSecurityAnswer.length() == 0) {
            DialogHelper.showWarning(VDC7Activity.this, getString(R.string.msg_security_answer_empt));
        } else {
            validateSecurityAnswer();
        }
    }

    /**
     * The wrong-answer popup is hidden and the renew popup is shown; the blur is cleared and then
     * retaken between the two steps.
     */
    private void showRenew(View v) {
        closeAndOpenPopup(popupWrongAnswer, popupRenew);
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

        // The home branch does not return. The id is still compared with the menu ids and then
        // passed to super.onOptionsItemSelected.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        if (id == R.id.trans_history) {
            Intent intent = new Intent(this, HistoryActivity.class);
            // StringCode.caller is set to this class name before leaving, so the opened screen can
            // tell where it was started from. This screen is finished first.
            StringCode.caller = VDC7Activity.class.getName();
            finish();
            startActivity(intent);
            return true;
        }

        if (id == R.id.card_replacement) {
            Intent intent = new Intent(this, CardReplacementActivity.class);
            StringCode.caller = VDC7Activity.class.getName();
            finish();
            startActivity(intent);
            return true;
        }

        // No screen opens straight away. getListByPAN opens the community screen once its reply
        // arrives.
        if (id == R.id.vdc_community) {
            getListByPAN(CommonCons.CIF, CommonCons.SESSION_ID);
            return true;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back first closes whichever popup is visible. Only when none of these four is showing
        // does it finish and open VDCComLanding.
        if (popupChargeMember.getVisibility() == View.VISIBLE) {
            closeAllPopup();
        }

        else if (popupRenew.getVisibility() == View.VISIBLE) {
            closeAllPopup();
        }

        else if (popupSecurityQuestion.getVisibility() == View.VISIBLE) {
            closeAllPopup();
        }

        else if (popupWrongAnswer.getVisibility() == View.VISIBLE){
            closeAllPopup();
        }
        else {
            Intent intent = new Intent(this, VDCComLanding.class);
            finish();
            startActivity(intent);
        }
    }

    /**
     * popupChargeReplaceMember is not hidden here. popupHandler(true) turns swiping and the action
     * bar back on.
     */
    private void closeAllPopup() {
        showBlur(false);
        showPopUp(popupRenew, false);
        showPopUp(popupSecurityQuestion, false);
        showPopUp(popupWrongAnswer, false);
        showPopUp(popupChargeMember,false);
        popupHandler(true);
    }

    /**
     * Turns the action bar, through ActionBarHelper, and pager swiping on or off together. The
     * pager adapter must already be set; it is cast to VDC7ViewPagerAdapter and asked for the
     * current page.
     */
    private void popupHandler(boolean isActive) {
        ActionBarHelper.actionBarPopupHandler(this, isActive);

        adapter = (VDC7ViewPagerAdapter) viewPager.getAdapter();
        VDC7Fragment vdc7Fragment = (VDC7Fragment) adapter.getItem(viewPager.getCurrentItem());

        // Passes the flag to CustomViewPager.setPagingEnabled. With false, the user cannot swipe
        // to another card while a popup is open.
        viewPager.setPagingEnabled(isActive);
    }

    /**
     * true takes a blurred bitmap from ImageHelper.cropAndBlur for this activity and shows it in
     * ivBlur. false removes the bitmap.
     */
    private void showBlur(boolean isBlur) {
        if (isBlur) {
            ImageHelper imageHelper = new ImageHelper();
            Bitmap bmp = imageHelper.cropAndBlur(this);
            ivBlur.setImageBitmap(bmp);
        } else {
            ivBlur.setImageBitmap(null);
        }
    }

    /**
     * The order matters: hiding fromPopup clears the blur, and showing toPopup blurs again, so the
     * new popup always gets a fresh blur.
     */
    private void closeAndOpenPopup(RelativeLayout fromPopup, RelativeLayout toPopup) {
        showPopUp(fromPopup, false);
        showPopUp(toPopup, true);
    }

    /**
     * The blur always follows the call, so hiding any popup also removes the blur even if another
     * popup is still visible.
     */
    private void showPopUp(RelativeLayout fromPopup, boolean isVisible) {
        showBlur(isVisible);
        if (isVisible) {
            fromPopup.setVisibility(View.VISIBLE);
        } else {
            fromPopup.setVisibility(View.GONE);
        }
    }


    //validasi jawaban security question
    public void validateSecurityAnswer() {
        // Sends the typed answer for the card in CommonCons.CARD_NUMBER. A correct answer goes on
        // to the token step only when statusButton is "renew" or "unblock".
        ProgressDialog pd = ProgressDialog.show(VDC7Activity.this, "", getString(R.string.loading));
        final Map<String, String> map = new HashMap<>();
        map.put("virtualCardNumber", ONCoreHelper.getEncrypt(CommonCons.CARD_NUMBER, CommonCons.SESSION_ID_SUBSTR));
        // The answer is sent as typed, with no trimming or encryption. Only the card number goes
        // through getEncrypt.
        map.put("securityAnswer", txtSecurityAnswer.getText().toString());
        map.put("instrSessionID", CommonCons.SESSION_ID);
        map.put("instrUsername", CommonCons.USERNAME);

        JSONObject param = new JSONObject(map);
        new AsyncHttpCall(false, Settings.isByPassSSL()).post(VDC7Activity.this, Settings.getURL() +
                "checkSecurityQuestion", param.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean status, String data) {
                // jika result ga ada message / terjadi error server
                if (data.contains("errorCode")) {
                    //yg perlu di handle cuma error ny.........
                    ErrorCode responseError = new Gson().fromJson(data.toString(), ErrorCode.class);
                    if (responseError.getErrorCode().equals("403")) {
                        pd.dismiss();
                        ConnectionHelper.logout(VDC7Activity.this, getString(R.string.msg_session_expired));
                    }
                    else {
                        pd.dismiss();
                    }
                }
                else {
                    // jika result success
                    SecurityQuestionRequest securityQuestionResponse = new Gson().fromJson(data.toString(), SecurityQuestionRequest.class);
                    // On success, renew and unblock take the same path: the progress dialog is
                    // closed, then sendToken starts the token screen, which later reports to
                    // onFinishToken.
                    if (securityQuestionResponse.isSuccess()) {
                        if(statusButton.equals("renew")) {
                            pd.dismiss();
                            sendToken(VDC7Activity.this);
                        }
                        else if (statusButton.equals("unblock")){
                            pd.dismiss();
                            sendToken(VDC7Activity.this);
                        }
                    }

                    // jika result fail
                    else {
                        // A wrong answer keeps paging locked and shows the wrong-answer popup. Its
                        // OK button then decides, from statusButton, whether to go back to the
                        // renew popup.
                        pd.dismiss();
                        popupHandler(false);
                        showPopUp(popupWrongAnswer, true);
                    }
                }
            }
        });
    }

    /**
     * Fetches all of the user's cards, keeps those still in use in StaticCard.list and builds the
     * wrap-around pager and dot row from them. It opens on page 1, the first kept card.
     */
    public void getListCard() {
        ProgressDialog pd = ProgressDialog.show(VDC7Activity.this, "", getString(R.string.loading));
        //Prepare POST param
        final Map<String, String> map = new HashMap<>();
        map.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF,CommonCons.SESSION_ID_SUBSTR));
        // PAN and chunk are sent empty, so only the encrypted CIF selects the cards.
        map.put("instrPAN","");
        map.put("instrChunk", "");
        map.put("instrSessionID", CommonCons.SESSION_ID);
        map.put("instrUsername", CommonCons.USERNAME);
        JSONObject param = new JSONObject(map);

        new AsyncHttpCall(false, Settings.isByPassSSL()).post(VDC7Activity.this, Settings.getURL() +
                "getVdoCardDetails", param.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean status, String data) {

                // jika result ga ada message / terjadi error server
                if (data.contains("errorCode")) {
                    //yg perlu di handle cuma error ny.........
                    ErrorCode responseError = new Gson().fromJson(data.toString(), ErrorCode.class);
                    if (responseError.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VDC7Activity.this, getString(R.string.msg_session_expired));
                    }
                    else {
                        pd.dismiss();
                    }
                } else {
                    CardDetails cardDetails = new Gson().fromJson(data.toString(), CardDetails.class);
                    // jika result success
                    if (cardDetails.isSuccess()) {
                        adapter = new VDC7ViewPagerAdapter(VDC7Activity.this.getSupportFragmentManager());
                        StaticCard.list = new ArrayList<>();
                        Set<VDCCard> getCardList = new HashSet<>();
                        int totalDetail = 0;

                        for (VDCCard card : cardDetails.getData().getDetails()) {
                            // Statuses are compared in lower case, so "Terminated" or "CARD
                            // CLOSED" are also left out. The same filter is used again when the
                            // pages are built.
                            if(!card.getLocalCARDSTATUS().toLowerCase().equals("terminated") && !card.getLocalCARDSTATUS().toLowerCase().equals("card closed")){
                                StaticCard.list.add(card);
                                totalDetail ++;

                            }
                        }

                        // "total_card" records how many cards passed the filter, for example 2
                        // when one of three is terminated.
                        session.set("total_card", totalDetail);

                        // The first and last kept entries are read to build the two wrap pages,
                        // so nothing is built when no card is kept.
                        if (StaticCard.list.isEmpty()) {
                            pd.dismiss();
                            return;
                        }
                        // Leading wrap page: a copy of the last kept card, with index_fragment set
                        // to size - 1.
                        VDC7Fragment vdc7Fragment = new VDC7Fragment(VDC7Activity.this, StaticCard.list.get(StaticCard.list.size() - 1), isTablet);
                        Bundle dataCard = new Bundle();
                        dataCard.putString("card_status", StaticCard.list.get(StaticCard.list.size() - 1).getLocalCARDSTATUS());
                        dataCard.putInt("index_fragment", StaticCard.list.size() - 1);
                        vdc7Fragment.setArguments(dataCard);
                        adapter.addFragMent(vdc7Fragment);

                        // Real pages are numbered from 1, so the Nth kept card gets index_fragment
                        // N.
                        int index = 1;
                        for(VDCCard card : cardDetails.getData().getDetails()) {
                            if(!card.getLocalCARDSTATUS().toLowerCase().equals("terminated") && !card.getLocalCARDSTATUS().toLowerCase().equals("card closed")){
                                VDC7Fragment vdc7Fragment1 = new VDC7Fragment(VDC7Activity.this, card, isTablet);
                                Bundle dataCard1 = new Bundle();
                                dataCard1.putString("card_status", card.getLocalCARDSTATUS());
                                dataCard1.putInt("index_fragment", index);
                                vdc7Fragment1.setArguments(dataCard1);
                                adapter.addFragMent(vdc7Fragment1);
                                index++;
                            }
                        }


                        // Trailing wrap page: a copy of the first kept card, with index_fragment
                        // 0. This makes the adapter count N + 2.
                        VDC7Fragment vdc7Fragment2 = new VDC7Fragment(VDC7Activity.this, StaticCard.list.get(0), isTablet);
                        Bundle dataCard2 = new Bundle();
                        dataCard2.putString("card_status", StaticCard.list.get(0).getLocalCARDSTATUS());
                        dataCard2.putInt("index_fragment", 0);
                        vdc7Fragment2.setArguments(dataCard2);
                        adapter.addFragMent(vdc7Fragment2);
                        // The raw reply JSON is kept in CommonCons.LIST_ACCOUNT_OK for later use.
                        CommonCons.LIST_ACCOUNT_OK = data.toString();

                        int indexFragment = session.get("index_fragment", 0);

                        // Setting the adapter before setCurrentItem(1) opens on the first real
                        // card, which matches dot 0 being selected first in addPageIndicator.
                        viewPager.setAdapter(adapter);
                        viewPager.setCurrentItem(1);
                        addPageIndicator();

                        pd.dismiss();
                    }
                    // jika result masih return error
                    else {
                        pd.dismiss();
                    }
                }
            }
        });
    }

    //ngehit service untuk mendapatkan security questionnya
    public void getSecurityQuestion() {

        // Fetches the security question for CommonCons.CARD_NUMBER. On success it fills the
        // question text, clears any earlier answer and shows the question popup over a blur.
        ProgressDialog pd = ProgressDialog.show(VDC7Activity.this, "", getString(R.string.loading));
        final Map<String, String> map = new HashMap<>();
        map.put("virtualCardNumber", ONCoreHelper.getEncrypt(CommonCons.CARD_NUMBER, CommonCons.SESSION_ID_SUBSTR));
        map.put("instrSessionID", CommonCons.SESSION_ID);
        map.put("instrUsername", CommonCons.USERNAME);
        JSONObject param = new JSONObject(map);
        new AsyncHttpCall(false, Settings.isByPassSSL()).post(VDC7Activity.this, Settings.getURL() +
                "getSecurityQuestion", param.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean status, String data) {

                // jika result ga ada message / terjadi error server
                if (data.contains("errorCode")) {
                    //yg perlu di handle cuma error ny.........
                    ErrorCode responseError = new Gson().fromJson(data.toString(), ErrorCode.class);
                    if (responseError.getErrorCode().equals("403")) {
                        pd.dismiss();
                        ConnectionHelper.logout(VDC7Activity.this, getString(R.string.msg_session_expired));
                    }
                    else {
                        pd.dismiss();
                    }
                } else {
                    // jika result success
                    SecurityQuestionRequest securityQuestionResponse = new Gson().fromJson(data.toString(), SecurityQuestionRequest.class);
                    if (securityQuestionResponse.isSuccess()) {

                        // The answer field is cleared each time, so a repeat attempt starts empty.
                        txtSecurityQuestion.setText(securityQuestionResponse.getData().getSecurityQuestion());
                        txtSecurityAnswer.setText("");
                        showBlur(true);
                        pd.dismiss();
                        showPopUp(popupSecurityQuestion, true);

                    }

                    // jika result fail
                    else {
                        // The progress dialog is closed before the error dialog is shown, in both
                        // language branches.
                        if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                            pd.dismiss();
                            DialogHelper.showErrorDialog(VDC7Activity.this, securityQuestionResponse.getMessage());
                        }
                        else {
                            pd.dismiss();
                            DialogHelper.showErrorDialog(VDC7Activity.this, securityQuestionResponse.getMessageID());
                        }
                    }
                }
            }
        });
    }

    /**
     * Checks the user's communities, then opens VDCComInfo whether or not any details come back.
     * The number of communities where the user is "Leader" is stored under "total_community".
     */
    public void getListByPAN(final String cif, final String sessionID) {

        //Prepare service param
        final Map<String, String> map = new HashMap<>();
        map.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF,CommonCons.SESSION_ID_SUBSTR));
        map.put("instrPAN","");
        map.put("instrChunk",  "");
        map.put("instrSessionID", sessionID);
        map.put("instrUsername", CommonCons.USERNAME);

        JSONObject param = new JSONObject(map);
        new AsyncHttpCall(false, Settings.isByPassSSL()).post(VDC7Activity.this, Settings.getURL() +
                "getListCommunityByPAN", param.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean status, String data) {

                // jika result ga ada message / terjadi error server
                if (data.contains("errorCode")) {
                    //yg perlu di handle cuma error ny.........
                    ErrorCode responseError = new Gson().fromJson(data.toString(), ErrorCode.class);
                    if (responseError.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VDC7Activity.this, getString(R.string.msg_session_expired));
                    }
                } else {
                    CommunityResponse responseCommunity = new Gson().fromJson(data.toString(), CommunityResponse.class);
                    if (responseCommunity.isSuccess()) {
                        // Both branches do the same thing. The screen closes before the count
                        // below is taken, but the rest of this method still runs after
                        // startActivity.
                        if (responseCommunity.getData().getDetails() != null) {
                            Intent intent = new Intent(getApplicationContext(), VDCComInfo.class);
                            StringCode.caller = VDC7Activity.class.getName();
                            finish();
                            startActivity(intent);
                        }

                        else {
                            Intent intent = new Intent(getApplicationContext(), VDCComInfo.class);
                            StringCode.caller = VDC7Activity.class.getName();
                            finish();
                            startActivity(intent);

                        }

                        // Only the exact status text "Leader" is counted. For example, details
                        // with statuses Leader, Member and Leader store 2.
                        int totalCommunity = 0;

                        if(responseCommunity.getData().getDetails() != null) {
                            for(CommunityDetail communityDetail : responseCommunity.getData().getDetails()) {
                                if(communityDetail.getLocalMembershipStatus().equals("Leader")) {
                                    totalCommunity++;
                                }
                            }
                        }

                        session.set("total_community", totalCommunity);
                    } else if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                        DialogHelper.showErrorDialog(VDC7Activity.this, responseCommunity.getMessage());
                    }
                    else {
                        DialogHelper.showErrorDialog(VDC7Activity.this, responseCommunity.getMessageID());
                    }
                }
            }
        });
    }

    /**
     * Called after the token step succeeds. The "index_fragment" session value, defaulting to 0,
     * is used as the adapter position of the fragment that carries out the action named in
     * statusButton.
     */
    @Override
    protected void onFinishToken(Activity activity) {
        if(statusButton.equals("block")) {
            // This needs a built adapter. If the stored index is outside 0 … count - 1, getItem
            // has no fragment to return.
            VDC7Fragment vdc7Fragment = (VDC7Fragment) adapter.getItem(session.get("index_fragment", 0));
            vdc7Fragment.blockVDC();
        }

        if(statusButton.equals("renew")) {
            VDC7Fragment vdc7Fragment = (VDC7Fragment) adapter.getItem(session.get("index_fragment", 0));
            vdc7Fragment.renewCard();
        }

        if(statusButton.equals("unblock")) {
            VDC7Fragment vdc7Fragment = (VDC7Fragment) adapter.getItem(session.get("index_fragment", 0));
            vdc7Fragment.unblock();
        }
    }

    /**
     * Shows the failure message in the app language and finishes the passed activity once its
     * single button is pressed.
     */
    @Override
    public void onFailureToken(final Activity activity, String message) {
        DialogUtil.showDialog(activity, message, LocaleHelper.getLanguage(activity.getApplicationContext()), new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog dialog) {
                activity.finish();
            }
        });
    }

    /**
     * Cancelling only finishes the passed activity; statusButton and the popups stay as they were.
     */
    @Override
    public void onCancelToken(Activity activity) {
        activity.finish();
    }

    /**
     * Unblock request for the card held in CommonCons. The passed activity is finished before the
     * POST is sent, and a successful reply opens VDCUnblockInformation.
     */
    public void unblock(final Activity activity) {
        ProgressDialog pd = ProgressDialog.show(VDC7Activity.this, "", getString(R.string.loading));
        activity.finish();
        String instrCIF = CommonCons.CIF;
        String instrPAN = CommonCons.CARD_NUMBER;
        String instrChunk = CommonCons.CARD_CHUNK;

        final Map<String, String> map = new HashMap<>();
        map.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF,CommonCons.SESSION_ID_SUBSTR));
        map.put("instrPAN",ONCoreHelper.getEncrypt(instrPAN,CommonCons.SESSION_ID_SUBSTR));
        map.put("instrChunk", instrChunk);
        // Update code "U" is sent as inchrUpdateCode to updateVirtualCardStatus.
        map.put("inchrUpdateCode", "U");
        map.put("instrSessionID", CommonCons.SESSION_ID);
        map.put("instrUsername", CommonCons.USERNAME);
        JSONObject param = new JSONObject(map);
        new AsyncHttpCall(false, Settings.isByPassSSL()).post(VDC7Activity.this, Settings.getURL() +
                "updateVirtualCardStatus", param.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean status, String data) {

                // jika result ga ada message / terjadi error server
                if (data.contains("errorCode")) {
                    //yg perlu di handle cuma error ny.........
                    ErrorCode responseError = new Gson().fromJson(data.toString(), ErrorCode.class);
                    if (responseError.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VDC7Activity.this, getString(R.string.msg_session_expired));
                    }
                    // On any reply containing "errorCode", the progress dialog is closed and the
                    // method returns. A 403 logs the user out first.
                    pd.dismiss();
                    return;
                }

                UpdateStatusRequest responseUpdateStatus = new Gson().fromJson(data.toString(), UpdateStatusRequest.class);
                // As in renewCard, only a success flag together with local response code "00"
                // counts as done.
                if (responseUpdateStatus.isSuccess() && responseUpdateStatus
                            .getData()
                            .getLocalResponseCode()
                            .equals("00")) {
                        Bundle dataCart = new Bundle();
                        dataCart.putString("card_name", CommonCons.CARD_NAME);
                        dataCart.putString("card_number", CommonCons.CARD_NUMBER);
                        // The expiry comes from the "card_expire" session value saved by unblock
                        // or block, defaulting to "".
                        dataCart.putString("card_expire", session.get("card_expire",""));

                        Intent intent = new Intent(getApplicationContext(), VDCUnblockInformation.class);
                        intent.putExtras(dataCart);

                        pd.dismiss();
                        finish();
                        startActivity(intent);
                }

                // jika result masih return message
                else {
                    pd.dismiss();
                    if(LocaleHelper.getLanguage(getApplicationContext()).equalsIgnoreCase("en")) {
                        DialogHelper.showErrorDialog(VDC7Activity.this, responseUpdateStatus.getMessage());
                    }
                    else {
                        DialogHelper.showErrorDialog(VDC7Activity.this, responseUpdateStatus.getMessageID());
                    }
                }
            }
        });
    }

    /**
     * Posts updatedPan and updatedChunk as given, without calling getEncrypt. On a successful
     * reply it rebuilds the pager from the StaticCard.list already held, not from the reply, and
     * returns to the page stored under "index_fragment".
     */
    public void updateCard(String updatedPan, String updatedChunk) {

        ProgressDialog pd = ProgressDialog.show(VDC7Activity.this, "", getString(R.string.loading));
        //Prepare POST param
        final Map<String, String> map = new HashMap<>();
        map.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF,CommonCons.SESSION_ID_SUBSTR));
        // The PAN and chunk come from the intent extras "2001" and "2002" in onCreate.
        map.put("instrPAN",updatedPan);
        map.put("instrChunk", updatedChunk);
        map.put("instrSessionID", CommonCons.SESSION_ID);
        map.put("instrUsername", CommonCons.USERNAME);
        JSONObject param = new JSONObject(map);

        new AsyncHttpCall(false, Settings.isByPassSSL()).post(VDC7Activity.this, Settings.getURL() +
                "getVdoCardDetails", param.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean status, String data) {

                // jika result ga ada message / terjadi error server
                if (data.contains("errorCode")) {
                    //yg perlu di handle cuma error ny.........
                    ErrorCode responseError = new Gson().fromJson(data.toString(), ErrorCode.class);
                    if (responseError.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VDC7Activity.this, getString(R.string.msg_session_expired));
                    }
                }

               // This parse runs even after an errorCode reply, and only isSuccess decides whether
               // the pager is rebuilt.
               CardDetails cardDetails = new Gson().fromJson(data.toString(), CardDetails.class);
                if(cardDetails.isSuccess()) {
                    // The saved page defaults to 1, the first real card, when nothing is stored.
                    int index = session.get("index_fragment", 1);
                    adapter = new VDC7ViewPagerAdapter(VDC7Activity.this.getSupportFragmentManager());

                    // StaticCard.list must hold at least one card here, because its first and last
                    // entries are read to build the wrap pages.
                    VDC7Fragment vdc7Fragment = new VDC7Fragment(VDC7Activity.this, StaticCard.list.get(StaticCard.list.size() - 1), isTablet);
                    Bundle dataCard = new Bundle();
                    dataCard.putString("card_status", StaticCard.list.get(StaticCard.list.size() - 1).getLocalCARDSTATUS());
                    dataCard.putInt("index_fragment", StaticCard.list.size() - 1);
                    vdc7Fragment.setArguments(dataCard);
                    adapter.addFragMent(vdc7Fragment);

                    int emptyIndex = 1;
                    // The same status filter as getListCard is applied again. Cards already in the
                    // list passed it, so normally every one of them becomes a real page.
                    for(VDCCard card : StaticCard.list) {
                        if(!card.getLocalCARDSTATUS().toLowerCase().equals("terminated") && !card.getLocalCARDSTATUS().toLowerCase().equals("card closed")){
                            VDC7Fragment vdc7Fragment1 = new VDC7Fragment(VDC7Activity.this, card, isTablet);
                            Bundle dataCard1 = new Bundle();
                            dataCard1.putString("card_status", card.getLocalCARDSTATUS());
                            dataCard1.putInt("index_fragment", emptyIndex);
                            vdc7Fragment1.setArguments(dataCard1);
                            adapter.addFragMent(vdc7Fragment1);
                            emptyIndex++;
                        }
                    }

                    VDC7Fragment vdc7Fragment2 = new VDC7Fragment(VDC7Activity.this, StaticCard.list.get(0), isTablet);
                    Bundle dataCard2 = new Bundle();
                    dataCard2.putString("card_status", StaticCard.list.get(0).getLocalCARDSTATUS());
                    dataCard2.putInt("index_fragment", 0);
                    vdc7Fragment2.setArguments(dataCard2);
                    adapter.addFragMent(vdc7Fragment2);
                    viewPager.setAdapter(adapter);
                    // The pager jumps to the saved page. For example, index 3 shows the third real
                    // card.
                    viewPager.setCurrentItem(index);
                    addPageIndicator();

                    // Dot index - 1 is selected and dot 0 cleared, since addPageIndicator marks
                    // dot 0 at first. For example, index 3 selects dot 2.
                    ImageView img = findViewById(index - 1);
                    ImageView prevImg = findViewById(0);

                    if (img != null && prevImg != null) {
                        prevImg.setImageResource(R.drawable.dot_tab_default);
                        img.setImageResource(R.drawable.dot_tab_selected);
                    }

                    pd.dismiss();
                }

                else {
                    pd.dismiss();
                }
            }});

    }

    /**
     * Hides the charge popup; showPopUp(…, false) clears the blur again as well.
     */
    public void cancel(View view) {

        showBlur(false);
        showPopUp(popupChargeMember,false);
    }

    /**
     * Hides the charge popup and its blur first, then opens VDC1Activity without finishing this
     * screen.
     */
    public void yes(View view) {

        Intent intent = new Intent(VDC7Activity.this,VDC1Activity.class);
        showBlur(false);
        showPopUp(popupChargeMember,false);
        startActivity(intent);
    }

    /**
     * Appends one dot per card in StaticCard.list to page_indicator and marks dot 0 as selected.
     * The page listener and updateCard look dots up by id.
     */
    public void addPageIndicator() {
        View container = findViewById(R.layout.activity_vdc7);
        // The dot count is the number of real cards, which is the adapter count minus the two wrap
        // pages.
        int numberDots = StaticCard.list.size();

        for (int i = 0 ; i < numberDots ; i++){
            ImageView dot = new ImageView(VDC7Activity.this);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dot_tab_size),
                    (int) getResources().getDimension(R.dimen.dot_tab_size));
            params.rightMargin = (int) getResources().getDimension(R.dimen.dot_tab_margin);
            dot.setLayoutParams(params);
            // Ids are 0 … N-1, so for page p the listener finds the matching dot as findViewById(p
            // - 1).
            dot.setId(i);

            // Only the first dot starts selected, which matches the pager opening on page 1.
            if (i == 0) {
                dot.setImageResource(R.drawable.dot_tab_selected);
            } else {
                dot.setImageResource(R.drawable.dot_tab_default);
            }

            page_indicator.addView(dot);
        }
    }

    @Override
    protected void onDestroy() {
        // As in the other lifecycle overrides, Callback is told about the event before the
        // superclass handles it.
        Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        Callback.onStop(this);
        super.onStop();
    }
}
