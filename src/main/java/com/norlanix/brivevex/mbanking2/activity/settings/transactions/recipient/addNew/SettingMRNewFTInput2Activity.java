/*
 * Collects the recipient name, resident status and category while a new transfer recipient is
 * being added, then moves on to the confirmation screen. Each choice or edit is written straight
 * into the shared transfer result held by the base activity, and each one re-runs
 * checkAndEnableContinue to update the Continue button. The two pop-up lists take their options
 * from the check-recipient data already stored in that transfer result. Continue runs
 * localValidate and only then opens SettingMRNewFTConfirmActivity through nextWithRefreshSession.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.addNew;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.transactions.recipient.BaseSettingManageRecipientActivity;
import com.norlanix.brivevex.mbanking2.bean.SettingMRResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.setting.manageRecipient.sreturn.SManageBeneJudgeBank;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

public class SettingMRNewFTInput2Activity extends BaseSettingManageRecipientActivity {
	/**
	 * Set from the shared transfer result in setupData.
	 */
	private SManageBeneJudgeBank sManageBeneJudgeBank;
	private GreatMBButtonView gbvContinue;

	@Override
	protected int innerContentId() {
		return R.layout.content_setting_mr_new_ftinput2;
	}

	@Override
	protected void setupData() {
		sManageBeneJudgeBank = settingMRResultBean.getTransferInstance().getsManageBeneJudgeBank();
	}

	@Override
	protected void setupLayout() {

		showBack();
		setTopbarWhite();
		showTitle(getString(R.string.mb2_settings_lbl_recipientNewRecipient));

		final GreatMBTextLayout  gtlResident =  (GreatMBTextLayout)findViewById(R.id.gtlResident);
		final GreatMBTextLayout  gtlWNI =  (GreatMBTextLayout)findViewById(R.id.gtlWNI);
		final GreatMBInputLayout recipientNameLayout =  (GreatMBInputLayout)findViewById(R.id.gilRecipientName);
		// The name field takes at most 40 characters, so the value stored in afterTextChanged is
		// never longer than that.
		recipientNameLayout.getContentInput().setMaxLength(40);

		gtlResident.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new PopListView(SettingMRNewFTInput2Activity.this, v, settingMRResultBean.getTransferInstance().getsManageBeneCheckBene().getResident(),
						new PopListView.OnSelectedMapPojoPosition() {
							@Override
							public void onSelected(int position, MapPojo mapPojoSelected) {
								// The chosen item is stored before the label is set, so
								// checkAndEnableContinue sees the new value.
								settingMRResultBean.getTransferInstance().setResident(mapPojoSelected);
								gtlResident.setContentText(mapPojoSelected.getValue());
								checkAndEnableContinue();
							}
						}
				);
			}
		});

		gtlWNI.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new PopListView(SettingMRNewFTInput2Activity.this, v, settingMRResultBean.getTransferInstance().getsManageBeneCheckBene().getCategory(),
						new PopListView.OnSelectedMapPojoPosition() {
							@Override
							public void onSelected(int position, MapPojo mapPojoSelected) {
								settingMRResultBean.getTransferInstance().setCategory(mapPojoSelected);
								gtlWNI.setContentText(mapPojoSelected.getValue());
								checkAndEnableContinue();
							}
						}
				);
			}
		});

		recipientNameLayout.getContentInput().addTextChangedListener(new SHTextWatchBase() {
					@Override
					public void afterTextChanged(Editable it) {
						settingMRResultBean.getTransferInstance().setRecipientName(it.toString());
						checkAndEnableContinue();
					}
				}
		);

		findViewById(R.id.gbvCancel).setOnClickListener(onCancelClick);

		gbvContinue = (GreatMBButtonView)findViewById(R.id.gbvContinue);
		// Starts with the disabled look because nothing has been chosen or typed yet.
		gbvContinue.updateEnabledColor(false);
		gbvContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If the name check fails, the screen stays open.
				if (! localValidate())
					return;
				nextWithRefreshSession(new Intent(SettingMRNewFTInput2Activity.this, SettingMRNewFTConfirmActivity.class));
			}
		});

	} // END setupLayout()

	private void checkAndEnableContinue() {
		SettingMRResultBean.ResultTransfer rt = settingMRResultBean.getTransferInstance();

		// True when any of the three inputs is missing. For example, a name "Ana" with a resident
		// chosen but no category gives true, so the button keeps its disabled look.
		boolean tbC = (TextUtils.isEmpty(rt.getRecipientName()) || rt.getResident().isEmpty() || rt.getCategory().isEmpty());

		if(tbC){
			gbvContinue.updateEnabledColor(false);
		}else{
			gbvContinue.updateEnabledColor(true);
		}
	}

	private boolean localValidate(){
		SettingMRResultBean.ResultTransfer rt = settingMRResultBean.getTransferInstance();
		// An empty name returns true because of the first test. Only a non-empty name is checked
		// by MB2Validate.isValidSymbolRecipientName, which also gets this activity as context.
		return ( TextUtils.isEmpty(rt.getRecipientName()) || MB2Validate.isValidSymbolRecipientName(this, rt.getRecipientName()));
	}
}
