/*
 * Builds the early-redemption input screen from the bond step-2 result held by the base activity.
 * setupData turns each transaction-history entry into an EarlyRedemptionInputBean. setupLayout
 * then renders one card per bean: redeemable ones get a check box and an amount seek bar, and the
 * rest are read-only notices. setupData has to run first, because setupLayout only iterates the
 * beans it built. Each card's views carry the bean's index in fullListRedemption as their tag, so
 * the check box and seek bar listeners write the tick state and entered amount straight back into
 * that shared list. After each change isEnableContinue recomputes the continue button's look, and
 * a continue click forwards only the ticked beans to the confirmation screen.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.EarlyRedemptionInputBean;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.STransactionHistory;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBSeekBarLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.util.Formatter;

import java.math.BigDecimal;
import java.util.ArrayList;

public class EarlyRedemptionInputActivity extends BaseSunRetailActivity {

    /**
     * One bean per transaction-history entry, in server order. A bean's tag is its index here, and
     * the card listeners use it to look the bean up, so the list must not be reordered or filtered
     * after setupLayout.
     */
    ArrayList<EarlyRedemptionInputBean> fullListRedemption = new ArrayList<>();
    /**
     * Seek bars of currently ticked cards only. The check box handler adds and removes them, and
     * isEnableContinue validates just these.
     */
    ArrayList<GreatMBSeekBarLayout> seekBarLayoutArrayList = new ArrayList<>();

    /**
     * Holds the last dialog host created by showSourceOfAccountDialog so that its button listener
     * can hide it.
     */
    private DialogFactory.DialogHost dialogFragmentShow;
    private GreatMBButtonView gobvContinue;


    @Override
    protected void setupData() {
        // The list is rebuilt from scratch, so a repeated call does not append duplicate beans.
        fullListRedemption = new ArrayList<>();

        for (STransactionHistory dataHistory : sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getTrxHistoryList()) {
            EarlyRedemptionInputBean data = new EarlyRedemptionInputBean();
            data.setOrderId(dataHistory.getOrderId());
            // The input amount starts at the entry's minimum, the same value initSeekBarValue
            // writes into the seek bar text, so a ticked but untouched card forwards the minimum.
            // Example: a minimum of "1000000" gives an inputAmount of "1000000" and a seek bar
            // showing 1000000.
            data.setInputAmount(dataHistory.getMinNominalRedemption());
            data.setNominalAmount(dataHistory.getNonimal());
            data.setPurchaseDate(dataHistory.getTrxDate());
            // The increment is one shared value from the redemption details, parsed again for
            // every entry. Double.parseDouble throws if the string is null or not a number, which
            // aborts setupData.
            data.setIncrementValue(Double.parseDouble(sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getKelipatanNominal()));
            data.setMinimumPlafond(dataHistory.getMinNominalRedemption());
            data.setMaximumPlafond(dataHistory.getMaxNominalRedemption());
            data.setAvailableAmount(dataHistory.getOutstanding());
            // Only entries with isAllowed true later get a check box and seek bar; the rest are
            // shown as notices.
            data.setRedeemable(dataHistory.isAllowed());
            fullListRedemption.add(data);
        }
    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_early_redemption_input;
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_sr_ercia_lbl));
        setTopbarWhite();

        GreatMBTextView subTitle = findViewById(R.id.gtvSubtitle);
        subTitle.setTypeface("TheSans-B5Plain.otf");
        subTitle.setText(getString(R.string.mb2_sr_ordercomplete_lbl2));
        subTitle.setTextSize(14);
        subTitle.setTextColor(ContextCompat.getColor(this, R.color.colorSubtitle));

        GreatMBTextView gtvSubtitleWhyCantChange = findViewById(R.id.gtvSubtitleWhyCantChange);
        gtvSubtitleWhyCantChange.setText(getString(R.string.mb2_sr_ordercomplete_lbl_why));
        gtvSubtitleWhyCantChange.setTextColor(ContextCompat.getColor(this, R.color.red));
        gtvSubtitleWhyCantChange.setTypeface("TheSans-B5Plain.otf");
        gtvSubtitleWhyCantChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSourceOfAccountDialog(getString(R.string.mb2_sun_retail_lbl_lockedRelatedAccount), getString(R.string.mb2_sun_retail_lbl_lockedRelatedAccount_msg));
            }
        });

        GreatMBAccountCustomView gacvTransferFrom = findViewById(R.id.orderRelatedAccount);
        gacvTransferFrom.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getProductName());
        gacvTransferFrom.setBottomText(Formatter.Account.format(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getAccountNumber(), sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getAccountType()));
        gacvTransferFrom.setAmount(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getCurrencyCode() + SHFormatter.Amount.format(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount().getAvailableBalance()));

        findViewById(R.id.govCancelClick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitAlertDialog(EarlyRedemptionInputActivity.this, false, FROM_LEVEL2_ACCOUNT_VIEW, getString(R.string.btnCancel), getString(R.string.mb2_dialog_quit));
            }
        });

        // Assigned before the cards are built, because checkContinueEmptyField dereferences it and
        // is called at the end of this method and from every card listener.
        gobvContinue = findViewById(R.id.gobvContinue);

        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards only the ticked beans chosen by getFilterListData, each carrying the
                // amount its seek bar watcher last wrote.
                Intent nextIntent = new Intent(EarlyRedemptionInputActivity.this, EarlyRedemptionConfirmActivity.class);
                nextIntent.putExtra("KEY_DATA_SUN_RETAIL_EARLY_REDEEM_CONFIRMATION", getFilterListData());
                nextWithRefreshSession(nextIntent);
            }
        });


        LinearLayout llRedeemableContainer = findViewById(R.id.llRedeemableContainer);
        LinearLayout llUnredeemableContainer = findViewById(R.id.llUnredeemableContainer);

        // The tag is the position in fullListRedemption for both kinds of entry, so tags stay
        // valid indices even though each container shows only a subset. Example: entries that are
        // allowed, not allowed and allowed get tags 0, 1 and 2, and the second redeemable card
        // writes to index 2.
        for (int i = 0; i < fullListRedemption.size(); i++) {
            if (fullListRedemption.get(i).isRedeemable()) {
                fullListRedemption.get(i).setTag(i);
                // Every redeemable entry starts unticked, so at first no card counts towards
                // enabling continue.
                fullListRedemption.get(i).setRedeemableCheck(false);
                llRedeemableContainer.addView(generateRedeemableField(fullListRedemption.get(i)));
            } else {
                fullListRedemption.get(i).setTag(i);
                llUnredeemableContainer.addView(generateUnredeemableField(fullListRedemption.get(i)));
            }
        }

        // Sets the initial button look; with nothing ticked yet, isEnableContinue returns false.
        checkContinueEmptyField();
    }

    private void showSourceOfAccountDialog(String title, String msg) {
        // A new host is created on each call and replaces the stored one.
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);

        NormalUiDialogBean dialogBean = DialogFactory.buildOkDialogWithCross(this, title, msg, false);
        dialogFragmentShow.show(dialogBean, new BaseDialogFragment.ButtonActionListener() {
            @Override
            public void onActionClickListener(UIDialogBeanBase uiDialogBean) {
                // Only the OK action id, matched case-insensitively, hides the dialog; any other
                // action id leaves it shown.
                if (uiDialogBean.getActionId().equalsIgnoreCase("key action ok")) {
                    dialogFragmentShow.hide();
                }
            }
        });
    }


    /**
     * Builds a card with the order header and a check box in one row, the amount seek bar below,
     * and a line stating the allowed range. The check box and seek bar both carry the bean's tag,
     * which ties their listeners to that bean.
     */
    private View generateRedeemableField(EarlyRedemptionInputBean data) {

        CardView card = new CardView(this);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparam.setMargins(SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));
        card.setLayoutParams(lparam);

        LinearLayout mainLayoutCard = new LinearLayout(this);
        mainLayoutCard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mainLayoutCard.setOrientation(LinearLayout.VERTICAL);


        RelativeLayout rl = new RelativeLayout(this);
        rl.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));


        GreatMBTextView3T greatMBTextView3T = new GreatMBTextView3T(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        greatMBTextView3T.setLayoutParams(param);
        greatMBTextView3T.setPadding(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));
        greatMBTextView3T.setTopText(data.getOrderId());
        greatMBTextView3T.setMiddleText("IDR" + SHFormatter.Amount.format(data.getNominalAmount()));
        // The purchase date is reparsed from the "MMM dd, yyyy hh:mm:ss a" pattern and shown as
        // "dd MMMM yyyy".
        greatMBTextView3T.setBottomText(getString(R.string.mb2_sr_ercia_lbl_purchaseOn) + " " + SHDateTime.Formatter.fromValueToValue(data.getPurchaseDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy"));

        GreatMBSeekBarLayout greatMBSeekBarRow2 = new GreatMBSeekBarLayout(this);
        greatMBSeekBarRow2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        greatMBSeekBarRow2.setTitleGravity(Gravity.START);
        // Turns on the seek bar's check that the amount is a multiple of the step passed in
        // initSeekBarValue.
        greatMBSeekBarRow2.setMultiplicationValidationActive(true);
        initSeekBarValue(greatMBSeekBarRow2, data);
        greatMBSeekBarRow2.setTag(data.getTag());


        // Registered after initSeekBarValue, so the starting text set there does not pass through
        // this watcher. Each later edit copies the seek bar amount into the bean at the tag's
        // index and then re-evaluates the button.
        greatMBSeekBarRow2.addTextWatcher(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                int tag = Integer.parseInt(greatMBSeekBarRow2.getTag().toString());

                SHLog.i("Input Amount= " + greatMBSeekBarRow2.getAmount());
                SHLog.i("Seek Bar Tag= " + tag);
                fullListRedemption.get(tag).setInputAmount(greatMBSeekBarRow2.getAmount());

                checkContinueEmptyField();
            }
        });

        GreatMBCheckBoxView greatMBCheckBoxView = new GreatMBCheckBoxView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        greatMBCheckBoxView.setGravity(Gravity.END);
        greatMBCheckBoxView.setLayoutParams(layoutParams);
        greatMBCheckBoxView.setTag(data.getTag());
        greatMBCheckBoxView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int tag = Integer.parseInt(greatMBCheckBoxView.getTag().toString());

                SHLog.i("checkbox= " + greatMBCheckBoxView.getCheckBox().isChecked());
                SHLog.i("checkbox tag= " + tag);
                fullListRedemption.get(tag).setRedeemableCheck(greatMBCheckBoxView.getCheckBox().isChecked());

                // Keeps seekBarLayoutArrayList in step with the ticks. A ticked card's seek bar is
                // validated by isEnableContinue, and an unticked card's bar is dropped, so an
                // invalid amount there no longer blocks continue.
                if (greatMBCheckBoxView.getCheckBox().isChecked()) {
                    seekBarLayoutArrayList.add(greatMBSeekBarRow2);
                } else {
                    seekBarLayoutArrayList.remove(greatMBSeekBarRow2);
                }

                checkContinueEmptyField();
            }
        });

        // Neither child gets relative rules, so both start at the top of the row; the full-width
        // check box relies on its END gravity to sit at the right.
        rl.addView(greatMBTextView3T);
        rl.addView(greatMBCheckBoxView);

        GreatMBTextView gtv = new GreatMBTextView(this);
        gtv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gtv.setPadding(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 0), SHUtils.applyDimensionDp(this, 0), SHUtils.applyDimensionDp(this, 10));
        // States the permitted range using the same formatted minimum and maximum that the seek
        // bar enforces.
        gtv.setText(getString(R.string.mb2_sr_ercia_lbl_redeemMsg, SHFormatter.Amount.format(data.getMinimumPlafond()), SHFormatter.Amount.format(data.getMaximumPlafond())));

        mainLayoutCard.addView(rl);
        mainLayoutCard.addView(greatMBSeekBarRow2);
        mainLayoutCard.addView(gtv);
        card.addView(mainLayoutCard);

        return card;
    }

    /**
     * Title, messages, currency and edit mode are set unconditionally. The starting text, range
     * and step are set only when both the minimum and maximum strings are non-empty; otherwise the
     * bar gets no range.
     */
    private void initSeekBarValue(GreatMBSeekBarLayout greatMBSeekBarLayout, EarlyRedemptionInputBean data) {

        double seekStep = data.getIncrementValue();
        String seekMax = data.getMaximumPlafond();
        String seekMin = data.getMinimumPlafond();


        greatMBSeekBarLayout.setTitle(getString(R.string.mb2_sr_ercia_lbl_redeem));
        greatMBSeekBarLayout.setErrorMessage(getString(R.string.mb2_oa_error_insufficientFunds));
        greatMBSeekBarLayout.setCurrency("IDR");
        greatMBSeekBarLayout.setEnableEdit(true);

        if (!TextUtils.isEmpty(seekMax) && !TextUtils.isEmpty(seekMin)) {
            double maxSeekBar = Double.parseDouble(seekMax);
            double minSeekBar = Double.parseDouble(seekMin);

            // BigDecimal.toPlainString keeps large amounts out of scientific notation: a minimum
            // of 1000000 becomes "1000000", where Double.toString would give "1.0E6".
            greatMBSeekBarLayout.setText(new BigDecimal(minSeekBar).toPlainString());
            greatMBSeekBarLayout.setAvailableAmount(maxSeekBar, false);

            greatMBSeekBarLayout.setMinErrorMessage(getString(R.string.mb2_oa_error_below_min_funds_sun_ritel, SHFormatter.Amount.format(minSeekBar)));

            greatMBSeekBarLayout.setMaxErrorMessage(getString(R.string.mb2_oa_error_above_max_funds_sun_ritel, SHFormatter.Amount.format(maxSeekBar)));
            greatMBSeekBarLayout.setMultiplicationErrorMessage(getString(R.string.mb2_oa_error_multiple__funds_sun_ritel, SHFormatter.Amount.format(seekStep)));

            // Receives the same minimum, maximum and step that the error messages quote, so the
            // messages name the bounds actually checked.
            greatMBSeekBarLayout.setSeekbar(minSeekBar, maxSeekBar, seekStep);


        }


    }

    /**
     * Uses the same header as a redeemable card but has no check box or seek bar, so these beans
     * cannot be ticked on this screen; a fixed message replaces the range line.
     */
    private View generateUnredeemableField(EarlyRedemptionInputBean data) {

        CardView card = new CardView(this);
        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lparam.setMargins(SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));
        card.setLayoutParams(lparam);

        LinearLayout mainLayoutCard = new LinearLayout(this);
        mainLayoutCard.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mainLayoutCard.setOrientation(LinearLayout.VERTICAL);


        GreatMBTextView3T greatMBTextView3T = new GreatMBTextView3T(this);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        greatMBTextView3T.setLayoutParams(param);
        greatMBTextView3T.setPadding(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));
        greatMBTextView3T.setTopText(data.getOrderId());
        greatMBTextView3T.setMiddleText("IDR" + SHFormatter.Amount.format(data.getNominalAmount()));
        greatMBTextView3T.setBottomText(getString(R.string.mb2_sr_ercia_lbl_purchaseOn) + " " + SHDateTime.Formatter.fromValueToValue(data.getPurchaseDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy"));

        GreatMBTextView gtv = new GreatMBTextView(this);
        gtv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        gtv.setPadding(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 0), SHUtils.applyDimensionDp(this, 0), SHUtils.applyDimensionDp(this, 10));
        gtv.setText(getString(R.string.mb2_sr_ercia_lbl_transactionMsg));

        mainLayoutCard.addView(greatMBTextView3T);
        mainLayoutCard.addView(gtv);
        card.addView(mainLayoutCard);

        return card;
    }

    /**
     * Keeps the order of fullListRedemption and returns only beans whose tick is set; with nothing
     * ticked, the list is empty.
     */
    private ArrayList<EarlyRedemptionInputBean> getFilterListData() {
        ArrayList<EarlyRedemptionInputBean> data = new ArrayList<>();


        for (EarlyRedemptionInputBean redemptionListData : fullListRedemption) {
            if (redemptionListData.isRedeemableCheck()) {
                data.add(redemptionListData);
            }
        }

        return data;
    }


    /**
     * Only changes the button's colour, through updateEnabledColor.
     */
    private void checkContinueEmptyField() {

        if (isEnableContinue()) {
            gobvContinue.updateEnabledColor(true);
        } else {
            gobvContinue.updateEnabledColor(false);
        }

    }

    /**
     * Returns false on an empty list, when any ticked seek bar is invalid, or when no redeemable
     * bean is ticked. Example: with two ticked cards, one valid and one below its minimum, the
     * first loop returns false; unticking the invalid card removes its bar, and the result becomes
     * true.
     */
    private boolean isEnableContinue() {
        boolean valid = false;

        // This loop sees only the seek bars of ticked cards. Any one of them that reports
        // isInvalid() stops the check with false.
        for (GreatMBSeekBarLayout seekBarLayout : seekBarLayoutArrayList) {

            if (seekBarLayout.isInvalid()) {
                valid = false;
                return valid;
            }

        }

        if (fullListRedemption.size() > 0) {
            valid = false;

            for (EarlyRedemptionInputBean redemptionListData : fullListRedemption) {
                // A bean counts only if it is both redeemable and ticked; the first such bean ends
                // the search with true.
                if (redemptionListData.isRedeemable() && redemptionListData.isRedeemableCheck()) {
                    valid = true;
                    return valid;
                }
            }

        }


        return valid;
    }
}
