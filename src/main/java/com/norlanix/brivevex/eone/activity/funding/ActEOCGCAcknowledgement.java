/*
 * Shows a thank-you message after a referral share and calls the base activity's logout navigation
 * when OK is pressed.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.view.View;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.util.FontUtil;

public class ActEOCGCAcknowledgement extends BaseTopbarActivity{
	
	@Override
	public int getContentLayoutId() {
		return R.layout.activity_eo_cgc_acknowledgement;
	}

	@Override
	public void initViews() {
		
		GreatEOTextView gttThankYou = (GreatEOTextView) findViewById(R.id.gtv_cgc_thank_you);
		GreatEOTextView getDescription = (GreatEOTextView) findViewById(R.id.gtv_cgc_ack_desc);
		GreatEOButtonView gBtnOK = (GreatEOButtonView) findViewById(R.id.gbtnOK);		
		
		// The title and description use bold and plain typefaces that FontUtil loads from the
		// named font asset files.
		gttThankYou.setTypeface(FontUtil.getTypeFace(this, "TheSans-B7Bold.otf"));
		getDescription.setTypeface(FontUtil.getTypeFace(this, "TheSans-B5Plain.otf"));		
		
		gBtnOK.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// OK calls navigateToLogout instead of finishing back to the referral screen.
				navigateToLogout();
			}
		});
		
	}

	@Override
	public String getModuleType() {
		return null;
	}	
}
