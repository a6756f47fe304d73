/*
 * Runs a SWIFT code entry screen on a topbar activity a subclass supplies. setupData styles the
 * topbar, finds the input and buttons, focuses the field with the soft keyboard shown, and routes
 * Continue, Cancel and choose-bank clicks to abstract callbacks. Each edit re-runs validate, which
 * only updates the Continue button's look based on whether the field is empty. The symbol check in
 * localValidate runs only when Continue is pressed, and an input filter upper-cases letters as
 * they are typed.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.uihelper;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;

public abstract class SwiftCodeUiHelper {
    private GreatMBButtonView gobvContinue;
    private GreatMBEditText gtvSwiftCode;
    private BaseTopbarActivity baseTopbarActivity;

    public static int innerContentId() {
        return R.layout.content_swift_code_ui_helper;
    }

    /**
     * All setup happens here, so it must run after the content layout is in place; the activity is
     * cached for validate and localValidate.
     */
    public void setupData() {
        baseTopbarActivity = baseTopbarActivity();
        baseTopbarActivity.setTopbarWhite();
        baseTopbarActivity.showBack();
        baseTopbarActivity.showTitle(setTitle());
        gobvContinue = (GreatMBButtonView) baseTopbarActivity.findViewById(R.id.gobvContinue);
        GreatMBButtonView govCancel = (GreatMBButtonView) baseTopbarActivity.findViewById(R.id.govCancelClick);
        gtvSwiftCode = (GreatMBEditText) baseTopbarActivity.findViewById(R.id.gtvSwiftCode);
        gtvSwiftCode.isNormal(15);
        gtvSwiftCode.requestFocus();
        // Combines two flags: the keyboard is shown on entry and the window resizes around it.
        baseTopbarActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        gtvSwiftCode.addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                validate();
            }
        });
        // AllCaps upper-cases letters as they are entered, so onConfirmClick receives the code in
        // capitals.
        gtvSwiftCode.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // localValidate treats empty text as valid, so only a non-empty code that fails
                // isValidSymbol is stopped here, after an error dialog is shown.
                if (!localValidate()) {
                    return;
                }
                onConfirmClick(gtvSwiftCode.getText().toString());

            }
        });

        govCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
            }
        });

        GreatMBTextView gtvChooseABank = (GreatMBTextView) baseTopbarActivity.findViewById(R.id.gtvChooseABank);
        gtvChooseABank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChooseBank();
            }
        });
    }

    /**
     * Supplies the topbar title that setupData shows.
     */
    public abstract String setTitle();
    /**
     * Called after every edit: typing one character gives Continue its enabled look, deleting the
     * last one gives it the disabled look.
     */
    private void validate() {
        if (gtvSwiftCode.getText().toString().length() > 0) {
            gobvContinue.updateEnabledColor(true);
        } else {
            gobvContinue.updateEnabledColor(false);
        }
    }

    /**
     * Returns true for empty text and for text that MB2Validate.isValidSymbol accepts with false
     * as its second argument; otherwise shows an error dialog with the
     * mb2_share_lbl_checkSwiftCode message and returns false.
     */
    private boolean localValidate() {
        if (!TextUtils.isEmpty(gtvSwiftCode.getText().toString())) {
            if (!MB2Validate.isValidSymbol(gtvSwiftCode.getText().toString(), false)) {
                SHAlert.showAlertDialog(baseTopbarActivity,
                        baseTopbarActivity.getString(R.string.mb2_share_lbl_error),
                        baseTopbarActivity.getString(R.string.mb2_share_lbl_checkSwiftCode));
                return false;
            }
        }
        return true;
    }

    public abstract BaseTopbarActivity baseTopbarActivity();

    /**
     * Receives the field's full text, already upper-cased and past localValidate.
     */
    public abstract void onConfirmClick(String swiftCode);

    public abstract void onCancelClick();
    public abstract void onChooseBank();
}
