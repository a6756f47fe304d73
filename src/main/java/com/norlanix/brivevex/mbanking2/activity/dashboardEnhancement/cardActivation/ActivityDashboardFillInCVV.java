/*
 * Collects a three-character CVV and a month/year expiry for a card being activated, then runs a
 * verification step and sends the activation request. The CVV field switches between masked and
 * plain display. The expiry field is filled only from a date picker and reformatted by a text
 * watcher, and checkInputValidation recolours the continue button after either field changes. On
 * continue, the inputs are stored in the activation input and verification starts; its
 * serializable Verification callback reaches this activity through the static context field to
 * call confirmation. confirmation either shows the come-to-branch dialog at once or calls the
 * activation service, then uses the returned code to open the next-card, all-done or input-failed
 * screen or to show the dialog.
 */
package com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.cardActivation;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.DatePicker;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.dashboardEnhancement.BaseActivityDashboardEnhancement;
import com.norlanix.brivevex.mbanking2.bean.result.dashboardEnhancement.SDashboardCardActivation;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class ActivityDashboardFillInCVV extends BaseActivityDashboardEnhancement{
    /**
     * Continue button; its colour follows whether both fields pass checkInputValidation.
     */
    GreatMBButtonView gbtnNext;
    GreatMBInputLayout gilCVVNumber, gilExpiryDate;

    /**
     * isCVVShow is true while the CVV is shown in plain text. isSkipMakeChanges lets the expiry
     * watcher ignore the change caused by its own setText. containSymbol records whether the
     * expiry text held a "/" just before the latest edit.
     */
    private boolean isCVVShow, isSkipMakeChanges, containSymbol;
    /**
     * rawText is the expiry text with the slash removed, and finalText is the reformatted MM/YY
     * text written back. calendarSelectedDate is the picked date as YYMM; that value is sent, not
     * the displayed text.
     */
    private String finalText ="", rawText ="", calendarSelectedDate ="";

    /**
     * Static so the static Verification callback can reach this activity; it is assigned at the
     * end of setupLayout and must be set before a verification result arrives.
     */
    private static Context context;
    /**
     * Host of the come-to-branch dialog shown most recently; each dialog listener hides it after
     * handling a click.
     */
    private DialogFactory.DialogHost dialogFragmentShow;

    @Override
    protected void setupData() {
        stackActivity.add(this);
        showBack();
        setTopbarWhite();

        showTitle(getResources().getString(R.string.mb2_dashboard_card_activation_type_in_your_cvv_number_and_expiry_date));
    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_dashboard_fill_in_ccv;
    }

    @Override
    protected void setupLayout() {
        gbtnNext = findViewById(R.id.gbtnNext);
        gilCVVNumber = findViewById(R.id.gilCVVNumber);
        gilExpiryDate = findViewById(R.id.gilExpiryDate);

        // The CVV starts masked with the show icon, matching isCVVShow being false.
        gilCVVNumber.setIconRight(R.drawable.ic_db2_show);
        gilCVVNumber.getContentInput().setTransformationMethod(PasswordTransformationMethod.getInstance());
        gilCVVNumber.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Rechecks on every CVV edit so the button colour follows the current length.
                checkInputValidation();
            }
        });
        gilCVVNumber.setOnRightIconClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between masked and plain text and swaps the icon. After each swap the
                // selection is moved to the end so the caret stays after the last character.
                if (!isCVVShow) {
                    isCVVShow = true;
                    gilCVVNumber.setIconRight(R.drawable.ic_db2_hide);
                    gilCVVNumber.getContentInput().setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    gilCVVNumber.getContentInput().setSelection(gilCVVNumber.getContentInput().length());
                }else {
                    isCVVShow = false;
                    gilCVVNumber.setIconRight(R.drawable.ic_db2_show);
                    gilCVVNumber.getContentInput().setTransformationMethod(PasswordTransformationMethod.getInstance());
                    gilCVVNumber.getContentInput().setSelection(gilCVVNumber.getContentInput().length());
                }
            }
        });

        gilExpiryDate.setIconRight(R.drawable.ic_db2_calendar_red);
        // Not focusable, so the keyboard never edits this field; text only arrives from the date
        // picker, and a tap opens the picker instead.
        gilExpiryDate.getContentInput().setFocusable(false);
        gilExpiryDate.getContentInput().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);

                // The picker opens on today's date.
                DatePickerDialog pickerDialog = new DatePickerDialog(ActivityDashboardFillInCVV.this, DatePickerDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // Example: picking May 2027 gives monthOfYear 4, so the month becomes "5"
                        // and then "05". The year "2027" is cut to its last two characters, "27".
                        // calendarSelectedDate becomes "2705" and the field shows "05/27".
                        String mYearTemp = year+"",  mMonthTemp = (monthOfYear+1)+"";
                        if (mMonthTemp.length() == 1) {
                            mMonthTemp = "0"+mMonthTemp;
                        }
                        mYearTemp = mYearTemp.substring(mYearTemp.length()-2);

                        calendarSelectedDate = mYearTemp+mMonthTemp;
                        // This setText passes through the expiry text watcher below, which
                        // rebuilds "05/27" unchanged.
                        gilExpiryDate.getContentInput().setText(mMonthTemp + "/"+ mYearTemp);
                    }
                }, mYear, mMonth, mDay){
                    protected void onCreate(Bundle savedInstanceState) {
                        super.onCreate(savedInstanceState);
                        // Hide the day column so only month and year can be picked
                        int day = getContext().getResources().getIdentifier("android:id/day", null, null);
                        if(day != 0){
                            View dayPicker = findViewById(day);
                            if(dayPicker != null){
                                dayPicker.setVisibility(View.GONE);
                            }
                        }
                    }
                };
                // The minimum date is one second before now, so no date earlier than today can be
                // picked.
                pickerDialog.getDatePicker().setMinDate(System.currentTimeMillis()-1000);
                pickerDialog.show();
            }
        });
        gilExpiryDate.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Remembers whether a "/" was present before the edit, so afterTextChanged can
                // tell a deleted slash from one that was never there.
                if (s.toString().contains("/")) {
                    containSymbol = true;
                }else {
                    containSymbol = false;
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                rawText = s.toString();
                // The setText below fires this watcher again synchronously; the flag makes that
                // nested call only clear itself, which stops endless recursion.
                if(isSkipMakeChanges){
                    isSkipMakeChanges = false;
                } else {
                    if (rawText.length() > 0) {
                        if (!rawText.contains("/")) {
                            // Example: deleting the slash from "12/" leaves "12" with
                            // containSymbol true, so the digit before the slash is dropped too and
                            // the text becomes "1".
                            if (containSymbol) {
                                rawText = rawText.substring(0, rawText.length() - 1);
                            }else {
                                rawText = rawText.replace("/", "");
                            }
                        }else {
                            rawText = rawText.replace("/", "");
                        }
                    }
                    // Rebuilds MM/YY from up to four digits: "1" stays "1", "12" becomes "12/",
                    // "123" becomes "12/3" and "1234" becomes "12/34". With more than four
                    // characters no branch matches and finalText keeps its previous value.
                    if (rawText.length()==0) {
                        finalText = "";
                    } else if (rawText.length()==1){
                        finalText = rawText;
                    } else if (rawText.length()==2) {
                        finalText = rawText+"/";
                    }else if (rawText.length()==3){
                        finalText = rawText.substring(0,2)+"/"+ rawText.substring(2);
                    } else if (rawText.length()==4){
                        finalText = rawText.substring(0,2)+"/"+ rawText.substring(2,4);
                    }
                    isSkipMakeChanges = true;
                    // Writes the formatted text back and puts the caret at its end, then rechecks
                    // the button because the length may now be 5.
                    gilExpiryDate.getContentInput().setText(finalText);
                    gilExpiryDate.getContentInput().setSelection(finalText.length());
                    checkInputValidation();
                }
            }
        });

        gbtnNext.setOnClickListener(onClickContinue);

        // Must be set before any verification result arrives, since Verification casts it to this
        // activity.
        context = this;
    }

    /**
     * Copies both inputs into the activation input, then starts verification by server type. UAT,
     * vUAT and PRO go through VerificationCodeHelper. PHILEO, SIT, vSIT and LOCAL open
     * VerificationCodeActivityMB2 directly, with the callback in the "key call back" extra. Any
     * other server type does nothing.
     */
    private View.OnClickListener onClickContinue = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getcardActivationInput().setCVVNumber(gilCVVNumber.getContentInput().getText().toString());
            // Stores the YYMM value from the picker, not the MM/YY text shown in the field.
            getcardActivationInput().setExpireDate(calendarSelectedDate);

            switch (NetProperty.getInstance().getServerType()) {
                case UAT:
                case vUAT:
                case PRO:
                    VerificationCodeHelper.goVerification(ActivityDashboardFillInCVV.this, new Verification());
                    break;
                case PHILEO:
                case SIT:
                case vSIT:
                case LOCAL:
                {
                    Intent intent = new Intent(ActivityDashboardFillInCVV.this, VerificationCodeActivityMB2.class);
                    intent.putExtra("key call back", new Verification());
                    startActivity(intent);
                    break;
                }
            }
        }
    };

    /**
     * The activation type must have at least two "-"-separated parts. For "REG-false", part 0
     * ("REG") is the type sent to the service and part 1 ("false") lets the call go ahead. A value
     * without "-" throws at index 1. A part 1 of "true", in any letter case, skips the service and
     * shows the come-to-branch dialog.
     */
    private void confirmation() {
        String[] cardStatusType = getcardActivationInput().getActivationType().split("-");

        if(cardStatusType[1].equalsIgnoreCase("true")){
            // Loading was shown by the Verification callback, so it is cancelled here because no
            // request follows.
            Loading.cancelLoading();

            showDialogComeToBranch(new BaseDialogFragment.ButtonActionListener() {
                @Override
                public void onActionClickListener(UIDialogBeanBase base) {
                    // Both the OK and the "_exit" action close the whole stack and this screen.
                    // The dialog is hidden in every case, including other tags or actions.
                    switch (base.getTag()) {
                        case "key dialog branch":
                            if(base.getActionId().equalsIgnoreCase("key action ok")){
                                destroyStack("");
                                ActivityDashboardFillInCVV.this.finish();
                            }else if(base.getActionId().equalsIgnoreCase("_exit")){
                                destroyStack("");
                                ActivityDashboardFillInCVV.this.finish();
                            }
                            break;
                    }
                    dialogFragmentShow.hide();
                }
            });
        }else {
            // Sends the type, raw card number, CVV, YYMM expiry and the phone number from
            // ISubject; the callbacks below handle the result.
            new SetupWS().dashboardCardActivation(
                    cardStatusType[0],
                    getcardActivationInput().getCurrentRawNumber(),
                    getcardActivationInput().getCVVNumber(),
                    getcardActivationInput().getExpireDate(),
                    ISubject.getInstance().getPhoneNumber(),
                    new SimpleSoapResult<SDashboardCardActivation>(context) {
                        boolean isSkipError = false;

                        @Override
                        public void taskEndResult(SDashboardCardActivation response) {
                            // Codes are matched with contains, so any code holding "000" counts as
                            // success, and "000" is tested before "057" and "019". For type "REG",
                            // a success also removes the first card from the list when the list is
                            // not empty.
                            if(cardStatusType[0].equalsIgnoreCase("REG")){
                                if(response.getErrorCode().contains("000")){
                                    // Example: with 2 cards left, success drops the total to 1,
                                    // opens the next-card screen and finishes this one. With 1
                                    // left, the total drops to 0 and onAllCardActivated runs.
                                    sDashboardRetrieveCardInformation.setTotalCard(sDashboardRetrieveCardInformation.getTotalCard()-1);
                                    if(sDashboardRetrieveCardInformation.getListCardActivation().size()>0) {
                                        sDashboardRetrieveCardInformation.getListCardActivation().remove(0);
                                    }

                                    if(sDashboardRetrieveCardInformation.getTotalCard()<=0){
                                        onAllCardActivated();
                                    }else {
                                        Intent intent = new Intent(context, ActivityDashboardActivateNextCard.class);
                                        startActivity(intent);
                                        ActivityDashboardFillInCVV.this.finish();
                                    }
                                }else if(response.getErrorCode().contains("057")){
                                    showDialogComeToBranch(new BaseDialogFragment.ButtonActionListener() {
                                        @Override
                                        public void onActionClickListener(UIDialogBeanBase base) {
                                            switch (base.getTag()) {
                                                case "key dialog branch":
                                                    if(base.getActionId().equalsIgnoreCase("key action ok")){
                                                        destroyStack("");
                                                        ActivityDashboardFillInCVV.this.finish();
                                                    }else if(base.getActionId().equalsIgnoreCase("_exit")){
                                                        destroyStack("");
                                                        ActivityDashboardFillInCVV.this.finish();
                                                    }
                                                    break;
                                            }
                                            dialogFragmentShow.hide();
                                        }
                                    });
                                } else if (response.getErrorCode().contains("019")) {
                                    Intent intent = new Intent(context, ActivityDashboardInputFailed.class);
                                    startActivity(intent);
                                    ActivityDashboardFillInCVV.this.finish();
                                }else {
                                    Intent intent = new Intent(context, ActivityDashboardInputFailed.class);
                                    startActivity(intent);
                                    ActivityDashboardFillInCVV.this.finish();
                                }
                            }else {
                                // Other activation types count down the total the same way but
                                // leave the card list as it is.
                                if(response.getErrorCode().contains("000")){
                                    sDashboardRetrieveCardInformation.setTotalCard(sDashboardRetrieveCardInformation.getTotalCard()-1);

                                    if(sDashboardRetrieveCardInformation.getTotalCard()<=0){
                                        onAllCardActivated();
                                    }else {
                                        Intent intent = new Intent(context, ActivityDashboardActivateNextCard.class);
                                        startActivity(intent);
                                        ActivityDashboardFillInCVV.this.finish();
                                    }
                                }else if(response.getErrorCode().contains("057")){
                                    showDialogComeToBranch(new BaseDialogFragment.ButtonActionListener() {
                                        @Override
                                        public void onActionClickListener(UIDialogBeanBase base) {
                                            switch (base.getTag()) {
                                                case "key dialog branch":
                                                    if(base.getActionId().equalsIgnoreCase("key action ok")){
                                                        destroyStack("");
                                                        ActivityDashboardFillInCVV.this.finish();
                                                    }else if(base.getActionId().equalsIgnoreCase("_exit")){
                                                        destroyStack("");
                                                        ActivityDashboardFillInCVV.this.finish();
                                                    }
                                                    break;
                                            }
                                            dialogFragmentShow.hide();
                                        }
                                    });
                                } else if (response.getErrorCode().contains("019")) {
                                    Intent intent = new Intent(context, ActivityDashboardInputFailed.class);
                                    startActivity(intent);
                                    ActivityDashboardFillInCVV.this.finish();
                                }else {
                                    Intent intent = new Intent(context, ActivityDashboardInputFailed.class);
                                    startActivity(intent);
                                    ActivityDashboardFillInCVV.this.finish();
                                }
                            }

                            // Cancelled after every branch of the result, success or failure.
                            Loading.cancelLoading();
                        }

                        @Override
                        public void taskEndServerError(SDashboardCardActivation response, boolean isServerError) {
                            // The header status code decides the outcome: "057" shows the
                            // come-to-branch dialog, "019" opens the input-failed screen, and
                            // anything else falls back to the superclass's server-error handling.
                            if(response.getObHeader().getStatusCode().contains("057")){
                                isSkipError = true;
                                showDialogComeToBranch(new BaseDialogFragment.ButtonActionListener() {
                                    @Override
                                    public void onActionClickListener(UIDialogBeanBase base) {
                                        switch (base.getTag()) {
                                            case "key dialog branch":
                                                if(base.getActionId().equalsIgnoreCase("key action ok")){
                                                    destroyStack("");
                                                    ActivityDashboardFillInCVV.this.finish();
                                                }else if(base.getActionId().equalsIgnoreCase("_exit")){
                                                    destroyStack("");
                                                    ActivityDashboardFillInCVV.this.finish();
                                                }
                                                break;
                                        }
                                        dialogFragmentShow.hide();
                                    }
                                });
                            } else if(response.getObHeader().getStatusCode().contains("019")){
                                isSkipError = true;
                                Intent intent = new Intent(context, ActivityDashboardInputFailed.class);
                                startActivity(intent);
                                ActivityDashboardFillInCVV.this.finish();
                            }else {
                                isSkipError = false;
                                super.taskEndServerError(response, isServerError);
                            }

                            Loading.cancelLoading();
                        }

                        @Override
                        public boolean isSkipError() {
                            return super.isSkipError();
                        }

                        @Override
                        public boolean isBackToDashboardFromTaskList() {
                            return true;
                        }
                    });
        }
    }

    /**
     * Colours the button as enabled only when the CVV has exactly 3 characters and the expiry text
     * exactly 5, as in "05/27". A partial date like "12/3" keeps it disabled. Only the colour is
     * changed here.
     */
    public void checkInputValidation() {
        if(Objects.requireNonNull(gilCVVNumber.getContentInput().getText()).length() ==3
                && Objects.requireNonNull(gilExpiryDate.getContentInput().getText()).toString().length()==5) {
            gbtnNext.updateEnabledColor(true);
        } else {
            gbtnNext.updateEnabledColor(false);
        }
    }

    /**
     * Passes a count to the done screen: 2 only when the original total was 2 and none are left,
     * otherwise 1. Example: an original total of 2 with 0 left gives 2; an original total of 3
     * with 0 left gives 1.
     */
    private void onAllCardActivated(){
        // success, 1 or more cards activated.
        int currentCardCount = 2;
        int originalCardCount = sDashboardRetrieveCardInformation.getTotalCardOriginal();
        int cardLeftCount = sDashboardRetrieveCardInformation.getTotalCard();
        if(!(originalCardCount==2 && cardLeftCount==0)) {
            currentCardCount = 1;
        }
        Intent intent = new Intent(context, ActivityDashboardActivateCardDone.class);
        intent.putExtra("KEY_CURRENT_CARD_COUNT", currentCardCount);
        startActivity(intent);
        finish();
    }

    /**
     * Builds a new dialog host in flDialogContainer on each call and stores it in
     * dialogFragmentShow, replacing the earlier one, so the listener hides the dialog that was
     * just shown.
     */
    protected void showDialogComeToBranch(BaseDialogFragment.ButtonActionListener buttonActionListener) {
        dialogFragmentShow = new DialogFactory.DialogHost(ActivityDashboardFillInCVV.this, flDialogContainer);

        // The tag "key dialog branch" is the value the listeners switch on.
        NormalUiDialogBean iDialog= NormalUiDialogBean.InstanceNormal("key dialog branch",
                R.drawable.ic_come_to_branch,
                getString(R.string.mb2_nti_lbl_come_to_branch),
                "",
                getString(R.string.mb2_nti_lbl_come_to_branch_subtitle_2));

        List<ButtonStyleDialog> buttonStyleDialogs = new ArrayList<>();
        buttonStyleDialogs.add(new
                ButtonStyleDialog(getString(R.string.mb2_dialog_continue),
                "key action ok",
                UiObButtonBean.ButtonType.TYPE_1));

        // Adds a cross button beside the single OK button, whose action id "key action ok" the
        // listeners handle.
        iDialog.setHasCrossBtn(true);
        iDialog.setCrossAction(true);
        iDialog.addButtonSingleRow(new
                ButtonStyleDialog(getString(R.string.mb2_dialog_ok),
                "key action ok",
                UiObButtonBean.ButtonType.TYPE_1));

        dialogFragmentShow.showAllowingStateLoss(iDialog, buttonActionListener);
    }

    /**
     * Serializable callback handed to the verification flow; it holds no reference to the activity
     * and reaches it through the static context field.
     */
    private static class Verification extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;

        public Verification(Serializable... serializables) {
            super(serializables);
        }

        /**
         * Both overloads do the same three steps: close the verification screen, show loading over
         * this one and run confirmation.
         */
        @Override
        public void result(Intent intent, Activity activity, String tag) {
            activity.finish();
            Loading.showLoading(context);
            ((ActivityDashboardFillInCVV)context).confirmation();
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse baseResponse) {
            activity.finish();
            Loading.showLoading(context);
            ((ActivityDashboardFillInCVV)context).confirmation();
        }
    }
}
