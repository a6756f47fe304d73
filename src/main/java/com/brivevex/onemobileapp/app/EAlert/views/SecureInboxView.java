/*
 * Holds the widgets of the secure inbox layout plus the mutable list state that
 * SecureInboxFragment shares through it: adapter, footer view, handler, isLoading flag and page
 * counter. The fragment assigns mHandler, ftView, mAllInboxList and the adapter in its own loading
 * code, so these stay null until it does.
 */
package com.brivevex.onemobileapp.app.EAlert.views;

import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.EAlert.adapters.SecureInboxAdapter;
import com.brivevex.onemobileapp.app.EAlert.models.Inbox;
import com.brivevex.onemobileapp.commons.BaseView;

import java.util.List;

public class SecureInboxView extends BaseView {

    public List<Inbox> mAllInboxList;
    public SecureInboxAdapter secureInboxAdapter;
    public Handler mHandler;
    /**
     * Guards the scroll listener. It is true while a next-page request is pending or after an
     * empty page. It becomes false once a first page or a non-empty next page has been applied.
     */
    public boolean isLoading = false;
    public View ftView;
    /**
     * page is the last page appended to the list, starting at 1; the fragment asks for page + 1
     * next.
     */
    public int page = 1, totalPage = 1, pageSize = 10;
    public String idSecuredInbox;
    ListView lvSecureInbox;
    LinearLayout llEmptyEAlert;
    SwipeRefreshLayout srlEalerSecureInbox;
    CTextView tvEmptyEAlertTitle, tvEmptyEAlertDesc, tvTitle, tvDate, tvMessage;
    CButton btnDelete;
    WebView wvMessage;

    /**
     * Each lookup yields null when v's hierarchy has no view with that id, and the getters pass
     * that null on. Each cast assumes the found view has the stated widget type.
     */
    public SecureInboxView(View v) {
        super(v);
        lvSecureInbox = (ListView) v.findViewById(R.id.lvSecureInbox);
        llEmptyEAlert = (LinearLayout) v.findViewById(R.id.llEmptyEAlert);
        srlEalerSecureInbox = (SwipeRefreshLayout) v.findViewById(R.id.srlEalerSecureInbox);
        tvEmptyEAlertTitle = (CTextView) v.findViewById(R.id.tvEmptyEAlertTitle);
        tvEmptyEAlertDesc = (CTextView) v.findViewById(R.id.tvEmptyEAlertDesc);
        tvTitle = (CTextView) v.findViewById(R.id.tvTitle);
        tvDate = (CTextView) v.findViewById(R.id.tvDate);
        tvMessage = (CTextView) v.findViewById(R.id.tvMessage);
        btnDelete = (CButton) v.findViewById(R.id.btnDelete);
        wvMessage = (WebView) v.findViewById(R.id.wvMessage);

    }

    public ListView getLvSecureInbox() {
        return lvSecureInbox;
    }

    public LinearLayout getLlEmptyEAlert() {
        return llEmptyEAlert;
    }

    public SwipeRefreshLayout getSrlEalerSecureInbox() {
        return srlEalerSecureInbox;
    }

    public CTextView getTvEmptyEAlertTitle() {
        return tvEmptyEAlertTitle;
    }

    public CTextView getTvEmptyEAlertDesc() {
        return tvEmptyEAlertDesc;
    }

    public CTextView getTvTitle() {
        return tvTitle;
    }

    public CTextView getTvDate() {
        return tvDate;
    }

    public CTextView getTvMessage() {
        return tvMessage;
    }

    public CButton getBtnDelete() {
        return btnDelete;
    }

    public WebView getWvMessage() {
        return wvMessage;
    }
}
