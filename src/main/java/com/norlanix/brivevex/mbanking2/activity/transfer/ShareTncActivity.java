/*
 * Shows a terms-and-conditions screen whose content comes as a serializable TncBean in the
 * launching intent under KEY_TNC_CONTENT, or from the saved bundle after the activity is
 * recreated. setupLayout reads tncBean, so it depends on setupData having loaded it first. It
 * fills in a default title and shows exactly one of two views: the web view for HTML or the text
 * view for plain text. Closing with the red cross sets RESULT_OK and goes back through the
 * session-refreshing back call.
 */
package com.norlanix.brivevex.mbanking2.activity.transfer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBWebView;

public class ShareTncActivity extends BaseTopbarActivity {
	public static final String KEY_TNC_CONTENT = "key tnc content";

	private TncBean tncBean;

	@Override
	protected int innerContentId() {
		return R.layout.content_transfer_tnc;
	}

	@Override
	protected void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saving the bean lets setupData restore it after recreation instead of reading the intent
		// again.
		outState.putSerializable(KEY_TNC_CONTENT, tncBean);
	}

	@Override
	protected void setupData() {
		// If neither the intent nor the bundle holds a bean, tncBean stays null and setupLayout
		// fails on its first getter.
		if(savedInstanceState == null) {
			tncBean = (TncBean) getIntent().getSerializableExtra(KEY_TNC_CONTENT);
		} else {
			tncBean = (TncBean) savedInstanceState.getSerializable(KEY_TNC_CONTENT);
		}
	}

	@Override
	protected void setupLayout() {
		setTopbarWhite();

		showBack(R.drawable.ic_cross_red, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK);
				backWithRefreshSession();
			}
		});

		// The default title is written into the bean itself, so onSaveInstanceState saves it along
		// with the content.
		if(TextUtils.isEmpty(tncBean.getTncTitle()))
			tncBean.tncTitle = getString(R.string.mb2_transfer_lbl_termsAndConditions);

		showTitle(tncBean.tncTitle);

		// HTML wins whenever it is non-empty; otherwise the plain text is shown, even if it is
		// null or empty.
		if(!TextUtils.isEmpty(tncBean.getHtmlTnc())) {
			GreatMBWebView wvTnc = findViewById(R.id.wvtnc);

			wvTnc.setVisibility(View.VISIBLE);
			wvTnc.setHtmlContent(tncBean.getHtmlTnc());
		} else {
			GreatMBTextView gtvTnc = findViewById(R.id.gtvTnc);

			gtvTnc.setVisibility(View.VISIBLE);
			gtvTnc.setText(tncBean.getTnc());
		}
	}

	public static class TncBean extends BaseBean {
		private String tncTitle;
		private String tnc;
		private String htmlTnc;

		/**
		 * Each constructor stores the text in only one of tnc or htmlTnc, chosen by the flag, so
		 * setupLayout picks the view that matches how the bean was built.
		 */
		public TncBean(String tnc, boolean isHtmlTnc) {
			if(isHtmlTnc)
				htmlTnc = tnc;
			else
				this.tnc = tnc;
		}

		public TncBean(String title, String tnc, boolean isHtmlTnc) {
			tncTitle = title;
			if(isHtmlTnc)
				htmlTnc = tnc;
			else
				this.tnc = tnc;
		}

		public String getTncTitle() {
			return tncTitle;
		}

		public void setTncTitle(String tncTitle) {
			this.tncTitle = tncTitle;
		}

		public String getTnc() {
			return tnc;
		}

		public void setTnc(String tnc) {
			this.tnc = tnc;
		}

		public String getHtmlTnc() {
			return htmlTnc;
		}

		public void setHtmlTnc(String htmlTnc) {
			this.htmlTnc = htmlTnc;
		}
	}
}
