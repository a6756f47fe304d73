/*
 * Runs the home screen of the virtual card section. onCreate sets up fonts and the pager, then
 * requestParam fetches server limits into the session along with the allowed product list. Only
 * after that succeeds does it call initData, which copies the login response into shared
 * CommonCons fields, and then requestData, which needs the CIF and session key that initData set.
 * requestData fetches the customer's card details and, when no card has an ok or blocked status,
 * fills the pager with a six-page looping intro and four dots. The page listener keeps the lit dot
 * in step with the page and swaps each end copy for its real page.
 */
package com.tormero.onevcn_android;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.tormero.onevcn_android.adapter.VDCHomePagerAdapter;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.constants.StringCode;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.fragment.VDCHomeFragment;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.model.Account;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.CustomerTokenDto;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.User;
import com.tormero.onevcn_android.model.VDCCard;
import com.tormero.onevcn_android.model.VDCRequestParam;
import com.tormero.onevcn_android.session.Session;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class VDCActivity extends ParentActivity {
    int count;
    private ViewPager viewPager;
    LinearLayout pageIndicator;
    TextView loginName;
    FontButton btnLater;
    VDCHomePagerAdapter adapter;
    /**
     * Pages 1 to 4 are the real intro pages and 0 and 5 are copies, so both positions start at 1,
     * the page setCurrentItem(1) opens on.
     */
    int mCurrentPosition = 1;
    /**
     * Updated only in onPageScrollStateChanged, so it holds the page before the latest selection,
     * which onPageSelected uses to find the dot to switch off.
     */
    int previousPosition = 1;
    Session session;
    private RelativeLayout tabLayouts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ViewPump is set up before setContentView so the font interceptor applies when this
        // layout is inflated, using each view's fontPath attribute.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setFontAttrId(com.brivevex.mobile.softwaretoken.R.attr.fontPath)
                                .build()))
                .build());
        setContentView(R.layout.activity_vdc_home);
        session = new Session(getApplicationContext());
        viewPager = findViewById(R.id.viewPager);
        adapter = new VDCHomePagerAdapter(getSupportFragmentManager());
        pageIndicator = findViewById(R.id.ly_page_indicator);
        // The whole request chain starts here; the listener below has work to do only after
        // requestData sets an adapter.
        requestParam();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPosition = position;

                // The dot for real page p has id p-1. Position 0 copies page 4, so with six pages
                // its dot is count-3 = 3.
                if (position == 0) {
                    ImageView current = findViewById(viewPager.getAdapter().getCount() - 3);
                    ImageView previous = findViewById(previousPosition - 1);
                    if (current != null && previous != null) {
                        previous.setImageResource(R.drawable.dot_tab_default);
                        current.setImageResource(R.drawable.dot_tab_selected);
                    }
                } else if (position == viewPager.getAdapter().getCount() - 1) {
                    ImageView current = findViewById(0);
                    ImageView previous = findViewById(previousPosition - 1);
                    if (current != null && previous != null) {
                        previous.setImageResource(R.drawable.dot_tab_default);
                        current.setImageResource(R.drawable.dot_tab_selected);
                    }
                } else if (position > 0 && position < viewPager.getAdapter().getCount() - 1) {
                    // Arriving at page 1 straight from page 4 is treated as a wrap: dot 0 lights
                    // and dot 3 (previousPosition-1) goes dark.
                    if (position == 1 && previousPosition == viewPager.getAdapter().getCount() - 2) {
                        ImageView current = findViewById(0);
                        ImageView previous = findViewById(previousPosition - 1);
                        if (current != null && previous != null) {
                            previous.setImageResource(R.drawable.dot_tab_default);
                            current.setImageResource(R.drawable.dot_tab_selected);
                        }
                    } else {
                        // Ordinary move between real pages: going from 2 to 3 lights dot 2 and
                        // clears dot 1.
                        ImageView current = findViewById(mCurrentPosition - 1);
                        ImageView previous = findViewById(previousPosition - 1);
                        // If either lookup finds no view, for example previousPosition 0 giving id
                        // -1, the dots are left unchanged.
                        if (current != null && previous != null) {
                            previous.setImageResource(R.drawable.dot_tab_default);
                            current.setImageResource(R.drawable.dot_tab_selected);
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The first and last pages are duplicates; jump to their real counterpart for endless scrolling
                if (mCurrentPosition == 0) {
                    // previousPosition keeps the copy's index. After the jump from 5 to 1,
                    // onPageSelected looks for dot 4, an id addPageIndicator never assigns, but
                    // dot 0 was already lit when page 5 was selected.
                    previousPosition = mCurrentPosition;
                    // With six pages, 0 jumps to 4 and 5 jumps to 1; false skips the animation so
                    // the swap is not seen.
                    viewPager.setCurrentItem(viewPager.getAdapter().getCount() - 2, false);
                } else if (mCurrentPosition == viewPager.getAdapter().getCount() - 1) {
                    previousPosition = mCurrentPosition;
                    viewPager.setCurrentItem(1, false);
                } else {
                    previousPosition = mCurrentPosition;
                }
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void initData() {
        try {
            // Reads the login response held by the core library; no field is set unless
            // responseObject contains listAccountPerCIF.
            JSONObject object = new JSONObject(StaticData.loginResponse);
            if (object.getJSONObject("responseObject").has("listAccountPerCIF")) {
                Gson gson = new Gson();
                User user = gson.fromJson(object.getString("responseObject"), User.class);

                Set<String> accountSet = new HashSet<>();

                if (user.getListAccountPerCIF() != null) {
                    for (Account account : user.getListAccountPerCIF()) {
                        if (account.getAccountNo() != null) {
                            // Depends on LIST_ALLOWED_PRODUCT having been set by requestParam. An
                            // account is kept when its product code matches an allowed product and
                            // its currency is IDR in any case, so "idr" passes and "USD" does not.
                            // The set drops repeated account numbers.
                            for (String s : CommonCons.LIST_ALLOWED_PRODUCT) {
                                if (account.getProductCode() != null && account.getProductCode().equals(s) && account.getAccountCcy().equalsIgnoreCase("idr")) {
                                    accountSet.add(account.getAccountNo());
                                }
                            }
                        }
                    }
                }
                CommonCons.SET_ACCOUNT = accountSet;
                for (CustomerTokenDto dto : user.getListCustomerTokenDto()) {
                    // When several SMS tokens exist, the last one's device number wins.
                    if (dto.getTokenTypeNo().equals("SMS")) {
                        CommonCons.PHONE_NUMBER_DEFAULT = dto.getDeviceNumber();
                    }
                }
                if (getIntent().hasExtra("status")) {
                    CommonCons.CIF = user.getCif();
                } else {
                    CommonCons.CIF = user.getCif();
                }
                CommonCons.SESSION_ID = user.getSessionId();
                // These eight characters are the key for the core library's encrypt and decrypt
                // calls here and on the success screen; a session ID shorter than eight characters
                // throws.
                CommonCons.SESSION_ID_SUBSTR = CommonCons.SESSION_ID.substring(0, 8);
                CommonCons.USERNAME = user.getUserFuid();
            }
        } catch (JSONException e) {
            // On a parse failure the shared fields keep their earlier values, and requestParam
            // still goes on to call requestData.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The return activity is named at runtime by StringCode.caller_activity and loaded by
            // name. If it can't be found, the exception is printed and this screen stays open,
            // because finish() is never reached.
            Intent in = new Intent(this, Class.forName(StringCode.caller_activity));
            finish();
            startActivity(in);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void requestData() {
        // Each branch of the response handler closes this dialog.
        final ProgressDialog pDialog = ProgressDialog.show(this, "", getString(R.string.msg_pls_wait));

        Map<String, Object> map = new HashMap<String, Object>();
        // Only the CIF is encrypted, keyed by SESSION_ID_SUBSTR; PAN and chunk go out as empty
        // strings.
        map.put("instrCIF", ONCoreHelper.getEncrypt(CommonCons.CIF, CommonCons.SESSION_ID_SUBSTR));
        map.put("instrPAN", "");
        map.put("instrChunk", "");
        map.put("instrSessionID", CommonCons.SESSION_ID);
        map.put("instrUsername", CommonCons.USERNAME);
        JSONObject json = new JSONObject(map);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        // Only the response body is examined; the success flag passed to the handler is ignored.
        asyncHttpCall.post(this, Settings.getURL() + "getVdoCardDetails", json.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String response) {
                // Any body containing errorCode counts as an error. Code 403 means an expired
                // session and logs the user out; other codes only close the dialog.
                if (response.contains("errorCode")) {
                    pDialog.dismiss();
                    Gson gson = new Gson();
                    ErrorCode error = gson.fromJson(response.toString(), ErrorCode.class);
                    if (error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VDCActivity.this, getString(R.string.msg_session_expired));
                    }
                } else {
                    Gson gson = new Gson();
                    CardDetails card = gson.fromJson(response.toString(), CardDetails.class);
                    if (card.isSuccess()) {
                        // matches requires the whole code to be exactly "00"; any other code
                        // closes the dialog and leaves the pager without an adapter.
                        if (card.getData().getResponseValue().getLocalResponseCode().matches("00")) {
                            if (card.getData().getDetails().size() > 0) {
                                boolean isActive = true;

                                for (VDCCard cardDetail : card.getData().getDetails()) {
                                    // Statuses are compared in lower case. A single card that is
                                    // ok, or blocked by the customer or as a virtual card, clears
                                    // isActive, and the intro is then not built.
                                    if (cardDetail.getLocalCARDSTATUS().toLowerCase().equals("card ok") || cardDetail.getLocalCARDSTATUS().toLowerCase().equals("card blocked (by customer)")
                                            || cardDetail.getLocalCARDSTATUS().toLowerCase().equals("card blocked (virtual card)")) {
                                        isActive = false;
                                        break;
                                    }
                                }

                                if (isActive) {
                                    final VDCHomePagerAdapter adapter = new VDCHomePagerAdapter(getSupportFragmentManager());

                                    // Six pages: 0 repeats page 4 and 5 repeats page 1, which are
                                    // the copies onPageScrollStateChanged jumps away from. The
                                    // last argument is the page index.
                                    for (int i = 0; i < 6; i++) {
                                        if (i == 0) {
                                            adapter.addFragMent(new VDCHomeFragment(VDCActivity.this, VDCActivity.this.getString(R.string.create_your_community), VDCActivity.this.getString(R.string.ocbc_nisp_provide), i));
                                        } else if (i == 1) {
                                            adapter.addFragMent(new VDCHomeFragment(VDCActivity.this, VDCActivity.this.getString(R.string.welcome), VDCActivity.this.getString(R.string.you_dont_have_any_vdc), i));
                                        } else if (i == 2) {
                                            adapter.addFragMent(new VDCHomeFragment(VDCActivity.this, VDCActivity.this.getString(R.string.create_your_own), VDCActivity.this.getString(R.string.personalize_your), i));
                                        } else if (i == 3) {
                                            adapter.addFragMent(new VDCHomeFragment(VDCActivity.this, VDCActivity.this.getString(R.string.you_can_create_atleast), VDCActivity.this.getString(R.string.you_will_have), i));
                                        } else if (i == 4) {
                                            adapter.addFragMent(new VDCHomeFragment(VDCActivity.this, VDCActivity.this.getString(R.string.create_your_community), VDCActivity.this.getString(R.string.ocbc_nisp_provide), i));
                                        } else if (i == 5) {
                                            adapter.addFragMent(new VDCHomeFragment(VDCActivity.this, VDCActivity.this.getString(R.string.welcome), VDCActivity.this.getString(R.string.you_dont_have_any_vdc), i));
                                        }
                                    }

                                    viewPager.setAdapter(adapter);
                                    // Dots are added only once the adapter exists; each call
                                    // appends four more to the layout.
                                    addPageIndicator();
                                    // Opens on the first real page, matching the starting position
                                    // fields and the lit dot 0.
                                    viewPager.setCurrentItem(1);
                                }
                            } else {
                                // An empty detail list gets the same six-page intro as the
                                // isActive case.
                                final VDCHomePagerAdapter adapter = new VDCHomePagerAdapter(getSupportFragmentManager());

                                for (int i = 0; i < 6; i++) {
                                    if (i == 0) {
                                        adapter.addFragMent(new VDCHomeFragment(VDCActivity.this, VDCActivity.this.getString(R.string.create_your_community), VDCActivity.this.getString(R.string.ocbc_nisp_provide), i));
                                    } else if (i == 1) {
                                        adapter.addFragMent(new VDCHomeFragment(VDCActivity.this, VDCActivity.this.getString(R.string.welcome), VDCActivity.this.getString(R.string.you_dont_have_any_vdc), i));
                                    } else if (i == 2) {
                                        adapter.addFragMent(new VDCHomeFragment(VDCActivity.this, VDCActivity.this.getString(R.string.create_your_own), VDCActivity.this.getString(R.string.personalize_your), i));
                                    } else if (i == 3) {
                                        adapter.addFragMent(new VDCHomeFragment(VDCActivity.this, VDCActivity.this.getString(R.string.you_can_create_atleast), VDCActivity.this.getString(R.string.you_will_have), i));
                                    } else if (i == 4) {
                                        adapter.addFragMent(new VDCHomeFragment(VDCActivity.this, VDCActivity.this.getString(R.string.create_your_community), VDCActivity.this.getString(R.string.ocbc_nisp_provide), i));
                                    } else if (i == 5) {
                                        adapter.addFragMent(new VDCHomeFragment(VDCActivity.this, VDCActivity.this.getString(R.string.welcome), VDCActivity.this.getString(R.string.you_dont_have_any_vdc), i));
                                    }
                                }

                                viewPager.setAdapter(adapter);
                                addPageIndicator();
                                viewPager.setCurrentItem(1);
                            }
                        }

                        pDialog.dismiss();
                    } else {
                        // A body without errorCode but with a false success flag shows a
                        // connection failure dialog.
                        DialogHelper.showErrorDialog(VDCActivity.this, getString(R.string.con_failed));
                        pDialog.dismiss();
                    }
                }
            }
        });
    }

    public void requestParam() {
        final ProgressDialog pDialog = ProgressDialog.show(this, "", "Please wait");

        Map<String, Object> map = new HashMap<>();
        // Sends whatever session ID and username CommonCons already holds; initData refreshes them
        // only after this call succeeds.
        map.put("instrSessionID", CommonCons.SESSION_ID);
        map.put("instrUsername", CommonCons.USERNAME);
        JSONObject object = new JSONObject(map);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall(false, Settings.isByPassSSL());
        asyncHttpCall.post(this, Settings.getURL() + "getParameter", object.toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean b, String response) {
                if (response.contains("errorCode")) {
                    pDialog.dismiss();
                    Gson gson = new Gson();
                    ErrorCode error = gson.fromJson(response.toString(), ErrorCode.class);

                    if (error.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VDCActivity.this, getString(R.string.msg_session_expired));
                    }
                } else {
                    Gson json = new Gson();
                    VDCRequestParam param = json.fromJson(response.toString(), VDCRequestParam.class);

                    if (param.isSuccess()) {
                        // Saves each server limit and charge under a fixed session key so other
                        // screens can read it.
                        session.set("max_card", param.getData().getLocalMaxCard());
                        session.set("max_free_card", param.getData().getLocalMaxFreeCard());
                        session.set("max_free_member", param.getData().getLocalMaxFreeMember());
                        session.set("charge_member", param.getData().getLocalChargeMember());
                        session.set("charge_card", param.getData().getLocalChargeCard());
                        session.set("max_pict_size", param.getData().getLocalMaxPictSize());
                        session.set("charge_custom_pan", param.getData().getLocalChargeCustomPAN());
                        session.set("limit_year", param.getData().getLocalLimitYear());
                        session.set("limit_global_max", param.getData().getLocalLimitGlobalMax());
                        session.set("max_community", param.getData().getLocalMaxCommunity());
                        session.set("max_free_community", param.getData().getLocalMaxFreeCommunity());
                        session.set("security_question_length_max", param.getData().getLocalSecurityQuestionLengthMax());
                        session.set("security_question_length_min", param.getData().getLocalSecurityQuestionLengthMin());
                        session.set("security_answer_length_max", param.getData().getLocalSecurityQuestionAnswerLengthMax());
                        session.set("security_answer_length_min", param.getData().getLocalSecurityQuestionAnswerLengthMin());
                        session.set("renewal_limit_day", param.getData().getLocalRenewalLimitNDays());
                        session.set("first_time_community_charge", param.getData().getLocalFirstTimeCommunityCreationCharge());
                        session.set("max_n_day_past_history", param.getData().getLocalMaxNDaysPastOfHistory());
                        session.set("max_history_day_range", param.getData().getLocalMaxHistoryDayRange());

                        Set<String> productSet = new HashSet<>();
                        // Null entries are skipped, and the new set replaces LIST_ALLOWED_PRODUCT
                        // as a whole.
                        for (String string : param.getData().getLocalAllowedAccountProduct().getLocalString()) {
                            if (string != null) {
                                productSet.add(string);
                            }
                        }

                        CommonCons.LIST_ALLOWED_PRODUCT = productSet;

                        // Order matters: initData filters accounts by the product set just stored,
                        // and requestData needs the CIF and session key that initData sets.
                        initData();
                        requestData();

                        // This dialog closes at once while requestData shows its own.
                        pDialog.dismiss();
                    } else {
                        pDialog.dismiss();
                        DialogHelper.showErrorDialog(VDCActivity.this, getString(R.string.con_failed));
                    }
                }
            }
        });
    }

    /**
     * Reads the session.json asset into a string and returns null on any I/O failure. The buffer
     * is sized from available() and filled by a single read.
     */
    public String getSession() {
        String json = null;
        try {
            InputStream is = getAssets().open("session.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Public with a View parameter, the form a layout onClick attribute needs; it starts
     * VDC1Activity on top of this screen.
     */
    public void yes(View view) {
        Intent intent = new Intent(getApplicationContext(), VDC1Activity.class);
        startActivity(intent);
    }

    /**
     * Builds four dots with ids 0 to 3, one per real page, which are the ids onPageSelected looks
     * up; dot 0 starts selected.
     */
    public void addPageIndicator() {
        for (int i = 0; i < 4; i++) {
            if (i < 3) {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dot_tab_size), (int) getResources().getDimension(R.dimen.dot_tab_size));
                // Only the first three dots get a right margin, so no gap trails the last one.
                params.rightMargin = (int) getResources().getDimension(R.dimen.dot_tab_margin);
                imageView.setLayoutParams(params);
                imageView.setId(i);
                if (i == 0) {
                    imageView.setImageResource(R.drawable.dot_tab_selected);
                } else {
                    imageView.setImageResource(R.drawable.dot_tab_default);
                }
                pageIndicator.addView(imageView);
            } else {
                ImageView imageView = new ImageView(this);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.dot_tab_size), (int) getResources().getDimension(R.dimen.dot_tab_size));
                imageView.setLayoutParams(params);
                imageView.setId(i);
                imageView.setImageResource(R.drawable.dot_tab_default);
                pageIndicator.addView(imageView);
            }
        }
    }
}
