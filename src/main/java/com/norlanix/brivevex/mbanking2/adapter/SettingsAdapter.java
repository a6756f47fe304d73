/*
 * Renders a settings screen from SettingBean rows of three kinds: section headers, tappable rows
 * with an arrow, and rows with a switch. The bean's type becomes the view type, which picks the
 * layout and holder in onCreateViewHolder and the cast in onBindViewHolder. Header text comes
 * straight from the bean, while the other two kinds look up a string resource id through the
 * adapter's context. Only arrow rows send taps to the SettingClickListener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.kyleduo.switchbutton.SwitchButton;
import com.dortaria.greatbase.shutil.SHRecyclerArrayAdapter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.SettingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public class SettingsAdapter extends SHRecyclerArrayAdapter<SettingBean, RecyclerView.ViewHolder> {

    /**
     * This must be set before an arrow row is tapped, because that row's click handler calls it
     * without a null check.
     */
    private SettingClickListener listener;

    public SettingsAdapter(Context context, ArrayList<SettingBean> settingBeans) {
        super(context, settingBeans);
    }

    public void setSettingClickListener(SettingClickListener settingClickListener) {
        this.listener = settingClickListener;
    }

    /**
     * Type values other than 0, 1 and 2 fall through to -1.
     */
    @Override
    public int getItemViewType(int position) {
        // 0 = header, 1 = arrow content, 2 = switch
        switch (getItem(position).getType()) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
        }

        return -1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        // Switch rows use their own notification layout, whose title view id differs from the one
        // in the content layout.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_settings_header, parent, false);
                return new SettingsHeaderViewHolder(view);
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_settings_content, parent, false);
                return new ArrowViewHolder(view);
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_settings_notification_content, parent, false);
                return new SwitchViewHolder(view);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows use data.text, while arrow and switch rows use data.textStringId, which is
        // resolved to a string on every bind.
        SettingBean data = getItem(position);
        switch (data.type) {
            case 0:
                ((SettingsHeaderViewHolder) holder).titleView.setText(data.text);
                break;
            case 1:
                ((ArrowViewHolder) holder).titleView.setText(mContext.getString(data.textStringId));
                break;
            case 2:
                ((SwitchViewHolder) holder).titleView.setText(mContext.getString(data.textStringId));
                break;
        }
    }

    private class SettingsHeaderViewHolder extends RecyclerView.ViewHolder {
        GreatMBTextView titleView;

        private SettingsHeaderViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.ItemGtvHeader);
            // Fonts are applied once when the holder is created, since recycling reuses the holder
            // and binding changes only its text.
            this.titleView.setTypeface("TheSans-B8ExtraBold.otf");
        }
    }

    private class ArrowViewHolder extends RecyclerView.ViewHolder {
        GreatMBTextView titleView;
        ImageView arrowIcon;

        private ArrowViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.ItemGtvContentType);
            this.titleView.setTypeface("TheSans-B5Plain.otf");
            this.arrowIcon = itemView.findViewById(R.id.ItemIvArrow);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean passed is the one at the holder's current adapter position.
                    listener.onClick(getItem(getAdapterPosition()));
                }
            });
        }
    }

    /**
     * This holds the title and the switch from the notification layout, and onBindViewHolder sets
     * only the title.
     */
    private class SwitchViewHolder extends RecyclerView.ViewHolder {
        GreatMBTextView titleView;
        SwitchButton switchButton;

        private SwitchViewHolder(View itemView) {
            super(itemView);
            this.titleView = itemView.findViewById(R.id.ItemGtvNotificationType);
            this.titleView.setTypeface("TheSans-B5Plain.otf");
            this.switchButton = itemView.findViewById(R.id.ItemSbNotification);
        }
    }

    public interface SettingClickListener {
        void onClick(SettingBean data);
    }

}
