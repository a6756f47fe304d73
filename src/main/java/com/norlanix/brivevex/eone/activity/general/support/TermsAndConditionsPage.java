/*
 * Fills a terms screen from an STAndC object and passes the agree, not-agree and detail-link taps
 * to a subclass. The constructor's initialize reads the object from the activity's saved state
 * when there is one, otherwise from the launching intent, using the same key that saveState
 * writes, so the terms survive recreation. setupViews shows each of the two agreement sections
 * only when it is present, with its key as subtitle and its value as content. When the detailed
 * terms list is not empty, the bottom content also gets a link to it appended.
 */
package com.norlanix.brivevex.eone.activity.general.support;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.STAndC;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.util.CustomClickableSpan;

public abstract class TermsAndConditionsPage {
    private BaseTopbarActivity activity;
    private STAndC terms;

    public TermsAndConditionsPage() {
        initialize();
    }

    public static int getLayoutId() {
        return R.layout.eo_activity_tnc;
    }

    /**
     * Should be called when the activity saves its state, so that initialize can restore the same
     * object after recreation; the key matches the one read there.
     */
    public void saveState(@NonNull Bundle outState) {
        outState.putSerializable("key tnc detail", terms);
    }

    public void initialize() {
        activity = getActivity();
        // A null savedState means a fresh launch, so the terms come from the intent extra instead.
        if (activity.savedState == null)
            terms = (STAndC) activity.getIntent().getSerializableExtra("key tnc detail");
        else
            terms = (STAndC) activity.savedState.getSerializable("key tnc detail");
    }

    public void setupViews() {
        if (terms.getTermsAgreement1() != null) {
            activity.findViewById(R.id.llTopContainer).setVisibility(View.VISIBLE);
            ((GreatEOTextView) activity.findViewById(R.id.gsvTopSubtitle)).setText(terms.getTermsAgreement1().getKey());
            ((GreatEOTextView) activity.findViewById(R.id.gtvTopContent)).setText(terms.getTermsAgreement1().getValue());
        } else
            activity.findViewById(R.id.llTopContainer).setVisibility(View.GONE);

        if (terms.getTermsAgreement2() != null) {
            activity.findViewById(R.id.llBottomContainer).setVisibility(View.VISIBLE);
            ((GreatEOTextView) activity.findViewById(R.id.gsvBottomSubtitle)).setText(terms.getTermsAgreement2().getKey());
            GreatEOTextView value = activity.findViewById(R.id.gtvBottomContent);
            value.setText(buildTncText(terms.getTermsAgreement2().getValue()));
            // LinkMovementMethod lets the clickable span receive taps; the transparent highlight
            // stops the link's text being tinted while pressed.
            value.setMovementMethod(LinkMovementMethod.getInstance());
            value.setHighlightColor(Color.TRANSPARENT);
        } else
            activity.findViewById(R.id.llBottomContainer).setVisibility(View.GONE);

        activity.findViewById(R.id.gbvNotAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onNotAgreeClick();
            }
        });
        activity.findViewById(R.id.gbvAgree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAgreeClick();
            }
        });
    }

    public STAndC getTerms() {
        return terms;
    }

    public abstract void onAgreeClick();

    public abstract void onNotAgreeClick();

    public abstract BaseTopbarActivity getActivity();

    public abstract void onTncDetailClick();

    // Appends a clickable link to the detailed terms when any are present
    private SpannableStringBuilder buildTncText(String textTerms) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(textTerms);

        // With no detailed terms the text is returned as given, without a link.
        if (terms.getTnc() != null && terms.getTnc().size() > 0) {
            CustomClickableSpan clickableSpanTnc = new CustomClickableSpan(new CustomClickableSpan.SpanClickListener() {
                @Override
                public void onClick() {
                    onTncDetailClick();
                }
            });
            SpannableString spannableTextTnc = new SpannableString(activity.getString(R.string.eo_lbl_tncDetail));
            // The span covers the whole label, from 0 to its length, and is exclusive at both
            // ends, so text appended after it is not clickable.
            spannableTextTnc.setSpan(clickableSpanTnc, 0, spannableTextTnc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(spannableTextTnc);
        }
        return builder;
    }
}
