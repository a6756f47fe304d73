/*
 * Shows bean-supplied HTML in a WebView, with a "view more" overlay container stacked over it in a
 * RelativeLayout. initViews builds the fixed-size children and runs onAction when the constructor
 * was given a bean. onAction wraps the bean's HTML in a page that links the asset stylesheet, and
 * loadContent loads that page. loadContent then either shows the overlay with its label or hides
 * it and lets the WebView wrap its content. Clicks on the label go to the ViewBinder together with
 * the current bean.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ActionCallback;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBinder;

public class GreatWebView extends RelativeLayout implements ActionCallback {

    WebView webView;
    RelativeLayout viewMoreContainer;
    GreatTextView viewMoreText;
    /**
     * Copied from the bean in onAction; loadContent uses it to decide whether the overlay is
     * shown.
     */
    private boolean viewMore;
    private String htmlContent;
    private ViewBinder actionHandler;
    private UiBean uiBean;

    public GreatWebView(Context context) {
        super(context);
        initViews(null);
    }

    public GreatWebView(Context context, UiBean uiBean, ViewBinder actionHandler) {
        super(context);
        // The fields are set before initViews so its uiBean check passes and the first bean is
        // rendered. The other constructors leave uiBean null and show nothing until onAction is
        // called.
        this.uiBean = uiBean;
        this.actionHandler = actionHandler;
        setTag(uiBean.getTag());
        initViews(null);
    }

    public GreatWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public GreatWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    private void initViews(AttributeSet attrs) {
        int heightWeb = SHUtils.applyDimensionDp(getContext(), 200);
        int heightMain = SHUtils.applyDimensionDp(getContext(), 230);
        // These 230dp params are replaced when a parent adds this view with its own params.
        // UiBeanRenderer does this with width 0, weight 1 and wrap-content height.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, heightMain));

        webView = new WebView(getContext());
        LayoutParams layoutParamsWeb = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, heightWeb);
        webView.setLayoutParams(layoutParamsWeb);

        // The container is 230dp tall, and both its 200dp overlay and the label are pinned to its
        // bottom. The overlay therefore spans from 30dp to 230dp, and the label sits at the bottom
        // edge, 10dp from the left.
        viewMoreContainer = new RelativeLayout(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT, heightMain);
        viewMoreContainer.setLayoutParams(layoutParams);
        View overlay = new View(getContext());
        overlay.setBackgroundResource(R.drawable.ob_transparent_tnc);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                SHUtils.applyDimensionDp(getContext(), 200));

        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.setMargins(SHUtils.applyDimensionDp(getContext(), 10), 0, 0, 0);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);

        viewMoreText = new GreatTextView(getContext());
        viewMoreText.setText(R.string.ob_lbl_view_more);
        viewMoreText.setLayoutParams(layoutParams2);
        viewMoreText.setTextColor(ContextCompat.getColor(getContext(), R.color.textRed));

        viewMoreContainer.addView(overlay, layoutParams1);
        viewMoreContainer.addView(viewMoreText, layoutParams2);

        addView(webView);
        // Added after the web view, so the overlay draws on top of it.
        addView(viewMoreContainer);

        if (uiBean != null) {
            onAction(uiBean);
        }
    }

    @Override
    public void onAction(UiBean uiBean) {
        this.uiBean = uiBean;
        viewMore = uiBean.getUiObWebViewBean().isViewMore();
        // The bean's HTML is embedded unchanged between a fixed head and fixed body markup.
        htmlContent = "<html><head>" + "<link rel=\"stylesheet\" href=\"file:///android_asset/fonts/style.css\">" + "</head><body>"
                + uiBean.getUiObWebViewBean().getHtmlContent() + "<body></html>";
        loadContent();
    }

    private void loadContent() {
        webView.getSettings().setJavaScriptEnabled(true);
        // The asset base URL lets relative URLs in the bean's HTML resolve against the app's
        // assets.
        webView.loadDataWithBaseURL("file:///android_asset/",
                htmlContent, "text/html", "utf-8", null);
        if (viewMore) {
            viewMoreContainer.setVisibility(View.VISIBLE);
        } else {
            // Without view-more, the overlay is gone and the web view changes from 200dp to
            // wrap-content, so the whole page height shows. The root's own layout params are not
            // changed here.
            viewMoreContainer.setVisibility(View.GONE);
            LayoutParams layoutParamsWeb = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT);
            webView.setLayoutParams(layoutParamsWeb);
        }
        // Only the label gets the handler; taps on the web content are not sent to the ViewBinder.
        if (uiBean.getUiAction().contains(UiBean.Ui1Action.CLICK)) {
            viewMoreText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHandler.bindView(GreatWebView.this, getContext(), uiBean);
                }
            });
        } else {
            viewMoreText.setOnClickListener(null);
        }
    }
}
