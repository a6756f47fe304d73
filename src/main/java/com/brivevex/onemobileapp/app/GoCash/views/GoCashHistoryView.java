/*
 * Collects the widgets of a history screen: a swipe-to-refresh container, the list and its scroll
 * view, a header label, and an empty-state layout with a title and description. All of them are
 * found once from the given root view and exposed through getters. The public listHistory field is
 * shared with outside code as a data holder that this class never fills.
 */
package com.brivevex.onemobileapp.app.GoCash.views;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashLocalGetOTPListHistoryReturnModel;
import com.brivevex.onemobileapp.commons.BaseView;

import java.util.ArrayList;

public class GoCashHistoryView extends BaseView {

    /**
     * This list starts empty rather than null, so callers can read its size or add to it right
     * away, and it stays empty here because nothing in this class adds items.
     */
    public ArrayList<GoCashLocalGetOTPListHistoryReturnModel> listHistory = new ArrayList<GoCashLocalGetOTPListHistoryReturnModel>();

    SwipeRefreshLayout refreshLayout;
    ListView historyList;
    LinearLayout emptyLayout;
    ScrollView historyScroll;
    CTextView tokenHistoryText;
    TextView emptyTitleText, emptyDescText;

    public GoCashHistoryView(final View pView) {
        super(pView);

        // Each lookup resolves within pView only; an id absent from the inflated layout leaves
        // that field, and its getter, null.
        refreshLayout = pView.findViewById(R.id.srlGoCashHistory);
        historyList = pView.findViewById(R.id.lvHistory);
        emptyLayout = pView.findViewById(R.id.llGoCashEmpty);
        historyScroll = pView.findViewById(R.id.svGoCashHistory);
        tokenHistoryText = pView.findViewById(R.id.tvTokenHistory);
        emptyTitleText = pView.findViewById(R.id.tvGocashEmptyTitle);
        emptyDescText = pView.findViewById(R.id.tvGocashEmptyDesc);
    }

    public SwipeRefreshLayout getSrlGoCashHistory() {
        return refreshLayout;
    }

    public ListView getLvHistory() {
        return historyList;
    }

    /**
     * The empty-state layout and the list are separate views, and this class never toggles their
     * visibility, so callers decide which one is shown.
     */
    public LinearLayout getLlGoCashEmpty() {
        return emptyLayout;
    }

    public ScrollView getSvGoCashHistory() {
        return historyScroll;
    }

    public CTextView getTvTokenHistory() {
        return tokenHistoryText;
    }

    public TextView getTvGocashEmptyTitle() {
        return emptyTitleText;
    }

    public TextView getTvGocashEmptyDesc() {
        return emptyDescText;
    }
}
