/*
 * Shows the terms and conditions for registering a related account and sends the acknowledgement
 * when the user confirms. The STakaTnc bean comes from the launching intent on first start, or
 * from the saved instance state after the activity is recreated. setupData builds a
 * TermsAndConditionsContent helper whose confirm action posts the user's email, mobile number and
 * account number through SetupWS. The result then opens RegisterAckActivity with a boolean
 * outcome. setupLayout reads both tncBean and the helper, so it depends on setupData having run
 * first.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaTnc;
import com.norlanix.brivevex.mbanking2.bean.result.share.SShareTnc;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SPrimaryBondsDefaultAcknowledgement;
import com.norlanix.brivevex.mbanking2.component.bean.UiTncBean;
import com.norlanix.brivevex.mbanking2.fragment.TermsAndConditionsContent;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class RegisterRelatedAccountTncActivity extends BaseSunRetailActivity {
    public static final String KEY_DATA_SUN_RETAIL_REG_NEW_INVESTOR_TERM_AND_CONDITION = "KEY_DATA_SUN_RETAIL_REG_NEW_INVESTOR_TERM_AND_CONDITION";

    private STakaTnc tncBean;

    private TermsAndConditionsContent tncActivityUiHelper;

    @Override
    protected int innerContentId() {
        return TermsAndConditionsContent.innerContentId();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saving the bean lets a recreated activity restore it in setupData's else branch, instead
        // of reading the intent again.
        outState.putSerializable(KEY_DATA_SUN_RETAIL_REG_NEW_INVESTOR_TERM_AND_CONDITION, tncBean);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            tncBean = (STakaTnc) getIntent().getSerializableExtra(KEY_DATA_SUN_RETAIL_REG_NEW_INVESTOR_TERM_AND_CONDITION);
        } else {
            tncBean = (STakaTnc) savedInstanceState.getSerializable(KEY_DATA_SUN_RETAIL_REG_NEW_INVESTOR_TERM_AND_CONDITION);
        }

        // The anonymous helper ties the terms screen's confirm and cancel buttons back to this
        // activity and its shared sunRetailResultBean.
        tncActivityUiHelper = new TermsAndConditionsContent() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return RegisterRelatedAccountTncActivity.this;
            }

            @Override
            public void onConfirmClick() {
                Loading.showLoading(RegisterRelatedAccountTncActivity.this);
                SetupWS myWS = new SetupWS();
                // Dashes are removed from the account number before it is sent, so "123-456" goes
                // out as "123456".
                myWS.srPrimaryBondSaveRegisterAck(sunRetailResultBean.getEmail(),
                        sunRetailResultBean.getMobileNumber(),
                        sunRetailResultBean.getAccountNumber().replace("-",""),
                        new SimpleSoapResult<SPrimaryBondsDefaultAcknowledgement>(RegisterRelatedAccountTncActivity.this) {
                            // The flag starts false and becomes true only once taskEndServerError
                            // runs, so both skip hooks return false until a server error has been
                            // handled here.
                            boolean isSkip = false;

                            @Override
                            public void taskEndServerError(SPrimaryBondsDefaultAcknowledgement result, boolean hasDataResult) {
                                isSkip = true;
                                Intent intent = new Intent(RegisterRelatedAccountTncActivity.this, RegisterAckActivity.class);
                                // A server error still opens the acknowledgement screen, but it
                                // passes false as the outcome.
                                intent.putExtra("KEY_DATA_SUN_RETAIL_REG_NEW_INVESTOR_ACK", false);
                                RegisterRelatedAccountTncActivity.this.startActivity(intent);
                            }

                            @Override
                            public boolean isSkipError() {
                                return isSkip;
                            }

                            @Override
                            public boolean isSkipAllError() {
                                return isSkip;
                            }

                            @Override
                            public void taskEndResult(SPrimaryBondsDefaultAcknowledgement sPrimaryBondsDefaultAcknowledgement) {
                                Loading.cancelLoading();
                                Intent intent = new Intent(RegisterRelatedAccountTncActivity.this, RegisterAckActivity.class);
                                // The outcome is true only when the header status code equals
                                // "0000000", ignoring case; any other code opens the same screen
                                // with false.
                                intent.putExtra("KEY_DATA_SUN_RETAIL_REG_NEW_INVESTOR_ACK", sPrimaryBondsDefaultAcknowledgement.getObHeader().getStatusCode().equalsIgnoreCase("0000000"));
                                RegisterRelatedAccountTncActivity.this.startActivity(intent);
                            }
                        });
            }

            @Override
            public void onCancelClick() {
                quitAlertDialog(RegisterRelatedAccountTncActivity.this);
            }
        };

        tncActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        // One checkbox is built per SShareTnc entry, in list order, so an empty list produces
        // terms text with no checkboxes.
        ArrayList<UiTncBean.CheckboxBean> checkboxList = new ArrayList<>();
        for (SShareTnc model : tncBean.getTncCheckboxList()) {
            checkboxList.add(new UiTncBean.CheckboxBean(model.getContent()));
        }

        UiTncBean uiTncBean = new UiTncBean(tncBean.getTncContent(), checkboxList);

        tncActivityUiHelper.showTnc(uiTncBean);
    }
}
