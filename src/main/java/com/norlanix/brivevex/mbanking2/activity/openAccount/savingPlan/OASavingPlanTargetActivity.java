/*
 * Lets the user pick a saving-plan tenor in years and asks the server for installment figures
 * before opening the interest-rate screen. Everything it reads and writes goes through the cache
 * data held by oaSavingPlanResultBean. The selected option sets the title, the cached tenor list
 * fills the picker, and a successful calculator reply writes the chosen tenor and the returned
 * product list back into that cache. The reply object is also put in the intent, so the next
 * screen gets both the cache and the raw result.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savingPlan;

import android.content.Intent;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn.STakaInstallmentCal;
import com.norlanix.brivevex.mbanking2.component.GreatMBPickerView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class OASavingPlanTargetActivity extends BaseOASavingPlanActivity {

	@Override
	protected void setupData() {
	}

	@Override
	protected int innerContentId() {
		return R.layout.content_oa_saving_plan_target;
	}

	@Override
	protected void setupLayout() {
		showBack(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backWithRefreshSession();
			}
		});

		// Resolves the key of the selected plan option from the option map; only the key "fix", in
		// any case, gets the fixed-installment title, and every other key gets the general one.
		String productKey = oaSavingPlanResultBean.getOaSavingPlanCacheData().getListOption()
				.getMapPojo().get(oaSavingPlanResultBean.getOaSavingPlanCacheData().getSelectedListOption()).getKey();
		if (productKey.equalsIgnoreCase("fix")) {
			showTitle(getString(R.string.mb2_ao_lbl_takaFixInstallmentCap));
		} else {
			showTitle(getString(R.string.mb2_ao_lbl_takaCap));
		}
		setTopbarWhite();

		final GreatMBPickerView gmpvYears = (GreatMBPickerView) findViewById(R.id.gmpvYears);
		gmpvYears.setPickerValue(oaSavingPlanResultBean.getOaSavingPlanCacheData().getListTenor().getMapPojo());
		// Positions the picker by using the cached tenor as a key, so coming back here shows the
		// earlier choice.
		gmpvYears.setIndexFromPoJoKey(oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTenor());

		findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);

		findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Loading.showLoading(OASavingPlanTargetActivity.this);
				new SetupWS().onaTakaInstallmentCalculator("", oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().getTargetAmount(),
						gmpvYears.getSelectedValue().getKey(), false, new SimpleSoapResult<STakaInstallmentCal>(OASavingPlanTargetActivity.this) {
					@Override
					public void taskEndResult(STakaInstallmentCal takaInstallmentCal) {
						// In the cache flow the stored insurance eligibility flag is kept;
						// otherwise the server's answer overwrites it.
						if (!oaSavingPlanResultBean.isCacheFlow()) {
							oaSavingPlanResultBean.getOaSavingPlanCacheData().setInsuranceEligibilityFlag(takaInstallmentCal.isInsuranceEligibilityFlag());
						}
						// The tenor is written to the cache only inside the success callback, so a
						// failed calculation leaves the earlier cached tenor as it was.
						oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().setTenor(gmpvYears.getSelectedValue().getKey());
						oaSavingPlanResultBean.getOaSavingPlanCacheData().getCachedTakaDetails().setListCachedTakaProduct(takaInstallmentCal.getListTakaProd());

						Loading.cancelLoading();
						Intent intent = new Intent(OASavingPlanTargetActivity.this, OASavingPlanInterestRateActivity.class);
						intent.putExtra(OASavingPlanInterestRateActivity.KEY_INSTALLMENT_CAL, takaInstallmentCal);
						startActivity(intent);
					}

				});
			}
		});
	}
}
