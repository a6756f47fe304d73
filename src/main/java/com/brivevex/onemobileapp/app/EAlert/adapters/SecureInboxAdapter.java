/*
 * Backs a list view with secure inbox messages, building one row per item from its ID, subject and
 * creation time. The subject shown depends on the language code given at construction. As with the
 * push notification adapter, the item list is kept by reference, so appending through
 * addListItemToAdapter changes the caller's list before the view is refreshed.
 */
package com.brivevex.onemobileapp.app.EAlert.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.EAlert.models.Inbox;

import java.util.List;

public class SecureInboxAdapter extends BaseAdapter {
    Context context;
    List<Inbox> inboxes;
    List<Inbox> inboxList;
    String language;

    public SecureInboxAdapter(Context context, List<Inbox> inboxes, String language) {
        this.context = context;
        this.inboxes = inboxes;
        this.language = language;
    }

    public void addListItemToAdapter(List<Inbox> list) {
        //add list inbox in listView again
        inboxes.addAll(list);
        notifyDataSetChanged();
    }

    public List<Inbox> getAllInboxList() {
        return inboxes;
    }

    @Override
    public int getCount() {
        return inboxes.size();
    }

    @Override
    public Object getItem(int position) {
        return inboxes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item ID is the position, so it moves with the item's place in the list and does not
        // stay fixed to the message.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = View.inflate(context, R.layout.ealert_secure_inbox_adt, null);
        TextView tvTitle =  (TextView) vi.findViewById(R.id.tvTitle);
        TextView tvDate =  (TextView) vi.findViewById(R.id.tvDate);
        TextView tvMessage =  (TextView) vi.findViewById(R.id.tvMessage);


        tvTitle.setText(inboxes.get(position).getId());
        // The comparison ignores case, so "EN" or "en" shows the English subject and any other
        // code shows the subject from getSubjectId.
        if(language.equalsIgnoreCase("EN")){
            tvMessage.setText(inboxes.get(position).getSubjectEn());
        }else {
            tvMessage.setText(inboxes.get(position).getSubjectId());
        }
        tvDate.setText(inboxes.get(position).getTimeCreated());
        // The message ID is stored as the row's tag, so a handler that has only the clicked view
        // can identify the message.
        vi.setTag(inboxes.get(position).getId());

        return vi;
    }
}
