/*
 * Shared base for the screens of this account-opening flow. Its two data fields are filled only
 * once setupTopbar has run. That method restores the step-one bean and the result bean from the
 * saved state when the activity is being recreated, and otherwise from the launching intent.
 * onSaveInstanceState writes both beans back under the same keys. The class also formats amounts
 * with the localized currency label. It supplies a cancel listener that asks for confirmation
 * before returning to the account overview with a refresh.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.TakaHadiahResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn.STakaHadiahStep1;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;

public abstract class BaseTakaHadiahActivity extends BaseTopbarActivity {

    /**
     * Serves as both the intent extra key and the saved-state key, so whoever starts a subclass
     * must put the step-one bean under it.
     */
    public static final String KEY_TAKA_HADIAH_STEP1_LIST = "key taka hadiah step1 list";
    public boolean isFromAccountView;

    protected STakaHadiahStep1 sTakaHadiahStep1;

    /**
     * Overwritten with the localized currency label at the start of every getAmountWithCcy call,
     * so this initial literal is never the one displayed.
     */
    private String IDR = "IDR";
    protected TakaHadiahResultBean takaHadiahResultBean;
    protected static final String KEY_TAKA_HADIAH_RESULT_BEAN = "key taka hadiah result bean";

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Both values go in as Serializable; a null field is saved as null and comes back as null
        // on restore.
        outState.putSerializable(KEY_TAKA_HADIAH_STEP1_LIST, sTakaHadiahStep1);
        outState.putSerializable(KEY_TAKA_HADIAH_RESULT_BEAN, takaHadiahResultBean);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();

        // Saved state takes priority, so a recreated activity keeps the values it last saved
        // rather than the launch extras; the early return skips the intent read entirely.
        if (savedInstanceState != null) {
            sTakaHadiahStep1 = (STakaHadiahStep1) savedInstanceState.getSerializable(KEY_TAKA_HADIAH_STEP1_LIST);
            takaHadiahResultBean = (TakaHadiahResultBean) savedInstanceState.getSerializable(KEY_TAKA_HADIAH_RESULT_BEAN);
            return;
        }
        sTakaHadiahStep1 = (STakaHadiahStep1) getIntent().getSerializableExtra(KEY_TAKA_HADIAH_STEP1_LIST);
        takaHadiahResultBean = (TakaHadiahResultBean) getIntent().getSerializableExtra(KEY_TAKA_HADIAH_RESULT_BEAN);
    }

    protected String getAmountWithCcy(String amount) {
        // A null or empty amount is shown as zero, so the result is the currency label, a space,
        // then the formatted "0".
        if (TextUtils.isEmpty(amount)) amount = "0";
        IDR = getString(R.string.mb2_oa_lbl_ccy);
        return IDR.concat(" " + SHFormatter.Amount.format(amount));
    }

    protected View.OnClickListener onCancelClickTakaHadiah = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // A new dialog host is built on each click, and the listener below hides that same
            // host when the user cancels.
            final DialogFactory.DialogHost dialogFragmentShow = new DialogFactory.DialogHost(BaseTakaHadiahActivity.this, flDialogContainer);
            NormalUiDialogBean dialogBean = DialogFactory.buildCancelQuitDialog(BaseTakaHadiahActivity.this, getString(R.string.mb2_dialog_quit_), getString(R.string.mb2_dialog_quit_message), R.drawable.ic_cross_circle);
            // The cross button is turned off, leaving the cancel and OK action ids handled below
            // as the dialog's buttons.
            dialogBean.setHasCrossBtn(false);
            dialogFragmentShow.show(dialogBean, new BaseDialogFragment.ButtonActionListener() {
                @Override
                public void onActionClickListener(UIDialogBeanBase baseDialogBean) {
                    // Action ids are compared case-insensitively; any other id does nothing and
                    // leaves the dialog showing.
                    if (baseDialogBean.getActionId().equalsIgnoreCase("key action cancel")) {
                        dialogFragmentShow.hide();
                    } else if (baseDialogBean.getActionId().equalsIgnoreCase("key action ok")) {
                        BaseTakaHadiahActivity.this.backToAccountOverviewWithRefresh();
                    }
                }
            });
        }
    };
}
