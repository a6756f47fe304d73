/*
 * Base for the offline Syariah account-opening screens, adding a shared cancel click listener and
 * an isFromAccountView flag on top of BaseTopbarActivity. Subclasses attach
 * onCancelClickOfflineSyariah to their cancel control, which opens a quit confirmation dialog in
 * flDialogContainer. In that dialog, cancelling hides it and confirming calls
 * backToAccountOverviewWithRefresh.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.offlineSyariah;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;

public abstract class BaseOfflineSyariahActivity extends BaseTopbarActivity {

    protected View.OnClickListener onCancelClickOfflineSyariah = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new DialogHost is built on every click, so each tap shows a fresh dialog in the
            // inherited flDialogContainer.
            final DialogFactory.DialogHost dialogFragmentShow = new DialogFactory.DialogHost(BaseOfflineSyariahActivity.this, flDialogContainer);
            NormalUiDialogBean cancelQuitDialog = DialogFactory.buildCancelQuitDialog(BaseOfflineSyariahActivity.this,
                    getString(R.string.mb2_dialog_quit_), getString(R.string.mb2_dialog_quit_message), R.drawable.ic_cross_circle);
            // With the cross button removed, the user leaves the dialog through its actions; only
            // "key action cancel" hides it here.
            cancelQuitDialog.setHasCrossBtn(false);

            dialogFragmentShow.show(cancelQuitDialog, new BaseDialogFragment.ButtonActionListener() {
                @Override
                public void onActionClickListener(UIDialogBeanBase bean) {
                    // Action ids are compared case-insensitively, and any id other than cancel or
                    // ok is ignored, leaving the dialog open.
                    if (bean.getActionId().equalsIgnoreCase("key action cancel")) {
                        dialogFragmentShow.hide();
                    } else if (bean.getActionId().equalsIgnoreCase("key action ok")){
                        backToAccountOverviewWithRefresh();
                    }
                }
            });


        }
    };

    public boolean isFromAccountView;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
    }




}
