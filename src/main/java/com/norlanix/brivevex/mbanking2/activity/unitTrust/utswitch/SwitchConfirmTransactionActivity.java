/*
 * Shows the final summary of a unit trust switch and submits it. setupData loads the switch bean
 * and the optional account bean from the intent or the saved bundle. setupLayout fills the source
 * card with its balance, and fills the target card and the total with the chosen number of units.
 * Continue shows a loading indicator and sends a one-element confirmation request built by
 * getParamConfRequest. On the result it stores the transaction ID in the bean, fetches the terms
 * for product code "UNTSWIT" and opens SwitchTncActivity with them.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.utswitch;

import android.content.Intent;
import android.view.View;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.BaseUnitTrustActivity;
import com.norlanix.brivevex.mbanking2.bean.UnitTrustConfBean;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.STncBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListAccountBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UnitTrustSwitchBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTConfirmation;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class SwitchConfirmTransactionActivity extends BaseUTSwitchActivity {

    private GreatMBButtonView gobvContinue;
    private GreatMBButtonView govCancelClick;
    private GreatMBUnitTrustCustomView itemGutcvFrom, itemGutcvTo;
    private GreatMBTextView gtvAmount;
    private SListAccountBean sListAccountBean;

    @Override
    protected int innerContentId() {
        return R.layout.activity_unit_trust_switch_confirm_transaction;
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            unitTrustSwitchBean = (UnitTrustSwitchBean) getIntent().getSerializableExtra("Unit Trust Switch Result Bean");
            sListAccountBean = (SListAccountBean) getIntent().getSerializableExtra(SwitchConfirmInfoActivity.KEY_DATA_SOF_UNIT_TRUST_SWITCH);
        } else {
            unitTrustSwitchBean = (UnitTrustSwitchBean) savedInstanceState.getSerializable("Unit Trust Switch Result Bean");
            sListAccountBean = (SListAccountBean) savedInstanceState.getSerializable(SwitchConfirmInfoActivity.KEY_DATA_SOF_UNIT_TRUST_SWITCH);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_ut_lbl_switch));

        itemGutcvFrom = findViewById(R.id.ItemGutcvFrom);
        itemGutcvTo = findViewById(R.id.ItemGutcvTo);
        gtvAmount = findViewById(R.id.gtvAmount);
        govCancelClick = findViewById(R.id.govCancelClick);
        gobvContinue = findViewById(R.id.gobvContinue);

        itemGutcvFrom.setMiddleText(unitTrustSwitchBean.getSelectedFrom().getProductName());
        itemGutcvFrom.setAmount(SHFormatter.Amount.format(unitTrustSwitchBean.getSelectedFrom().getUnitBalance(),true) + " " + getString(R.string.mb2_ut_lbl_unitsWithSpace));
        itemGutcvFrom.setRiskProfile(unitTrustSwitchBean.getSelectedFrom().getProductRiskProfile());

        itemGutcvTo.setMiddleText(unitTrustSwitchBean.getSelectedTo().getProductName());
        itemGutcvTo.setRiskProfile(unitTrustSwitchBean.getSelectedTo().getRiskProfile());
        // The target card shows the units being moved in, the same value as the total below; a
        // stored "100.5" is formatted and then suffixed with the units label.
        itemGutcvTo.setAmount(SHFormatter.Amount.format(unitTrustSwitchBean.getNoOfUnits(),true) + " " + getString(R.string.mb2_ut_lbl_unitsWithSpace));

        GreatMBTextView gtvTotalTransaction = findViewById(R.id.gtvTotalTransaction);
        // Only the caption of the total gets the semi-light face; the amount below uses the bold
        // face at size 24.
        gtvTotalTransaction.setTypeface("TheSans-B4SemiLight.otf");

        gtvAmount.setText(SHFormatter.Amount.format(unitTrustSwitchBean.getNoOfUnits(),true) + " " + getString(R.string.mb2_ut_lbl_unitsWithSpace));
        gtvAmount.setTypeface("TheSans-B7Bold.otf");
        gtvAmount.setTextSize(24);

        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Loading.showLoading(SwitchConfirmTransactionActivity.this);
                // The request list comes from getParamConfRequest at click time, so it uses
                // whatever units and beans are current when the button is pressed.
                new SetupWS().unitTrustSwitchConfimation(getParamConfRequest(), new SimpleSoapResult<SUTConfirmation>(SwitchConfirmTransactionActivity.this) {
                    @Override
                    public void taskEndResult(SUTConfirmation sutConfirmation) {
                        // The returned transaction ID is written into the switch bean before the
                        // terms are fetched.
                        unitTrustSwitchBean.setTransactionID(sutConfirmation.getTransactionId());
                        // The object is neither stored nor started here; its result callback
                        // receives the terms bean for the switch product code and opens
                        // SwitchTncActivity.
                        new BaseUnitTrustActivity.FetchUnitTrustTNC(SwitchConfirmTransactionActivity.this, "UNTSWIT") {

                            @Override
                            public void result(STncBean tncBean) {
                                Intent intent = new Intent(SwitchConfirmTransactionActivity.this, SwitchTncActivity.class);
                                // The terms bean travels under this literal key rather than a
                                // shared constant.
                                intent.putExtra("KEY_DATA_UNIT_TRUST_SWITCH_TERM_AND_CONDITION",tncBean);
                                startActivity(intent);
                            }
                        };
                        // The indicator is cancelled right after FetchUnitTrustTNC is constructed,
                        // inside taskEndResult, not from its result callback.
                        Loading.cancelLoading();
                    }
                });
            }
        });
        govCancelClick.setOnClickListener(onCancelClick);
    }

    /**
     * Builds the confirmation request as a list that always holds exactly one entry: account UUID,
     * source product UUID, target product UUID and units string.
     */
    private ArrayList<UnitTrustConfBean> getParamConfRequest(){
        UnitTrustConfBean unitTrustConfBean;
        ArrayList<UnitTrustConfBean> arrUnitTrustConfBean = new ArrayList<>();

        // With an account bean present its UUID is used; otherwise the account UUID comes from the
        // selected source product. Either way the product UUIDs and units are the same.
        if (sListAccountBean != null) {
            unitTrustConfBean = new UnitTrustConfBean(
                    sListAccountBean.getAccountUUID(),
                    unitTrustSwitchBean.getSelectedFrom().getProductUUID(),
                    unitTrustSwitchBean.getSelectedTo().getProductUUID(),
                    unitTrustSwitchBean.getNoOfUnits());
        } else {
            unitTrustConfBean = new UnitTrustConfBean(
                    unitTrustSwitchBean.getSelectedFrom().getAccountUUID(),
                    unitTrustSwitchBean.getSelectedFrom().getProductUUID(),
                    unitTrustSwitchBean.getSelectedTo().getProductUUID(),
                    unitTrustSwitchBean.getNoOfUnits());
        }
        arrUnitTrustConfBean.add(unitTrustConfBean);
        return arrUnitTrustConfBean;
    }
}
