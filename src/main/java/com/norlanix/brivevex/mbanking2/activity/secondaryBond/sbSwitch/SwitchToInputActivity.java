/*
 * Amount entry for a bond switch: a product card, an amount field and Cancel and Continue buttons.
 * Continue's colour follows whether the field is non-empty, checked once at setup and again after
 * every edit. When isValueValidated passes, Continue creates a FetchSBSourceOfFund for this
 * activity. An insufficient-quota dialog returns to the account overview when its OK action is
 * chosen.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSwitch;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustOther;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;

public class SwitchToInputActivity extends SecondaryBondBaseActivity {
    private GreatMBInputLayout gilInputAmt;
    private GreatMBButtonView gbvContinue;
    /**
     * A new host is made each time the quota dialog is shown, and its OK handler uses it to hide
     * the dialog.
     */
    private DialogFactory.DialogHost dialogFragmentShow;

    private SListUnitTrustOther sListUnitTrustOther;

    @Override
    protected int innerContentId() {
        return R.layout.activity_switch_to_input;
    }

    @Override
    protected void setupData() {
        Bundle savedInstanceState = this.savedInstanceState;
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_sb_switch_to_choose_product_lbl_switch));
        // Fixed sample product values
        GreatMBUnitTrustCustomView gcvProduct = findViewById(R.id.gcvProduct);
        gcvProduct.setTopText("Government Bond");
        gcvProduct.setMiddleText("Obligasi Negara Ritel Seri ORI014");
        gcvProduct.setRiskProfile("Growth");
        gcvProduct.setAmount("IDR" + SHFormatter.Amount.format("28000000"));

        gilInputAmt = findViewById(R.id.gilInputAmt);
        // The amount header string resource is formatted with a fixed literal argument.
        gilInputAmt.setHeaderText(getString(R.string.mb2_sb_buy_input_lbl_input_amount_header, "120 .00(YTM 6.50%)"));
        // Runs after every edit, so the button colour always matches the current text.
        gilInputAmt.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                isEnableButton();
            }
        });

        // onCancelClick comes from the base class.
        findViewById(R.id.gbvCancel).setOnClickListener(onCancelClick);
        gbvContinue = findViewById(R.id.gbvContinue);
        gbvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isValueValidated returns true for any input, so this check never stops the
                // click.
                if (isValueValidated()) {
                    new FetchSBSourceOfFund(SwitchToInputActivity.this) {
                        @Override
                        public void result(SSecondaryBondAccountListing result) {
                        }
                    };
                }
            }
        });

        // Sets the colour for whatever text the field holds at setup, before any edit fires the
        // watcher.
        isEnableButton();
    }

    /**
     * Despite its name this returns nothing; it passes the input check to updateEnabledColor.
     */
    private void isEnableButton() {
        if (isInputValidated()) {
            gbvContinue.updateEnabledColor(true);
        } else {
            gbvContinue.updateEnabledColor(false);
        }
    }

    private boolean isInputValidated() {
        // Only emptiness is checked: any non-empty text, such as "0", counts as valid.
        return !TextUtils.isEmpty(gilInputAmt.getContentInput().getText().toString());
    }

    private void showInsufficientQuotaDialog() {
        // The dialog is hosted in flDialogContainer, which comes from the base class.
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
        NormalUiDialogBean okDialogCrossBtn = DialogFactory.buildOkDialogWithCross(this,
                getString(R.string.mb2_sb_switch_to_input_dialog_lbl_insufficient_quota_title),
                getString(R.string.mb2_sb_switch_to_input_dialog_lbl_insufficient_quota_desc), false);

        dialogFragmentShow.show(okDialogCrossBtn,
                new BaseDialogFragment.ButtonActionListener() {
                    @Override
                    public void onActionClickListener(UIDialogBeanBase dialogBean) {
                        // Only the action id "key action ok", compared ignoring case, hides the
                        // dialog and goes back; any other action leaves it open.
                        if (dialogBean.getActionId().equalsIgnoreCase("key action ok")) {
                            dialogFragmentShow.hide();
                            backToAccountOverview();
                        }
                    }
                });
    }

    private boolean isValueValidated() {
        // Returns true for every value.
        return true;
    }


}
