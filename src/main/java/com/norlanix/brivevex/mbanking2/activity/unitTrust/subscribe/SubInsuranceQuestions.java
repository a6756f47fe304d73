/*
 * Collects a yes/no answer for each insurance question in a serialized
 * SUTSwitchInsuranceQuestions, submits the answers to an insurance eligibility web service, and
 * routes the user according to the returned status code. setupData loads the question set from the
 * intent or from saved state, and setupLayout relies on the question list it fills to build one
 * selectable row per question. Answers are kept in hmapAnswer, keyed by each row's index tag. Each
 * selection updates that map and re-runs checkEmptyField. The Continue handler sends the current
 * map, and status codes 00, 01 and 02 each update utSubscribeResultBean differently before opening
 * SubCartActivity or showing a dialog.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.ShareDialogUiFragment;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog.UiDialogHelper;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchInsuranceEligibility;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchInsuranceQuestions;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubInsuranceQuestions extends BaseUTSubscribeActivity {

	public static final String KEY_DATA_INSURANCE_QUESTIONS = "key data of insurance question";
	/**
	 * Keys are the String form of each row's Integer tag, so they run "0", "1" and so on. An empty
	 * value marks a question with no answer yet, which is what isEmpty looks for.
	 */
	HashMap<String, String> hmapAnswer = new HashMap<>(); // key is the question index, value is the answer

	LinearLayout llQuestionsContainer;
	private GreatMBButtonView gobvContinue;
	private UiDialogHelper.DialogFragmentShow dialogFragmentShow;

	/**
	 * Source of the question texts, and the only state saved across recreation. hmapAnswer is
	 * rebuilt with empty values by setupLayout.
	 */
	SUTSwitchInsuranceQuestions sutAcknowledgementList;
	ArrayList<String> arrayListInsuranceQuestions = new ArrayList<>();

	@Override
	protected int innerContentId() {
		return R.layout.activity_subscribe_insurance_questions;
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under the same key the intent uses, so setupData reads it back the same way after
		// recreation.
		outState.putSerializable(KEY_DATA_INSURANCE_QUESTIONS, sutAcknowledgementList);
	}

	@Override
	protected void setupData() {
		if (savedInstanceState == null) {
			sutAcknowledgementList = (SUTSwitchInsuranceQuestions) getIntent().getSerializableExtra(KEY_DATA_INSURANCE_QUESTIONS);
		} else {
			sutAcknowledgementList = (SUTSwitchInsuranceQuestions) savedInstanceState.getSerializable(KEY_DATA_INSURANCE_QUESTIONS);
		}

		// The intent extra or saved entry and its product info must be present, because they are
		// dereferenced here without a check.
		arrayListInsuranceQuestions = sutAcknowledgementList.getUnitTrustProductInfo().getListInsuranceQuestion();
	}

	@Override
	protected void setupLayout() {
		showBack();
		setTopbarWhite();

		showTitle(getString(R.string.mb2_ut_lbl_sub_insurance_title));

		findViewById(R.id.gobvCancel).setOnClickListener(onCancelClick);

		gobvContinue = findViewById(R.id.gobvContinue);

		llQuestionsContainer = findViewById(R.id.llQuestionsContainer);
		// Shared by every question's popup. The chosen string passes through convertSelectedYesNo
		// before it is stored.
		final String[] arrayStringYesNo = getResources().getStringArray(R.array.unit_trust_yes_no_selection);

		for (int i = 0; i < arrayListInsuranceQuestions.size(); i++) {
			LinearLayout.LayoutParams layoutParamsForQuestion = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			final GreatMBTextLayout gtvQuestion = new GreatMBTextLayout(this);

			// setMargins takes raw pixels, not dp.
			layoutParamsForQuestion.setMargins(16, 0, 16, 10);

			gtvQuestion.setLayoutParams(layoutParamsForQuestion);
			gtvQuestion.setContentHint(getString(R.string.mb2_ut_lbl_selection_hints));
			gtvQuestion.setHeaderText(arrayListInsuranceQuestions.get(i));
			gtvQuestion.setImageRes(R.drawable.ic_arrow_red_down);
			// The row index is stored as an Integer tag. Its toString value becomes the hmapAnswer
			// key, and the click handler reads it back.
			gtvQuestion.setTag(i);

			// Seeding every question with an empty value makes isEmpty report true until each
			// question has an answer. With zero questions the map stays empty and isEmpty returns
			// false.
			hmapAnswer.put(gtvQuestion.getTag().toString(), ""); // value stays empty until the user makes a selection

			gtvQuestion.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(final View view) {
					new PopListView(SubInsuranceQuestions.this, view, arrayStringYesNo, new PopListView.OnSelectedStringPosition() {
						@Override
						public void onSelected(int position, String selectedString) {
							gtvQuestion.setContentText(selectedString);

							// Finds the entry whose key matches the tapped row's tag. For example,
							// tapping row 2 stores the answer under "2". Keys are unique, so at
							// most one entry matches. Replacing an existing key's value does not
							// structurally change the HashMap, so iteration is not disturbed.
							for (Map.Entry<String, String> entry : hmapAnswer.entrySet()) {
								if (String.valueOf(entry.getKey()).equalsIgnoreCase(view.getTag().toString())) {
									hmapAnswer.put(entry.getKey().toString(), convertSelectedYesNo(selectedString));
								}
							}

							// Re-evaluated after every answer, so the Continue button's state
							// tracks whether any question is still blank.
							checkEmptyField();
						}
					});
				}
			});

			llQuestionsContainer.addView(gtvQuestion);
		}

		gobvContinue.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancelled at the start of taskEndResult, before the status code is checked.
				Loading.showLoading(SubInsuranceQuestions.this);

				// The subscription type is sent as a String, and the whole answer map is passed as
				// it stands at click time.
				new SetupWS().unitTrustSubscribeInsuranceEligibility(
						utSubscribeResultBean.getProductUUID(),
						utSubscribeResultBean.getTenure(),
						String.valueOf(utSubscribeResultBean.getSubscriptionType()),
						utSubscribeResultBean.getSubscriptionAmount(),
						hmapAnswer,
						new SimpleSoapResult<SUTSwitchInsuranceEligibility>(SubInsuranceQuestions.this) {
							@Override
							public void taskEndResult(SUTSwitchInsuranceEligibility result) {
								Loading.cancelLoading();
								// Status "00" marks insurance as included and stores the service's
								// unique counter before going to the cart. With
								// CLEAR_TOP|SINGLE_TOP, an existing SubCartActivity in the task is
								// brought forward and receives the intent; the activities above it
								// are cleared.
								if (result.getStatusCd().equalsIgnoreCase("00")) {
									utSubscribeResultBean.setInsuranceIncluded(true);
									utSubscribeResultBean.setUniqueCounter(result.getUniqueCounter());

									Intent intent = new Intent(SubInsuranceQuestions.this, SubCartActivity.class);
									intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
									startActivity(intent);
								} else if (result.getStatusCd().equalsIgnoreCase("01")) {
									utSubscribeResultBean.setInsuranceIncluded(false);
									promptDialogAnswerFailed();
								} else if (result.getStatusCd().equalsIgnoreCase("02")) {
									utSubscribeResultBean.setInsuranceIncluded(false);
									utSubscribeResultBean.setStatusDesc(result.getStatusDesc());
									promptDialogLimitFailed();
								}
							}
						}
				);
			}
		});

		checkEmptyField();
	}

	private void checkEmptyField() {
		if (isEmpty()) {
			gobvContinue.updateEnabledColor(false);
		} else {
			gobvContinue.updateEnabledColor(true);
		}
	}

	/**
	 * Returns true as soon as one entry has an empty value.
	 */
	private boolean isEmpty() {
		boolean isEmpty = false;
		for (Map.Entry<String, String> entry : hmapAnswer.entrySet()) {
			if (TextUtils.isEmpty(entry.getValue())) {
				isEmpty = true;
				break;
			}
		}

		return isEmpty;
	}

	/**
	 * Shows a single OK button and no cross button, so the only action reported to the callback is
	 * "key action ok".
	 */
	protected void showAnswerFailedPromptDialog(ShareDialogUiFragment.OnShareDialogFragmentCallback callback) {
		dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);

		// The same tag that promptDialogLimitFailed matches in its switch.
		String styleTag = "key dialog style 1";

		NormalUiDialogBean normalUiDialogBean = NormalUiDialogBean.InstanceWithoutResId(styleTag,
				getString(R.string.mb2_err_title_sorry),
				getString(R.string.mb2_err_not_eligible_to_have_insurance),
				"");

		final ArrayList<ButtonStyleDialog> buttonStyleDialogs = new ArrayList<>();
		buttonStyleDialogs.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_ok), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
		normalUiDialogBean.addButtonRow(buttonStyleDialogs);
		normalUiDialogBean.setHasCrossBtn(false);

		dialogFragmentShow.dialogShow(normalUiDialogBean, callback);

	}

	/**
	 * The message comes from utSubscribeResultBean.getStatusDesc(), so setStatusDesc must be
	 * called first. The two buttons report the action ids "key action cancel" and "key action ok".
	 */
	protected void showLimitFailedPromptDialog(ShareDialogUiFragment.OnShareDialogFragmentCallback callback) {
		dialogFragmentShow = new UiDialogHelper.DialogFragmentShow(this, flDialogContainer);

		String styleTag = "key dialog style 1";

		NormalUiDialogBean normalUiDialogBean = NormalUiDialogBean.InstanceWithoutResId(styleTag,
				getString(R.string.mb2_err_title_sorry),
				utSubscribeResultBean.getStatusDesc(),
				"");

		final ArrayList<ButtonStyleDialog> buttonStyleDialogs = new ArrayList<>();
		buttonStyleDialogs.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_cancel), "key action cancel", UiObButtonBean.ButtonType.TYPE_0));
		buttonStyleDialogs.add(new ButtonStyleDialog(getString(R.string.mb2_dialog_continue), "key action ok", UiObButtonBean.ButtonType.TYPE_1));
		normalUiDialogBean.addButtonRow(buttonStyleDialogs);

		dialogFragmentShow.dialogShow(normalUiDialogBean, callback);

	}

	/**
	 * Any action goes to the cart and then dismisses the dialog.
	 */
	protected void promptDialogAnswerFailed() {
		showAnswerFailedPromptDialog(new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
			@Override
			public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
				Intent intent = new Intent(SubInsuranceQuestions.this, SubCartActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);

				dialogFragmentShow.dialogDismiss();
			}
		});
	}

	protected void promptDialogLimitFailed() {
		showLimitFailedPromptDialog(new ShareDialogUiFragment.OnShareDialogFragmentCallback() {
			@Override
			public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
				// Cancel finishes this screen, returning to the previous one. OK proceeds to the
				// cart without insurance. dialogFragmentShow.dialogDismiss() runs after the switch
				// for every action.
				switch (uiDialogBeanBase.getTag()) {
					case "key dialog style 1":
						if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action cancel")) {
							dialogDismiss();
							finish();
						} else if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
							dialogDismiss();

							Intent intent = new Intent(SubInsuranceQuestions.this, SubCartActivity.class);
							intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);

							dialogDismiss();
						}
						break;
				}

				dialogFragmentShow.dialogDismiss();
			}
		});
	}
}
