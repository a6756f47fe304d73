/*
 * Base for dialog page controllers. It holds the row list that subclasses fill and the localized
 * labels they use. Both constructors load the labels in init before calling the overridable
 * resetData, so the labels are ready there, but resetData runs before any subclass constructor
 * body or field initializer. The callback methods do nothing by default, and the Parcelable part
 * writes no data.
 */
package com.norlanix.brivevex.mbanking2.activity.share.uiController;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.itr.SInternetTransactionHistoryDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDialogUiBean;

import java.io.Serializable;
import java.util.ArrayList;

public abstract class BaseDialogPage implements Parcelable, IDialogFragmentController, Serializable{

	private static final long serialVersionUID = 7451528226018296038L;
	/**
	 * Row list returned by getAccountDialogFragmentBean. Subclasses append to it in resetData, so
	 * rows pile up if resetData is called more than once.
	 */
	protected ArrayList<AccountDialogUiBean> accountDialogFragmentBeen = new ArrayList<>();

	protected SInternetTransactionHistoryDetailBean sInternetTransactionHistoryDetailBean;

	protected String sourceOfFunds;
	protected String recipient;
	protected String amount;
	protected String fee;
	protected String total;
	protected String cancel;
	protected String continueText;
	protected String refNo;
	protected String retainReceipt;
	
	/**
	 * Without a bean, subclasses get null in both the stored field and resetData.
	 */
	public BaseDialogPage(Context context) {
		init(null, context);
		resetData(null, context);
	}
	public BaseDialogPage(SInternetTransactionHistoryDetailBean bean, Context context) {
		init(bean, context);
		resetData(bean, context);
	}
	
	/**
	 * The labels come from the context's string resources and must be loaded before resetData,
	 * because subclasses build rows with them, such as refNo and retainReceipt.
	 */
	private void init(SInternetTransactionHistoryDetailBean bean, Context context) {
		this.sInternetTransactionHistoryDetailBean = bean;
		sourceOfFunds = context.getString(R.string.mb2_ao_lbl_sourceOfFund);
		recipient = context.getString(R.string.mb2_ao_lbl_recipient);
		amount = context.getString(R.string.mb2_transfer_lbl_amount);
		fee = context.getString(R.string.mb2_transfer_lbl_fee);
		total = context.getString(R.string.mb2_ao_lbl_total);
		cancel = context.getString(R.string.mb2_common_alert_cancelBtn);
		continueText = context.getString(R.string.mb2_common_alert_continueBtn);
		refNo = context.getString(R.string.mb2_ao_lbl_refNo);
		retainReceipt = context.getString(R.string.mb2_ao_lbl_keepReceipt);
	};
	
	public ArrayList<AccountDialogUiBean> getAccountDialogFragmentBean() {
		return accountDialogFragmentBeen;
	}

	@Override
	public void onClick(Context context, String value) {
	}

	@Override
	public void onIconClick(Fragment fragment, Context context, int icon, View view) {
	}

	@Override
	public void onRequestPermissionsResult(Fragment fragment, Context context, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Nothing is written, so a parceled instance carries none of its state.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {

	}
}
