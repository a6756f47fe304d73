/*
 * Shows the failure screen after a time deposit break is attempted, choosing its title and
 * description from an error status read from the launching intent or from saved state, and keeping
 * both across recreation. For the opening-hours status it turns the inquiry's start and end times
 * into hour.minute text. Its one button reopens the account detail screen for the deposit held in
 * the inherited sBreakTDBean, picking a sharia or standard page controller.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.breakTimeDeposit;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageTimeDeposit;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.PageTimeDepositSyariah;
import com.norlanix.brivevex.mbanking2.bean.result.breakTD.sreturn.SBreakTDInquiry;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class BreakTDErrorActivity extends BaseBreakTDActivity {

    /**
     * Used as the extra and bundle key under which the chosen status travels; the
     * KEY_DATA_STATUS_ERROR_n strings below are the values stored under it.
     */
    public static final String KEY_DATA_STATUS_ERROR = "KEY_DATA_STATUS_ERROR";
    public static final String KEY_DATA_STATUS_ERROR_1 = "KEY_DATA_STATUS_ERROR_1";
    public static final String KEY_DATA_STATUS_ERROR_2 = "KEY_DATA_STATUS_ERROR_2";
    public static final String KEY_DATA_STATUS_ERROR_3 = "KEY_DATA_STATUS_ERROR_3";
    public static final String KEY_DATA_STATUS_ERROR_3_A = "KEY_DATA_STATUS_ERROR_3_A";
    public static final String KEY_DATA_STATUS_ERROR_4 = "KEY_DATA_STATUS_ERROR_4";
    public static final String KEY_DATA_STATUS_ERROR_5 = "KEY_DATA_STATUS_ERROR_5";
    public static final String KEY_DATA_STATUS_ERROR_6 = "KEY_DATA_STATUS_ERROR_6";

    /**
     * Server status codes that BreakTDTnCActivity compares case-insensitively and maps to the
     * status key with the same suffix; codes 3 and 3_A share one message, as do 5 and 6.
     */
    public static final String BREAK_TD_ERROR_CODE_2 = "omni.01013";
    public static final String BREAK_TD_ERROR_CODE_3 = "omni.01014";
    public static final String BREAK_TD_ERROR_CODE_3_A = "omni.MBM2077";
    public static final String BREAK_TD_ERROR_CODE_4 = "omni.01016";
    public static final String BREAK_TD_ERROR_CODE_5 = "omni.999";
    public static final String BREAK_TD_ERROR_CODE_6 = "omni.00043";

    private SBreakTDInquiry sBreakTDInquiry;
    private String error;

    @Override
    protected int innerContentId() {
        return R.layout.activity_break_td_error;
    }

    /**
     * Both values are needed again by setupLayout, so they are stored here and read back in
     * setupData when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DATA_STATUS_ERROR, error);
        outState.putSerializable("KEY_DATA_BREAK_TD_INQUIRY", sBreakTDInquiry);
    }

    @Override
    protected void setupData() {
        // A fresh launch reads the intent; after recreation the saved bundle wins, so the status
        // survives without the launching extras.
        if (savedInstanceState == null) {
            error = getIntent().getStringExtra(KEY_DATA_STATUS_ERROR);
            sBreakTDInquiry = (SBreakTDInquiry) getIntent().getSerializableExtra("KEY_DATA_BREAK_TD_INQUIRY");
        } else {
            error = savedInstanceState.getString(KEY_DATA_STATUS_ERROR);
            sBreakTDInquiry = (SBreakTDInquiry) savedInstanceState.getSerializable("KEY_DATA_BREAK_TD_INQUIRY");
        }
    }

    @Override
    protected void setupLayout() {
        hideTopbar();
        GreatMBTextView gtvErrorTitle = findViewById(R.id.gtvErrorTitle);
        GreatMBTextView gtvErrorDescription = findViewById(R.id.gtvErrorDescription);
        GreatMBButtonView gbvError = findViewById(R.id.gbvError);

        gtvErrorTitle.setTypeface("TheSans-B8ExtraBold.otf");
        gtvErrorDescription.setTypeface("TheSans-B4SemiLight.otf");
        // Each branch sets title and description from string resources; a status matching no case
        // leaves the layout's own text and button label untouched.
        switch (error) {
            case KEY_DATA_STATUS_ERROR_2:
                gtvErrorTitle.setText(getString(R.string.mb2_break_td_ack_error_2_title));
                gtvErrorDescription.setText(getString(R.string.mb2_break_td_ack_error_2_subtitle));
                break;

            case KEY_DATA_STATUS_ERROR_1:
                String fromHour = "-";
                String endHour = "-";
                if (sBreakTDInquiry != null) {
                    if (sBreakTDInquiry.getStartCOT() != null) {
                        // Only a three-part "HH:MM:SS" value is used, e.g. "08:30:00" splits into
                        // 08, 30, 00 and becomes "08.30"; any other shape such as "08:30" keeps
                        // the "-" placeholder.
                        String[] startHour = sBreakTDInquiry.getStartCOT().split(":");
                        if (startHour.length == 3) {
                            fromHour = startHour[0] + "." + startHour[1];
                        }
                    }

                    if (sBreakTDInquiry.getEndCOT() != null) {
                        String[] endHourSplit = sBreakTDInquiry.getEndCOT().split(":");
                        if (endHourSplit.length == 3) {
                            endHour = endHourSplit[0] + "." + endHourSplit[1];
                        }
                    }
                }
                // The two hour strings fill the subtitle's format arguments in start, end order,
                // so a missing inquiry shows "-" for both.
                gtvErrorTitle.setText(getString(R.string.mb2_break_td_ack_error_1_title));
                gtvErrorDescription.setText(getString(R.string.mb2_break_td_ack_error_1_subtitle, fromHour, endHour));
                break;

            case KEY_DATA_STATUS_ERROR_3_A:
            case KEY_DATA_STATUS_ERROR_3:
                gtvErrorTitle.setText(getString(R.string.mb2_break_td_ack_error_3_title));
                gtvErrorDescription.setText(getString(R.string.mb2_break_td_ack_error_3_subtitle));
                break;

            case KEY_DATA_STATUS_ERROR_4:
                gtvErrorTitle.setText(getString(R.string.mb2_break_td_ack_error_4_title));
                gtvErrorDescription.setText(getString(R.string.mb2_break_td_ack_error_4_subtitle));
                break;

            // Only these two statuses relabel the button with the try-again text; every other
            // status keeps the label from the layout.
            case KEY_DATA_STATUS_ERROR_5:
            case KEY_DATA_STATUS_ERROR_6:
                gtvErrorTitle.setText(getString(R.string.mb2_break_td_ack_error_5_title));
                gtvErrorDescription.setText(getString(R.string.mb2_break_td_ack_error_5_subtitle));
                gbvError.setText(getString(R.string.mb2_break_td_ack_error_try_again));
                break;
        }

        // Whatever the status, the button rebuilds the account detail page from the inherited
        // sBreakTDBean listing and detail, passed under the "key controller" extra.
        gbvError.setOnClickListener(v -> {
            Intent intent = new Intent(BreakTDErrorActivity.this, ShareDetailActivity.class);
            if (sBreakTDBean.getsAccountDetail().isSyariahProduct()) {
                intent.putExtra("key controller", new PageTimeDepositSyariah(
                        sBreakTDBean.getsAccountListing().getIndex(),
                        sBreakTDBean.getsAccountDetail(), sBreakTDBean.getsAccountListing(),
                        BreakTDErrorActivity.this));
            } else {
                intent.putExtra("key controller",
                        new PageTimeDeposit(sBreakTDBean.getsAccountListing().getIndex(),
                                sBreakTDBean.getsAccountDetail(), sBreakTDBean.getsAccountListing(),
                                BreakTDErrorActivity.this, sBreakTDBean.getsAccountListing().isStructured()));
            }
            // With CLEAR_TOP and SINGLE_TOP an existing detail activity in the task is brought
            // forward and the screens above it are closed, instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        });
    }
}
