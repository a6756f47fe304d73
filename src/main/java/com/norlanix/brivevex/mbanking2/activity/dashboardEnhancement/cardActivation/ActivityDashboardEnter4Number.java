/*
 * Entry screen where the user confirms a card's number before activation. setupData resolves the
 * card information (the inherited field, else the Intent extra, else an empty object) and then
 * branches on the activation type. "REG" shows the next pending card masked and asks for its last
 * four digits, "MSA" asks for a full 16-digit number, and any other type calls destroyStack. A REG
 * list whose first card has a "057" status shows a come-to-branch dialog instead. A text watcher
 * tints the OK button by input length, while the click handler does the actual check and stores
 * the raw number in the shared activation input before starting ActivityDashboardFillInCVV.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.cardActivation;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SCardActivationBean;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardRetrieveCardInformation;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;

import java.util.ArrayList;
import java.util.Objects;

public class ActivityDashboardEnter4Number extends BaseActivityDashboardEnhancement {

    GreatMBButtonView gbtnOK;
    GreatMBTextView3T gtv3TTheirName;
    GreatMBInputLayout gil4DigitNumber;
    /**
     * Last four characters of currentRawNumber, set by displayCurrentREGCard; it is compared
     * case-insensitively with the typed text when OK is tapped.
     */
    private String currentLast4Digit;
    /**
     * Full card number of the REG card being shown; on a successful four-digit match it is
     * forwarded in place of the typed text.
     */
    private String currentRawNumber;
    /**
     * Set when the first REG card's status contains "057". It selects the dialog path and is
     * appended to the activation type that is sent onward.
     */
    boolean block = false;

    @Override
    protected int innerContentId() {
        return R.layout.activity_dashboard_enter_4_number;
    }

    @Override
    protected void setupLayout() {

    }

    @Override
    protected void setupData() {
        showBack();
        setTopbarWhite();
        showTitle(getResources().getString(R.string.mb2_dashboard_card_activation_lets_activate_your_card));
        gbtnOK = findViewById(R.id.gbtnOK);
        gtv3TTheirName = findViewById(R.id.gtv3TTheirName);
        gil4DigitNumber = findViewById(R.id.gil4DigitNumber);

        // The watcher is registered before the card information is resolved below. It only fires
        // on later edits, by which time that field has been filled.
        gil4DigitNumber.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The required length follows the activation type: exactly 4 characters for REG
                // and exactly 16 for any other type. For example, 15 typed digits under MSA leave
                // the button tinted as disabled.
                if (sDashboardRetrieveCardInformation.getActivationType().equalsIgnoreCase("REG")) {
                    if (Objects.requireNonNull(gil4DigitNumber.getContentInput().getText()).length() == 4) {
                        checkInputValidation(true);
                    } else {
                        checkInputValidation(false);
                    }
                } else {
                    if (Objects.requireNonNull(gil4DigitNumber.getContentInput().getText()).length() == 16) {
                        checkInputValidation(true);
                    } else {
                        checkInputValidation(false);
                    }
                }
            }
        });

        // Resolution order: keep an already-set inherited value, else use the serialized Intent
        // extra, else create a fresh empty object. A failed read or cast also falls back to the
        // empty object, so later calls have a non-null target.
        if (sDashboardRetrieveCardInformation == null) {
            try {
                SDashboardRetrieveCardInformation sDashboardRetrieveCardInformationTemp = (SDashboardRetrieveCardInformation) getIntent().getSerializableExtra("sDashboardRetrieveCardInformation");
                if (sDashboardRetrieveCardInformationTemp == null) {
                    sDashboardRetrieveCardInformation = new SDashboardRetrieveCardInformation();
                } else {
                    sDashboardRetrieveCardInformation = sDashboardRetrieveCardInformationTemp;
                }
            } catch (Exception e) {
                sDashboardRetrieveCardInformation = new SDashboardRetrieveCardInformation();
            }
        }

        if (sDashboardRetrieveCardInformation.getActivationType().equalsIgnoreCase("REG")) {
            // With zero cards, nothing is displayed and no exit is taken; only the activation-type
            // and click setup below still run.
            if (sDashboardRetrieveCardInformation.getTotalCard() > 0) {
                // Only the first card in the list decides blocking, and this check runs before
                // displayCurrentREGCard removes any "000" entries.
                if (sDashboardRetrieveCardInformation.getListCardActivation().get(0).getStatus().contains("057")) {
                    block = true;
                }
                if (block) {
                    showDialogComeToBranch(new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
                        @Override
                        public void onActionClickListener(final UIDialogBeanBase base) {
                            // Both the "key action ok" and "_exit" action ids end in destroyStack
                            // with an empty tag. The dialog is dismissed after every action,
                            // whatever its tag.
                            switch (base.getTag()) {
                                case "key dialog branch":
                                    if (base.getActionId().equalsIgnoreCase("key action ok")) {
                                        destroyStack("");
                                    } else if (base.getActionId().equalsIgnoreCase("_exit")) {
                                        destroyStack("");
                                    }
                                    break;
                            }
                            dialogFragmentShow.dialogDismiss();
                        }
                    });
                } else {
                    displayCurrentREGCard();
                }
            }
        } else {
            if (sDashboardRetrieveCardInformation.getActivationType().equalsIgnoreCase("MSA")) {
                displayCurrentMSACard();
            } else {
                destroyStack("");
            }
        }
        // Encodes the type and block flag together, e.g. "REG-false" for a normal REG card or
        // "MSA-false" for MSA, since block is only ever set on the REG path.
        getcardActivationInput().setActivationType(sDashboardRetrieveCardInformation.getActivationType() + "-" + block);
        gbtnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                String temp = Objects.requireNonNull(gil4DigitNumber.getContentInput().getText()).toString();
                // Input of sixteen or more characters is taken as a full number and forwarded as
                // typed, without comparison. Shorter text must equal currentLast4Digit, e.g. 5678
                // for card 1234567812345678, and in that case the stored full number is forwarded
                // instead.
                if (temp.length() >= 16) {
                    getcardActivationInput().setCurrentRawNumber(gil4DigitNumber.getContentInput().getText().toString());
                    Intent intent = new Intent(ActivityDashboardEnter4Number.this, ActivityDashboardFillInCVV.class);
                    startActivity(intent);
                } else if (temp.equalsIgnoreCase(currentLast4Digit)) {
                    getcardActivationInput().setCurrentRawNumber(currentRawNumber);
                    Intent intent = new Intent(ActivityDashboardEnter4Number.this, ActivityDashboardFillInCVV.class);
                    startActivity(intent);
                } else {
                    // Covers both a wrong four-digit entry and any other short input, including an
                    // empty field.
                    SHAlert.showAlertDialog(ActivityDashboardEnter4Number.this, "Error", "Invalid 4 digit Numbers");
                }
            }
        });
    }

    /**
     * Only changes the button's enabled colour; the click listener still runs its own check
     * whatever this state is.
     */
    public void checkInputValidation(boolean isValid) {
        if (isValid) {
            gbtnOK.updateEnabledColor(true);
        } else {
            gbtnOK.updateEnabledColor(false);
        }
    }

    private UiDialogHelper.DialogFragmentShow dialogFragmentShow;

    protected void showDialogComeToBranch(final ShareDialogUiFragment.OnShareDialogFragmentCallback callback) {
        // Kept in a field so the callback can dismiss this same dialog after it handles an action.
        dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(ActivityDashboardEnter4Number.this, flDialogContainer);
        NormalUiDialogBean dialogFragment = NormalUiDialogBean.InstanceNormal(
                "key dialog branch",
                R.drawable.ic_come_to_branch,
                getString(R.string.mb2_nti_lbl_come_to_branch),
                "",
                getString(R.string.mb2_nti_lbl_come_to_branch_subtitle_2));

        ArrayList<ButtonStyleDialog> arrayList = new ArrayList<>();
        arrayList.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_continue), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
        dialogFragment.setHasCrossBtn(true);
        dialogFragment.setCrossAction(true);
        // Only this OK button is attached to the dialog, and its action id "key action ok" is what
        // the callback matches.
        dialogFragment.addButtonSingleRow(new ButtonStyleDialog(getString(R.string.mb2_dialog_ok), "key action ok", UiObButtonBean.ButtonType.TYPE_1));

        dialogFragmentShow.dialogShow(dialogFragment, callback);
    }

    /**
     * Walks the card list looking for the first pending card. A card whose status contains "000"
     * is removed, totalCard is decremented, and the scan restarts by recursion so indexes stay
     * valid after the removal; e.g. statuses ["000", "019"] drop the first entry and then show the
     * second. The first card with an empty, "019" or "057" status is shown masked and input is
     * limited to four characters; any other status calls destroyStack.
     */
    public void displayCurrentREGCard() {
        for (int i = 0; i < sDashboardRetrieveCardInformation.getListCardActivation().size(); i++) {
            if (sDashboardRetrieveCardInformation.getListCardActivation().get(i).getStatus().contains("000")) {
                sDashboardRetrieveCardInformation.setTotalCard(sDashboardRetrieveCardInformation.getTotalCard() - 1);
                sDashboardRetrieveCardInformation.getListCardActivation().remove(i);
                displayCurrentREGCard();
                break;
            } else {
                if (sDashboardRetrieveCardInformation.getListCardActivation().get(i).getStatus().trim().equalsIgnoreCase("") ||
                        sDashboardRetrieveCardInformation.getListCardActivation().get(i).getStatus().contains("019") ||
                        sDashboardRetrieveCardInformation.getListCardActivation().get(i).getStatus().contains("057")) {
                    currentRawNumber = sDashboardRetrieveCardInformation.getListCardActivation().get(i).getCardNo();
                    // Assumes the card number has at least four characters. The displayed text
                    // keeps everything except the last four characters and appends a masked
                    // suffix, e.g. 1234567812345678 becomes "123456781234 ****".
                    currentLast4Digit = currentRawNumber.substring(currentRawNumber.length() - 4);
                    gtv3TTheirName.setMiddleText(currentRawNumber.substring(0, currentRawNumber.length() - 4) + " " + "****");
                    gtv3TTheirName.setMiddleSize(16);
                    gil4DigitNumber.getContentInput().setMaxLength(4);
                    break;
                } else {
                    destroyStack("");
                }
            }
        }
    }

    public void displayCurrentMSACard() {

        // The name row is hidden for MSA, so the middle text set below is not visible; the
        // subtitle is replaced with a string resource asking for the card number.
        gtv3TTheirName.setVisibility(View.GONE);
       GreatMBTopText gmbTopText = findViewById(R.id.gtvSubtitle);
       gmbTopText.setText(getResources().getString(R.string.mb2_dashboard_card_activation_enter_your_last_16_digit_debit_card_numbers_below));
        // Zero cards leaves MSA through destroyStack. Otherwise the input is relabelled as a card
        // number and capped at 16 characters, matching the watcher's length rule of 16.
        if (sDashboardRetrieveCardInformation.getTotalCard() > 0) {
            gtv3TTheirName.setMiddleText("");
            gtv3TTheirName.setMiddleSize(16);
            gil4DigitNumber.setHeaderText(getResources().getString(R.string.mb2_dashboard_card_activation_card_number));
            gil4DigitNumber.getContentInput().setHint(getResources().getString(R.string.mb2_dashboard_card_activation_card_number));
            gil4DigitNumber.getContentInput().setMaxLength(16);
        } else {
            destroyStack("");
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Each lifecycle override reports to the monitoring callback first and then delegates to
        // the superclass.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
