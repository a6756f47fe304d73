/*
 * Hosts the introduction page of an investing sign-up flow: it gets an SNtiStep1 result from its
 * intent, keeps it across recreation, and routes the "start investing" button through its
 * eligibility flags. Depending on those flags the button shows an alert, one of three dialogs, or
 * goes straight to the next page. Each dialog is built by a show method and handled by a prompt
 * method whose callback matches the tag and action ids set in the builder. Both dialog paths and
 * the direct path end in decideToAdditionOrDocList, which picks the next activity from the size of
 * the document list. setupData must run before any button action, because every decision reads
 * sNtiStep1.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.LandingMBActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiStep1;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;

import java.util.ArrayList;

public class NtiGetInvesting_Page2 extends BaseNtiActivity {

    /**
     * Key for the SNtiStep1 result, used both as the intent extra and as the saved-state entry.
     */
    public static final String WS_NTISTEP1 = "WS_NTISTEP1";

    private SNtiStep1 sNtiStep1 = null;
    Button gbvStartInvesting;

    /**
     * Set in setupData when the page marker is already in the shared page-cache list.
     */
    private boolean fromCache = false;

    /**
     * Holds the most recently built dialog helper, so each callback dismisses the dialog that was
     * last shown.
     */
    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;

    @Override
    protected int innerContentId() {
        return R.layout.activity_nti_get_investing;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the step result here lets setupData restore it from savedInstanceState after the
        // activity is recreated.
        outState.putSerializable(WS_NTISTEP1, sNtiStep1);
    }

    @Override
    protected void setupData() {

        pageCache = "NTIIntroVC";
        // Scans the shared list case-insensitively for this page's marker; any match sets
        // fromCache to true.
        for (int i = 0; i < getPageCacheList().size(); i++) {
            if (pageCacheList.get(i).equalsIgnoreCase("NTIIntroVC"))
                fromCache = true;
        }
        // Adds the marker only when it was absent, so going back to this page never stores it
        // twice.
        if(!fromCache)
        pageCacheList.add("NTIIntroVC");

        // On first creation the result comes from the launching intent; after recreation it comes
        // from the bundle saved in onSaveInstanceState.
        if (savedInstanceState == null) {
            sNtiStep1 = ((SNtiStep1) getIntent().getSerializableExtra(WS_NTISTEP1));
        } else {
            sNtiStep1 = ((SNtiStep1) savedInstanceState.getSerializable(WS_NTISTEP1));
        }

        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Back closes this page and also the landing activity when its static reference is
                // set, not only the current screen.
                finish();
                if(LandingMBActivity.landingAct != null){
                    LandingMBActivity.landingAct.finish();
                }
            }
        });

        showTitle(getString(R.string.mb2_nti_lbl_intro_unitTrustV2));
    }

    @Override
    protected void setupLayout() {
        gbvStartInvesting = findViewById(R.id.gbvStartInvesting);
        gbvStartInvesting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startInvestingButtonAction();
            }
        });
    }

    protected void showDialogInvestOptions(ShareDialogUiFragment.OnShareDialogFragmentCallback clic) {
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);

        // The tag and the three action ids below must match the strings checked in
        // promptDialogInvestmentOption. Each product gets its own row, so the three buttons are
        // stacked.
        NormalUiDialogBean uiDialogBean1 = NormalUiDialogBean.InstanceWithoutResId("key dialog style 1", getString(R.string.mb2_nti_lbl_intro_i_want_to_invest_in), getString(R.string.mb2_nti_lbl_intro_choose_investment_product), "");

        ArrayList<ButtonStyleDialog> arrayList1 = new ArrayList<>();
        arrayList1.add(new ButtonStyleDialog(getString(R.string.mb2_nti_lbl_intro_unitTrust_bonds), "key action btn 1", UiObButtonBean.ButtonType.TYPE_0));

        ArrayList<ButtonStyleDialog> arrayList2 = new ArrayList<>();
        arrayList2.add(new ButtonStyleDialog(getString(R.string.mb2_nti_lbl_intro_unitTrust), "key action btn 2", UiObButtonBean.ButtonType.TYPE_0));

        ArrayList<ButtonStyleDialog> arrayList3 = new ArrayList<>();
        arrayList3.add(new ButtonStyleDialog(getString(R.string.mb2_nti_lbl_intro_bonds), "key action btn 3", UiObButtonBean.ButtonType.TYPE_0));

        uiDialogBean1.addButtonRow(arrayList1);
        uiDialogBean1.addButtonRow(arrayList2);
        uiDialogBean1.addButtonRow(arrayList3);

        dialogFragmentShow.dialogShow(uiDialogBean1, clic);
    }

    protected void promptDialogInvestmentOption() {
        showDialogInvestOptions(new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase dialogBeanBase) {
                // Maps each button to an investment option code and an analytics event: button 1
                // gives "UB", button 2 "U", button 3 "B".
                switch (dialogBeanBase.getTag()) {
                    case "key dialog style 1":
                        if (dialogBeanBase.getActionId().equalsIgnoreCase("key action btn 1")) {
                            iniIntentBean().setInvestmentOption("UB");
                            AppsFlyer com = new AppsFlyer(NtiGetInvesting_Page2.this);
                            com.setAppsFlyerEvent("UnitTrustBonds_Start");
                        } else if (dialogBeanBase.getActionId().equalsIgnoreCase("key action btn 2")) {
                            iniIntentBean().setInvestmentOption("U");
                            AppsFlyer com = new AppsFlyer(NtiGetInvesting_Page2.this);
                            com.setAppsFlyerEvent("UnitTrust_Start");
                        } else if (dialogBeanBase.getActionId().equalsIgnoreCase("key action btn 3")) {
                            iniIntentBean().setInvestmentOption("B");
                            AppsFlyer com = new AppsFlyer(NtiGetInvesting_Page2.this);
                            com.setAppsFlyerEvent("Bonds_Start");
                        }
                        break;
                }
                // Dismissal and navigation sit outside the switch, so they run after every action,
                // whichever tag or id arrives.
                dialogFragmentShow.dialogDismiss();
                decideToAdditionOrDocList();
            }
        });
    }

    protected void showDialogUnavailableAtThisMoment(ShareDialogUiFragment.OnShareDialogFragmentCallback clic) {
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);

        // The body text is the error message carried in the step result, not a local string.
        NormalUiDialogBean uiDialogBean1 = NormalUiDialogBean.InstanceWithoutResId("key dialog style 1", getString(R.string.mb2_share_lbl_error), sNtiStep1.getErrorMessageCOT(), "");

        ArrayList<ButtonStyleDialog> arrayList1 = new ArrayList<>();
        arrayList1.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_ok), "key action ok", UiObButtonBean.ButtonType.TYPE_1));

        uiDialogBean1.addButtonRow(arrayList1);

        dialogFragmentShow.dialogShow(uiDialogBean1, clic);
    }

    protected void promptDialogUnavailableAtThisMoment() {
        showDialogUnavailableAtThisMoment(new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase dialogBeanBase) {
                switch (dialogBeanBase.getTag()) {
                    case "key dialog style 1":
                        // OK only leads to the dismissal below; the user stays on this page.
                        if (dialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {

                        }
                        break;
                }
                dialogFragmentShow.dialogDismiss();
            }
        });
    }

    protected void showDialogComeToBranch(ShareDialogUiFragment.OnShareDialogFragmentCallback clic) {
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);

        // The message is left empty and the subtitle carries the branch text.
        NormalUiDialogBean uiDialogBean1 = NormalUiDialogBean.InstanceWithoutResId("key dialog branch", getString(R.string.mb2_share_lbl_error), "", getString(R.string.mb2_nti_lbl_come_to_branch_subtitle_1));

        ArrayList<ButtonStyleDialog> arrayList1 = new ArrayList<>();
        arrayList1.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_continue), "key action ok", UiObButtonBean.ButtonType.TYPE_1));

        uiDialogBean1.setCrossAction(false);
        // Only this single OK row is added to the dialog; the list built just above is never
        // passed to it.
        uiDialogBean1.addButtonSingleRow(new ButtonStyleDialog(getString(R.string.mb2_dialog_ok), "key action ok", UiObButtonBean.ButtonType.TYPE_1));

        dialogFragmentShow.dialogShow(uiDialogBean1, clic);
    }

    protected void promptComeToBranch() {
        showDialogComeToBranch(new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
            @Override
            public void onActionClickListener(UIDialogBeanBase dialogBeanBase) {
                switch (dialogBeanBase.getTag()) {
                    case "key dialog branch":
                        // Continue only leads to the dismissal below, with no navigation.
                        if (dialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {

                        }
                        break;
                }
                dialogFragmentShow.dialogDismiss();
            }
        });
    }

    protected void decideToAdditionOrDocList() {
        // A non-empty document list sends the user to the document upload page; an empty one skips
        // to the additional information page.
        if (sNtiStep1.getDocList().size() > 0) {
            startActivity(new Intent(NtiGetInvesting_Page2.this, NtiUploadDocumentsActivity_Page3Optional.class));
        } else {
            startActivity(new Intent(NtiGetInvesting_Page2.this, NtiAdditionalInformationActivity_Page4.class));
        }
    }

    public void startInvestingButtonAction() {
        // The checks run in a fixed order, and each failure has its own outcome. Not allowed to
        // process gives the unavailable dialog, not WNI gives the branch dialog, and not
        // proceeding gives the no-account alert.
        if (sNtiStep1.isAllowProcess()) {
            if (sNtiStep1.isWNI()) {
                if (sNtiStep1.isProceedToNTI()) {
                    // With at least one product already held, the option is set without a dialog.
                    // Example: hasBonds false and hasUnitTrust true sets "B"; hasBonds true and
                    // hasUnitTrust false sets "U". When both are true no option is set here before
                    // moving on.
                    if (sNtiStep1.isHasBonds() || sNtiStep1.isHasUnitTrust()) {
                        if (!sNtiStep1.isHasBonds()) {
                            iniIntentBean().setInvestmentOption("B");
                        } else if (!sNtiStep1.isHasUnitTrust()) {
                            iniIntentBean().setInvestmentOption("U");
                        }
                        decideToAdditionOrDocList();
                    } else {
                        // Only when neither product is held does the user choose between the three
                        // options in the dialog.
                        promptDialogInvestmentOption();
                    }

                } else {
                    SHAlert.showAlertDialog(this, R.string.error, R.string.mb2_nti_lbl_no_account_found);
                }
            } else {
                promptComeToBranch();
            }
        } else {
            promptDialogUnavailableAtThisMoment();
        }
    }
}
