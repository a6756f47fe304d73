/*
 * Runs the same four-page acknowledgement flow as the standard screen, but with Nyala strings and
 * a clickable help link on the referral page. Its share action first builds an invite link through
 * three asynchronous steps: fetch the advertising ID, call createInviteLink while a loading dialog
 * is shown, then open the share chooser, or log out on error. Dialing checks CALL_PHONE itself and
 * stops quietly when it is missing. All paths read the inherited cacheAccountResult.
 */
package com.norlanix.brivevex.accountonboarding.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.appsflyer.CreateOneLinkHttpTask;
import com.dortaria.greatbase_aob.shutil.SHFormatter;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.AckVPBean;
import com.norlanix.brivevex.accountonboarding.bean.TopUpBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle3Bean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.dialogs.InviteHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.PermissionHelper2;

import java.util.ArrayList;
import java.util.Arrays;

public class AckStyle1NyalaBasicActivity extends BaseAckActivity {

    private String pageKey1 = "page 1";
    private String pageKey2 = "page 2";
    private String pageKey3 = "page 3";
    private String pageKey4 = "page 4";

    @Override
    public String getScreenTitle() {
        return null;
    }

    @Override
    public ArrayList<AckVPBean> loadAckPages() {
        // The log tag and the message are the same fixed string.
        Log.v("AckStyle1NyalaBasic","AckStyle1NyalaBasic");
        AckVPBean page1 = new AckVPBean(pageKey1);
        page1.setIcon(R.drawable.ic_junk_page_success);
        page1.setHeader(getString(R.string.ob_lbl_nyala_acc_created));
        // Three product keys are handled here. Any other key leaves text1 unset and logs no event.
        if(OnboardingCache.UserInputCache.getUserInputCache(this).getProductKey().equals("TANDA360_KEY")){
            page1.setText1(getString(R.string.ob_lbl_tanda_acc_no,getString(R.string.ob_lbl_tanda_acc)));
            new InviteHelper(this).logEvent2("Add_Tanda360_Success");
        }else if(OnboardingCache.UserInputCache.getUserInputCache(this).getProductKey().equals("NYALABASIC_KEY"))
        {
            page1.setText1(getString(R.string.ob_lbl_tanda_acc_no,getString(R.string.ob_lbl_tanda_acc)));
            new InviteHelper(this).logEvent2("NyalaBasic_Success");
        }
        else if(OnboardingCache.UserInputCache.getUserInputCache(this).getProductKey().equals("GIROP_KEY")){
            page1.setText1(getString(R.string.ob_lbl_tanda_acc_no,getString(R.string.ob_lbl_giroIndi)));
            new InviteHelper(this).logEvent2("GiroIndividu_Success");
        }
        page1.setText2(createDocDot(cacheAccountResult.getAccountNo()));
        // As on the standard screen, a null or non-numeric minimum deposit makes
        // Double.parseDouble throw before the page list is returned.
        page1.setText3(getString(R.string.ob_lbl_nyala_tanda_acc_no_desc,
                cacheAccountResult.getCurrencyCode(),
                SHFormatter.Amount.format(Double.parseDouble(cacheAccountResult.getApplicationSummary().getMinimumDeposit())),
                cacheAccountResult.getExpiredDate()));
        page1.setButton1(getString(R.string.ob_lbl_how_to_top_up));
        page1.setShowDown(true);

       AckVPBean page2 = new AckVPBean(pageKey2);
       page2.setIcon(R.drawable.ic_verify);
       page2.setHeader(getString(R.string.ob_lbl_atm_card_processed));
       page2.setText1(getString(R.string.ob_lbl_atm_card_desc));
       page2.setShowDown(true);
       page2.setIconWidth(275);
       page2.setIconHeight(275);

        AckVPBean page3 = new AckVPBean(pageKey3);
        page3.setIcon(R.drawable.ic_money);
        // amountShare appears only in this header; text3 is a plain resource with no amount.
        page3.setHeader(getString(R.string.ob_lbl_nyala_get,
                cacheAccountResult.getCurrencyCode(),
                SHFormatter.Amount.format(Double.parseDouble(cacheAccountResult.getApplicationSummary().getAmountShare()))));
        page3.setText1(getString(R.string.ob_lbl_your_referral_code));
        page3.setText2(cacheAccountResult.getReferralCode());
        page3.setText3(getString(R.string.ob_lbl_nyala_referral_share));
        page3.setButton1(getString(R.string.ob_lbl_nyala_share));
        // text4 takes a body string, a clickable part, a flag and a callback. Tapping the
        // clickable part opens the help page.
        page3.setText4(getString(R.string.ob_lbl_nyala_after_initial_deposit),getString(R.string.ob_lbl_nyala_after_initial_deposit_click),true,new AckVPBean.Text4Clicked(){
            public void text4Clicked(){
                openHelpPage();
            }});
        page3.setShowDown(true);

        AckVPBean page4 = new AckVPBean(pageKey4);
        page4.setIcon(R.drawable.ic_login);
        page4.setHeader(getString(R.string.ob_lbl_nyala_log_in_now));
        page4.setText1(getString(R.string.ob_lbl_nyala_user_id));
        page4.setText2(cacheAccountResult.getUserId());
        page4.setText3(getString(R.string.ob_lbl_nyala_log_in_now_desc));
        page4.setShowLoginButton(true);

        return new ArrayList<>(Arrays.asList(page1, page2, page3, page4));
    }


    @Override
    public void onAckButtonClick(AckVPBean targetBean, String labelText) {
        // Labels are matched against resource text. Sharing is keyed to the Nyala share label set
        // on page 3, not to the generic share label.
        if (labelText.equals(getString(R.string.ob_lbl_how_to_top_up))) {
            startAutoScroll();
        } else if (labelText.equals(getString(R.string.ob_lbl_call_now))) {
            PermissionHelper2.requestCallPhonePermission(this, new PermissionHelper2.PermissionCallback() {
                @Override
                public void onGranted() {
                    stopAutoScroll();
                }
            });
        } else if (labelText.equals(getString(R.string.ob_lbl_nyala_share))) {
            // Two InviteHelper instances are used: this one fetches the advertising ID, and a new
            // one builds the link once the ID arrives. The loading dialog appears only after the
            // ID is received and is dismissed in both link callbacks.
            InviteHelper inviteHelper = new InviteHelper(this);
            inviteHelper.fetchAdvertisingId(new InviteHelper.AdIdCallback() {
                @Override
                public void onAdIdReceived(String adId) {
                    LoadingDialog.show(AckStyle1NyalaBasicActivity.this);
                    new InviteHelper(AckStyle1NyalaBasicActivity.this).createInviteLink(adId, new CreateOneLinkHttpTask.ResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            // The response string is not read. The shared text still comes from
                            // the cached aoShare.
                            LoadingDialog.dismiss();
                            buildDocIndicator();
                        }

                        @Override
                        public void onResponseError(String error) {
                            LoadingDialog.dismiss();
                            // A link error sends the user to logout instead of sharing.
                            goToLogout();
                        }
                    });
                }
            });
        }

    }

    @Override
    public void onLoginLaterClicked() {
        goToLogout();
    }

    @Override
    public void onLoginNowClicked() {
        goToLoginAck(cacheAccountResult);
    }

    /**
     * Same as the standard screen: seven top-up steps under one entry with the prima logo, shown
     * in a style-3 dialog.
     */
    private void startAutoScroll(){
        ArrayList<String> action1 = new ArrayList<>();
        action1.add(getString(R.string.ob_lbl_ack_top_up_desc1));
        action1.add(getString(R.string.ob_lbl_ack_top_up_desc2));
        action1.add(getString(R.string.ob_lbl_ack_top_up_desc3));
        action1.add(getString(R.string.ob_lbl_ack_top_up_desc4));
        action1.add(getString(R.string.ob_lbl_ack_top_up_desc5));
        action1.add(getString(R.string.ob_lbl_ack_top_up_desc6));
        action1.add(getString(R.string.ob_lbl_ack_top_up_desc7));

        ArrayList<TopUpBean> topUpBeans = new ArrayList<>();
        topUpBeans.add(new TopUpBean(getString(R.string.ob_dialog_top_up_title),"",R.drawable.prima_logo,action1));

        showDialog(UiDialogStyle3Bean.newInstanceTopBean(getString(R.string.ob_dialog_done),topUpBeans));
    }

    /**
     * The permission check comes after the intent is built. Without CALL_PHONE the method returns
     * with no message, so a tap does nothing until permission is granted.
     */
    private void stopAutoScroll(){
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + (TextUtils.isEmpty(cacheAccountResult.getAoPhoneNumber()) ? "" : cacheAccountResult.getAoPhoneNumber())));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }

    /**
     * Opens the chooser with the cached share text, or "" when it is empty or null.
     */
    private void buildDocIndicator() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(cacheAccountResult.getAoShare()) ? "" : cacheAccountResult.getAoShare());
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.ob_lbl_send_to)));
    }

    // Formats the last 12 digits of the account number; shorter numbers are shown as they are
    private String createDocDot(String text) {
        // For example, "12345678901" (11 characters) is returned unchanged, while "9876543210987"
        // (13 characters) loses its first digit before formatting.
        if (TextUtils.isEmpty(text))
            return "";

        if (text.length() < 12) {
            return text;
        }

        return SHFormatter.Account.format(text.substring(text.length() - 12), SHFormatter.Account.AccountType.SAVING_ACCOUNT);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The grant callback is empty, so a grant arriving here starts no call.
        PermissionHelper2.onCallPhonePermissionResult(requestCode, permissions, grantResults,
                new PermissionHelper2.PermissionCallback() {
                    @Override
                    public void onGranted() {

                    }
                });
    }

    @Override
    public void onDialogAction(UiDialogBaseBean targetBean, String labelText) {
        super.onDialogAction(targetBean, labelText);
    }

    /**
     * Opens HelpNyalaBasicActivity with a fixed help page address under the extra key "key of help
     * function url". The receiving screen must read that exact key.
     */
    public void openHelpPage(){
       Intent intent = new Intent(this,HelpNyalaBasicActivity.class);
       intent.putExtra("key of help function url","https://www.bank.example/tell-a-friend.aspx");
       startActivity(intent);
    }
}
