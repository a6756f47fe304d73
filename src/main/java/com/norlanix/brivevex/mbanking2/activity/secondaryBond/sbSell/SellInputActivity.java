/*
 * Lets the user pick which holdings of the selected secondary bond to sell and how much to sell
 * from each. setupData turns each product transaction into a SellInputBean row, restoring earlier
 * amounts and checks when the shared result bean holds stored data. setupLayout draws one card per
 * row; each card's checkbox and amount input find their row through a tag equal to the row's index
 * in fullListSell. Every edit or check change re-runs the Continue test. Continue saves the
 * checked rows into secondaryBondResultBean, requests a sell confirmation and opens the
 * confirmation screen when the product is still available.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductTransaction;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SSellBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SellInputBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductTransactionList;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondSellConfirmation;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

/**
 * secondaryBondResultBean, savedInstanceState and the topbar, dialog and colour helpers used below
 * are not declared in this class and come from the inherited base activity.
 */
public class SellInputActivity extends SecondaryBondBaseActivity {

    /**
     * Holds the running instance so other code can reach it; it is assigned only at the end of
     * setupData, and the annotation silences the lint warning for keeping a context in a static
     * field.
     */
    @SuppressLint("StaticFieldLeak")
    public static SellInputActivity sellInputActivity;
    /**
     * Intent extra key under which the caller passes a Serializable
     * SSecondaryBondProductTransactionList.
     */
    public static final String KEY_DATA_SB_SELL_TRANSACTION_LIST = "KEY_DATA_SB_SELL_TRANSACTION_LIST";

    /**
     * Assigned in setupLayout; checkContinueEmptyField recolours it, so that method can only run
     * once setupLayout has set this field.
     */
    private GreatMBButtonView gbvContinue;
    /**
     * One row per transaction, in list order; a row's tag is its index here, which is how card
     * listeners find their row.
     */
    private ArrayList<SellInputBean> fullListSell = new ArrayList<>();
    /**
     * Kept so Continue can save it into the shared bean, from which setupData reloads it when
     * stored data is in use.
     */
    private SSecondaryBondProductTransactionList sSecondaryBondProductTransactionList;

    /**
     * Layout that setupLayout fills; it must contain gcvProduct, llRedeemableContainer, gbvCancel
     * and gbvContinue.
     */
    @Override
    protected int innerContentId() {
        return R.layout.activity_sell_input;
    }

    @Override
    protected void setupData() {

        // When isStoreData() is true, the list and the earlier inputs come from the shared result
        // bean. Otherwise the list comes from the intent, both on first launch and when the
        // activity is recreated.
        if (secondaryBondResultBean.isStoreData()) {
            this.sSecondaryBondProductTransactionList = secondaryBondResultBean.getsSecondaryBondProductTransactionList();
        } else {
            if (savedInstanceState == null) {
                this.sSecondaryBondProductTransactionList = (SSecondaryBondProductTransactionList) getIntent().getSerializableExtra(KEY_DATA_SB_SELL_TRANSACTION_LIST);
            } else {
                sSecondaryBondProductTransactionList = (SSecondaryBondProductTransactionList) getIntent().getSerializableExtra(KEY_DATA_SB_SELL_TRANSACTION_LIST);
            }
        }

        // Builds one row per transaction, copying deal identity, currency, available amount and
        // profit/loss fields; every row starts unchecked.
        for (SProductTransaction transaction : sSecondaryBondProductTransactionList.getListProductTrx()) {
            SellInputBean sellInputBean = new SellInputBean();
            // The settlement date is converted from the yyyy-MM-dd pattern to the dd MMMM yyyy
            // pattern for display as the acquisition date.
            sellInputBean.setSettlementDate(SHDateTime.Formatter.fromValueToValue(transaction.getSettlementDate(), "yyyy-MM-dd", "dd MMMM yyyy"));
            sellInputBean.setAvailableAmount(transaction.getValueLeft());
            sellInputBean.setDealId(transaction.getDealId());
            sellInputBean.setSecCcy(transaction.getSecCcy());
            sellInputBean.setDealNo(transaction.getDealNo());
            sellInputBean.setProfitLossPercent(transaction.getProfitLossPercent());
            sellInputBean.setProfitLoss(transaction.getProfitLoss());
            sellInputBean.setCheck(false);

            // Stored inputs are matched by deal ID, ignoring case, and the first match wins; a row
            // with no match stays unchecked with no amount.
            if (secondaryBondResultBean.isStoreData()) {
                for (SSellBean sSellBean : secondaryBondResultBean.getsSellBeans()) {
                    if (sSellBean.getDealId().equalsIgnoreCase(sellInputBean.getDealId())) {
                        sellInputBean.setInputAmount(sSellBean.getInputAmount());
                        sellInputBean.setCheck(sSellBean.isCheck());
                        break;
                    }
                }
            }

            fullListSell.add(sellInputBean);
        }

        // Published only after fullListSell is fully built.
        sellInputActivity = this;

    }

    /**
     * Fills the product header from the selected product, adds a card for each row, wires Cancel
     * and Continue, and then sets Continue's starting colour.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_sb_sell_input_lbl_sell));

        GreatMBUnitTrustCustomView gcvProduct = findViewById(R.id.gcvProduct);
        gcvProduct.setMiddleText(secondaryBondResultBean.getSelectedProduct().getMarketSecurityName());
        gcvProduct.setBottomText(secondaryBondResultBean.getSelectedProduct().getSecCategory());
        gcvProduct.setEditedRiskProfile(secondaryBondResultBean.getSelectedProduct().getRiskProfile());
        // Currency code and formatted nominal are joined with no space between them.
        gcvProduct.setAmount(secondaryBondResultBean.getSelectedProduct().getSecCcy() + SHFormatter.Amount.format(secondaryBondResultBean.getSelectedProduct().getNominal()));
        gcvProduct.setDescription(getString(R.string.mb2_sb_owned_product_detail_lbl_price_value, secondaryBondResultBean.getSelectedProduct().getDealPrice()));
        gcvProduct.setDescriptionBelowAmount(11);
        gcvProduct.setDescTextColor(R.color.color7F333333);

        LinearLayout llRedeemableContainer = findViewById(R.id.llRedeemableContainer);

        for (int i = 0; i < fullListSell.size(); i++) {
            // The tag must equal the index, because the amount and checkbox listeners call
            // fullListSell.get(tag).
            fullListSell.get(i).setTag(i);
            // Without stored data every row is drawn unchecked and its amount input starts
            // disabled; a check state restored in setupData is kept.
            if (!secondaryBondResultBean.isStoreData()) {
                fullListSell.get(i).setCheck(false);
            }
            llRedeemableContainer.addView(generateRedeemableField(fullListSell.get(i)));
        }

        findViewById(R.id.gbvCancel).setOnClickListener(onCancelClick);
        gbvContinue = findViewById(R.id.gbvContinue);
        gbvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checked rows and the transaction list are saved before the request is sent,
                // whatever its result, so that a later screen with stored data can rebuild these
                // inputs.
                secondaryBondResultBean.setsSellBeans(getFilterSellBeanData());
                secondaryBondResultBean.setsSecondaryBondProductTransactionList(sSecondaryBondProductTransactionList);
                Loading.showLoading(SellInputActivity.this);
                // Only checked rows are sent, together with the selected account's UUID; the
                // loading indicator stays up until the result callback runs.
                new SetupWS().secondaryBondOrderSellConfirmation(secondaryBondResultBean.getSelectedAccount().getAccountUUID(), getFilterListData(), new SimpleSoapResult<SSecondaryBondSellConfirmation>(SellInputActivity.this) {
                    @Override
                    public void taskEndResult(SSecondaryBondSellConfirmation sSecondaryBondSellConfirmation) {
                        Loading.cancelLoading();
                        // When the product is no longer available, a dialog is shown instead of
                        // moving on, and the saved state is kept.
                        if (sSecondaryBondSellConfirmation.getProductDetails().isProdAvailable()) {
                            Intent intent = new Intent(SellInputActivity.this, SellInputConfirmActivity.class);
                            intent.putExtra(SellInputConfirmActivity.KEY_DATA_SB_SELL_CONFIRMATION, sSecondaryBondSellConfirmation);
                            startActivity(intent);
                        } else {
                            showProductNotAvailableDialog();
                        }
                    }
                });
            }
        });

        // Called after all cards exist and after gbvContinue is assigned, since the check reads
        // every row and recolours the button.
        checkContinueEmptyField();
    }

    @SuppressWarnings("ConstantConditions")
    private View generateRedeemableField(SellInputBean sellInputBean) {
        CardView cardView = new CardView(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 10));
        cardView.setLayoutParams(layoutParams);

        LinearLayout llContainer = new LinearLayout(this);
        llContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        llContainer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout llChildContainer = new LinearLayout(this);
        LinearLayout.LayoutParams layoutParamsChild = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llChildContainer.setLayoutParams(layoutParamsChild);
        llChildContainer.setOrientation(LinearLayout.VERTICAL);
        llChildContainer.setPadding(SHUtils.applyDimensionDp(this, 16),
                SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 10));

        GreatMBTextView3T faceValue = new GreatMBTextView3T(this);
        faceValue.setLayoutParams(layoutParamsChild);
        faceValue.setTopText(getString(R.string.mb2_sb_sell_input_lbl_face_value));
        faceValue.setBoldTopText(true);
        faceValue.setBottomText(getString(R.string.mb2_sb_sell_input_lbl_available_amount) + " " + secondaryBondResultBean.getSelectedProduct().getSecCcy() + SHFormatter.Amount.format(sellInputBean.getAvailableAmount()));

        LinearLayout.LayoutParams layoutParamsInput = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final GreatMBInputLayout greatMBInputLayout = new GreatMBInputLayout(this);

        greatMBInputLayout.setLayoutParams(layoutParamsInput);
        // Starts disabled; validateInputLayout below enables it when the row is already checked.
        greatMBInputLayout.getContentInput().setEnabled(false);
        greatMBInputLayout.getContentInput().setHint(getString(R.string.mb2_sb_buy_input_lbl_input_amount_hint));
        greatMBInputLayout.setPadding(0,
                SHUtils.applyDimensionDp(this, 10),
                0,
                SHUtils.applyDimensionDp(this, 10));
        greatMBInputLayout.setTag(sellInputBean.getTag());
        greatMBInputLayout.getContentInput().setInputType(InputType.TYPE_CLASS_NUMBER);

        // A restored amount is shown formatted. The text is set before the change listener is
        // attached, so this prefill does not run the listener.
        if (sellInputBean.getInputAmount() != null && sellInputBean.getInputAmount().length() > 0) {
            greatMBInputLayout.getContentInput().setText(SHFormatter.Amount.format(sellInputBean.getInputAmount()));
        }

        // On each change the field's error is cleared, the row is found by tag and its amount is
        // stored without commas, then Continue is re-evaluated.
        SHAmountTextChangeListener.get2DecimalListener(greatMBInputLayout.getContentInput(), new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String amount) {
                greatMBInputLayout.hideError();
                int tag = Integer.parseInt(greatMBInputLayout.getTag().toString());
                fullListSell.get(tag).setInputAmount(SHFormatter.Amount.formatRemoveComma(greatMBInputLayout.getContentInput().getText().toString()));

                checkContinueEmptyField();
            }
        });

        // Lets getFilterListData and isEnableContinue hide errors, show errors or clear text on
        // this row's input.
        sellInputBean.setInputLayout(greatMBInputLayout);

        llChildContainer.addView(faceValue);
        llChildContainer.addView(greatMBInputLayout);

        RelativeLayout rlProfitLoss = new RelativeLayout(this);
        rlProfitLoss.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        GreatMBTextView3T gmbProfitLoss = new GreatMBTextView3T(this);
        gmbProfitLoss.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        gmbProfitLoss.setPadding(SHUtils.applyDimensionDp(this, 16),
                SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 10));
        gmbProfitLoss.setTopText(getString(R.string.mb2_sb_sell_input_lbl_profit_loss));

        // The minus sign is stripped before formatting, so the getters receive only the magnitude;
        // the sign is still available to them from the raw value.
        String profitLossPercentFormat = SHFormatter.Amount.format(sellInputBean.getProfitLossPercentAsOriginal().replace("-", ""));
        gmbProfitLoss.setMiddleText(sellInputBean.getProfitLoss(SHFormatter.Amount.format(sellInputBean.getProfitLossAsOriginal().replace("-", ""))) + " (" + sellInputBean.getProfitLossPercent(profitLossPercentFormat) + ")");
        // The percent text is also marked inside the middle text, with its colour picked from that
        // same percent string.
        gmbProfitLoss.setMiddleClickableText(sellInputBean.getProfitLossPercent(profitLossPercentFormat), getPercentPlusMinusTextColor(sellInputBean.getProfitLossPercent(profitLossPercentFormat)), null);
        gmbProfitLoss.setBottomText(getString(R.string.mb2_sb_sell_input_lbl_acquisition_date) + " " + sellInputBean.getSettlementDate());

        final GreatMBCheckBoxView gmbCheckBox = new GreatMBCheckBoxView(this);
        LinearLayout.LayoutParams layoutParamsCheck = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        gmbCheckBox.setGravity(Gravity.END);
        gmbCheckBox.setLayoutParams(layoutParamsCheck);
        gmbCheckBox.setTag(sellInputBean.getTag());
        gmbCheckBox.setChecked(sellInputBean.isCheck());
        // A toggle copies the checkbox state into the row, enables or disables the input to match,
        // clears the amount and re-evaluates Continue.
        gmbCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = Integer.parseInt(gmbCheckBox.getTag().toString());
                SHLog.i("checkbox= " + gmbCheckBox.getCheckBox().isChecked());
                SHLog.i("checkbox tag= " + tag);
                fullListSell.get(tag).setCheck(gmbCheckBox.getCheckBox().isChecked());
                validateInputLayout(tag, greatMBInputLayout);
                // Because the text is cleared on every toggle, a row that is checked again starts
                // with an empty amount.
                greatMBInputLayout.getContentInput().setText("");
                checkContinueEmptyField();
            }
        });

        // Makes the input's enabled state match the row's check state when the card is first
        // built, covering restored checks.
        validateInputLayout(sellInputBean.getTag(), greatMBInputLayout);

        rlProfitLoss.addView(gmbProfitLoss);
        rlProfitLoss.addView(gmbCheckBox);

        // The profit/loss line with the checkbox goes above the face value and amount input.
        llContainer.addView(rlProfitLoss);
        llContainer.addView(llChildContainer);
        cardView.addView(llContainer);
        return cardView;
    }

    /**
     * The position is a row index, the same value as the view tags.
     */
    private void validateInputLayout(int position, GreatMBInputLayout greatMBInputLayout) {
        if (fullListSell.get(position).isCheck()) {
            greatMBInputLayout.setContentEnable();
        } else {
            greatMBInputLayout.setContentDisableClick();
        }
    }

    /**
     * Returns the checked rows in list order. It also hides the error on each unchecked row, so
     * every Continue check clears stale errors from rows the user has unchecked.
     */
    private ArrayList<SellInputBean> getFilterListData() {
        ArrayList<SellInputBean> temp = new ArrayList<>();
        for (SellInputBean sellInputBean : fullListSell) {
            if (sellInputBean.isCheck()) {
                temp.add(sellInputBean);
            } else {
                sellInputBean.getInputLayout().hideError();
            }
        }
        return temp;
    }

    /**
     * Maps each checked row to an SSellBean holding its deal ID, amount and check flag, which is
     * always true here; setupData later matches these by deal ID.
     */
    private ArrayList<SSellBean> getFilterSellBeanData() {
        ArrayList<SSellBean> temp = new ArrayList<>();
        ArrayList<SellInputBean> tempFilter = getFilterListData();
        for (SellInputBean sellInputBean : tempFilter) {
            SSellBean sellBean = new SSellBean(sellInputBean.getDealId(), sellInputBean.getInputAmount(), sellInputBean.isCheck());
            temp.add(sellBean);
        }
        return temp;
    }

    /**
     * Only changes the button's colour; the click listener set in setupLayout stays attached in
     * both states.
     */
    private void checkContinueEmptyField() {
        if (isEnableContinue()) {
            gbvContinue.updateEnabledColor(true);
        } else {
            gbvContinue.updateEnabledColor(false);
        }
    }

    // Continue is enabled only when every checked entry has a non-zero amount within its available amount
    private boolean isEnableContinue() {
        // Starts true and becomes false on any checked row that is empty, zero or above its
        // available amount.
        boolean emptyField = true;
        for (SellInputBean sellInputBean : getFilterListData()) {
            if (!TextUtils.isEmpty(sellInputBean.getInputAmount())) {
                // Any amount that parses to zero, such as "0" or "0.00", clears the field and
                // counts as incomplete.
                if (Double.parseDouble(sellInputBean.getInputAmount()) == Double.parseDouble("0")) {
                    sellInputBean.getInputLayout().getContentInput().setText("");
                    emptyField = false;
                } else if (Double.parseDouble(sellInputBean.getInputAmount()) > Double.parseDouble(sellInputBean.getAvailableAmount())) {
                    sellInputBean.getInputLayout().showError(getString(R.string.mb2_sb_sell_input_lbl_input_amount_bigger_than_value_value, secondaryBondResultBean.getSelectedProduct().getSecCcy(), SHFormatter.Amount.format(sellInputBean.getAvailableAmount())));
                    emptyField = false;
                }
            } else {
                // A checked row with no amount blocks Continue, but no error is shown for it.
                emptyField = false;
            }
        }

        // With nothing checked, the first loop runs over no rows and leaves emptyField true, so
        // this second pass is what requires at least one checked row.
        if (emptyField && fullListSell.size() > 0) {
            for (SellInputBean sellInputBean : fullListSell) {
                if (sellInputBean.isCheck()) {
                    return true;
                }
            }
        }

        return false;
    }
}
