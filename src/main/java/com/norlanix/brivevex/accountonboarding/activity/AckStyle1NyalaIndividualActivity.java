/*
 * Builds the four-page acknowledgement carousel shown after an individual account is opened,
 * filling each AckVPBean from the inherited cacheAccountResult and from string resources.
 * loadAckPages returns the pages in this order: account number and deposit terms, card notice,
 * referral code with a share action, and login details. Button taps come back to onAckButtonClick
 * as the button's label text. That text is matched against the same string resources used to build
 * the pages, then routed to a top-up dialog, a phone call after a permission request, or a share
 * chooser. Each lifecycle override notifies the Dynatrace callback before calling super.
 */
package com.norlanix.brivevex.accountonboarding.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dortaria.greatbase_aob.shutil.SHFormatter;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.AckVPBean;
import com.norlanix.brivevex.accountonboarding.bean.TopUpBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle3Bean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.UserInputCache;
import com.norlanix.brivevex.accountonboarding.dialogs.InviteHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.PermissionHelper2;

import java.util.ArrayList;

public class AckStyle1NyalaIndividualActivity extends BaseAckActivity {

    /**
     * Keys passed to the AckVPBean constructors so that each of the four pages carries its own
     * identifier.
     */
    private String pageOneKey = "page 1";
    private String pageTwoKey = "page 2";
    private String pageThreeKey = "page 3";
    private String pageFourKey = "page 4";

    @Override
    public String getScreenTitle() {
        // Returns null, so this activity supplies no screen title to the base class.
        return null;
    }

    @Override
    public ArrayList<AckVPBean> loadAckPages() {
        Log.v("AckNyalaIndividual", "AckStyle1NyalaIndividual");

        ArrayList<AckVPBean> ackVPBeans = new ArrayList<>();

        AckVPBean ackVPBean1 = new AckVPBean(pageOneKey);
        ackVPBean1.setIcon(R.drawable.ic_junk_page_success);
        ackVPBean1.setHeader(getString(R.string.ob_lbl_nyala_acc_created));
        // Only the NYALAINDIVIDU_KEY product gets text1 and the success event. The key is
        // dereferenced directly, so a null product key throws a NullPointerException here.
        if(UserInputCache.getUserInputCache(this).getProductKey().equals("NYALAINDIVIDU_KEY")) {
            ackVPBean1.setText1(getString(R.string.ob_lbl_tanda_acc_no, getString(R.string.ob_lbl_tanda_acc)));
            new InviteHelper(this).logEvent2("NyalaIndividual_Success");
        }

        // createDocDot keeps at most the last twelve characters of the account number before
        // formatting it.
        ackVPBean1.setText2(createDocDot(cacheAccountResult.getAccountNo()));

        // The minimum deposit arrives as a string and is parsed to a double before formatting. A
        // null or non-numeric value throws out of loadAckPages, so no page list is returned.
        ackVPBean1.setText3(getString(R.string.ob_lbl_nyala_individual_acc_no_desc,
                cacheAccountResult.getCurrencyCode(),
                SHFormatter.Amount.format(Double.parseDouble(cacheAccountResult.getApplicationSummary().getMinimumDeposit())),
                cacheAccountResult.getExpiredDate()));

        // This label is also the value that onAckButtonClick compares against, so both must use
        // the same resource.
        ackVPBean1.setButton1(getString(R.string.ob_lbl_how_to_top_up));
        ackVPBean1.setShowDown(true);
        ackVPBeans.add(ackVPBean1);

        AckVPBean ackVPBean2 = new AckVPBean(pageTwoKey);
        ackVPBean2.setIcon(R.drawable.ic_verify);
        ackVPBean2.setHeader(getString(R.string.ob_lbl_atm_card_processed));
        ackVPBean2.setText1(getString(R.string.ob_lbl_atm_card_desc));
        ackVPBean2.setShowDown(true);
        // This is the only page that sets an explicit icon width and height.
        ackVPBean2.setIconWidth(275);
        ackVPBean2.setIconHeight(275);
        ackVPBeans.add(ackVPBean2);

        AckVPBean ackVPBean3 = new AckVPBean(pageThreeKey);
        ackVPBean3.setIcon(R.drawable.ic_money);
        // The share amount is parsed the same way as the minimum deposit and fails the same way on
        // a null or non-numeric string.
        ackVPBean3.setHeader(getString(R.string.ob_lbl_nyala_get, cacheAccountResult.getCurrencyCode(), SHFormatter.Amount.format(Double.parseDouble(cacheAccountResult.getApplicationSummary().getAmountShare()))));
        ackVPBean3.setText1(getString( R.string.ob_lbl_your_referral_code));
        ackVPBean3.setText2(cacheAccountResult.getReferralCode());
        ackVPBean3.setText3(getString(R.string.ob_lbl_nyala_referral_share));
        ackVPBean3.setButton1(getString(R.string.ob_lbl_nyala_share));
        // Makes text4 a clickable line whose tap handler opens the help screen through showHelp.
        ackVPBean3.setText4(getString( R.string.ob_lbl_nyala_after_initial_deposit), getString(R.string.ob_lbl_nyala_after_initial_deposit_click), true, new AckVPBean.Text4Clicked() {
            @Override
            public void text4Clicked() {
                showHelp();
            }
        });
        ackVPBean3.setShowDown(true);
        ackVPBeans.add(ackVPBean3);

        AckVPBean ackVPBean4 = new AckVPBean(pageFourKey);
        ackVPBean4.setIcon(R.drawable.ic_login);
        ackVPBean4.setHeader(getString(R.string.ob_lbl_nyala_log_in_now));
        ackVPBean4.setText1(getString(R.string.ob_lbl_nyala_user_id));
        ackVPBean4.setText2(cacheAccountResult.getUserId());
        ackVPBean4.setText3(getString(R.string.ob_lbl_nyala_log_in_now_desc));
        // Only the last page turns on the login button instead of the down indicator.
        ackVPBean4.setShowLoginButton(true);
        ackVPBeans.add(ackVPBean4);

        return ackVPBeans;
    }

    @Override
    public void onAckButtonClick(AckVPBean ackVPBean, String button) {
        // Routing is by string equality between the tapped label and the resources. A label not
        // listed here matches no branch and does nothing.
        if (button.equals(getString(R.string.ob_lbl_how_to_top_up))) {
            startAutoScroll();
        } else if (button.equals(getString(R.string.ob_lbl_call_now))) {
            // The call is placed only from onGranted, once PermissionHelper2 reports CALL_PHONE as
            // granted.
            PermissionHelper2.requestCallPhonePermission(this, new PermissionHelper2.PermissionCallback() {
                @Override
                public void onGranted() {
                    stopAutoScroll();
                }
            });
        } else if (button.equals(getString(R.string.ob_lbl_nyala_share))) {
            buildDocIndicator();
        }
    }

    @Override
    public void onLoginLaterClicked() {
        goToLogout();
    }

    @Override
    public void onLoginNowClicked() {
        // Hands the cached account result to the login flow.
        goToLoginAck(cacheAccountResult);
    }

    /**
     * Builds one TopUpBean holding seven step strings under the top-up title, with an empty second
     * field. It then shows that bean in a style-3 dialog with a done button.
     */
    private void startAutoScroll() {
        ArrayList<String> topUpItems = new ArrayList<>();
        topUpItems.add(getString(R.string.ob_lbl_ack_top_up_desc1));
        topUpItems.add(getString(R.string.ob_lbl_ack_top_up_desc2));
        topUpItems.add(getString(R.string.ob_lbl_ack_top_up_desc3));
        topUpItems.add(getString(R.string.ob_lbl_ack_top_up_desc4));
        topUpItems.add(getString(R.string.ob_lbl_ack_top_up_desc5));
        topUpItems.add(getString(R.string.ob_lbl_ack_top_up_desc6));
        topUpItems.add(getString(R.string.ob_lbl_ack_top_up_desc7));
        ArrayList<TopUpBean> topUpBeans = new ArrayList<>();
        topUpBeans.add(new TopUpBean(getString(R.string.ob_dialog_top_up_title), "", R.drawable.prima_logo, topUpItems));
        showDialog(UiDialogStyle3Bean.newInstanceTopBean(getString(R.string.ob_dialog_done), topUpBeans));
    }

    /**
     * Dials the AO phone number with ACTION_CALL; a null or empty number produces the URI "tel:".
     * The permission is checked again just before startActivity, because ACTION_CALL throws
     * SecurityException without CALL_PHONE. If the permission is missing, the method returns
     * without calling.
     */
    private void stopAutoScroll() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + (TextUtils.isEmpty(cacheAccountResult.getAoPhoneNumber()) ? "" : cacheAccountResult.getAoPhoneNumber())));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(intent);
    }


    /**
     * Opens a system chooser that shares the AO share text as plain text, sending an empty string
     * when that text is null or empty.
     */
    private void buildDocIndicator() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, TextUtils.isEmpty(cacheAccountResult.getAoShare()) ? "" : cacheAccountResult.getAoShare());
        startActivity(Intent.createChooser(sendIntent, getResources().getString(R.string.ob_lbl_send_to)));
    }


    /**
     * Returns "" for null or empty input and returns input shorter than 12 characters unchanged.
     * Otherwise it keeps the last 12 characters and formats them as a saving account. For example,
     * "1234567890123" becomes "234567890123" before formatting, and a value of exactly 12
     * characters is formatted whole.
     */
    private String createDocDot(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        } else if (value.length() < 12) {
            return value;
        } else {
            String maskValue = value.substring(value.length() - 12);
            maskValue = SHFormatter.Account.format(maskValue, SHFormatter.Account.AccountType.SAVING_ACCOUNT);
            return maskValue;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission result on to PermissionHelper2. The callback given here takes no
        // action on grant.
        PermissionHelper2.onCallPhonePermissionResult(requestCode, permissions, grantResults, new PermissionHelper2.PermissionCallback() {
            @Override
            public void onGranted() {}
        });
    }

    @Override
    public void onDialogAction(UiDialogBaseBean ui, String action) {
        super.onDialogAction(ui, action);
    }

    /**
     * Starts HelpNyalaBasicActivity, passing a help address as an extra under the key "key of help
     * function url".
     */
    public void showHelp() {
        Intent intent = new Intent(this, HelpNyalaBasicActivity.class);
        intent.putExtra("key of help function url", "bit.ly/ONTAF19");
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The monitoring callback runs before super in every lifecycle override below.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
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
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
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
