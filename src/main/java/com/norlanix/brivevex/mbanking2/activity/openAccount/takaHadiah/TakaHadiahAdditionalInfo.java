/*
 * Collects the contact email, source of fund and purpose for a Taka Hadiah account opening, then
 * requests a confirmation and moves to the confirmation screen. Each edit or pick writes into the
 * inherited takaHadiahResultBean and re-runs checkEmptyField, so the Continue button's color
 * tracks the current state. Pressing Continue validates the email and calls the confirmation
 * service. Its response picks a terms code, which is fetched next. When that fetch succeeds, the
 * confirmation is stored in the bean, and the bean is passed on to TakaHadiahConfirmationActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.takaHadiah;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.TakaHadiah.sReturn.STakaHadiahConfirmation;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

public class TakaHadiahAdditionalInfo extends BaseTakaHadiahActivity {

    private GreatMBInputLayout gilEmail;
    /**
     * Tappable fields that open pick lists. The chosen MapPojo is stored in the bean, so both its
     * display value and its key stay available.
     */
    private GreatMBTextLayout gtlSOF, gtlPurpose;
    private GreatMBButtonView gobvContinue, gobvCancel;

    @Override
    protected int innerContentId() {
        return R.layout.activity_taka_hadiah_additional_info;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_oa_lbl_th_titleAdditionalInformation));
        gobvContinue = findViewById(R.id.gobvContinue);
        gobvCancel = findViewById(R.id.gobvCancel);
        // Cancel reuses the listener inherited from the base activity instead of defining its own
        // behavior here.
        gobvCancel.setOnClickListener(onCancelClickTakaHadiah);
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email format is the only check made at click time. The third argument of
                // isValidEmail is passed as true, and a failed check stops the flow before any
                // network call.
                if (checkEmailValidation()) {
                    callConfirmWS();
                }
            }
        });

        gilEmail = findViewById(R.id.gilEmail);
        gilEmail.getContentInput().setText(sTakaHadiahStep1.getCustEmail());
        // The watcher is added after the prefilled setText, so the prefill never reaches it. That
        // is why the branches below write the email into the bean themselves.
        gilEmail.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Mirroring every edit into the bean lets isEmpty and callConfirmWS read the
                // latest text without touching the view.
                takaHadiahResultBean.setEmail(editable.toString());
                checkEmptyField();
            }
        });
        // A known customer email is locked; otherwise the user has to enter one
        if (sTakaHadiahStep1.getCustEmail() != null && !sTakaHadiahStep1.getCustEmail().equalsIgnoreCase("")) {
            gilEmail.setContentDisableClick();
            takaHadiahResultBean.setEmail(sTakaHadiahStep1.getCustEmail());
        } else {
            gilEmail.setContentEnable();
            takaHadiahResultBean.setEmail("");
        }

        gtlSOF = findViewById(R.id.gtlSOF);
        gtlSOF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pick list is built from the step-1 MapPojo list. The key of the stored
                // selection is what callConfirmWS later sends as the source-of-fund code.
                new PopListView(TakaHadiahAdditionalInfo.this, view, sTakaHadiahStep1.getListSourceofFund().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo bean) {
                        gtlSOF.setContentText(bean.getValue());
                        takaHadiahResultBean.setSofCode(bean);
                        checkEmptyField();
                    }

                });
            }

        });
        gtlPurpose = findViewById(R.id.gtlPurpose);
        gtlPurpose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PopListView(TakaHadiahAdditionalInfo.this, view, sTakaHadiahStep1.getListPurpose().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo bean) {
                        gtlPurpose.setContentText(bean.getValue());
                        takaHadiahResultBean.setPurposeCode(bean);
                        checkEmptyField();
                    }

                });
            }

        });
        // Runs once after all listeners are set, so the button color reflects the prefilled state
        // before the user changes anything.
        checkEmptyField();
    }

    /**
     * Only updateEnabledColor is called here. The click listener is not removed or replaced.
     */
    private void checkEmptyField() {
        if (!isEmpty()) {
            gobvContinue.updateEnabledColor(true);
        } else {
            gobvContinue.updateEnabledColor(false);
        }
    }

    private boolean isEmpty() {
        // The email only has to be filled in when no customer email was supplied
        if (sTakaHadiahStep1.getCustEmail() == null || sTakaHadiahStep1.getCustEmail().equalsIgnoreCase("")) {
            // With no customer email, a blank email counts as empty. For example, source of fund
            // and purpose picked but email "" gives true, and the button keeps its disabled color.
            return takaHadiahResultBean.getSofCode() == null || takaHadiahResultBean.getPurposeCode() == null || TextUtils.isEmpty(takaHadiahResultBean.getEmail()) ? true : false;
        } else {
            // With a customer email present, only the two picks decide. Both picked gives false.
            return takaHadiahResultBean.getSofCode() == null || takaHadiahResultBean.getPurposeCode() == null ? true : false;
        }
    }

    private void callConfirmWS() {
        // The loading indicator stays up across both chained calls. It is cancelled only in the
        // inner success callback.
        Loading.showLoading(TakaHadiahAdditionalInfo.this);
        // Arguments go in this order: email, purpose key, source-of-fund key, package UUID,
        // tenure, account id, promo code. The keys come from the MapPojo objects stored by the
        // pick lists.
        new SetupWS().takaHadiahConfirmation(
                takaHadiahResultBean.getEmail(),
                takaHadiahResultBean.getPurposeCode().getKey(),
                takaHadiahResultBean.getSofCode().getKey(),
                takaHadiahResultBean.getPackageUUID(),
                takaHadiahResultBean.getTenure(),
                takaHadiahResultBean.getAccountId(),
                takaHadiahResultBean.getPromoCode(),
                new SimpleSoapResult<STakaHadiahConfirmation>(TakaHadiahAdditionalInfo.this) {
                    @Override
                    public void taskEndResult(final STakaHadiahConfirmation sTakaHadiaConfirmation) {
                        String snCode = "";
                        // Only the exact, case-sensitive string "Y" selects the insurance terms
                        // code. Any other value falls through to the plain code.
                        if (sTakaHadiaConfirmation.getTakaHadiahForm().getIsEligibleInsurance().equals("Y")) {
                            snCode = "TAKA002IC";
                        } else {
                            snCode = "TAKA002C";
                        }
                        // The terms request starts only after the confirmation response has
                        // arrived, because its code depends on that response.
                        new SetupWS().retrieveTnC(snCode,
                                new SimpleSoapResult<SPALonaTnC>(TakaHadiahAdditionalInfo.this) {
                                    @Override
                                    public void taskEndResult(SPALonaTnC sPALonaTnC) {
                                        Loading.cancelLoading();
                                        // The confirmation is stored before the bean is put into
                                        // the intent, so the next screen receives it along with
                                        // the earlier choices.
                                        takaHadiahResultBean.setsTakaHadiaConfirmation(sTakaHadiaConfirmation);
                                        Intent intent = new Intent(TakaHadiahAdditionalInfo.this, TakaHadiahConfirmationActivity.class);
                                        // This is the same extra key the package screen uses when
                                        // it passes the bean to this activity.
                                        intent.putExtra("key taka hadiah result bean", takaHadiahResultBean);
                                        startActivity(intent);
                                    }
                                });
                    }
                });
    }

    private boolean checkEmailValidation() {
        // The email is read from the input view, not from the bean. Both hold the same text, since
        // the watcher copies every edit.
        return MB2Validate.isValidEmail(this, gilEmail.getContentInput().getText().toString(), true);
    }
}
