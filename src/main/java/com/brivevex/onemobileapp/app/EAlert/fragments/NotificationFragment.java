/*
 * Shows the current user's push notifications from the server, one month back from now, in a paged
 * list with pull-to-refresh. Loading starts when the page is visible and its view exists, either
 * from setUserVisibleHint or from onCreateView, and always begins again at page 1. Scrolling to
 * the bottom asks for the next page. That reply is passed through a main-thread Handler, which
 * appends the items and moves the page counter. A refresh counter tags each page request so that
 * replies from before the latest refresh are dropped.
 */
package com.brivevex.onemobileapp.app.EAlert.fragments;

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

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.EAlert.activities.EAlertNotifDetailActivity;
import com.brivevex.onemobileapp.app.EAlert.adapters.PushNotificationAdapter;
import com.brivevex.onemobileapp.app.EAlert.models.EAlert;
import com.brivevex.onemobileapp.app.EAlert.models.PushNotif;
import com.brivevex.onemobileapp.app.EAlert.views.NotificationView;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.commons.BaseFragment;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.services.EAlertServices;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NotificationFragment extends BaseFragment {
    /** variable declaration **/

    // View
    NotificationView notificationView;

    DeviceDataDAO deviceDataDAO;

    /**
     * Set once loadData has run from either entry point. onCreateView checks it so it does not
     * repeat a load that setUserVisibleHint already started.
     */
    private boolean isLoaded = false;
    /**
     * When true, the request leaves out the encrypted CIF, and the detail screen is opened with
     * beforeLogin set.
     */
    private boolean isFromLandingPage = false;
    /**
     * Saved from setUserVisibleHint so onCreateView can start loading if the page became visible
     * before its view was built.
     */
    private boolean isVisibleToUser;
    /**
     * Incremented by each first-page fetch. A load-more request records the value it saw, and
     * MyHandler drops any reply whose value no longer matches. For example, a page requested at
     * count 2 and returned after a pull-to-refresh has made it 3 is discarded.
     */
    private int refreshCount = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setUpDB() {
      this.deviceDataDAO = new DeviceDataDAO(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ealert_notification, container, false);
        notificationView = new NotificationView(view);
        setUpDB();
        // Covers the case where the tab was shown before its view existed. In that case
        // setUserVisibleHint skips loading because isAdded was still false.
        if(isVisibleToUser && !isLoaded){
            loadData();
            isLoaded = true;
        }
        return view;
    }

    /**
     * Resets paging to page 1 with an empty list, builds the footer view and the handler, and then
     * fetches and wires up the list. The footer and handler must exist before getPushNotification
     * and scrolling can use them.
     */
    private void loadData(){
        notificationView.mAllInboxList = new ArrayList<>();
        notificationView.page = 1;
        notificationView.isLoading = false;
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        notificationView.ftView = inflater.inflate(R.layout.ealert_footer_listview, null);
        // The handler is created here on the main thread and keeps its looper, so list changes
        // from the load-more callback run on the UI thread.
        notificationView.mHandler = new MyHandler();

        onLanguage();
        getPushNotification();
        pullToRefresh();
        ListViewNotifEvent();
    }

    private void ListViewNotifEvent(){
        // Opens the detail screen for the tapped notification, passing its ID, title, message and
        // date along with whether the list was opened before login.
        notificationView.getLvNotification().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view, final int position, long id) {
                Click.onlyOne(new Click.ClickListener() {
                    @Override
                    public void process() {
                        PushNotif mNotification = (PushNotif) parent.getAdapter().getItem(position);
                        // The item at this position can be null, for example when the tap lands on
                        // the loading footer, so the tap is ignored.
                        if (mNotification == null) return;
                        Intent notifDetailIntent = new Intent(getActivity(), EAlertNotifDetailActivity.class);
                        notifDetailIntent.putExtra("idPushNotif",mNotification.getNotifID());
                        notifDetailIntent.putExtra("titlePushNotif",mNotification.getNotifTitle());
                        notifDetailIntent.putExtra("messagePushNotif",mNotification.getNotifMessage());
                        notifDetailIntent.putExtra("notifDate",mNotification.getNotifDate());
                        notifDetailIntent.putExtra("beforeLogin",isFromLandingPage);
                        getActivity().startActivity(notifDetailIntent);
                    }
                });
            }
        });
    }

    /**
     * A swipe resets paging to page 1 and clears isLoading. That clear is what lets loading more
     * pages start again after it stopped.
     */
    private void pullToRefresh(){
        notificationView.getSrlNotification().setColorSchemeResources(R.color.colorPrimary);
        notificationView.getSrlNotification().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notificationView.page = 1;
                notificationView.isLoading = false;
                getPushNotification();
            }
        });
    }

    private void getPushNotification(){
        // The user name is read from stored device data under the CUR_USR code and sent in the
        // request.
        String userName = deviceDataDAO.findByParamCode("CUR_USR");
        Loading.showLoading(getActivity());
        // Bumping the counter makes any load-more reply still in flight stale, so it cannot add
        // old rows to the new list.
        refreshCount++;
        // The footer and the old adapter are cleared first, so the list is empty while the first
        // page loads.
        notificationView.getLvNotification().removeFooterView(notificationView.ftView);
        notificationView.getLvNotification().setAdapter(null);
        notificationView.getSrlNotification().setRefreshing(true);
        //Set duration to get
        Calendar calendar = Calendar.getInstance();
        // The window runs from one month ago to now, both in "yyyy-MM-dd HH:mm:ss". For example, a
        // request made on 15 March at 10:00 covers 15 February 10:00 to 15 March 10:00.
        String endDate = Parser.dateToStringFormat(calendar.getTime(),"yyyy-MM-dd HH:mm:ss");
        calendar.add(Calendar.MONTH,-1);
        String startDate = Parser.dateToStringFormat(calendar.getTime(),"yyyy-MM-dd HH:mm:ss");

        final EAlert request = new EAlert();
        // The CIF is sent only after login. From the landing page the server gets the user name
        // alone.
        if(!isFromLandingPage) request.setCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        request.setUserName(userName);
        request.setPushToken("null");
        request.setStartDate(startDate);
        request.setEndDate(endDate);
        request.setLang(LocaleHelper.getLanguage(getActivity()));
        // A refresh always asks for page 1. Later pages come from loadMoreData using
        // notificationView.page + 1.
        request.setSelectedPage(String.valueOf(1));
        EAlertServices.getNotification(getActivity(), request, new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse baseResponse) {
                if(isSuccess){
                    List<PushNotif> listNotifications = baseResponse.getResponseBody().getListNotifications();
                    // The server's total page count caps paging. loadMoreData asks for nothing
                    // more once page has reached it.
                    notificationView.maxPage = Integer.parseInt(baseResponse.getResponseBody().getTotalPageNumber());
                    // An empty first page shows the empty mailbox panel instead of the list. In
                    // that case no adapter or scroll listener is attached.
                    if(listNotifications.size() > 0){
                        notificationView.pushNotificationAdapter = new
                                PushNotificationAdapter(
                                getActivity(),
                                listNotifications,
                                LocaleHelper.getLanguage(getActivity()));
                        notificationView.getLvNotification().setAdapter(notificationView.pushNotificationAdapter);
                        notificationView.getLvNotification().setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView absListView, int i) {

                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                // This fires when the last row is visible; totalItemCount includes
                                // the footer while it is attached. For example, with 10 rows,
                                // first visible 3 and 7 visible, 3 + 7 = 10, so the next page is
                                // requested. isLoading stops this from firing again on every
                                // scroll event.
                                if (firstVisibleItem + visibleItemCount == totalItemCount) {
                                    if (!notificationView.isLoading) {
                                        notificationView.isLoading = true;
                                        loadMoreData();
                                    }
                                }
                            }
                        });
                        notificationView.getLvNotification().setVisibility(View.VISIBLE);
                        notificationView.getLlEmptyEAlert().setVisibility(View.GONE);
                        notificationView.getSrlNotification().setRefreshing(false);
                        Loading.cancelLoading();
                    }else {
                        notificationView.getLvNotification().setVisibility(View.GONE);
                        notificationView.getLlEmptyEAlert().setVisibility(View.VISIBLE);
                        notificationView.getSrlNotification().setRefreshing(false);
                        Loading.cancelLoading();
                    }
                }else {
                    notificationView.getLvNotification().setVisibility(View.GONE);
                    notificationView.getLlEmptyEAlert().setVisibility(View.VISIBLE);
                    notificationView.getSrlNotification().setRefreshing(false);
                    onError(getActivity(),baseResponse);
                }
            }
        });
    }
    private void loadMoreData(){
        // On the last page nothing is requested and isLoading stays true, so further scrolling
        // does nothing until a refresh.
        if(notificationView.page < notificationView.maxPage){
            String userName = deviceDataDAO.findByParamCode("CUR_USR");
            //Set duration to get
            Calendar calendar = Calendar.getInstance();
            String endDate = Parser.dateToStringFormat(calendar.getTime(),"yyyy-MM-dd HH:mm:ss");
            calendar.add(Calendar.MONTH,-1);
            String startDate = Parser.dateToStringFormat(calendar.getTime(),"yyyy-MM-dd HH:mm:ss");

            // Message 0 asks the handler to show the loading footer on the UI thread before the
            // request goes out.
            notificationView.mHandler.sendEmptyMessage(0);

            final EAlert request = new EAlert();
            if(!isFromLandingPage) request.setCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
            request.setUserName(userName);
            request.setPushToken("null");
            request.setStartDate(startDate);
            request.setEndDate(endDate);
            request.setLang(LocaleHelper.getLanguage(getActivity()));
            // Asks for the page after the last one added; page itself is advanced only by the
            // handler once items arrive.
            request.setSelectedPage(String.valueOf(notificationView.page + 1));
            // Records the refresh count at request time so the handler can tell whether a newer
            // refresh has replaced this list.
            final int requestRefresh = refreshCount;
            EAlertServices.getNotification(getActivity(), request, new IBaseResponse() {
                @Override
                public void onFinnish(boolean isSuccess, BaseResponse baseResponse) {
                    // On failure the footer is removed and the error shown, and isLoading stays true
                    // until a pull-to-refresh.
                    if(isSuccess){
                        Message msg = notificationView.mHandler.obtainMessage(1, requestRefresh, 0, baseResponse.getResponseBody().getListNotifications());
                        notificationView.mHandler.sendMessage(msg);
                    }else {
                        notificationView.mHandler.sendMessage(notificationView.mHandler.obtainMessage(1, requestRefresh, 0, null));
                        onError(getActivity(),baseResponse);
                    }
                }
            });
        }
    }

    @Override
    public void onLanguage() {
        notificationView.getTvEmptyEAlertTitle().setText(getActivity().getResources().getString(R.string.empty_mail_box));
        notificationView.getTvEmptyEAlertDesc().setText(getActivity().getResources().getString(R.string.empty_mail_box_desc));
    }

    /**
     * Handles two messages. Message 0 adds the loading footer. Message 1 carries a page of
     * notifications in obj and the refresh count it was requested under in arg1.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    notificationView.getLvNotification().addFooterView(notificationView.ftView);
                    break;
                case 1:
                    // A page requested before the latest refresh is dropped.
                    if (message.arg1 != refreshCount) break;
                    List<PushNotif> items = (List<PushNotif>) message.obj;
                    if (items != null && items.size() > 0) {
                        //add list inbox in listView again
                        notificationView.pushNotificationAdapter.addListItemToAdapter((List<PushNotif>) message.obj);
                        notificationView.getLvNotification().removeFooterView(notificationView.ftView);
                        notificationView.page += 1;
                        notificationView.isLoading = false;
                    } else {
                        // An empty or failed page removes the footer but leaves isLoading true. No
                        // further page is requested until a pull-to-refresh.
                        notificationView.getLvNotification().removeFooterView(notificationView.ftView);
                    }
                    break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The list is reloaded from page 1 each time the tab becomes visible while attached.
        // isLoaded is set only so onCreateView does not load a second time.
        if (this.isVisibleToUser && isAdded()) {
            loadData();
            isLoaded = true;
        }
    }

    /**
     * Set Open From Landing page.
     */
    public void setFromLandingPage(boolean fromLandingPage) {
        // Must be set before loading starts, because it decides whether the CIF is sent and is
        // passed to the detail screen as beforeLogin.
        this.isFromLandingPage = fromLandingPage;
    }
}
