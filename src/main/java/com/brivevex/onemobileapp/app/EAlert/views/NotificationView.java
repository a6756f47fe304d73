/*
 * Holds the widgets of a notification list layout, found once in the constructor. It also keeps
 * public state that a controller can use for paging and for one push notification: the footer
 * view, adapter, handler, isLoading flag, page counters, and date, title, message and id strings.
 * These fields carry no logic; whatever drives the screen assigns and reads them.
 */
package com.brivevex.onemobileapp.app.EAlert.views;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.EAlert.adapters.PushNotificationAdapter;
import com.brivevex.onemobileapp.app.EAlert.models.Inbox;
import com.brivevex.onemobileapp.commons.BaseView;

import java.util.List;

public class NotificationView extends BaseView {

    public View ftView;
    public PushNotificationAdapter pushNotificationAdapter;
    public List<Inbox> mAllInboxList;
    public Handler mHandler;
    public boolean isLoading = false;
    /**
     * page starts at 1 and maxPage defaults to 5; nothing in this class enforces either.
     */
    public int page = 1, maxPage = 5;
    public boolean beforeLogin;
    public String notifDate, titlePushNotif, messagePushNotif, idPushNotif;
    ListView lvNotification;
    LinearLayout llEmptyEAlert;
    SwipeRefreshLayout srlNotification;
    TextView tvTitle, tvDate, tvMessage, tvEmptyEAlertTitle, tvEmptyEAlertDesc;

    /**
     * findViewById returns null for an id absent from v's hierarchy, and the matching getter then
     * returns that null. Each cast assumes the id names a widget of the stated type.
     */
    public NotificationView(View v) {
        super(v);
        lvNotification = (ListView) v.findViewById(R.id.lvNotification);
        llEmptyEAlert = (LinearLayout) v.findViewById(R.id.llEmptyEAlert);
        srlNotification = (SwipeRefreshLayout) v.findViewById(R.id.srlNotification);
        tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        tvDate = (TextView) v.findViewById(R.id.tvDate);
        tvMessage = (TextView) v.findViewById(R.id.tvMessage);
        tvEmptyEAlertTitle = (TextView) v.findViewById(R.id.tvEmptyEAlertTitle);
        tvEmptyEAlertDesc = (TextView) v.findViewById(R.id.tvEmptyEAlertDesc);
    }

    public ListView getLvNotification() {
        return lvNotification;
    }

    public LinearLayout getLlEmptyEAlert() {
        return llEmptyEAlert;
    }

    public SwipeRefreshLayout getSrlNotification() { return srlNotification; }

    public TextView getTvTitle() {
        return tvTitle;
    }

    public TextView getTvDate() {
        return tvDate;
    }

    public TextView getTvMessage() {
        return tvMessage;
    }

    public TextView getTvEmptyEAlertTitle() {
        return tvEmptyEAlertTitle;
    }

    public TextView getTvEmptyEAlertDesc() {
        return tvEmptyEAlertDesc;
    }
}
