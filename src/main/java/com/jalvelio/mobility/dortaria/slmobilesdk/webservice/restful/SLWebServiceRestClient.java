/*
 * Concrete client that holds one SLRestProperty and returns it from createRestProperty whatever
 * the call code, so the code only labels the callbacks. The constructors keep the context, the
 * current activity, the return handler, the checkResponse flag and the listener in this class's
 * own fields. connect passes them to setup and then runs execute. The first constructor leaves
 * restProperty null, so setRestDataBuilder must be called before connect.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.webservice.restful;

import android.app.Activity;
import android.content.Context;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLGlobal;
import com.jalvelio.mobility.dortaria.slmobilesdk.listener.SLRestWSCompleteListener;
import com.jalvelio.mobility.dortaria.slmobilesdk.webservice.SLWebServiceSLReturnHandler;

public class SLWebServiceRestClient extends SLWebServiceRestAsyncTask {

	protected SLRestProperty restProperty;
	protected SLRestWSCompleteListener completeListener2;
	protected SLWebServiceSLReturnHandler returnHandler2;
	protected boolean checkResponse2;
	protected Context context;
	protected Activity activity2;
	
	public SLWebServiceRestClient(Context context, SLWebServiceSLReturnHandler returnHandler, boolean checkResponse, SLRestWSCompleteListener completeListener) {
		this.context = context;
		// The activity is read once, at construction, so later connect calls report to the
		// activity that was current then, not the one current when connecting.
		activity2 = SLGlobal.getCurrentActivity();
		this.completeListener2 = completeListener;
		this.checkResponse2 = checkResponse;
		this.returnHandler2 = returnHandler;
	}
	
	public SLWebServiceRestClient(Context context, SLRestProperty restProperty, SLWebServiceSLReturnHandler returnHandler2, boolean checkResponse2, SLRestWSCompleteListener completeListener2) {
		this.context = context;
		activity2 = SLGlobal.getCurrentActivity();
		this.completeListener2 = completeListener2;
		this.checkResponse2 = checkResponse2;
		this.returnHandler2 = returnHandler2;
		this.restProperty = restProperty;
	}

	public SLRestProperty getRestDataBuilder() {
		return restProperty;
	}

	public void setRestDataBuilder(SLRestProperty restProperty) {
		this.restProperty = restProperty;
	}
	
	public void connect(int type) {
		this.setup(context, activity2, returnHandler2, completeListener2, checkResponse2).execute(type);
	}
	
	@Override
	protected SLRestProperty createRestProperty(int type) {
		return restProperty;
	}
}
