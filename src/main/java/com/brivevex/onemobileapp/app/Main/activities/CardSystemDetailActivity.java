/*
 * Shows one card passed in from CardSystemActivity and blocks or unblocks it. getExtras copies the
 * card fields into the view holder and labels the status and button. Submit blocks an ACTIVE card
 * at once, while any other status first needs an OTP. The OTP comes from a software token when
 * StaticData.transactionUse is "SW" and by SMS otherwise. After a successful service call,
 * refreshContent flips statusCard in memory, relabels the screen and sets the shared
 * StaticDataApp.isRefreshCard flag, which onCreate resets. Leaving with the flag set starts
 * CardSystemActivity again with FLAG_ACTIVITY_CLEAR_TOP; otherwise back behaves normally.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.CardSystem;
import com.brivevex.onemobileapp.app.Main.views.CardSystemView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.CardSystemServices;

public class CardSystemDetailActivity extends BaseActivity {

    /**
     * Besides widgets, this holder keeps the card's sourceSysCard, txtCardName, panCard,
     * statusCard and bitmapCard, filled in getExtras and read by every later step.
     */
    CardSystemView cardSystemDetailView;

    @Override
    public int setLayout() {
        return R.layout.onemobile_card_system_detail;
    }

    @Override
    public void setViewHolder() {
        cardSystemDetailView = ViewHolder(CardSystemView.class);
    }

    @Override
    public void onCreate() {
        // Clearing the shared flag on entry means only a change made on this screen can force the
        // list to be restarted.
        StaticDataApp.isRefreshCard = false;
        btnBackListener();
        btnSubmitListener();
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    private void btnBackListener(){
        cardSystemDetailView.getIbtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the toolbar button and the system back key go through backPressed, so the
                // refresh rule applies to either.
                backPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        backPressed();
    }

    private void backPressed(){
        if(StaticDataApp.isRefreshCard){
            // With the flag set, CardSystemActivity is started with FLAG_ACTIVITY_CLEAR_TOP and
            // this screen finished, so the user returns to a freshly started list.
            startActivity(new Intent(this, CardSystemActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }else {
            super.onBackPressed();
        }
    }

    private void btnSubmitListener(){
        cardSystemDetailView.getBtnSubmit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The check ignores case. A status of "active" goes straight to blocking, while
                // "BLOCKED" or any other value needs OTP verification before unblocking.
                if(cardSystemDetailView.statusCard.equalsIgnoreCase("ACTIVE")){
                    blockUnblockProcess(CardSystemDetailActivity.this);
                }else {
                    if(StaticData.transactionUse.equalsIgnoreCase("SW")){
                        reqVerifySoftwareToken();
                    }else {
                        viasmsToken();

                    }
                }
            }
        });
    }

    private void reqVerifySoftwareToken() {
        // On success the token screen, passed in as activity, is finished first; the block or
        // unblock call then runs with this screen as the loading host.
        SoftwareTokenUtils.appli1PassThrough(this, new SoftwareTokenUtils.OnSuccessOTP() {
            @Override
            public void onSuccess(Activity activity, String otp) {
                activity.finish();
                blockUnblockProcess(CardSystemDetailActivity.this);
            }

            @Override
            public void onFailure(Activity activity, String errorCode, String errorMessage) {
                // Error codes "403" and "500" lead to a session timeout dialog whose button logs
                // out. Any other code shows the returned message and clears the loading indicator.
                if (errorCode.equalsIgnoreCase("403") || errorCode.equalsIgnoreCase("500")){
                    DialogUtil.sessionTimeout(activity, toTranslate(R.string.session_timeout), LocaleHelper.getLanguage(activity), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            forceLogout(activity);
                            dialog.dismiss();
                        }
                    });

                } else {
                    DialogUtil.showDialog(activity, errorMessage, getLanguage(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();
                            Loading.cancelLoading();
                        }
                    });

                }
            }
        });
    }

    private void viasmsToken(){
        // On success the SMS token screen is finished before the request. Cancelling only closes
        // that screen, leaving this one unchanged.
        ONeMobile.sharedInstance().SMSToken(CardSystemDetailActivity.this, getLanguage(),0, new CallerActivity() {
            @Override
            public void onSuccess(Activity activity, BaseResponse response) {
                activity.finish();
                blockUnblockProcess(CardSystemDetailActivity.this);
            }

            @Override
            public void onFailure(Activity activity, BaseResponse response) {
                // The same two codes trigger logout here, but through a plain dialog rather than
                // DialogUtil.sessionTimeout.
                if(response.getErrorCode().equalsIgnoreCase("403") || response.getErrorCode().equalsIgnoreCase("500")){
                    DialogUtil.showDialog(activity, toTranslate(R.string.session_timeout), LocaleHelper.getLanguage(activity), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            forceLogout(activity);
                            dialog.dismiss();
                        }
                    });
                }else {
                    DialogUtil.showDialog(activity, response.getErrorDesc(), getLanguage(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();
                            Loading.cancelLoading();
                        }
                    });

                }


            }

            @Override
            public void onCancel(Activity activity) {
                activity.finish();
            }
        });
    }

    @Override
    public void getExtras() {
        // This requires the "CardSystemBundle" extra written by CardSystemActivity; all four
        // strings and the "imgCardSys" bitmap use the keys set there.
        cardSystemDetailView.sourceSysCard = getIntent().getBundleExtra("CardSystemBundle").getString("txtSourceSystem");
        cardSystemDetailView.txtCardName = getIntent().getBundleExtra("CardSystemBundle").getString("txtCardName");
        cardSystemDetailView.panCard = getIntent().getBundleExtra("CardSystemBundle").getString("txtPan");
        cardSystemDetailView.statusCard = getIntent().getBundleExtra("CardSystemBundle").getString("txtCardStatus");
        cardSystemDetailView.bitmapCard = getIntent().getParcelableExtra("imgCardSys");
        cardSystemDetailView.getIvImageDetail().setImageBitmap(cardSystemDetailView.bitmapCard);
        // For example, card name "Gold" and PAN "1234" produce the title "Gold( 1234 )".
        cardSystemDetailView.getTvTitle().setText(cardSystemDetailView.txtCardName+"( "+ cardSystemDetailView.panCard+" )");
        // Only a status equal to "ACTIVE", ignoring case, is shown as active; every other value is
        // labelled blocked with an activate button.
        if(cardSystemDetailView.statusCard.equalsIgnoreCase("ACTIVE")){
            cardSystemDetailView.getTvStatus().setText(toTranslate(R.string.active));
            cardSystemDetailView.getBtnSubmit().setText(toTranslate(R.string.block_this_card));
        } else {
            cardSystemDetailView.getTvStatus().setText(toTranslate(R.string.blocked));
            cardSystemDetailView.getBtnSubmit().setText(toTranslate(R.string.activate_this_card));
        }

    }

    /**
     * The service is chosen from the current statusCard, which has not been toggled yet, so it
     * matches the blocking reason built in getBlockUnBlockParameter.
     */
    private void blockUnblockProcess(final Activity activity){
        Loading.showLoading(activity);
        CardSystem cardSystem = getBlockUnBlockParameter();
        if(cardSystemDetailView.statusCard.equalsIgnoreCase("ACTIVE")){
            CardSystemServices.blockCard(CardSystemDetailActivity.this,cardSystem, new IBaseResponse() {
                @Override
                public void onFinnish(boolean success, com.brivevex.onemobileapp.commons.models.BaseResponse response) {
                    onFinishBlockUnBlockProcess(activity, success, response);
                }
            });
        }else {
            CardSystemServices.unBlockCard(CardSystemDetailActivity.this,cardSystem, new IBaseResponse() {
                @Override
                public void onFinnish(boolean success, com.brivevex.onemobileapp.commons.models.BaseResponse response) {
                    onFinishBlockUnBlockProcess(activity, success, response);
                }
            });
        }
    }

    /**
     * On failure statusCard and the labels stay unchanged, so the same action can be retried.
     */
    private void onFinishBlockUnBlockProcess(final Activity activity, boolean success, com.brivevex.onemobileapp.commons.models.BaseResponse response){
        if (success) {
            refreshContent(activity);
        } else {
            onError(CardSystemDetailActivity.this, response);
        }
    }
    private void refreshContent(final Activity activity){
        // The status is toggled locally rather than read back from the service. "ACTIVE" becomes
        // "BLOCKED", and any other value, such as "Inactive", becomes "ACTIVE".
        cardSystemDetailView.statusCard = (cardSystemDetailView.statusCard.equalsIgnoreCase("ACTIVE"))? "BLOCKED" : "ACTIVE";

        if(cardSystemDetailView.statusCard.equalsIgnoreCase("ACTIVE")){
            cardSystemDetailView.getTvToolbarTitle().setText(toTranslate(R.string.block_card));
            cardSystemDetailView.getBtnSubmit().setText(toTranslate(R.string.block_this_card));
            cardSystemDetailView.getTvStatus().setText(toTranslate(R.string.active));
            cardSystemDetailView.getTvCardDesc().setText(toTranslate(R.string.card_desc_active));
        }else {
            cardSystemDetailView.getTvToolbarTitle().setText(toTranslate(R.string.activate_card));
            cardSystemDetailView.getBtnSubmit().setText(toTranslate(R.string.activate_this_card));
            cardSystemDetailView.getTvStatus().setText(toTranslate(R.string.blocked));
            cardSystemDetailView.getTvCardDesc().setText(toTranslate(R.string.card_desc_inactive));
        }
        // This flag makes backPressed restart the list screen so it can show the new status.
        StaticDataApp.isRefreshCard = true;
        Loading.cancelLoading();
    }

    /**
     * Builds the block and unblock request from the current user and the card fields stored in
     * getExtras.
     */
    private CardSystem getBlockUnBlockParameter(){
        CardSystem cardSystem = new CardSystem();
        cardSystem.setCifNumber(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        cardSystem.setUserName(StaticData.currentUser.getUserCode());
        cardSystem.setPan(cardSystemDetailView.panCard);
        cardSystem.setSourceSystem(cardSystemDetailView.sourceSysCard);
        cardSystem.setOperationCode("000");
        cardSystem.setChannel("MB");
        cardSystem.setLang(getLanguage());
        // The reason text follows the status before the toggle: an active card gets the blocking
        // text, any other gets the unblock text.
        if(cardSystemDetailView.statusCard.equalsIgnoreCase("ACTIVE")){
            cardSystem.setBlockingReason("Blocking from ONeMobile");
        } else {
            cardSystem.setBlockingReason("Unblock from ONeMobile");
        }
        return cardSystem;
    }

    @Override
    public void onLanguage() {
        // This reads statusCard, so getExtras must already have filled it before labels are
        // applied.
        if(cardSystemDetailView.statusCard.equalsIgnoreCase("ACTIVE")){
            cardSystemDetailView.getTvCardDesc().setText(toTranslate(R.string.card_desc_active));
            cardSystemDetailView.getTvToolbarTitle().setText(toTranslate(R.string.block_card));
        }else  {
            cardSystemDetailView.getTvCardDesc().setText(toTranslate(R.string.card_desc_inactive));
            cardSystemDetailView.getTvToolbarTitle().setText(toTranslate(R.string.activate_card));
        }
        cardSystemDetailView.getTvYourCardIs().setText(toTranslate(R.string.your_card_is));
    }

}
