/*
 * Shows a help screen built from a HelpBean carried under KEY_HELP_CONTENT. On first creation
 * setupData takes the bean from the launching Intent, and after recreation it takes it from saved
 * state. onSaveInstanceState stores the bean again under the same key. setupLayout needs the bean
 * to be loaded already: it sets the title, then shows the body either as HTML in a web view or as
 * plain text.
 */
package com.norlanix.brivevex.mbanking2.activity.preApproveLoan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBWebView;

public class ShareHelpActivity extends BaseTopbarActivity {

    private HelpBean helpBean;

    @Override
    protected int innerContentId() {
        return R.layout.share_help_activity_web;
    }

    public static final String KEY_HELP_CONTENT = "KEY_HELP_CONTENT";

    public static class HelpBean extends BaseBean {

        private String title;
        private String html;
        private String notHtmlContent;

        /**
         * isHtml decides which field receives message and leaves the other null, so setupLayout
         * can tell the two kinds apart.
         */
        public HelpBean(String title, String message, boolean isHtml) {
            this.title = title;
            if (isHtml) {
                this.html = message;
            } else {
                this.notHtmlContent = message;
            }
        }

        public String getTitle() {
            return title;
        }

        public String getHtml() {
            return html;
        }

        public String getNotHtmlContent() {
            return notHtmlContent;
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_HELP_CONTENT, helpBean);
    }

    @Override
    protected void setupData() {
        if (savedInstanceState == null) {
            helpBean = (HelpBean) getIntent().getSerializableExtra(KEY_HELP_CONTENT);
        } else {
            helpBean = (HelpBean) savedInstanceState.getSerializable(KEY_HELP_CONTENT);
        }
    }

    @Override
    protected void setupLayout() {
        setTopbarWhite();
        showBack(R.drawable.ic_cross_red, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The result is set before leaving so the calling screen receives RESULT_OK.
                setResult(RESULT_OK);
                backWithRefreshSession();
            }
        });

        // An empty or null title is replaced in the bean itself, so a later onSaveInstanceState
        // also saves the default title.
        if (TextUtils.isEmpty(helpBean.getTitle())) {
            helpBean.title = "LIFE INSURANCE";
        }
        showTitle(helpBean.getTitle());

        // An empty HTML string counts as no HTML: a bean built with isHtml true and message ""
        // falls to the text view, whose content is then the still-null notHtmlContent.
        if (!TextUtils.isEmpty(helpBean.getHtml())) {
            GreatMBWebView wvTnc = (GreatMBWebView) findViewById(R.id.wvtnc);
            wvTnc.setVisibility(View.VISIBLE);
            wvTnc.setHtmlContent(helpBean.getHtml());
        } else {
            // Only the chosen view is made visible here; the other keeps whatever visibility the
            // layout gives it.
            GreatMBTextView gtvTnc = (GreatMBTextView) findViewById(R.id.gtvTnc);
            gtvTnc.setVisibility(View.VISIBLE);
            gtvTnc.setText(helpBean.getNotHtmlContent());
        }
    }
}
