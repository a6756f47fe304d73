package com.norlanix.brivevex.mbanking2.activity.openAccount.tandaHold;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.TandaHoldResultBean;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;

/**
 * Base of the Tanda Hold opening screens. The choices of one opening are kept in one
 * tandaHoldResultBean that every screen of the flow shares; choosing a package starts a new one.
 */
public abstract class BaseTandaHoldActivity extends BaseTopbarActivity {
    private static final String KEY_TANDA_HOLD_RESULT_BEAN = "key tanda hold result bean";

    protected static TandaHoldResultBean tandaHoldResultBean;

    protected void initTandaHoldResultBean() {
        tandaHoldResultBean = new TandaHoldResultBean();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_TANDA_HOLD_RESULT_BEAN, tandaHoldResultBean);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
        // After the process was recreated the shared bean is gone: take it back from the state.
        if (tandaHoldResultBean == null && savedInstanceState != null) {
            tandaHoldResultBean = (TandaHoldResultBean) savedInstanceState.getSerializable(KEY_TANDA_HOLD_RESULT_BEAN);
        }
    }

    /**
     * Asks before leaving the opening; OK goes back to the account overview.
     */
    protected View.OnClickListener onCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final DialogFactory.DialogHost dialogFragmentShow = new DialogFactory.DialogHost(BaseTandaHoldActivity.this, flDialogContainer);
            NormalUiDialogBean dialogBean = DialogFactory.buildCancelQuitDialog(BaseTandaHoldActivity.this, getString(R.string.mb2_dialog_quit_), getString(R.string.mb2_dialog_quit_message), R.drawable.ic_cross_circle);
            dialogBean.setHasCrossBtn(false);
            dialogFragmentShow.show(dialogBean, new BaseDialogFragment.ButtonActionListener() {
                @Override
                public void onActionClickListener(UIDialogBeanBase baseDialogBean) {
                    if (baseDialogBean.getActionId().equalsIgnoreCase("key action cancel")) {
                        dialogFragmentShow.hide();
                    } else if (baseDialogBean.getActionId().equalsIgnoreCase("key action ok")) {
                        BaseTandaHoldActivity.this.backToAccountOverviewWithRefresh();
                    }
                }
            });
        }
    };
}
