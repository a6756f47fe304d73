/*
 * Backs a list view with push notification models, building one row per item from its title,
 * message and date. The list given to the constructor is stored by reference, so
 * addListItemToAdapter appends to the caller's list and refreshes the view. getAllInboxList
 * returns that same list, and getCount and getItem read it directly.
 */
package com.brivevex.onemobileapp.app.EAlert.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.EAlert.models.PushNotif;

import java.util.List;

public class PushNotificationAdapter extends BaseAdapter {
    Context context;
    List<PushNotif> notifications;
    List<PushNotif> inboxList;
    String language;

    public PushNotificationAdapter(Context context, List<PushNotif> notifications, String language) {
        this.context = context;
        this.notifications = notifications;
        this.language = language;
    }

    /**
     * The notification fragment's paging handler calls this with each further page; once the items
     * are appended, notifyDataSetChanged makes the list view ask for the new rows.
     */
    public void addListItemToAdapter(List<PushNotif> list) {
        //add list inbox in listView again
        notifications.addAll(list);
        notifyDataSetChanged();
    }

    public List<PushNotif> getAllInboxList() {
        return notifications;
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so the row's text views
        // are looked up again each time.
        View vi = View.inflate(context, R.layout.ealert_notification_adt, null);
        TextView tvTitle =  (TextView) vi.findViewById(R.id.tvTitle);
        TextView tvDate =  (TextView) vi.findViewById(R.id.tvDate);
        TextView tvMessage =  (TextView) vi.findViewById(R.id.tvMessage);


        tvTitle.setText(notifications.get(position).getNotifTitle());
        if(language.equalsIgnoreCase("EN")){
            tvMessage.setText(notifications.get(position).getNotifMessage());
        }else {
            tvMessage.setText(notifications.get(position).getNotifMessage());
        }
        tvDate.setText(notifications.get(position).getNotifDate());
        // The row's tag holds the notification ID, so code that has only the row view can still
        // tell which item it shows.
        vi.setTag(notifications.get(position).getNotifID());

        return vi;
    }
}
