/*
 * Shows the intro pager for opening a giro account and loads its content from the web service when
 * the layout is set up. It then sends the user to the currency choice screen or the document
 * upload screen, depending on the documents the server lists for the selected product. The product
 * list is read from the intent, or from saved state after recreation, and is saved again on each
 * save. The pager helper is built in setupData and later used by the save, resume, pause and intro
 * callbacks, so it must exist before any of them runs.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.giro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.SProductList;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SListDocument;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.fragment.GetStartedIntroPager;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class OAGiroGetStartActivity extends BaseOAGiroActivity {
	private GetStartedIntroPager introActivityUiHelper;
	
	/**
	 * Holds the product code that the document list request uses.
	 */
	private SProductList sProductList;
	@Override
	protected int innerContentId() {
		return GetStartedIntroPager.innerContentId();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("openAccountProductBean", sProductList);
		// Needs the helper that setupData created.
		introActivityUiHelper.onSaveInstanceState(outState);
	}
	
	@Override
	protected void setupData() {
		if (savedInstanceState == null) {
			sProductList = (SProductList) getIntent().getSerializableExtra("openAccountProductBean");
		} else {
			sProductList = (SProductList) savedInstanceState.getSerializable("openAccountProductBean");
		}
		
		// The helper supplies the apply-now button text and the click handling, and gets this
		// activity as its top bar host.
		introActivityUiHelper = new GetStartedIntroPager() {
			@Override
			public String setButtonText() {
				return OAGiroGetStartActivity.this.getString(R.string.mb2_oa_lbl_giroApplyNow);
			}
			
			@Override
			public void onGetStartedClick(String errMsg) {
				
				Loading.showLoading(OAGiroGetStartActivity.this);
				SetupWS ws = new SetupWS();
				// The loading indicator shown above is cancelled only inside this callback, after
				// the next screen is chosen.
				ws.onaRetrieveDocList(sProductList.getProductCode(), new SimpleSoapResult<SListDocument>(OAGiroGetStartActivity.this) {
					@Override
					public void taskEndResult(SListDocument resultBean) {
						// The choice follows the document list. A null list, or one holding a
						// single entry whose type is "sign" in any case, goes to currency choice.
						// Any other list goes to upload with the whole result attached. For
						// example, [sign] goes to currency choice, while [sign, id] or an empty
						// list goes to upload, since its size is not 1.
						if (resultBean.getListDocument()!=null) {
							if (resultBean.getListDocument().size()==1
									&& resultBean.getListDocument().get(0).getDocType().equalsIgnoreCase("sign")) {
								nextWithRefreshSession(new Intent(OAGiroGetStartActivity.this, OAGiroPersonalChooseCcyActivity.class));
							} else {
								Intent nextIntent =  new Intent(OAGiroGetStartActivity.this, OAGiroPersonalUploadDocActivity.class);
								nextIntent.putExtra("key upload value", resultBean);
								nextWithRefreshSession(nextIntent);
							}
						} else {
							nextWithRefreshSession(new Intent(OAGiroGetStartActivity.this, OAGiroPersonalChooseCcyActivity.class));
						}
						
						Loading.cancelLoading();
					}
				});
				
				// This analytics event is sent right after the request is sent, without waiting
				// for its result.
				AppsFlyer appsFlyer = new AppsFlyer(OAGiroGetStartActivity.this);
				appsFlyer.setAppsFlyerEvent("Add_GiroBusiness_Start");
				
			}
			
			@Override
			public BaseTopbarActivity baseTopbarActivity() {
				return OAGiroGetStartActivity.this;
			}
		};
		introActivityUiHelper.setupData();
	}
	
	@Override
	protected void setupLayout() {
		// The top bar is hidden because the intro pager takes the whole screen, with its own back
		// control.
		hideTopbar();
		fetchIntro();
	}
	
	
	private void fetchIntro() {
		Loading.showLoading(OAGiroGetStartActivity.this);
		SetupWS ws = new SetupWS();
		ws.retrieveIntroPageGiro(new SimpleSoapResult<SGetStartIntro>(this) {
			@Override
			public void taskEndResult(SGetStartIntro resultBean) {
				
				// Gives the intro content and the back listener to the helper, which has existed
				// since setupData.
				introActivityUiHelper.showGetStarted(resultBean, onBackClicked);
				
				Loading.cancelLoading();
			}
		});
	}
	
	/**
	 * Built with the activity, so it is ready when the intro callback runs.
	 */
	private View.OnClickListener onBackClicked = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			backWithRefreshSession();
		}
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		// Resume and pause are passed on to the pager helper.
		introActivityUiHelper.onResume();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		introActivityUiHelper.onPause();
	}
}
