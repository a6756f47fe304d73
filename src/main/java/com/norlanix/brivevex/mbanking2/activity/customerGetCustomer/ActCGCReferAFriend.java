/*
 * Builds a refer-a-friend screen and runs its sharing flow. setupLayout inflates one row per step
 * bean into a vertical container, and the fourth row carries a clickable span that opens the help
 * web view. Pressing the invite button chains two async calls: first a service request for the
 * referral text template, then an invite-link request keyed on the current user's id. Their
 * results are merged into a plain-text message that goes out through the system share chooser. The
 * chooser's result, under a private request code, leads on to the acknowledgement screen, while a
 * separate terms label fetches the terms list and opens its first entry in the help view.
 */
package com.norlanix.brivevex.mbanking2.activity.customerGetCustomer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.appsflyer.CreateOneLinkHttpTask;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.activity.HelpOneMobileCoreActivity;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.transfer.ShareTncActivity;
import com.norlanix.brivevex.mbanking2.bean.CGCBean;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.share.SIntroPage;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTopText;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.AppsFlyer;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

public class ActCGCReferAFriend extends BaseTopbarActivity {

    /**
     * Terms data read by goTnc, which does nothing while this is null or its list is empty.
     */
    public SPALonaTnC spaLonaTnC;
    /**
     * Tags the chooser launch so onActivityResult can tell its result apart from others.
     */
    private static final int INTENT_CHOOSER_REQUEST_CODE = 8888;

    @Override
    protected int innerContentId() {
        return R.layout.activity_cgc_refer_a_friend;
    }

    @Override
    protected void setupLayout() {
        // Back from this screen goes to the account overview instead of the previous activity.
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToAccountOverview();
            }
        });
        showTitle(getString(R.string.mb2_cgc_title_referAFriend));
        setTopbarWhite();

        GreatMBTopText gttSubTitle = findViewById(R.id.gttSubTitle);
        gttSubTitle.setText(getString(R.string.mb2_cgc_subtitle_inviteAFriend_new));
        gttSubTitle.setTypeface("TheSans-B5Plain.otf");

        // Step rows in display order; a row's list index decides whether the loop below gives it
        // link handling.
        List<CGCBean> listCGCBean = new ArrayList<>();
        listCGCBean.add(new CGCBean(getString(R.string.mb2_cgc_invite_list_1), getString(R.string.mb2_cgc_invite_content_1), R.drawable.ic_cgc_user));
        listCGCBean.add(new CGCBean(getString(R.string.mb2_cgc_invite_list_2), getString(R.string.mb2_cgc_invite_content_2), R.drawable.ic_cgc_wallet));
        listCGCBean.add(new CGCBean(getString(R.string.mb2_cgc_invite_list_3), getString(R.string.mb2_cgc_invite_content_3), R.drawable.ic_cgc_money));

        //set link clickable
        String contentInvite3 = getString(R.string.mb2_cgc_invite_content_4);
        // The visible text is the fourth content string, a space and the domain. The span added
        // below starts at the end of the content string, so both the space and the domain are
        // clickable; for example, content "Visit" (5 chars) gives a span from index 5 to the end.
        SpannableString contentInvite4 = new SpannableString(contentInvite3 + " " + "www.bank.example");
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View arg0) {
                // Opens the help screen with a fixed site address and a single-space title, using
                // the same extra keys as retrieveTnC.
                Intent help_intent = new Intent(ActCGCReferAFriend.this, HelpOneMobileCoreActivity.class);
                help_intent.putExtra("key of help function url", "https://www.bank.example/");
                help_intent.putExtra("key of help function title", " ");
                startActivity(help_intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super applies the view's link colour, which is set to red on the fourth row, and
                // the underline is then switched off so only the colour marks the link.
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        contentInvite4.setSpan(clickableSpan, contentInvite3.length(), contentInvite4.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The bean stores only toString() of the spannable, which drops the span, so the loop uses
        // contentInvite4 itself for this row.
        listCGCBean.add(new CGCBean(getString(R.string.mb2_cgc_invite_list_4), contentInvite4.toString(), R.drawable.ic_cgc_reward));

        LinearLayout llDynamicCGCSteps = findViewById(R.id.llDynamicCGCSteps);
        for (int i = 0; i < listCGCBean.size(); i++) {
            // Inflating with a null parent drops the layout params from the row's XML root, so
            // each row gets lparamContent when it is added.
            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = mInflater.inflate(R.layout.list_item_cgc_steps, null);
            ImageView ivCGCIcon = view.findViewById(R.id.ivCGCIcon);
            GreatMBTextView gtvTitle = view.findViewById(R.id.gtvTitle);
            GreatMBTextView gtvContent = view.findViewById(R.id.gtvContent);
            gtvTitle.setTypeface("TheSans-B7Bold.otf");
            gtvContent.setTypeface("TheSans-B5Plain.otf");

            //set margin bottom 15px
            LinearLayout.LayoutParams lparamContent = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            lparamContent.setMargins(0, 0, 0, 15);
            ivCGCIcon.setImageResource(listCGCBean.get(i).getImage());
            gtvTitle.setText(listCGCBean.get(i).getInviteList());
            // Index 3 is the fourth bean, the one built from contentInvite4; LinkMovementMethod is
            // what lets its ClickableSpan respond to taps.
            if (i == 3) {
                gtvContent.setLinkTextColor(Color.RED);
                gtvContent.setText(contentInvite4);
                gtvContent.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                gtvContent.setText(listCGCBean.get(i).getInviteListContent());
            }
            llDynamicCGCSteps.addView(view, lparamContent);
        }
        GreatMBButtonView recHere = findViewById(R.id.gbtnInviteMyFriends);
        recHere.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading indicator stays up across both async steps: it is cancelled and
                // shown again when the template arrives, then cancelled once the link call
                // answers, whether with a link or an error.
                Loading.showLoading(ActCGCReferAFriend.this);
                //request email template
                new SetupWS().retrieveTextReferAFriend("REFERFRIEND", new SimpleSoapResult<SGetStartIntro>(ActCGCReferAFriend.this) {
                    @Override
                    public void taskEndResult(final SGetStartIntro sgetStartIntro) {
                        Loading.cancelLoading();
                        Loading.showLoading(ActCGCReferAFriend.this);
                        final AppsFlyer appsFlyer = new AppsFlyer(ActCGCReferAFriend.this);
                        // The invite link is requested with the current user's id; its text
                        // arrives as s in onResponse and becomes the message's last line.
                        appsFlyer.setAppsGenerateInviteLink(StaticData.currentUser.getUserId(), new CreateOneLinkHttpTask.ResponseListener() {
                            @Override
                            public void onResponse(String s) {
                                Loading.cancelLoading();
                                String fullName = StaticData.currentUser.getNickname();
                                String fullNameTAG = "[NAMA]";
                                // The template may mark the name with "[NAMA]" or "[NAME]", and
                                // the tag switches to "[NAME]" only when content2 exists and lacks
                                // "[NAMA]". At least one intro page is required, since get(0)
                                // throws on an empty list.
                                if (sgetStartIntro.getLsIntroPage().get(0).getContent2() != null && !sgetStartIntro.getLsIntroPage().get(0).getContent2().contains(fullNameTAG)) {
                                    fullNameTAG = "[NAME]";
                                }
                                // Content2 (empty when null) has its name tag replaced by the
                                // nickname and "[URL]" replaced by content1. Then come blank lines,
                                // the third template string, a newline and the generated link.
                                final String mailText = (sgetStartIntro.getLsIntroPage().get(0).getContent2() == null ? "" : sgetStartIntro.getLsIntroPage().get(0).getContent2()).replace(fullNameTAG, fullName)
                                        .replace("[URL]", sgetStartIntro.getLsIntroPage().get(0).getContent1()) + "\n \n \n" + getString(R.string.mb2_cgc_email_template3) + "\n" + s;

                                // Example: content2 "Hi [NAME], see [URL]", nickname "Ana" and
                                // content1 "X" give "Hi Ana, see X", followed by "\n \n \n",
                                // template three, "\n" and the link, all shared as plain text.
                                Intent sendIntent = new Intent();
                                sendIntent.setAction(Intent.ACTION_SEND);
                                sendIntent.putExtra(Intent.EXTRA_TEXT, mailText);
                                sendIntent.setType("text/plain");
                                // The chooser has an empty title and is started for a result so
                                // that onActivityResult can route on INTENT_CHOOSER_REQUEST_CODE.
                                startActivityForResult(Intent.createChooser(sendIntent, ""), INTENT_CHOOSER_REQUEST_CODE);
                            }

                            @Override
                            public void onResponseError(String s) {
                                // On a link failure the loading is cleared and the error text is
                                // shown, and no share is started.
                                Loading.cancelLoading();
                                SHAlert.showErrorDialog(ActCGCReferAFriend.this, s);
                            }
                        });
                    }
                });
            }
        });

        GreatMBTextView gtvTermsAndCondition = findViewById(R.id.gtvTermsAndCondition);
        // Tapping the red terms label fetches the terms from the service before anything is
        // opened.
        gtvTermsAndCondition.setClickableText(getString(R.string.mb2_cgc_lbl_termsAndCondition), ContextCompat.getColor(this, R.color.red), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retrieveTnC();
            }
        });
    }

    /**
     * Everything is built in setupLayout, so there is no separate data step.
     */
    @Override
    protected void setupData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both a cancelled and an OK chooser result move on to the acknowledgement screen; any
        // other result code, or any other request code, leaves the user here.
        if (requestCode == INTENT_CHOOSER_REQUEST_CODE) {
            if (resultCode == RESULT_CANCELED) {
                nextWithRefreshSession(new Intent(ActCGCReferAFriend.this, ActCGCAcknowledgement.class));
            }else if(resultCode == RESULT_OK){
                nextWithRefreshSession(new Intent(ActCGCReferAFriend.this, ActCGCAcknowledgement.class));
            }
        }
    }

    private void retrieveTnC() {
        Loading.showLoading(this);
        // Requests the "CGC" terms, and the first entry of the returned list becomes the help
        // screen's URL extra, so that list must be non-empty.
        new SetupWS().retrieveTnC(true, "CGC", new SimpleSoapResult<SPALonaTnC>(ActCGCReferAFriend.this) {
            @Override
            public void taskEndResult(SPALonaTnC spaLonaTnC) {
                Loading.cancelLoading();
                Intent intent = new Intent( ActCGCReferAFriend.this, HelpOneMobileCoreActivity.class);
                intent.putExtra("key of help function url",  spaLonaTnC.getListTnC().get(0));
                intent.putExtra("key of help function title", " ");
                startActivity(intent);
            }
        });
    }

    private void goTnc() {
        // Opens the shared terms screen with the first terms entry only when terms are present,
        // passing true into TncBean along with it.
        if (spaLonaTnC != null && !spaLonaTnC.getListTnC().isEmpty()) {
            Intent intent = new Intent(this, ShareTncActivity.class);
            intent.putExtra("key tnc content", new ShareTncActivity.TncBean(spaLonaTnC.getListTnC().get(0), true));
            startActivity(intent);
        }
    }
}
