/*
 * Holds the giro application bean that the giro opening screens share, and restores it in
 * setupTopbar from the saved state or, on first creation, from the launching intent. It also saves
 * it across recreation. The startActivityForResult override attaches the bean to each outgoing
 * intent, so the next screen can read it under the same key, unless startActivityWithOutDataPass
 * has turned the isPassData flag off. It also has helpers that format a customer address and fill
 * a text layout from a pop-up list.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.giro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.openAccount.OAGiroResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.util.PopListView;

public abstract class BaseOAGiroActivity extends BaseTopbarActivity {
	
	/**
	 * Shared application state, set in setupTopbar and written into each forwarded intent by
	 * passData.
	 */
	protected OAGiroResultBean oaGiroResultBean;
	/**
	 * Checked in startActivityForResult; true except while startActivityWithOutDataPass is
	 * starting its intent.
	 */
	protected boolean isPassData = true;
	public static final String KEY_GIRO_BEAN = "key giro bean";
	
	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable(KEY_GIRO_BEAN, oaGiroResultBean);
	}
	
	@Override
	protected void setupTopbar() {
		super.setupTopbar();
	
		// Saved state comes first, so a recreated screen keeps its bean rather than the one from
		// the original intent.
		if (savedInstanceState != null) {
			oaGiroResultBean = (OAGiroResultBean)savedInstanceState.getSerializable(KEY_GIRO_BEAN);
		} else {
			oaGiroResultBean = (OAGiroResultBean) getIntent().getSerializableExtra(KEY_GIRO_BEAN);
		}
	}
	
	private void passData(Intent intent){
		intent.putExtra(KEY_GIRO_BEAN, oaGiroResultBean);
	}
	
	/**
	 * isPassData is set back to true once this start is done, so later startActivityForResult
	 * calls from this screen still carry the bean.
	 */
	protected void startActivityWithOutDataPass(Intent intent) {
		isPassData = false;
		super.startActivity(intent);
		isPassData = true;
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// When the flag is off, the intent goes out without the bean.
		if (isPassData) {
			passData(intent);
		}
		super.startActivityForResult(intent, requestCode);
	}
	
	/**
	 * Joins the address parts, with a newline after the street line, spaces between the district
	 * or city, kecamatan, kelurahan and province parts, and a comma before the postal code; for
	 * example "Jl. A", "X", "K", "L", "P", "12345" give "Jl. A\nX K L P,12345". A null address
	 * gives "".
	 */
	protected String addressMessage(AddressRB customerAddress) {
		if (customerAddress == null) {
			return "";
		}
		
		String result = customerAddress.getAddress() + "\n";
		result = result + customerAddress.getDistrictCity() + " ";
		result = result + customerAddress.getKecamatan() + " ";
		result = result + customerAddress.getKelurahan() + " ";
		result = result + customerAddress.getProvince() + ",";
		result = result + customerAddress.getPostalCode();
		return result;
	}
	
	public void showPopList(Context activity, final GreatMBTextLayout componentThis, String[] items) {
		new PopListView(activity, componentThis, items, new PopListView.OnSelectedStringPosition() {
			@Override
			public void onSelected(int position, String option) {
				// The chosen option's text is written into the layout that opened the list.
				componentThis.setContentText(option);
			}
		});
	}
}
