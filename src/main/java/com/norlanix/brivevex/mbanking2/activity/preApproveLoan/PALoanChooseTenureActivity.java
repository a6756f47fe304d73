/*
 * Lets the user pick one of up to four loan tenures from spalInstallmentCalculator's rate list and
 * copies the chosen rate's figures into MpalConfirmationBean's additional-information sub-bean.
 * setupData checks the page trail in pageCacheList and sets fromCache. setupLayout then builds the
 * tenure buttons and wires Continue to copy the selected rate and open PALoanAddInfoActivity. When
 * fromCache is set, setupLayout also re-selects the stored tenure by simulating a click. The four
 * buttonNClicked flags hold the selection; both the Continue handler and the quit-and-cache dialog
 * handler read them to decide which rate to copy.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;

import java.util.ArrayList;

/**
 * Implements ButtonActionListener so that taps on dialog buttons reach onActionClickListener,
 * where the quit-and-cache dialog is handled.
 */
public class PALoanChooseTenureActivity extends
		BasePreApprLoanActivity implements BaseDialogFragment.ButtonActionListener {

	/**
	 * gbvTenure1 to gbvTenure4 map in order to rate indexes 0 to 3; gobvContinue moves forward and
	 * govCancelClick opens the cache handling.
	 */
	private GreatMBButtonView gbvTenure1, gbvTenure2, gbvTenure3, gbvTenure4, gobvContinue,
			govCancelClick;
	/**
	 * Selection state: each tenure click listener sets its own flag true and the other three
	 * false, so at most one is true. All start false, and in that state Continue and
	 * quit-and-cache copy no rate.
	 */
	private boolean button1Clicked = false, button2Clicked = false, button3Clicked = false,
			button4Clicked = false;
	/**
	 * Set in setupData when this page's key is already in the page trail; setupLayout reads it, so
	 * it only takes effect if setupData has run first.
	 */
	private boolean fromCache = false;

	@Override
	protected int innerContentId() {
		// Layout resource that supplies the tenure, continue and cancel views looked up in
		// setupLayout.
		return R.layout.activity_pal_choose_tenure;
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		// Adds nothing of its own; the selection flags are not written to the bundle here.
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void setupData() {
		// Key naming this page; the same literal is matched and appended in the trail below.
		pageCache = "PAL_TENUREACTIVITY";

		int i = 0;

		// Case-insensitive scan of the whole trail; any match sets fromCache, and the loop does
		// not stop early, so duplicates have the same effect as one match.
		for(i = 0; i < pageCacheList.size(); i ++){
			if(pageCacheList.get(i).equalsIgnoreCase("PAL_TENUREACTIVITY")){
				fromCache = true;
			}
		}

		// First visit: append this page so a later visit finds it and takes the cache branch.
		if(!fromCache){
			pageCacheList.add("PAL_TENUREACTIVITY");
		} else {
			// Returning from cache: rebuild the page trail up to this page
			pageCacheList = new ArrayList<>();

			// The trail is replaced with exactly three keys in page order, dropping whatever
			// followed this page before.
			pageCacheList.add("PAL_INTROACTIVITY");
			pageCacheList.add("PAL_PLAFONDACTIVITY");
			pageCacheList.add("PAL_TENUREACTIVITY");
		}
	}

	@Override
	protected void setupLayout() {
		setTopbarWhite();
		showTitle(getString(R.string.mb2_pal_lbl_yourTenureCaps));
		showBack();

		gbvTenure1 = findViewById(R.id.gbvTenure1);
		gbvTenure2 = findViewById(R.id.gbvTenure2);
		gbvTenure3 = findViewById(R.id.gbvTenure3);
		gbvTenure4 = findViewById(R.id.gbvTenure4);

		// A null rate list hides all four buttons; a non-null list shows and wires only as many
		// buttons as it has entries, up to four, so rates beyond index 3 are never offered.
		if(spalInstallmentCalculator.getRates() != null){
			if(spalInstallmentCalculator.getRates().size() > 0){
				gbvTenure1.setVisibility(View.VISIBLE);
				// The button shows the tenor's display value, while the Continue handler stores
				// the tenor key; the two are kept separately in the bean as tenor and tenorValue.
				gbvTenure1.setText(spalInstallmentCalculator.getRates().get(0).getTenor().getValue());
				gbvTenure1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// TYPE_1 marks the chosen button and TYPE_0 the others, so only one tenure
						// looks selected at a time.
						gbvTenure1.setButtonStyle(UiObButtonBean.ButtonType.TYPE_1);
						gbvTenure2.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
						gbvTenure3.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);
						gbvTenure4.setButtonStyle(UiObButtonBean.ButtonType.TYPE_0);

						button1Clicked = true;
						button2Clicked = false;
						button3Clicked = false;
						button4Clicked = false;

						// gobvContinue is assigned further down in setupLayout. This is safe
						// because the listener runs only on a click, and the restore performClick
						// calls also come after that assignment.
						gobvContinue.updateEnabledColor(true);
					}
				});
			}

			// Each later block repeats the first with its own index, so button N always maps to
			// rate N-1; a list of two rates, for example, shows gbvTenure1 and gbvTenure2 only.
			if(spalInstallmentCalculator.getRates().size() > 1){
				gbvTenure2.setVisibility(View.VISIBLE);
				gbvTenure2.setText(spalInstallmentCalculator.getRates().get(1).getTenor().getValue());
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

			if(spalInstallmentCalculator.getRates().size() > 2){
				gbvTenure3.setVisibility(View.VISIBLE);
				gbvTenure3.setText(spalInstallmentCalculator.getRates().get(2).getTenor().getValue());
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

			if(spalInstallmentCalculator.getRates().size() > 3){
				gbvTenure4.setVisibility(View.VISIBLE);
				gbvTenure4.setText(spalInstallmentCalculator.getRates().get(3).getTenor().getValue());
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
		} else {
			// Only the null-list case hides buttons here; a short non-null list leaves the unused
			// buttons with whatever visibility the layout gives them.
			gbvTenure1.setVisibility(View.GONE);
			gbvTenure2.setVisibility(View.GONE);
			gbvTenure3.setVisibility(View.GONE);
			gbvTenure4.setVisibility(View.GONE);
		}

		// Must be found before the restore at the end of setupLayout, because performClick
		// triggers listeners that call updateEnabledColor on it.
		gobvContinue = findViewById(R.id.gobvContinue);
		gobvContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The Intent is built first, and navigation happens after the selected rate's
				// fields are written, so the next page sees the updated bean.
				Intent nextActivity = new Intent(PALoanChooseTenureActivity.this,
						PALoanAddInfoActivity.class);

				// The first true flag wins, checked in order 1 to 4. With no flag set, none of the
				// nine fields change and the page still navigates.
				if(button1Clicked){
					// Nine values are copied from the selected rate entry: the tenor key, four fee
					// and rate figures, the monthly installment, the tenor display value, and the
					// two totals.
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenor(spalInstallmentCalculator.getRates().get(0).getTenor().getKey());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setDisbursementFee(spalInstallmentCalculator.getRates().get(0).getDisbursementFee());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInsuranceFee(spalInstallmentCalculator.getRates().get(0).getInsuranceFee());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInterestRate(spalInstallmentCalculator.getRates().get(0).getInterestRate());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setMonthlyInstallment(spalInstallmentCalculator.getRates().get(0).getMonthlyInstallment());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setProvisionFee(spalInstallmentCalculator.getRates().get(0).getProvisionFee());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenorValue(spalInstallmentCalculator.getRates().get(0).getTenor().getValue());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalDisbursed(spalInstallmentCalculator.getRates().get(0).getTotalDisbursed());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalNewPlafond(spalInstallmentCalculator.getRates().get(0).getTotalNewPlafond());
				}

				else if(button2Clicked){
					// Same nine-field copy as the first branch, taken from rate index 1.
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenor(spalInstallmentCalculator.getRates().get(1).getTenor().getKey());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setDisbursementFee(spalInstallmentCalculator.getRates().get(1).getDisbursementFee());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInsuranceFee(spalInstallmentCalculator.getRates().get(1).getInsuranceFee());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInterestRate(spalInstallmentCalculator.getRates().get(1).getInterestRate());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setMonthlyInstallment(spalInstallmentCalculator.getRates().get(1).getMonthlyInstallment());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setProvisionFee(spalInstallmentCalculator.getRates().get(1).getProvisionFee());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenorValue(spalInstallmentCalculator.getRates().get(1).getTenor().getValue());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalDisbursed(spalInstallmentCalculator.getRates().get(1).getTotalDisbursed());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalNewPlafond(spalInstallmentCalculator.getRates().get(1).getTotalNewPlafond());
				}

				else if(button3Clicked){
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenor(spalInstallmentCalculator.getRates().get(2).getTenor().getKey());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setDisbursementFee(spalInstallmentCalculator.getRates().get(2).getDisbursementFee());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInsuranceFee(spalInstallmentCalculator.getRates().get(2).getInsuranceFee());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInterestRate(spalInstallmentCalculator.getRates().get(2).getInterestRate());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setMonthlyInstallment(spalInstallmentCalculator.getRates().get(2).getMonthlyInstallment());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setProvisionFee(spalInstallmentCalculator.getRates().get(2).getProvisionFee());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenorValue(spalInstallmentCalculator.getRates().get(2).getTenor().getValue());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalDisbursed(spalInstallmentCalculator.getRates().get(2).getTotalDisbursed());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalNewPlafond(spalInstallmentCalculator.getRates().get(2).getTotalNewPlafond());
				}

				else if(button4Clicked){
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenor(spalInstallmentCalculator.getRates().get(3).getTenor().getKey());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setDisbursementFee(spalInstallmentCalculator.getRates().get(3).getDisbursementFee());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInsuranceFee(spalInstallmentCalculator.getRates().get(3).getInsuranceFee());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInterestRate(spalInstallmentCalculator.getRates().get(3).getInterestRate());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setMonthlyInstallment(spalInstallmentCalculator.getRates().get(3).getMonthlyInstallment());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setProvisionFee(spalInstallmentCalculator.getRates().get(3).getProvisionFee());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenorValue(spalInstallmentCalculator.getRates().get(3).getTenor().getValue());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalDisbursed(spalInstallmentCalculator.getRates().get(3).getTotalDisbursed());
					MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalNewPlafond(spalInstallmentCalculator.getRates().get(3).getTotalNewPlafond());
				}

				// Navigation goes through nextWithRefreshSession instead of calling startActivity
				// directly.
				nextWithRefreshSession(nextActivity);
			}
		});

		// The cancel button uses the shared onClickListener_cache handler; the quit-and-cache
		// dialog result it can lead to is handled in onActionClickListener.
		govCancelClick = findViewById(R.id.govCancelClick);
		govCancelClick.setOnClickListener(onClickListener_cache);

		if(fromCache){
			// On a cached return the NIK stored in the general-info sub-bean is set back to null.
			if(MpalConfirmationBean.getSubBeanGeneralInfo().getNik() != null){
				MpalConfirmationBean.getSubBeanGeneralInfo().setNik(null);
			}

			// Restore the previously chosen tenure
			if(MpalConfirmationBean.getSubBeanKprAdditionalInformation() != null
					&& MpalConfirmationBean.getSubBeanKprAdditionalInformation().getTenor() != null
					&& MpalConfirmationBean.getSubBeanKprAdditionalInformation().getTenor().length() > 0
					&& spalInstallmentCalculator.getRates() != null){
				// j holds the index of the last rate whose tenor key equals the stored tenor,
				// ignoring case. It stays 0 when no rate matches. For example, with keys 12, 24
				// and 36 and a stored value of 24, j becomes 1.
				int j = 0;
				for(int i = 0; i < spalInstallmentCalculator.getRates().size(); i ++){
					if(MpalConfirmationBean.getSubBeanKprAdditionalInformation().getTenor().equalsIgnoreCase(spalInstallmentCalculator.getRates().get(i).getTenor().getKey())){
						j = i;
					}
				}

				// j of 0 covers both a match at index 0 and no match at all, so an unmatched
				// stored tenor selects the first button. An index of 4 or more matches no case,
				// and then nothing is selected.
				if(j != 0){
					switch(j){
						case 1:
							gbvTenure2.performClick();
							break;
						case 2:
							gbvTenure3.performClick();
							break;
						case 3:
							gbvTenure4.performClick();
							break;
					}
				} else {
					// performClick runs the same listener as a real tap, so the style, the flags
					// and the Continue colour are all restored. If the rate list was empty, no
					// listener was set and nothing changes.
					gbvTenure1.performClick();
				}
			}
		}
	}

	/* ##############
	 * ##  DIALOG  ##
	 * ##############
	 */
	@Override
	public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
		// Only the quit-and-cache dialog is handled; any other tag falls through to default and is
		// ignored.
		switch(uiDialogBeanBase.getTag()){

			case "key dialog quit and cache":
				// Only the quit action saves; any other action on this dialog just closes it
				// without copying or caching.
				if(uiDialogBeanBase.getActionId().equalsIgnoreCase("key action quit")){
					// The current selection is copied the same way as Continue does, so the cached
					// bean holds the chosen tenure's figures; with no flag set, only storeCachePAL
					// runs.
					if(button1Clicked){
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenor(spalInstallmentCalculator.getRates().get(0).getTenor().getKey());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setDisbursementFee(spalInstallmentCalculator.getRates().get(0).getDisbursementFee());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInsuranceFee(spalInstallmentCalculator.getRates().get(0).getInsuranceFee());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInterestRate(spalInstallmentCalculator.getRates().get(0).getInterestRate());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setMonthlyInstallment(spalInstallmentCalculator.getRates().get(0).getMonthlyInstallment());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setProvisionFee(spalInstallmentCalculator.getRates().get(0).getProvisionFee());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenorValue(spalInstallmentCalculator.getRates().get(0).getTenor().getValue());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalDisbursed(spalInstallmentCalculator.getRates().get(0).getTotalDisbursed());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalNewPlafond(spalInstallmentCalculator.getRates().get(0).getTotalNewPlafond());
					}

					else if(button2Clicked){
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenor(spalInstallmentCalculator.getRates().get(1).getTenor().getKey());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setDisbursementFee(spalInstallmentCalculator.getRates().get(1).getDisbursementFee());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInsuranceFee(spalInstallmentCalculator.getRates().get(1).getInsuranceFee());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInterestRate(spalInstallmentCalculator.getRates().get(1).getInterestRate());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setMonthlyInstallment(spalInstallmentCalculator.getRates().get(1).getMonthlyInstallment());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setProvisionFee(spalInstallmentCalculator.getRates().get(1).getProvisionFee());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenorValue(spalInstallmentCalculator.getRates().get(1).getTenor().getValue());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalDisbursed(spalInstallmentCalculator.getRates().get(1).getTotalDisbursed());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalNewPlafond(spalInstallmentCalculator.getRates().get(1).getTotalNewPlafond());
					}

					else if(button3Clicked){
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenor(spalInstallmentCalculator.getRates().get(2).getTenor().getKey());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setDisbursementFee(spalInstallmentCalculator.getRates().get(2).getDisbursementFee());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInsuranceFee(spalInstallmentCalculator.getRates().get(2).getInsuranceFee());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInterestRate(spalInstallmentCalculator.getRates().get(2).getInterestRate());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setMonthlyInstallment(spalInstallmentCalculator.getRates().get(2).getMonthlyInstallment());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setProvisionFee(spalInstallmentCalculator.getRates().get(2).getProvisionFee());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenorValue(spalInstallmentCalculator.getRates().get(2).getTenor().getValue());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalDisbursed(spalInstallmentCalculator.getRates().get(2).getTotalDisbursed());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalNewPlafond(spalInstallmentCalculator.getRates().get(2).getTotalNewPlafond());
					}

					else if(button4Clicked){
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenor(spalInstallmentCalculator.getRates().get(3).getTenor().getKey());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setDisbursementFee(spalInstallmentCalculator.getRates().get(3).getDisbursementFee());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInsuranceFee(spalInstallmentCalculator.getRates().get(3).getInsuranceFee());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setInterestRate(spalInstallmentCalculator.getRates().get(3).getInterestRate());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setMonthlyInstallment(spalInstallmentCalculator.getRates().get(3).getMonthlyInstallment());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setProvisionFee(spalInstallmentCalculator.getRates().get(3).getProvisionFee());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTenorValue(spalInstallmentCalculator.getRates().get(3).getTenor().getValue());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalDisbursed(spalInstallmentCalculator.getRates().get(3).getTotalDisbursed());
						MpalConfirmationBean.getSubBeanKprAdditionalInformation().setTotalNewPlafond(spalInstallmentCalculator.getRates().get(3).getTotalNewPlafond());
					}

					// Runs after the copy so the stored cache includes the selected tenure.
					storeCachePAL();
				}

				// Dismisses the dialog for every action under this tag, whether or not the quit
				// action saved anything.
				dialogDismiss();

				break;

			// Unrecognised dialog tags are deliberately ignored and the dialog is left as it is.
			default:
				break;
		}
	}
}
