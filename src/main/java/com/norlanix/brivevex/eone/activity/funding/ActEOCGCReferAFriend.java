/*
 * Builds the refer-a-friend screen: four illustrated steps, an invite button and a terms link. The
 * invite button fetches the REFERFRIEND intro page and asks the AppsFlyer helper for an invite
 * link for the current user. It then fills the page's text template with the user's nickname, a
 * URL and that link, and opens the system share chooser under request code 8888. onActivityResult
 * opens the acknowledgement screen through refreshSessionAndStart for both cancel and OK. The
 * terms link loads the CGC terms and opens their first entry in the help screen.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.appsflyer.CreateOneLinkHttpTask;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.share.SGetStartIntro;
import com.norlanix.brivevex.eone.bean.result.share.SRetrieveTnC;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.util.AppsFlyer;
import com.norlanix.brivevex.eone.util.FontUtil;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;

import java.util.ArrayList;

public class ActEOCGCReferAFriend extends BaseTopbarActivity{

	@Override
	public int getContentLayoutId() {
		return R.layout.activity_eo_cgc_refer_a_friend;
	}

	@Override
	public void initViews() {

		// Any exception during setup is printed and stops the rest of it, so views after the
		// failing step get no text or listeners.
		try {

			setBackButtonListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			setTitle2(getString(R.string.eone_cgc_title_referAFriend));

			GreatEOTextView gttSubTitle = (GreatEOTextView)findViewById(R.id.gttSubTitle);
			gttSubTitle.setText(getString(R.string.eone_cgc_subtitle_inviteAFriend_new));
			gttSubTitle.setTypeface(FontUtil.getTypeFace(this, "TheSans-B5Plain.otf"));

			ArrayList<CgcStepItem> lsItem = new ArrayList<CgcStepItem>();
			lsItem.add(new CgcStepItem(getString(R.string.eone_cgc_invite_list_1),getString(R.string.eone_cgc_invite_content_1),R.drawable.ic_cgc_user));
			lsItem.add(new CgcStepItem(getString(R.string.eone_cgc_invite_list_2),getString(R.string.eone_cgc_invite_content_2),R.drawable.ic_cgc_wallet));
			lsItem.add(new CgcStepItem(getString(R.string.eone_cgc_invite_list_3),getString(R.string.eone_cgc_invite_content_3),R.drawable.ic_cgc_money));

			String strInviteList4Content1 = getString(R.string.eone_cgc_invite_content_4);
			String strInviteList4Content2 = "www.bank.example";

			// The fourth step's content is the plain text, a space, then the address; only the
			// address part is made clickable.
			SpannableString ssInviteList4Content = new SpannableString(strInviteList4Content1+" "+strInviteList4Content2);
			ClickableSpan clickableSpan = new ClickableSpan() {
				@Override
				public void onClick(View textView) {
					Intent webBrowser = new Intent(ActEOCGCReferAFriend.this, HelpOneMobileCoreActivity.class);
					webBrowser.putExtra("key of help function url", "https://www.bank.example/");
					webBrowser.putExtra("key of help function title", " ");
					startActivity(webBrowser);
				}

				@Override
				public void updateDrawState(TextPaint ds) {
					super.updateDrawState(ds);
					ds.setUnderlineText(false);
				}
			};

			// The span starts at the space after the first text and ends at the end of the string.
			// For a 10-character text and a 16-character address, the string is 27 characters long
			// and the span runs from 10 to 27.
			ssInviteList4Content.setSpan(clickableSpan, strInviteList4Content1.length(), strInviteList4Content1.length()+strInviteList4Content2.length()+1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE); // make clickable
			// toString drops the span, so the stored content is plain text; the loop below uses
			// ssInviteList4Content directly for this item.
			lsItem.add(new CgcStepItem(getString(R.string.eone_cgc_invite_list_4),ssInviteList4Content.toString(),R.drawable.ic_cgc_reward));
			LinearLayout llDynamicSteps = (LinearLayout)findViewById(R.id.llDynamicCGCSteps);

			for (int i=0;i<lsItem.size();i++){
				LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated without a parent. The layout params built below supply full width,
				// wrapped height and a 15-pixel bottom margin when the row is added.
				View v= inflater.inflate(R.layout.list_eo_item_cgc_steps, null);

				ImageView getIcon = (ImageView)v.findViewById(R.id.ivCGCIcon);
				GreatEOTextView gttTitle = (GreatEOTextView)v.findViewById(R.id.gtvTitle);
				GreatEOTextView gttContent = (GreatEOTextView)v.findViewById(R.id.gtvContent);

				gttTitle.setTypeface(FontUtil.getTypeFace(this, "TheSans-B7Bold.otf"));
				gttContent.setTypeface(FontUtil.getTypeFace(this, "TheSans-B5Plain.otf"));

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 0, 15);

				getIcon.setImageResource(lsItem.get(i).getIconRes());
				gttTitle.setText(lsItem.get(i).getTitle());

				// Index 3 is the fourth step added above and the only one with a link.
				// LinkMovementMethod is needed for its span to receive clicks, and the link colour
				// is red.
				if(i==3){
					gttContent.setLinkTextColor(Color.RED);
					gttContent.setText(ssInviteList4Content);
					gttContent.setMovementMethod(LinkMovementMethod.getInstance());
				}else{
					gttContent.setText(lsItem.get(i).getContent());
				}

				llDynamicSteps.addView(v,params);
			}

			GreatEOButtonView gBtnNext = (GreatEOButtonView) findViewById(R.id.gbtnInviteMyFriends);
			gBtnNext.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					Loading.showLoading(ActEOCGCReferAFriend.this);
					new SetupWS().retrieveIntroPage("REFERFRIEND", new SimpleSoapResult(ActEOCGCReferAFriend.this) {
						@Override
						public void taskEndResult(SoapShareBaseBean base) {
							handleIntroPage((SGetStartIntro)base);
						}

						public void handleIntroPage(final SGetStartIntro data){

							AppsFlyer appsFlyer = new AppsFlyer(ActEOCGCReferAFriend.this);
							CreateOneLinkHttpTask.ResponseListener responseListener = new CreateOneLinkHttpTask.ResponseListener() {
								@Override
								public void onResponse(String s) {
									// Only the first intro page entry is used. Its second content
									// is the message template and its first content replaces
									// [URL].
									String name = StaticData.currentUser.getNickname();
									String nameReplacement ="[NAMA]";
									// The name placeholder is [NAMA] unless the template exists
									// and lacks it, in which case [NAME] is replaced. A null
									// template becomes empty text.
									if(data.getLsIntroPage().get(0).getContent2()!=null
											&&!data.getLsIntroPage().get(0).getContent2().contains("[NAMA]")){
										nameReplacement = "[NAME]";
									}
									String template2 = data.getLsIntroPage().get(0).getContent2();
									// For example, 'Hi [NAME], see [URL]' with first content 'abc'
									// becomes 'Hi ', then the nickname, then ', see abc'.
									String contents = (template2 != null ? template2 : "").replace(nameReplacement, name).replace("[URL]",data.getLsIntroPage().get(0).getContent1());
									String template3 = getString(R.string.eone_cgc_email_template3);
									// The generated invite link s goes after three line breaks and
									// the fixed closing text.
									contents += "\n \n \n"+template3+"\n"+s;

									Intent sendIntent = new Intent();
									sendIntent.setAction(Intent.ACTION_SEND);
									sendIntent.putExtra(Intent.EXTRA_TEXT, contents);
									sendIntent.setType("text/plain");
									// Request code 8888 is the one checked in onActivityResult.
									ActEOCGCReferAFriend.this.startActivityForResult(Intent.createChooser(sendIntent, ""), 8888);
								}

								@Override
								public void onResponseError(String s) {
									// Failure to create the invite link shows the error text in a
									// dialog and no share sheet opens.
									SHAlert.showErrorDialog(ActEOCGCReferAFriend.this, s);
								}
							};

							appsFlyer.setAppsGenerateInviteLink(StaticData.currentUser.getUserId(), responseListener);
							// Loading is cancelled right after the link request call returns, not
							// inside the listener.
							Loading.cancelLoading();
						}

					});
				}
			});

			GreatEOTextView gtvTnC = (GreatEOTextView)findViewById(R.id.gtvTermsAndCondition);
			gtvTnC.setClickableText(getString(R.string.eone_cgc_lbl_termsAndCondition), ContextCompat.getColor(this, R.color.red),
					false, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							inflateContent();
						}
					});

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 8888) {
			// Canceled and OK both open the acknowledgement screen, so backing out of the chooser
			// is treated the same as sending. Other result codes do nothing.
			if (resultCode == RESULT_CANCELED) {
				Intent intent = new Intent(ActEOCGCReferAFriend.this, ActEOCGCAcknowledgement.class);
				refreshSessionAndStart(intent);

			}
			if (resultCode == RESULT_OK) {
				Intent intent = new Intent(ActEOCGCReferAFriend.this, ActEOCGCAcknowledgement.class);
				refreshSessionAndStart(intent);
			}
		}

	}

	// Loads the terms and conditions and opens them in the help screen
	private void inflateContent(){
		Loading.showLoading(this);
		// Fetches the CGC terms; this loading indicator is dismissed in showTnc.
		new SetupWS().retrieveTnC(true, "CGC", new SimpleSoapResult(this) {
			@Override
			public void taskEndResult(SoapShareBaseBean base) {
				showTnc((SRetrieveTnC)base);
			}

			public void showTnc(SRetrieveTnC data){
				Loading.cancelLoading();

				Intent webBrowser = new Intent(ActEOCGCReferAFriend.this, HelpOneMobileCoreActivity.class);
				// Only the first entry of the returned terms list is opened, with a blank title.
				webBrowser.putExtra("key of help function url", data.getListTnC().get(0));
				webBrowser.putExtra("key of help function title", " ");
				startActivity(webBrowser);

			}

		});
	}
	@Override
	public String getModuleType() {
		return null;
	}

}
