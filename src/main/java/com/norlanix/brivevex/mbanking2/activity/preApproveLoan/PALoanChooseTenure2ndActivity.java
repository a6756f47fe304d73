/*
 * Shows up to four tenure options from the installment calculator's rate list and lets the user
 * pick at most one. On Continue it copies the picked rate's tenor and fee figures into the
 * ISubject singleton, then moves to PALoanAddInfo2ndActivity. The base activity's hooks drive
 * setup: setupData restores the first-time flag and publishes this instance in a static field,
 * then setupLayout binds the buttons and wires their listeners. The four buttonNClicked flags are
 * the only record of the choice, and the Continue listener reads them in order 1 to 4. Cancel
 * finishes this screen and, when still referenced, PALoanPlafonNeeded2ndActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class PALoanChooseTenure2ndActivity extends BasePreApprLoanActivity  {

    /**
     * Holds the running instance, assigned in setupData, so code outside this class can reach this
     * screen through a static reference, the same way the cancel listener reaches
     * PALoanPlafonNeeded2ndActivity.
     */
    public static Activity activity;

    /**
     * Tenure buttons 1 to 4 map to rate indices 0 to 3 of spalInstallmentCalculator.getRates().
     * gobvContinue and govCancelClick are looked up only after the tenure listeners are wired.
     */
    private GreatMBButtonView gbvTenure1, gbvTenure2, gbvTenure3, gbvTenure4,
                                gobvContinue, govCancelClick;

    /**
     * Each tenure click sets its own flag true and the other three false, so at most one flag is
     * ever true. All four false means no tenure has been picked yet. The flags are not written to
     * the saved state bundle, so a recreated screen starts with none selected.
     */
    private boolean button1Clicked = false;
    private boolean button2Clicked = false;
    private boolean button3Clicked = false;
    private boolean button4Clicked = false;

    /**
     * Defaults to true and is passed unchanged to the next screen under the same extra key it was
     * read from.
     */
    private boolean isFirstTime = true;

    // region Override Methods
    @Override
    protected int innerContentId() {
        return R.layout.activity_pal_choose_tenure;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key as the intent extra, so setupData can restore the flag from this
        // bundle when the activity is recreated.
        outState.putBoolean("is first time upload", isFirstTime);
    }

    @Override
    protected void setupData() {
        activity = this;

        // A fresh launch reads the flag from the intent, defaulting to true when the extra is
        // absent. A recreated activity takes the value stored by onSaveInstanceState instead.
        if (savedInstanceState == null) {
            this.isFirstTime = getIntent().getBooleanExtra("is first time upload", true);
        } else {
            this.isFirstTime = savedInstanceState.getBoolean("is first time upload");
        }
    }

    @Override
    protected void setupLayout() {

        setTopbarWhite();
        showTitle(getString(R.string.mb2_pal_lbl_yourTenureCaps));
        showBack();

        gbvTenure1 = (GreatMBButtonView) findViewById(R.id.gbvTenure1);
        gbvTenure2 = (GreatMBButtonView) findViewById(R.id.gbvTenure2);
        gbvTenure3 = (GreatMBButtonView) findViewById(R.id.gbvTenure3);
        gbvTenure4 = (GreatMBButtonView) findViewById(R.id.gbvTenure4);
        // A null rate list hides all four buttons. Otherwise the button for index i is shown,
        // labelled with that rate's tenor value and given a listener only when the list has more
        // than i entries. For example, a list of 2 rates shows buttons 1 and 2, while buttons 3
        // and 4 keep whatever visibility the layout gives them and get no listener.
        if (spalInstallmentCalculator.getRates() != null) {
            if (spalInstallmentCalculator.getRates().size() > 0) {
                gbvTenure1.setVisibility(View.VISIBLE);
                gbvTenure1.setText(spalInstallmentCalculator.getRates().get(0).getTenor().getValue());
                gbvTenure1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // TYPE_1 marks the chosen button and TYPE_0 resets the other three, so
                        // exactly one button looks selected after any click.
                        gbvTenure1.setButtonStyle(UiObButtonBean.ButtonType.TYPE_1);
                        gbvTenure2.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
                        gbvTenure3.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
                        gbvTenure4.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
                        button1Clicked = true;
                        button2Clicked = false;
                        button3Clicked = false;
                        button4Clicked = false;
                        // Any tenure pick switches Continue to its enabled colour.
                        gobvContinue.updateEnabledColor(true);
                    }
                });
            }
            if (spalInstallmentCalculator.getRates().size() > 1) {
                gbvTenure2.setVisibility(View.VISIBLE);
                gbvTenure2.setText(spalInstallmentCalculator.getRates().get(1).getTenor().getValue());
                // Same pattern as button 1, but for rate index 1, with only button 2 styled as
                // selected and only its flag set.
                gbvTenure2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gbvTenure1.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
                        gbvTenure2.setButtonStyle(UiObButtonBean.ButtonType.TYPE_1);
                        gbvTenure3.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
                        gbvTenure4.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
                        button1Clicked = false;
                        button2Clicked = true;
                        button3Clicked = false;
                        button4Clicked = false;
                        gobvContinue.updateEnabledColor(true);
                    }
                });
            }
            if (spalInstallmentCalculator.getRates().size() > 2) {
                gbvTenure3.setVisibility(View.VISIBLE);
                gbvTenure3.setText(spalInstallmentCalculator.getRates().get(2).getTenor().getValue());
                // Same pattern for rate index 2, with button 3 selected.
                gbvTenure3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gbvTenure1.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
                        gbvTenure2.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
                        gbvTenure3.setButtonStyle(UiObButtonBean.ButtonType.TYPE_1);
                        gbvTenure4.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
                        button1Clicked = false;
                        button2Clicked = false;
                        button3Clicked = true;
                        button4Clicked = false;
                        gobvContinue.updateEnabledColor(true);
                    }
                });
            }
            if (spalInstallmentCalculator.getRates().size() > 3) {
                gbvTenure4.setVisibility(View.VISIBLE);
                gbvTenure4.setText(spalInstallmentCalculator.getRates().get(3).getTenor().getValue());
                // Same pattern for rate index 3, with button 4 selected.
                gbvTenure4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gbvTenure1.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
                        gbvTenure2.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
                        gbvTenure3.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
                        gbvTenure4.setButtonStyle(UiObButtonBean.ButtonType.TYPE_1);
                        button1Clicked = false;
                        button2Clicked = false;
                        button3Clicked = false;
                        button4Clicked = true;
                        gobvContinue.updateEnabledColor(true);
                    }
                });
            }
        }
        else {
            gbvTenure1.setVisibility(View.GONE);
            gbvTenure2.setVisibility(View.GONE);
            gbvTenure3.setVisibility(View.GONE);
            gbvTenure4.setVisibility(View.GONE);
        }

        // Bound after the tenure listeners that call updateEnabledColor on it. This works because
        // those listeners only run on a click, by which time setupLayout has finished and this
        // field is set.
        gobvContinue = (GreatMBButtonView) findViewById(R.id.gobvContinue);
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The loading indicator is shown before the intent is built and cancelled right
                // after nextWithRefreshSession returns.
                Loading.showLoading(PALoanChooseTenure2ndActivity.this);

                Intent intent = new Intent(PALoanChooseTenure2ndActivity.this, PALoanAddInfo2ndActivity.class);
                intent.putExtra("is first time upload", isFirstTime);

                // Flags are checked in order 1 to 4, and the matching rate (index 0 to 3) is
                // copied field by field into the ISubject singleton. The copied fields are tenor
                // key and value, disbursement, insurance and provision fees, interest rate,
                // monthly installment, total disbursed and total new plafond. When no flag is set,
                // none of these branches runs and the intent is still sent.
                if (button1Clicked) {
                    ISubject.getInstance().setUpdateTenor(spalInstallmentCalculator.getRates().get(0).getTenor().getKey());
                    ISubject.getInstance().setUpdateDisbursementFee(spalInstallmentCalculator.getRates().get(0).getDisbursementFee());
                    ISubject.getInstance().setUpdateInsuranceFee(spalInstallmentCalculator.getRates().get(0).getInsuranceFee());
                    ISubject.getInstance().setUpdateInterestRate(spalInstallmentCalculator.getRates().get(0).getInterestRate());
                    ISubject.getInstance().setUpdateMonthlyInstallment(spalInstallmentCalculator.getRates().get(0).getMonthlyInstallment());
                    ISubject.getInstance().setUpdateProvisionFee(spalInstallmentCalculator.getRates().get(0).getProvisionFee());
                    // The tenor's display value is stored alongside its key, so later screens get
                    // both the identifier and the label the user saw.
                    ISubject.getInstance().setUpdateTenorValue(spalInstallmentCalculator.getRates().get(0).getTenor().getValue());
                    ISubject.getInstance().setUpdateTotalDisbursed(spalInstallmentCalculator.getRates().get(0).getTotalDisbursed());
                    ISubject.getInstance().setUpdateTotalNewPlafond(spalInstallmentCalculator.getRates().get(0).getTotalNewPlafond());
                }
                else if (button2Clicked) {
                    ISubject.getInstance().setUpdateTenor(spalInstallmentCalculator.getRates().get(1).getTenor().getKey());
                    ISubject.getInstance().setUpdateDisbursementFee(spalInstallmentCalculator.getRates().get(1).getDisbursementFee());
                    ISubject.getInstance().setUpdateInsuranceFee(spalInstallmentCalculator.getRates().get(1).getInsuranceFee());
                    ISubject.getInstance().setUpdateInterestRate(spalInstallmentCalculator.getRates().get(1).getInterestRate());
                    ISubject.getInstance().setUpdateMonthlyInstallment(spalInstallmentCalculator.getRates().get(1).getMonthlyInstallment());
                    ISubject.getInstance().setUpdateProvisionFee(spalInstallmentCalculator.getRates().get(1).getProvisionFee());
                    ISubject.getInstance().setUpdateTenorValue(spalInstallmentCalculator.getRates().get(1).getTenor().getValue());
                    ISubject.getInstance().setUpdateTotalDisbursed(spalInstallmentCalculator.getRates().get(1).getTotalDisbursed());
                    ISubject.getInstance().setUpdateTotalNewPlafond(spalInstallmentCalculator.getRates().get(1).getTotalNewPlafond());
                }
                else if (button3Clicked) {
                    ISubject.getInstance().setUpdateTenor(spalInstallmentCalculator.getRates().get(2).getTenor().getKey());
                    ISubject.getInstance().setUpdateDisbursementFee(spalInstallmentCalculator.getRates().get(2).getDisbursementFee());
                    ISubject.getInstance().setUpdateInsuranceFee(spalInstallmentCalculator.getRates().get(2).getInsuranceFee());
                    ISubject.getInstance().setUpdateInterestRate(spalInstallmentCalculator.getRates().get(2).getInterestRate());
                    ISubject.getInstance().setUpdateMonthlyInstallment(spalInstallmentCalculator.getRates().get(2).getMonthlyInstallment());
                    ISubject.getInstance().setUpdateProvisionFee(spalInstallmentCalculator.getRates().get(2).getProvisionFee());
                    ISubject.getInstance().setUpdateTenorValue(spalInstallmentCalculator.getRates().get(2).getTenor().getValue());
                    ISubject.getInstance().setUpdateTotalDisbursed(spalInstallmentCalculator.getRates().get(2).getTotalDisbursed());
                    ISubject.getInstance().setUpdateTotalNewPlafond(spalInstallmentCalculator.getRates().get(2).getTotalNewPlafond());
                }
                else if (button4Clicked) {
                    ISubject.getInstance().setUpdateTenor(spalInstallmentCalculator.getRates().get(3).getTenor().getKey());
                    ISubject.getInstance().setUpdateDisbursementFee(spalInstallmentCalculator.getRates().get(3).getDisbursementFee());
                    ISubject.getInstance().setUpdateInsuranceFee(spalInstallmentCalculator.getRates().get(3).getInsuranceFee());
                    ISubject.getInstance().setUpdateInterestRate(spalInstallmentCalculator.getRates().get(3).getInterestRate());
                    ISubject.getInstance().setUpdateMonthlyInstallment(spalInstallmentCalculator.getRates().get(3).getMonthlyInstallment());
                    ISubject.getInstance().setUpdateProvisionFee(spalInstallmentCalculator.getRates().get(3).getProvisionFee());
                    ISubject.getInstance().setUpdateTenorValue(spalInstallmentCalculator.getRates().get(3).getTenor().getValue());
                    ISubject.getInstance().setUpdateTotalDisbursed(spalInstallmentCalculator.getRates().get(3).getTotalDisbursed());
                    ISubject.getInstance().setUpdateTotalNewPlafond(spalInstallmentCalculator.getRates().get(3).getTotalNewPlafond());
                }

                // The intent carries only the first-time flag. The chosen rate's figures reach
                // later screens through ISubject instead.
                nextWithRefreshSession(intent);

                Loading.cancelLoading();
            }
        });

        govCancelClick = (GreatMBButtonView) findViewById(R.id.govCancelClick);
        govCancelClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plafond screen's static reference may be null, so it is checked before that
                // screen is finished. This screen is then finished in either case.
                if (PALoanPlafonNeeded2ndActivity.activity != null) {
                    PALoanPlafonNeeded2ndActivity.activity.finish();
                }
                PALoanChooseTenure2ndActivity.this.finish();
            }
        });
    }
    // endregion
}
