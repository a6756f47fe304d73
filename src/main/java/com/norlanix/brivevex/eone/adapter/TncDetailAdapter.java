/*
 * Shows an expandable list of terms-and-conditions sections whose child rows are web views
 * rendering HTML. The base adapter supplies the groups and getChild. onCreateChildViewHolder and
 * onBindChildViewHolder only forward to createWebViewHolder and bindWebViewHolder, which inflate
 * the row and load the child's content string into its WebView.
 */
package com.norlanix.brivevex.eone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.List;

public class TncDetailAdapter extends ExpandableViewBaseAdapter {
    public TncDetailAdapter(Context context, List groups) {
        super(context, groups);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createWebViewHolder(parent, viewType);
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The cast holds because every child holder this adapter creates is a WebViewHolder.
        WebViewHolder item = (WebViewHolder) holder;
        bindWebViewHolder(item, flatPosition, group, childIndex);
    }

    public WebViewHolder createWebViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.eo_item_webview, parent, false);
        return new WebViewHolder(view);
    }

    public void bindWebViewHolder(WebViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // Each child of a group is expected to be a TncDetailListBean.ContentBean, and its content
        // is an HTML string.
        TncDetailListBean.ContentBean artist = (TncDetailListBean.ContentBean) getChild(group, childIndex);
        // The asset base URL lets relative links and resources in the HTML resolve against the
        // app's assets folder; the history URL is left null.
        holder.webView.loadDataWithBaseURL("file:///android_asset/",
                artist.getContent(), "text/html", "utf-8", null);
    }

    public class WebViewHolder extends ChildViewHolder {
        private WebView webView;

        public WebViewHolder(View itemView) {
            super(itemView);
            webView = (WebView) itemView.findViewById(R.id.wvItem);
            // Made non-focusable so the embedded page does not take focus from the list around it.
            webView.setFocusable(false);
        }
    }
}
