/*
 * Collects the details of a transfer to another bank and keeps every entry in the shared
 * transferResultBeanBase inherited from BaseTransferActivity. Each input listener writes to that
 * bean and then calls isEnableButton, which reruns isEmpty to switch the Continue button on or
 * off. Changing the amount, schedule or calendar date clears the chosen transfer type unless the
 * recipient is an existing one on an online service key, so the type must be picked again from the
 * server list. Continue runs localValidate (limit and remark checks), then callValidation, which
 * chains FetchVL, callCalculateTotal and finally either a save-recipient dialog or goCart. The
 * transfer-type dialog reports back through transferTypeDialogSelected, which stores the service
 * and switches the visible container through refreshUi.
 */
package com.norlanix.brivevex.mbanking2.activity.transfer;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHCalendarDialog;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.RecurringSettingsValueBean;
import com.norlanix.brivevex.mbanking2.activity.share.ShareNotFoundDialogFragment;
import com.norlanix.brivevex.mbanking2.activity.transfer.fragment.TransferSaveRecipientDialogFragment;
import com.norlanix.brivevex.mbanking2.activity.transfer.fragment.TransferTransactionTypeDialogFragment;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.SLimitExchangeRate;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferServiceDetails;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferSaveRecipientDialogValueBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferTypeDialogValueBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferCartCalculate;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferTypeServiceList;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferValidateResult;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCartCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBRecurringView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.DateTime;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2HelpFunctionURL;
import com.norlanix.brivevex.mbanking2.util.MB2Util;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.Date;
import java.util.HashMap;

/**
 * Implements both dialog callbacks so the save-recipient and transfer-type dialogs report their
 * results back to this screen.
 */
public class TransferOtherBankInputActivity extends BaseTransferActivity
		implements TransferSaveRecipientDialogFragment.OnTransferSaveRecipientFragmentCallback,
		TransferTransactionTypeDialogFragment.OnTransferTypeFragmentCallback {

	private LinearLayout llTransferTo;

	/**
	 * Bound to llContainerTop and shown for LLG or RTGS keys, while llContainerOnline
	 * (llContainerBottom) is shown for keys containing OL; refreshUi keeps exactly one of them
	 * visible.
	 */
	private LinearLayout llContainerLLG_RTGS;
	private LinearLayout llContainerOnline;

	private GreatMBCartCustomView gccvTransferTo;
	private GreatMBInputLayout gilAmount;
	private GreatMBInputLayout gilRemark;
	private GreatMBTextLayout gtlTransferCategory;
	private GreatMBTextLayout gtlTransferResidentStatus;
	private GreatMBInputLayout gilPenerima;
	private GreatMBTextLayout gtlTransferType;
	private GreatMBInputLayout gilReference;

	private GreatMBButtonView gobvContinue;
	private GreatMBButtonView govCancelClick;
	private GreatMBRecurringView grvRecurring;

	/**
	 * Holds the cart result while the save-recipient dialog is open, so
	 * saveRecipientDialogContinue can pass it to goCart afterwards.
	 */
	private STransferCartCalculate sTransferCartCalculate;

	/**
	 * KEY_ONLINE is matched with contains after upper-casing, while KEY_LLG and KEY_RTGS are
	 * matched as whole keys, so "xOLy" counts as online but "LLG2" is neither.
	 */
	private final String KEY_ONLINE = "OL";
	private final String KEY_LLG = "LLG";
	private final String KEY_RTGS = "RTGS";

	@Override
	protected void setupData() {

	}

	@Override
	protected int innerContentId() {
		return R.layout.content_transfer_other_bank_input;
	}

	@Override
	protected void setupLayout() {
		showBack();
		showTitle(getString(R.string.mb2_transfer_lbl_transferInformation));

		setTopbarWhite();

		llTransferTo = findViewById(R.id.llTransferTo);

		llContainerLLG_RTGS = findViewById(R.id.llContainerTop);
		llContainerOnline = findViewById(R.id.llContainerBottom);

		gccvTransferTo = findViewById(R.id.gccvTransferTo);
		gilAmount = findViewById(R.id.gilAmount);
		gilRemark = findViewById(R.id.gilRemark);
		gtlTransferCategory = findViewById(R.id.gtlTransferCategory);
		gtlTransferResidentStatus = findViewById(R.id.gtlTransferResidentStatus);
		gilPenerima = findViewById(R.id.gilPenerima);
		gtlTransferType = findViewById(R.id.gtlTransferType);
		gilReference = findViewById(R.id.gilReference);

		gobvContinue = findViewById(R.id.gobvContinue);
		govCancelClick = findViewById(R.id.govCancelClick);
		grvRecurring = findViewById(R.id.grvRecurring);

		// Runs after all views are bound; an empty key returns early and leaves both containers at
		// their layout visibility.
		refreshUi(transferResultBeanBase.getTransferService().getKey());

		// Fields are filled before their listeners are attached below, so these setText calls do
		// not fire the watchers or reset the transfer type.
		setDefaultValue();

		SHAmountTextChangeListener.get2DecimalListener(gilAmount.getContentInput(), new SHAmountTextChangeListener.SpecialAmountListener() {

			@Override
			public void onAmountChanged(String amount) {

				// isChange must be computed before the bean's amount is overwritten below,
				// otherwise both sides would always match and the type would never reset.
				boolean isChange = !SHFormatter.Amount.format1Decimal(amount)
						.equalsIgnoreCase(SHFormatter.Amount.format1Decimal(transferResultBeanBase.getAmount()));

				// Grouping commas are stripped before storing, so "1,500.00" is kept as "1500.00"
				// for validation and limit checks.
				transferResultBeanBase.setAmount(amount.replaceAll(",", ""));

				if (isChange) {
					String key = !TextUtils.isEmpty(transferResultBeanBase.getTransferService().getKey())
							? transferResultBeanBase.getTransferService().getKey() : "";
					// An existing recipient on an online key keeps its type, since that picker is
					// disabled for them; every other case clears the type so it must be chosen
					// again.
					if (transferResultBeanBase.isNewRecipient() ||
							!key.toUpperCase().contains(KEY_ONLINE)) {
						resetTransferType();
					}
				}

				isEnableButton();
			}
		});

		// Seeds the recurring widget with its labels and the recurring type list; setTransferDate
		// replaces this bean when a schedule was already selected.
		grvRecurring.setRecurringSettingsDialogValueBean(this, new RecurringSettingsValueBean(getString(R.string.mb2_transfer_lbl_transferTime)
				, getString(R.string.mb2_transfer_lbl_transferDate)
				, obTransferRecurringType.getMapPojo()), true, true);
		grvRecurring.setOnItemClick(new GreatMBRecurringView.OnDataChangedListener() {
			@Override
			public void onDataChanged(RecurringSettingsValueBean value) {

				// The new schedule is written to the bean first so the reset and isEnableButton
				// below see the updated dates.
				setRecurringDataForNextActivity(value);
				String key = !TextUtils.isEmpty(transferResultBeanBase.getTransferService().getKey())
						? transferResultBeanBase.getTransferService().getKey() : "";
				if (transferResultBeanBase.isNewRecipient() ||
						!key.toUpperCase().contains(KEY_ONLINE)) {
					resetTransferType();
				}

				isEnableButton();
			}
		});

		setTransferDate();

		gilRemark.getContentInput().addTextChangedListener(new SHTextWatchBase() {
			@Override
			public void afterTextChanged(Editable s) {

				transferResultBeanBase.setRemark(s.toString());

				isEnableButton();
			}
		});

		gtlTransferCategory.setOnClickListener(onCategoryClick);
		gtlTransferResidentStatus.setOnClickListener(onResidentStatusClick);

		gilPenerima.getContentInput().addTextChangedListener(new SHTextWatchBase() {
			@Override
			public void afterTextChanged(Editable s) {

				transferResultBeanBase.setNamaPenerima(s.toString());

				isEnableButton();
			}
		});

		// The type picker only opens for new recipients or non-online keys; an existing online
		// recipient sees it disabled with its icon hidden.
		if(transferResultBeanBase.isNewRecipient() ||
				!transferResultBeanBase.getTransferService().getKey().contains(KEY_ONLINE)){
			gtlTransferType.setOnClickListener(onTransferTypeClick);
		}else {
			gtlTransferType.setDisableClickWithHideImg(true);
		}

		gilReference.getContentInput().addTextChangedListener(new SHTextWatchBase() {
			@Override
			public void afterTextChanged(Editable s) {

				transferResultBeanBase.setRefNo(s.toString());

				isEnableButton();
			}
		});

		gobvContinue.setOnClickListener(onContinueClick);
		govCancelClick.setOnClickListener(onCancelClick);

		// The help link opens the help screen with the interbank module's help URL as an extra.
		GreatMBTextView view = findViewById(R.id.gtvNeedHelp);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(TransferOtherBankInputActivity.this, HelpOneMobileCoreActivity.class);
				i.putExtra("key of help function url", MB2HelpFunctionURL.MBModuleTransferInterbank);
				startActivity(i);
			}
		});

		view.setTypeface("TheSans-B7Bold.otf");

		// Sets the initial state of Continue from the values loaded by setDefaultValue and
		// setTransferDate.
		isEnableButton();
	}

	/**
	 * Loads the bean into the form. When the category or resident-status list has entries, its
	 * first entry is shown and written into the bean, replacing any earlier bean value; the bean's
	 * own value is shown only when the list is empty.
	 */
	private void setDefaultValue() {
		gilAmount.getContentInput().setText(SHFormatter.Amount.format(transferResultBeanBase.getAmount()));

		// Remark and recipient name are capped at 40 characters and the reference at 16.
		gilRemark.getContentInput().setMaxLength(40);
		gilRemark.getContentInput().setText(transferResultBeanBase.getRemark());

		if (obBeneCategoryList.getMapPojo().size() > 0) {
			gtlTransferCategory.setContentText("" + obBeneCategoryList.getMapPojo().get(0).getValue());
			transferResultBeanBase.setBeneCategory(obBeneCategoryList.getMapPojo().get(0));
		} else
			gtlTransferCategory.setContentText(transferResultBeanBase.getBeneCategory().getValue());

		if (obBeneResidentStatusList.getMapPojo().size() > 0) {
			gtlTransferResidentStatus.setContentText("" + obBeneResidentStatusList.getMapPojo().get(0).getValue());
			transferResultBeanBase.setResidentStatus(obBeneResidentStatusList.getMapPojo().get(0));
		} else
			gtlTransferResidentStatus.setContentText(transferResultBeanBase.getResidentStatus().getValue());

		gilPenerima.getContentInput().setMaxLength(40);
		gilPenerima.getContentInput().setText(transferResultBeanBase.getNamaPenerima());

		gtlTransferType.setContentText(transferResultBeanBase.getTransferService().getValue());

		gilReference.getContentInput().setMaxLength(16);
		gilReference.getContentInput().setText(transferResultBeanBase.getRefNo());

		// The Transfer to card appears only for an existing recipient, showing bank, name, account
		// number with currency and a favourite toggle that writes back to the bean.
		if (!transferResultBeanBase.isNewRecipient()) {
			llTransferTo.setVisibility(View.VISIBLE);
			gccvTransferTo.setTopText(transferResultBeanBase.getBeneBank().getValue());
			gccvTransferTo.setMiddleText(transferResultBeanBase.getBeneName());
			gccvTransferTo.setBottomText(transferResultBeanBase.getAccNo() + " ("
					+ transferResultBeanBase.getAccCurrency() + ")");
			gccvTransferTo.getGmpLeftIcon().setText(transferResultBeanBase.getBeneName());
			gccvTransferTo.getGmpLeftIcon().setDefaultColor(ContextCompat.getColor(this,
					MB2Util.circleRandomColor(transferResultBeanBase.getBeneName().trim().length() - 1)));

			gccvTransferTo.setFavourite(transferResultBeanBase.isFavFlag());
			gccvTransferTo.setFavouriteClick(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					gccvTransferTo.toggleFavourite();
					transferResultBeanBase.setFavFlag(gccvTransferTo.isFavourite());
				}
			});

			// An existing recipient on an online key cannot change the transfer type.
			if(transferResultBeanBase.getTransferService().getKey().toUpperCase().contains(KEY_ONLINE)){
				gtlTransferType.setEnabled(false);
			}
		}

		// The amount currency is always IDR on this screen, whatever it held before.
		transferResultBeanBase.setAmountCcy("IDR");
	}

	/**
	 * Restores a previously chosen schedule into the recurring widget, or, when none exists,
	 * defaults to an immediate transfer dated with the server date.
	 */
	private void setTransferDate() {
		if (transferResultBeanBase.getSelectedTransferType() != null) {

			grvRecurring.setRecurringSettingsDialogValueBean(this,
					transferResultBeanBase.getRecurValueBean(), true, true);
			grvRecurring.getGtlTime().setContentText(transferResultBeanBase.getSelectedTransferType());

			// FUTURE and FUTURE_IN show one date, converted from the stored "MMM dd, yyyy hh:mm:ss
			// a" pattern to "dd MMM yyyy".
			if (RecurringSettingsValueBean.TransactionType.fromString(transferResultBeanBase.getSelectedTransferType())
					.equals(RecurringSettingsValueBean.TransactionType.FUTURE)
					|| RecurringSettingsValueBean.TransactionType.fromString(transferResultBeanBase.getSelectedTransferType())
					.equals(RecurringSettingsValueBean.TransactionType.FUTURE_IN)) {
				grvRecurring.getGtlDate().setContentText(SHDateTime.Formatter.fromValueToValue(transferResultBeanBase.getTransferDate(),
						"MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"));
			} else if (RecurringSettingsValueBean.TransactionType.fromString(transferResultBeanBase.getSelectedTransferType())
					.equals(RecurringSettingsValueBean.TransactionType.RECURRING)
					|| RecurringSettingsValueBean.TransactionType.fromString(transferResultBeanBase.getSelectedTransferType())
					.equals(RecurringSettingsValueBean.TransactionType.RECURRING_IN)) {
				// RECURRING and RECURRING_IN show frequency, start and end dates instead, and
				// enable both date headers for editing.
				grvRecurring.getGtlRecurFrequency().setContentText(transferResultBeanBase.getFrequency().getValue());
				grvRecurring.getGtlRecurStartDateHeader().setContentText(SHDateTime.Formatter.fromValueToValue(transferResultBeanBase.getRecurrStartDate(),
						"MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"));
				grvRecurring.getGtlRecurEndDateHeader().setContentText(SHDateTime.Formatter.fromValueToValue(transferResultBeanBase.getRecurValueBean().getSelectedEndDate(),
						"MMM dd, yyyy hh:mm:ss a", "dd MMM yyyy"));

				grvRecurring.getGtlRecurStartDateHeader().setEnabled(true);
				grvRecurring.getGtlRecurEndDateHeader().setEnabled(true);
			}
		} else {
			// No schedule chosen: the transfer date becomes the server date and all recurring
			// fields are cleared.
			transferResultBeanBase.setTransferDate(SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(), "MMM dd, yyyy hh:mm:ss a"));

			transferResultBeanBase.setRecurringFlag(false);
			transferResultBeanBase.setRecurrStartDate("");
			transferResultBeanBase.setRecurTimes("");
			transferResultBeanBase.setFrequency(null);
		}
	}

	/**
	 * Switches containers by key: any key containing OL shows the online block, exactly LLG or
	 * RTGS (any case) shows the other block, and any other key changes nothing.
	 */
	private void refreshUi(String key) {
		if (TextUtils.isEmpty(key))
			return;
		if (key.toUpperCase().contains(KEY_ONLINE)) {
			llContainerLLG_RTGS.setVisibility(View.GONE);
			llContainerOnline.setVisibility(View.VISIBLE);
		} else if (key.equalsIgnoreCase(KEY_LLG) || key.equalsIgnoreCase(KEY_RTGS)) {
			llContainerLLG_RTGS.setVisibility(View.VISIBLE);
			llContainerOnline.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns true when Continue must stay disabled. It requires a valid amount and a transfer
	 * service name, then a start date for recurring or a transfer date otherwise, then valid
	 * recurring input, and finally a recipient name only for LLG or RTGS keys.
	 */
	private boolean isEmpty() {
		if (!MB2Validate.isValidAmount(transferResultBeanBase.getAmount())
				|| TextUtils.isEmpty(transferResultBeanBase.getTransferService().getValue())) {
			return true;
		}

		if (transferResultBeanBase.isRecurringFlag()) {
			if (TextUtils.isEmpty(transferResultBeanBase.getRecurrStartDate())) {
				return true;
			}
		} else {
			if (TextUtils.isEmpty(transferResultBeanBase.getTransferDate())) {
				return true;
			}
		}

		if (grvRecurring.isInputInvalid()) {
			return true;
		}

		return (!TextUtils.isEmpty(transferResultBeanBase.getTransferService().getKey())
				&& (transferResultBeanBase.getTransferService().getKey().equalsIgnoreCase(KEY_LLG)
				|| transferResultBeanBase.getTransferService().getKey().equalsIgnoreCase(KEY_RTGS))
				&& TextUtils.isEmpty(transferResultBeanBase.getNamaPenerima()));
	}

	/**
	 * Removing the click listener makes the disabled colour also block clicks; enabling reattaches
	 * onContinueClick.
	 */
	private void isEnableButton() {
		if (isEmpty()) {
			gobvContinue.updateEnabledColor(false);
			gobvContinue.setOnClickListener(null);
		} else {
			gobvContinue.updateEnabledColor(true);
			gobvContinue.setOnClickListener(onContinueClick);
		}
	}

	/**
	 * Opens the transfer-type picker: it requires an amount, fetches the service list for the
	 * current bean, and shows either a not-available dialog or the type dialog with the current
	 * key.
	 */
	private View.OnClickListener onTransferTypeClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (!isValidateTransferType()) {
				return;
			}

			Loading.showLoading(TransferOtherBankInputActivity.this);

			new SetupWS().fundTransferTransferServiceList(transferResultBeanBase, new SimpleSoapResult<STransferTypeServiceList>(
					TransferOtherBankInputActivity.this) {
				@Override
				public void taskEndResult(STransferTypeServiceList bean) {
					Loading.cancelLoading();
					// Starts as empty and flips once any entry has its available flag set, so an
					// empty list or one with no available service both show the not-available
					// dialog.
					boolean isEmpty = true;

					for (STransferServiceDetails details : bean.getLsTransferServiceDetails()) {
						if (details.isAvailableFlag())
							isEmpty = false;
					}

					if (isEmpty) {
						ShareNotFoundDialogFragment
								.newInstance(new ShareNotFoundDialogFragment.ShareNotFoundBean(getString(R.string.mb2_transfer_lbl_transferNotAvailable),
										getString(R.string.mb2_transfer_lbl_transferNotAvailableDesc),
										getString(R.string.mb2_share_lbl_ok))).show(getSupportFragmentManager(), "ShareNotFoundDialogFragment");
					} else {
						TransferTransactionTypeDialogFragment.newInstance(new TransferTypeDialogValueBean(bean),
								transferResultBeanBase.getTransferService().getKey()).show(getSupportFragmentManager(), "TransferTransactionTypeDialogFragment");
					}
				}
			});
		}
	};

	/**
	 * Shows the category list as a popup and writes the chosen entry to both the label and the
	 * bean.
	 */
	private View.OnClickListener onCategoryClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new PopListView(TransferOtherBankInputActivity.this, v,
					obBeneCategoryList.getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
				@Override
				public void onSelected(int position, MapPojo mapPojo) {
					gtlTransferCategory.setContentText(mapPojo.getValue());
					transferResultBeanBase.setBeneCategory(mapPojo);
					isEnableButton();
				}
			});
		}
	};

	/**
	 * Same flow as the category popup, for the resident-status list.
	 */
	private View.OnClickListener onResidentStatusClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			new PopListView(TransferOtherBankInputActivity.this, v,
					obBeneResidentStatusList.getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
				@Override
				public void onSelected(int position, MapPojo mapPojo) {
					gtlTransferResidentStatus.setContentText(mapPojo.getValue());
					transferResultBeanBase.setResidentStatus(mapPojo);
					isEnableButton();
				}
			});
		}
	};

	/**
	 * Server validation only starts when local checks pass; each failing check stops here.
	 */
	private View.OnClickListener onContinueClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if(localValidate()){
				callValidation();
			}
		}
	};

	/**
	 * Sets the transfer date from the calendar, bounded by the server date, and keeps the
	 * recurring start date in step with it.
	 */
	private View.OnClickListener onCalenderClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			Date serverDate = ISubject.getInstance().getServerDate();
			new SHCalendarDialog(TransferOtherBankInputActivity.this, null, serverDate) {
				@Override
				public void onDateSet(Date date, String dateText, long timeInMillis) {
					transferResultBeanBase.setTransferDate(SHDateTime.Formatter.toFormat(date, "MMM dd, yyyy hh:mm:ss a"));

					// keep the recurring start date after the transfer date
					if (TextUtils.isEmpty(transferResultBeanBase.getRecurrStartDate())
							|| DateTime.compareIsBefore(SHDateTime.Formatter.toDate(transferResultBeanBase.getTransferDate(), "MMM dd, yyyy hh:mm:ss a"),
							SHDateTime.Formatter.toDate(transferResultBeanBase.getRecurrStartDate(), "MMM dd, yyyy hh:mm:ss a"), 1)) {
						// The start date becomes the picked date plus one day, formatted with the
						// same pattern as the stored dates.
						transferResultBeanBase.setRecurrStartDate(SHDateTime.Formatter.toFormat(SHDateTime.DateCalculation.getDatePlusDay(date, 1),
								"MMM dd, yyyy hh:mm:ss a"));
					}

					SHDateTime.Formatter.toFormat(date, "MMM dd, yyyy hh:mm:ss a");
					// Re-renders the schedule from the bean, refreshes Continue and clears the
					// type by the same rule as an amount change.
					TransferOtherBankInputActivity.this.setTransferDate();
					TransferOtherBankInputActivity.this.isEnableButton();

					String key = !TextUtils.isEmpty(transferResultBeanBase.getTransferService().getKey())
							? transferResultBeanBase.getTransferService().getKey() : "";
					if (transferResultBeanBase.isNewRecipient() ||
							!key.toUpperCase().contains(KEY_ONLINE)) {
						TransferOtherBankInputActivity.this.resetTransferType();
					}
				}
			};
		}
	};

	/**
	 * Chains server validation and cart calculation with a loading indicator shown first.
	 */
	public void callValidation(){
		Loading.showLoading(this);
		new FetchVL(this, transferResultBeanBase) {
			@Override
			public void result(STransferValidateResult sTransferValidateResult) {
				// The transaction UUID from validation is kept in the bean for the following
				// steps.
				transferResultBeanBase.setTransactionUUID(sTransferValidateResult.getObTransResult().getTransactionUUID());

				// The beneficiary name falls back first to the account name returned by
				// validation, then to the entered recipient name.
				if (TextUtils.isEmpty(transferResultBeanBase.getBeneName())) {

					transferResultBeanBase.setBeneName(sTransferValidateResult.getObTransResult().getBeneAccountName());
				}

				if (TextUtils.isEmpty(transferResultBeanBase.getBeneName())) {
					transferResultBeanBase.setBeneName(transferResultBeanBase.getNamaPenerima());
				}

				callCalculateTotal(false, new SimpleSoapResult<STransferCartCalculate>(TransferOtherBankInputActivity.this) {
					@Override
					public void taskEndResult(STransferCartCalculate bean) {
						// A new recipient outside EDIT mode is asked to confirm the recipient
						// first, with the cart result cached; all others go straight to the cart.
						if (transferResultBeanBase.isNewRecipient() && transferResultBeanBase.getResultBeanMode() != TransferResultBean.ResultBeanMode.EDIT) {
							sTransferCartCalculate = bean;
							String name;

							// The entered recipient name wins over the account name from
							// validation when both exist.
							if(TextUtils.isEmpty(transferResultBeanBase.getNamaPenerima()))
								name = sTransferValidateResult.getObTransResult().getBeneAccountName();
							else
								name = transferResultBeanBase.getNamaPenerima();

							// The account number is formatted as a savings account and followed by
							// the IDR label in brackets.
							TransferSaveRecipientDialogFragment.newInstance(new TransferSaveRecipientDialogValueBean(getString(R.string.mb2_transfer_lbl_confirmYourRecipient),
									getString(R.string.mb2_transfer_lbl_confirmYourRecipientSubtitle),
									name,
									Formatter.Account.format(sTransferValidateResult.getObTransResult().getBeneAccountNo(),
											SAccountListing.AccountType.SAVING_ACCOUNT) +
											"(" + getString(R.string.mb2_transfer_lbl_idr) + ")")).show(getSupportFragmentManager(), "TransferSaveRecipientDialogFragment");
						} else
							goCart(bean);
					}
				});
			}
		};
	}

	@Override
	public void saveRecipientDialogContinue(TransferSaveRecipientDialogValueBean data) {
		// Uses the cart result cached in callValidation, as the dialog does not carry it.
		goCart(sTransferCartCalculate);
	}

	/**
	 * Cancelling keeps all input, so pressing Continue again reruns validation and the cart
	 * calculation.
	 */
	@Override
	public void saveRecipientDialogCancel(TransferSaveRecipientDialogValueBean data) {

	}

	/**
	 * The selected service code becomes both the beneficiary bank key and the service key, and its
	 * name becomes the service value and label.
	 */
	@Override
	public void transferTypeDialogSelected(TransferTypeDialogValueBean data) {
		transferResultBeanBase.changeBeneBankKey(data.getsTransferServiceDetails().getServiceCode());
		transferResultBeanBase.setTransferService(new MapPojo(data.getsTransferServiceDetails().getServiceCode(),
				data.getsTransferServiceDetails().getServiceName()));
		gtlTransferType.setContentText(data.getsTransferServiceDetails().getServiceName());
		// Refreshing by the new key switches which field container is visible, which in turn
		// changes whether isEmpty needs a recipient name.
		refreshUi(transferResultBeanBase.getTransferService().getKey());

		isEnableButton();
	}

	/**
	 * Only checks that an amount was entered, not that it is a valid amount; that is left to
	 * isEmpty and the limit check.
	 */
	private boolean isValidateTransferType() {
		if (TextUtils.isEmpty(transferResultBeanBase.getAmount())) {
			SHAlert.showAlertDialog(this, getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_transfer_lbl_pleaseEnterAmount));
			return false;
		}

		return true;
	}

	/**
	 * Clears the reference, remark, category, resident status and recipient name in both the views
	 * and the bean; the two list fields become empty MapPojo objects.
	 */
	private void clearLayoutInput() {

		gilReference.getContentInput().setText("");
		transferResultBeanBase.setRefNo("");

		gilRemark.getContentInput().setText("");
		transferResultBeanBase.setRemark("");

		gtlTransferCategory.setContentText("");
		transferResultBeanBase.setBeneCategory(new MapPojo());

		gtlTransferResidentStatus.setContentText("");
		transferResultBeanBase.setResidentStatus(new MapPojo());

		gilPenerima.getContentInput().setText("");
		transferResultBeanBase.setNamaPenerima("");
	}

	/**
	 * Copies the recurring widget's selection into the bean; a null value is ignored, and without
	 * a selected frequency only the bean and selected time are stored.
	 */
	private void setRecurringDataForNextActivity(RecurringSettingsValueBean value) {
		if (value != null) {
			transferResultBeanBase.setRecurValueBean(value);
			transferResultBeanBase.setSelectedTransferType(value.getSelectedTime());
			if (value.getSelectedFrequency() != null) {

				// RECURRING or RECURRING_IN sets the recurring flag, dates, times and frequency,
				// and dates the transfer itself with the server date.
				if (RecurringSettingsValueBean.TransactionType.fromString(transferResultBeanBase.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.RECURRING)
						|| RecurringSettingsValueBean.TransactionType.fromString(transferResultBeanBase.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.RECURRING_IN)) {

					transferResultBeanBase.setRecurringFlag(true);
					transferResultBeanBase.setRecurrStartDate(value.getSelectedStartDate());
					transferResultBeanBase.setSelectedEndDate(value.getSelectedEndDate());
					transferResultBeanBase.setRecurTimes(value.getRecurringTimes());
					transferResultBeanBase.setFrequency(value.getSelectedFrequency());
					transferResultBeanBase.setTransferDate(SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(), "MMM dd, yyyy hh:mm:ss a"));

				} else {
					// Any other type clears recurring data; FUTURE types keep their selected date
					// while immediate transfers use the server date.
					transferResultBeanBase.setRecurringFlag(false);
					transferResultBeanBase.setRecurrStartDate("");
					transferResultBeanBase.setRecurTimes("");
					transferResultBeanBase.setFrequency(null);

					if (RecurringSettingsValueBean.TransactionType.fromString(transferResultBeanBase.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.FUTURE)
							|| RecurringSettingsValueBean.TransactionType.fromString(transferResultBeanBase.getSelectedTransferType()).equals(RecurringSettingsValueBean.TransactionType.FUTURE_IN)) {

						transferResultBeanBase.setTransferDate(value.getSelectedDate());
					} else
						transferResultBeanBase.setTransferDate(SHDateTime.Formatter.toFormat(ISubject.getInstance().getServerDate(), "MMM dd, yyyy hh:mm:ss a"));
				}
			}
		}
	}

	/**
	 * Checks the limits first, then the remark format only when a remark was entered; an empty
	 * remark always passes.
	 */
	private boolean localValidate() {
		if (isTransactionLimited(transferResultBeanBase.getAmount(),
				transferResultBeanBase.getTransferService().getKey())) {
			return false;
		}

		if (!TextUtils.isEmpty(transferResultBeanBase.getRemark())) {
			if (!MB2Validate.isValidRemarkRegexCode(this, transferResultBeanBase.getRemark()))
				return false;
		}

		return true;
	}

	protected boolean isTransactionLimited(String amount, String bankKey) {
		// Maps the transfer key to a limit table: a key containing "OL" in any case uses "OLTS",
		// exactly "RTGS" uses "RTGSS", and every other key, LLG included, falls to "LLGS".
		String serviceCode = bankKey.toUpperCase().contains(KEY_ONLINE) ? "OLTS" : bankKey.equals(KEY_RTGS) ? "RTGSS" : "LLGS";
		// A service code with no limit table blocks the transfer without showing an alert.
		if (obSTransferLimitExchangeList.get(serviceCode) == null) {
			return true;
		}
		HashMap<String, SLimitExchangeRate> obLimit = obSTransferLimitExchangeList.get(serviceCode);
		String ccyIDR = getString(R.string.mb2_transfer_lbl_idr);
		// The IDR entry is looked up by the string resource value used as the map key.
		SLimitExchangeRate currencyLimit = obLimit.get(ccyIDR);
		double dbAmount = SHUtils.getDouble(amount);
		double dbSingleTransAmount = SHUtils.getDouble(currencyLimit.getSingleTransAmount());
		double dbMinAmount = SHUtils.getDouble(currencyLimit.getMinAmount());

		// A single-transaction amount of zero means no upper cap; only the minimum is then
		// checked.
		final boolean nolimit = dbSingleTransAmount == 0;

		// check transaction minimum
		if (dbMinAmount > dbAmount) {
			SHAlert.showAlertDialog(this, getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_transfer_lbl_transactionLimit));
			return true;
		}

		if (dbAmount > dbSingleTransAmount && !nolimit) {
			SHAlert.showAlertDialog(this, getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_transfer_lbl_transactionLimit));
			return true;
		}

		return false;
	}

	/**
	 * Clears the type label and the bean's service, then re-evaluates Continue.
	 */
	private void resetTransferType() {
		gtlTransferType.setContentText("");
		transferResultBeanBase.setTransferService(null);

		isEnableButton();
	}
}
