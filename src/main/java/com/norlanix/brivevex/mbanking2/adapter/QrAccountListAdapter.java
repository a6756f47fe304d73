/*
 * Binds QR payment source accounts into rows showing product name, formatted account number, IDR
 * balance and a default checkbox. The default flag lives in each account's isDefaultAccount field,
 * and the checkbox listener rewrites those flags so that after a check exactly one account is "Y".
 * The static selectedPosition and selectedAccountNo hold the last tapped row and are shared by
 * every instance of this adapter.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.qrPayment.SListAccountQRPay;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.util.Formatter;

import java.util.ArrayList;

/**
 * List of QR payment source accounts, each with a checkbox marking the default account. The
 * selectedCheckBox field keeps at most one box checked at a time.
 */
public class QrAccountListAdapter extends RecyclerView.Adapter {
	public class QrAccountViewHolder extends RecyclerView.ViewHolder {
		public GreatMBAccountCustomView nameView, accountView, amountView;

		public CheckBox defaultCheckBox;

		public QrAccountViewHolder(View view) {
			super(view);
			nameView = (GreatMBAccountCustomView) view.findViewById(R.id.name);
			accountView = (GreatMBAccountCustomView) view.findViewById(R.id.account);
			amountView = (GreatMBAccountCustomView) view.findViewById(R.id.amount);
			defaultCheckBox=view.findViewById(R.id.qr_cb_defaultAccount);



		}
	}

	ArrayList<SListAccountQRPay> accounts ;
	Context context;
	/**
	 * Set on every checkbox tap, whether the tap checks or unchecks the box.
	 */
	public static int selectedPosition;
	public static String selectedAccountNo;
	private CheckBox selectedCheckBox;
	/**
	 * Static, so shared across instances; paired with selectedCheckBox to tell which row the
	 * tracked box currently belongs to.
	 */
	private static int selectedIndex;
	/**
	 * Overwritten on each bind, so it holds the account bound last, not a selected one.
	 */
	SListAccountQRPay currentAccount;
	public QrAccountListAdapter(Context context, ArrayList<SListAccountQRPay> accounts) {
		this.context = context;
		this.accounts = accounts;
	}

	@Override
	public QrAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		View v;
		QrAccountViewHolder aHolder;
		v = inflater.inflate(R.layout.qr_pay_accountlist, parent, false);
		aHolder = new QrAccountViewHolder(v);
		return aHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		QrAccountViewHolder holder = (QrAccountViewHolder) viewHolder;
		currentAccount = accounts.get(position);
		holder.nameView.setMiddleText(currentAccount.getProductName());
		holder.accountView.setTopText(Formatter.Account.format(currentAccount.getAccountNo(),"S"));
		holder.amountView.setAmount("IDR "+SHFormatter.Amount.format(currentAccount.getAvailableBalance()));
		// The tag carries this row's position into the click listener, which uses it to update the
		// right account.
		holder.defaultCheckBox.setTag(position);
		// A recycled holder that was the tracked selection now shows another row, so it is no
		// longer tracked.
		if (selectedCheckBox == holder.defaultCheckBox && selectedIndex != position){
			selectedCheckBox =  null;
		}
		try {
			String isDefault=currentAccount.getIsDefaultAccount();
			SHLog.i("isDefaultAccount1-"+isDefault);
			// A missing flag counts as "N", so the box shows unchecked.
			if (isDefault==null){
				isDefault="N";
			}
			SHLog.i("isDefaultAccount2-"+isDefault);
			// A "Y" row, in any letter case, becomes the tracked selection.
			if (isDefault.equalsIgnoreCase("Y")){
				holder.defaultCheckBox.setChecked(true);
				selectedCheckBox = holder.defaultCheckBox;
				selectedIndex = position;
			}else{
				holder.defaultCheckBox.setChecked(false);
			}
		}catch (Exception e){e.printStackTrace();}
		holder.defaultCheckBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectedPosition=position;
				selectedAccountNo=accounts.get(selectedPosition).getAccountNo();
				CheckBox checkBox = (CheckBox) view;
				int clickedPos = ((Integer) checkBox.getTag()).intValue();

				if (checkBox.isChecked())
				{
					if (selectedCheckBox != null)
					{
						selectedCheckBox.setChecked(false);
					}
					selectedCheckBox = checkBox;
					selectedIndex = clickedPos;
					// All flags are cleared first so the clicked row, set to "Y" just below, is
					// the only default: with rows 0 to 2 and row 1 as default, tapping row 2
					// unchecks row 1's box and leaves only row 2 as "Y".
					for (SListAccountQRPay account : accounts) account.setIsDefaultAccount("N");
				}
				else
				{
					// Unchecking leaves no tracked box, and the clicked account is then set to "N"
					// below.
					selectedCheckBox = null;
				}
				// The tap is kept in the row's data, so a rebind shows it.
				accounts.get(clickedPos).setIsDefaultAccount(checkBox.isChecked() ? "Y" : "N");
			}
		});
	}





	@Override
	public int getItemCount() {
		return accounts.size();
	}
}
