/*
 * Shows a paged list of secure inbox messages. The first page loads once the fragment is both
 * visible and has a view, pull-to-refresh reloads page 1, scrolling to the bottom fetches the next
 * page, and tapping a row opens EAlertSecuredDetailActivity with that item's id. The list state
 * (adapter, page, isLoading, footer, handler) lives on the shared SecureInboxView. Next-page
 * results pass through MyHandler, and refreshCount tags each request so that a reply arriving
 * after a newer refresh is ignored.
 */
package com.brivevex.onemobileapp.app.EAlert.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.EAlert.activities.EAlertSecuredDetailActivity;
import com.brivevex.onemobileapp.app.EAlert.adapters.SecureInboxAdapter;
import com.brivevex.onemobileapp.app.EAlert.models.EAlert;
import com.brivevex.onemobileapp.app.EAlert.models.Inbox;
import com.brivevex.onemobileapp.app.EAlert.views.SecureInboxView;
import com.brivevex.onemobileapp.commons.BaseFragment;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.services.EAlertServices;

import java.util.ArrayList;
import java.util.List;

public class SecureInboxFragment extends BaseFragment {

    SecureInboxView secureInboxView;
    /**
     * Last value passed to setUserVisibleHint. It lets onCreateView start the load when visibility
     * was reported before the view existed.
     */
    private boolean isVisibleToUser;
    /**
     * Set once a load has started. onCreateView checks it so that building the view again does not
     * load a second time.
     */
    private boolean isLoaded = false;
    /**
     * Counts calls to getSecureInbox. loadMoreData copies the count into each request, and
     * MyHandler drops replies whose copy no longer matches. For example, a page-2 request sent at
     * count 1 is ignored if a refresh has since raised the count to 2.
     */
    private int refreshCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ealert_secure_inbox, container, false);

        secureInboxView = new SecureInboxView(v);

        // Covers the case where setUserVisibleHint(true) ran while the fragment was not yet added.
        // The load could not start then, so it starts here once secureInboxView exists.
        if (isVisibleToUser && !isLoaded){
            loadData();
            isLoaded = true;
        }

        return v;
    }

    /**
     * Must run after onCreateView has built secureInboxView. It creates the footer view and the
     * handler before any request is sent, because getSecureInbox removes ftView and loadMoreData
     * posts to mHandler.
     */
    private void loadData() {
        secureInboxView.mAllInboxList = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        secureInboxView.ftView = inflater.inflate(R.layout.ealert_footer_listview, null);
        // Handler() binds to the Looper of the calling thread, here the main thread where fragment
        // lifecycle calls run, so list updates posted from request callbacks are applied there.
        secureInboxView.mHandler = new SecureInboxFragment.MyHandler();

        onLanguage();
        getSecureInbox();
        pullToRefresh();
        listViewEvent();
    }

    /**
     * Opens the detail screen for a tapped row. A null item at that position returns without
     * opening anything.
     */
    private void listViewEvent() {
        secureInboxView.getLvSecureInbox().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> adapterView, final View view, final int position, long id) {
                Click.onlyOne(new Click.ClickListener() {
                    @Override
                    public void process() {
                        Inbox getSelectedItem = (Inbox) adapterView.getAdapter().getItem(position);
                        if (getSelectedItem == null) return;
                        // Hides the unread marker on the tapped row's view only; the adapter's
                        // Inbox data is not changed here.
                        final ImageView ivIsRead = view.findViewById(R.id.ivIsRead);
                        ivIsRead.setVisibility(View.GONE);
                        Intent i = new Intent(getActivity(), EAlertSecuredDetailActivity.class);
                        i.putExtra("idSecuredInbox", getSelectedItem.getId());
                        getActivity().startActivity(i);
                    }
                });
            }
        });
    }

    /**
     * A pull resets page to 1 before reloading, so later next-page requests start again from page
     * 2.
     */
    private void pullToRefresh() {
        secureInboxView.getSrlEalerSecureInbox().setColorSchemeResources(R.color.colorPrimary);
        secureInboxView.getSrlEalerSecureInbox().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                secureInboxView.page = 1;
                getSecureInbox();
            }
        });
    }

    /**
     * GET secure inbox (first page)
     **/
    private void getSecureInbox() {
        Loading.showLoading(getActivity());
        // Bumps the request generation first, so any next-page reply already in flight is
        // discarded by MyHandler.
        refreshCount++;
        // Removes the footer and the adapter so rows from the previous load are not shown while
        // page 1 is fetched.
        secureInboxView.getLvSecureInbox().removeFooterView(secureInboxView.ftView);
        secureInboxView.getLvSecureInbox().setAdapter(null);
        secureInboxView.getSrlEalerSecureInbox().setRefreshing(true);
        EAlert eAlertModel = new EAlert();
        eAlertModel.setCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        eAlertModel.setLang(LocaleHelper.getLanguage(getActivity()));
        // Always requests page 1, whatever secureInboxView.page holds.
        eAlertModel.setSelectedPage(String.valueOf(1));
        EAlertServices.secureInbox(getActivity(), eAlertModel, new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse response) {
                if (isSuccess) {
                    final List<Inbox> listInbox = response.getResponseBody().getSecuredInbox().getListInbox();
                    // A successful reply with an empty list shows the empty-state layout, the same
                    // as a failure.
                    if (listInbox.size() > 0) {
                        secureInboxView.secureInboxAdapter = new SecureInboxAdapter(getActivity(), listInbox, LocaleHelper.getLanguage(getActivity()));
                        secureInboxView.getLvSecureInbox().setAdapter(secureInboxView.secureInboxAdapter);
                        secureInboxView.isLoading = false;
                        // Registered again on every successful first-page load. It calls
                        // loadMoreData when the last item is on screen, e.g. firstVisibleItem 4 +
                        // visibleItemCount 6 == totalItemCount 10. The isLoading flag blocks
                        // repeat calls until MyHandler appends a page.
                        secureInboxView.getLvSecureInbox().setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView absListView, int i) {

                            }

                            @Override
                            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount,
                                                 int totalItemCount) {
                                if (((firstVisibleItem + visibleItemCount) == totalItemCount)) {
                                    if (secureInboxView.isLoading == Boolean.FALSE) {
                                        secureInboxView.isLoading = true;
                                        loadMoreData();
                                    }
                                }
                            }
                        });
                        secureInboxView.getLvSecureInbox().setVisibility(View.VISIBLE);
                        secureInboxView.getLlEmptyEAlert().setVisibility(View.GONE);
                        secureInboxView.getSrlEalerSecureInbox().setRefreshing(false);
                        Loading.cancelLoading();
                    } else {
                        secureInboxView.getLvSecureInbox().setVisibility(View.GONE);
                        secureInboxView.getLlEmptyEAlert().setVisibility(View.VISIBLE);
                        secureInboxView.getSrlEalerSecureInbox().setRefreshing(false);
                        Loading.cancelLoading();
                    }
                } else {
                    // On failure the list is hidden, the empty state is shown, and onError
                    // receives the response.
                    secureInboxView.getLvSecureInbox().setVisibility(View.GONE);
                    secureInboxView.getLlEmptyEAlert().setVisibility(View.VISIBLE);
                    secureInboxView.getSrlEalerSecureInbox().setRefreshing(false);
                    onError(getActivity(), response);
                }
            }
        });
    }

    /** Pagination Secure Inbox **/
    private void loadMoreData() {
        // Message 0 adds the loading footer through the handler before the request goes out.
        secureInboxView.mHandler.sendEmptyMessage(0);
        EAlert eAlertModel = new EAlert();
        eAlertModel.setCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        eAlertModel.setLang(LocaleHelper.getLanguage(getActivity()));
        // Requests the page after the last one appended, e.g. "2" while page is 1. The page count
        // only advances when MyHandler receives a non-empty list.
        eAlertModel.setSelectedPage(String.valueOf(secureInboxView.page+1));
        // Captured so the reply can be matched against refreshCount when it arrives.
        final int requestRefresh = refreshCount;
        EAlertServices.secureInbox(getActivity(), eAlertModel, new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse responseSecureInbox) {
                if (isSuccess) {
                    List<Inbox> listInbox = responseSecureInbox.getResponseBody().getSecuredInbox().getListInbox();
                    Message m = secureInboxView.mHandler.obtainMessage(1, requestRefresh, 0, listInbox);
                    secureInboxView.mHandler.sendMessage(m);
                } else {
                    // A failure is sent as a null list, which MyHandler treats like an empty page.
                    secureInboxView.mHandler.sendMessage(secureInboxView.mHandler.obtainMessage(1, requestRefresh, 0, null));
                }
            }
        });
    }

    /**
     * Applies paging results on the handler's thread. When what is 0 it adds the footer. When what
     * is 1, arg1 holds the refreshCount at request time and obj holds the new items or null.
     */
    @SuppressLint("HandlerLeak")
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 0: show the loading footer
                case 0:
                    secureInboxView.getLvSecureInbox().addFooterView(secureInboxView.ftView);
                    break;
                // 1: next page loaded
                case 1:
                    // A page requested before the latest refresh is dropped.
                    if (msg.arg1 != refreshCount) break;
                    List<Inbox> listInbox = (List<Inbox>) msg.obj;
                    // An empty or null page removes the footer but leaves isLoading true.
                    // Scrolling then sends no further requests until getSecureInbox sets isLoading
                    // false again.
                    if (listInbox != null && listInbox.size() > 0) {
                        secureInboxView.secureInboxAdapter.addListItemToAdapter((List<Inbox>) msg.obj);
                        secureInboxView.getLvSecureInbox().removeFooterView(secureInboxView.ftView);
                        secureInboxView.page = secureInboxView.page + 1;
                        secureInboxView.isLoading = false;
                    } else {
                        secureInboxView.getLvSecureInbox().removeFooterView(secureInboxView.ftView);
                    }
                    break;
            }

        }
    }

    /**
     * Language
     **/
    @Override
    public void onLanguage() {
        secureInboxView.getTvEmptyEAlertTitle().setText(getActivity().getResources().getString(R.string.empty_mail_box));
        secureInboxView.getTvEmptyEAlertDesc().setText(getActivity().getResources().getString(R.string.empty_mail_box_desc));
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser && isAdded()){
            loadData();
            isLoaded = true;
        }
    }

}
