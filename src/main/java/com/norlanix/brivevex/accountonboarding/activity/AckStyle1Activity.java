/*
 * Builds the four-page acknowledgement shown after an account is opened, filling each AckVPBean
 * from the inherited cacheAccountResult and the product key in OnboardingCache. loadAckPages
 * creates the pages. onAckButtonClick then compares the tapped label with string resources and
 * either shows the top-up dialog, asks for call permission before dialing, or opens a share
 * chooser. Both login choices hand off to BaseAckActivity navigation. Every path reads
 * cacheAccountResult without a null check, so it must be filled before the pages load.
 */
package com.norlanix.brivevex.accountonboarding.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortaria.greatbase_aob.shutil.SHFormatter;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.AckVPBean;
import com.norlanix.brivevex.accountonboarding.bean.TopUpBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle3Bean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.dialogs.InviteHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.PermissionHelper2;

import java.util.ArrayList;
import java.util.Arrays;

public class AckStyle1Activity extends BaseAckActivity {

    /**
     * Keys passed to each AckVPBean constructor, one per page.
     */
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

        AckVPBean page1 = new AckVPBean(pageKey1);
        page1.setIcon(R.drawable.ic_junk_page_success);
        page1.setHeader(getString(R.string.ob_lbl_acc_created));
        // The product key picks the first-page account label and the analytics event. A key that
        // matches none of the four branches leaves text1 unset and logs nothing. A null product
        // key would throw on the first equals call.
        if(OnboardingCache.UserInputCache.getUserInputCache(this).getProductKey().equals("TANDA360_KEY")){
        page1.setText1(getString(R.string.ob_lbl_tanda_acc_no,getString(R.string.ob_lbl_tanda_acc)));
            new InviteHelper(this).logEvent2("Add_Tanda360_Success");
        }else if(OnboardingCache.UserInputCache.getUserInputCache(this).getProductKey().equals("NYALABASIC_KEY"))
                {
                    page1.setText1(getString(R.string.ob_lbl_tanda_acc_no,getString(R.string.ob_lbl_tanda_acc)));
                    new InviteHelper(this).logEvent2("NyalaBasic_Success");
                }else if(OnboardingCache.UserInputCache.getUserInputCache(this).getProductKey().equals("NYALAINDIVIDU_KEY"))
                {
                    page1.setText1(getString(R.string.ob_lbl_tanda_acc_no,getString(R.string.ob_lbl_tanda_acc)));
                    new InviteHelper(this).logEvent2("NyalaBasic_Success");
                }
                else if(OnboardingCache.UserInputCache.getUserInputCache(this).getProductKey().equals("GIROP_KEY")){
                    page1.setText1(getString(R.string.ob_lbl_tanda_acc_no,getString(R.string.ob_lbl_giroIndi)));
                    new InviteHelper(this).logEvent2("GiroIndividu_Success");
                }
        // For example, a 16-digit account number is cut to its last 12 digits before formatting.
        page1.setText2(createDocDot(cacheAccountResult.getAccountNo()));
        // Double.parseDouble throws if the minimum deposit is null or not numeric, so the summary
        // must carry a parseable amount. The currency, the formatted amount and the expiry date
        // fill the resource's placeholders in that order.
        page1.setText3(getString(R.string.ob_lbl_tanda_acc_no_desc, cacheAccountResult.getCurrencyCode(),
                SHFormatter.Amount.format(
                        Double.parseDouble(cacheAccountResult.getApplicationSummary().getMinimumDeposit())),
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
        // The share amount is parsed and formatted twice, once for this header and once for text3,
        // under the same parse rules as the minimum deposit.
        page3.setHeader(getString(R.string.ob_lbl_get, cacheAccountResult.getCurrencyCode(),
                SHFormatter.Amount.format(Double.parseDouble(cacheAccountResult.getApplicationSummary().getAmountShare()))));
        page3.setText1(getString(R.string.ob_lbl_your_referral_code));
        page3.setText2(cacheAccountResult.getReferralCode());
        page3.setText3(getString(R.string.ob_lbl_referral_share, cacheAccountResult.getCurrencyCode(),
                SHFormatter.Amount.format(Double.parseDouble(cacheAccountResult.getApplicationSummary().getAmountShare()))));
        page3.setButton1(getString(R.string.ob_lbl_share));
        page3.setText4(getString(R.string.ob_lbl_after_initial_deposit));
        page3.setShowDown(true);

        AckVPBean page4 = new AckVPBean(pageKey4);
        page4.setIcon(R.drawable.ic_login);
        page4.setHeader(getString(R.string.ob_lbl_log_in_now));
        page4.setText1(getString(R.string.ob_lbl_user_id));
        page4.setText2(cacheAccountResult.getUserId());
        page4.setText3(getString(R.string.ob_lbl_log_in_now_desc));
        page4.setShowLoginButton(true);

        return new ArrayList<>(Arrays.asList(new AckVPBean[]{page1, page2, page3, page4}));
    }

    @Override
    public void onLoginLaterClicked() {
        goToLogout();
    }

    @Override
    public void onLoginNowClicked() {
        // The cached account result is passed along to the login acknowledgement.
        goToLoginAck(cacheAccountResult);
    }

    @Override
    public void onDialogAction(UiDialogBaseBean targetBean, String labelText) {
        super.onDialogAction(targetBean, labelText);
    }

    @Override
    public void onAckButtonClick(AckVPBean targetBean, String labelText) {
        // Buttons are told apart by their displayed text, so each label here must come from the
        // same resource the page used when it was built. The call-now branch asks for call
        // permission first and dials only from the grant callback.
        if (labelText.equals(getString(R.string.ob_lbl_how_to_top_up))) {
            startAutoScroll();
        } else if (labelText.equals(getString(R.string.ob_lbl_call_now))) {
            PermissionHelper2.requestCallPhonePermission(this, new PermissionHelper2.PermissionCallback() {
                @Override
                public void onGranted() {
                    stopAutoScroll();
                }
            });
        } else if (labelText.equals(getString(R.string.ob_lbl_share))) {
            buildDocIndicator();
        }
    }

    /**
     * Collects the seven top-up instruction strings in order. It shows them as a single TopUpBean
     * entry in a style-3 dialog whose button uses the "done" label.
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
     * Starts a direct dial to the cached phone number. An empty or null number gives a bare "tel:"
     * URI.
     */
    private void stopAutoScroll(){
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + (TextUtils.isEmpty(cacheAccountResult.getAoPhoneNumber()) ? "" : cacheAccountResult.getAoPhoneNumber())));
        startActivity(intent);
    }

    /**
     * Opens the system chooser with a plain-text send intent carrying the cached share text, or ""
     * when none is cached.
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
        // For example, "1234567890123456" has 16 characters, so the substring starts at index 4
        // and "567890123456" goes to SHFormatter. A null or empty input returns "".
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
        // Forwards the result to PermissionHelper2 with an empty grant callback, so granting
        // through this path starts no call by itself.
        PermissionHelper2.onCallPhonePermissionResult(requestCode, permissions, grantResults,
                new PermissionHelper2.PermissionCallback() {
                    @Override
                    public void onGranted() {

                    }
                });
    }
}
