package com.norlanix.brivevex.mbanking2.activity.openAccount.tandaHold;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.tandahold.sReturn.SOnaTandaHoldStep1;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

/**
 * The e-mail, the purpose of the account and the source of funds of a Tanda Hold opening. The
 * e-mail on file is taken and locked; without one the customer types it. Continue shows the
 * confirmation.
 */
public class TandaHoldAdditionalInfo extends BaseTandaHoldActivity {

    private SOnaTandaHoldStep1 sOnaTandaHoldStep1;
    private GreatMBInputLayout gilEmail;
    private GreatMBTextLayout gtlSOF, gtlPurpose;
    private GreatMBButtonView gobvContinue;

    @Override
    protected int innerContentId() {
        return R.layout.activity_taka_hadiah_additional_info;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(TandaHoldGetStartedActivity.KEY_TANDA_HOLD_STEP_1_BEAN, sOnaTandaHoldStep1);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            sOnaTandaHoldStep1 = (SOnaTandaHoldStep1) getIntent().getSerializableExtra(TandaHoldGetStartedActivity.KEY_TANDA_HOLD_STEP_1_BEAN);
        } else {
            sOnaTandaHoldStep1 = (SOnaTandaHoldStep1) savedInstanceState.getSerializable(TandaHoldGetStartedActivity.KEY_TANDA_HOLD_STEP_1_BEAN);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_oa_lbl_th_titleAdditionalInformation));

        gobvContinue = findViewById(R.id.gobvContinue);
        findViewById(R.id.gobvCancel).setOnClickListener(onCancelClick);
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isEmpty() && MB2Validate.isValidEmail(TandaHoldAdditionalInfo.this, tandaHoldResultBean.getCustEmail(), true)) {
                    startActivity(new Intent(TandaHoldAdditionalInfo.this, TandaHoldConfirmationActivity.class));
                }
            }
        });

        gilEmail = findViewById(R.id.gilEmail);
        String custEmail = sOnaTandaHoldStep1.getCustEmail();
        gilEmail.getContentInput().setText(custEmail);
        gilEmail.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                tandaHoldResultBean.setCustEmail(editable.toString());
                checkEmptyField();
            }
        });
        if (!TextUtils.isEmpty(custEmail)) {
            gilEmail.setContentDisableClick();
            tandaHoldResultBean.setCustEmail(custEmail);
        } else {
            gilEmail.setContentEnable();
            tandaHoldResultBean.setCustEmail("");
        }

        gtlSOF = findViewById(R.id.gtlSOF);
        gtlSOF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PopListView(TandaHoldAdditionalInfo.this, view, sOnaTandaHoldStep1.getListSourceofFund().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo bean) {
                        gtlSOF.setContentText(bean.getValue());
                        tandaHoldResultBean.setSourceOfFundId(bean.getKey());
                        checkEmptyField();
                    }
                });
            }
        });
        gtlPurpose = findViewById(R.id.gtlPurpose);
        gtlPurpose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PopListView(TandaHoldAdditionalInfo.this, view, sOnaTandaHoldStep1.getListPurpose().getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                    @Override
                    public void onSelected(int position, MapPojo bean) {
                        gtlPurpose.setContentText(bean.getValue());
                        tandaHoldResultBean.setPurposeId(bean.getKey());
                        checkEmptyField();
                    }
                });
            }
        });
        checkEmptyField();
    }

    private void checkEmptyField() {
        gobvContinue.updateEnabledColor(!isEmpty());
    }

    /**
     * True while the e-mail, the source of funds or the purpose is missing.
     */
    private boolean isEmpty() {
        return TextUtils.isEmpty(tandaHoldResultBean.getCustEmail())
                || TextUtils.isEmpty(tandaHoldResultBean.getSourceOfFundId())
                || TextUtils.isEmpty(tandaHoldResultBean.getPurposeId());
    }
}
