/*
 * Lists notification settings as children of expandable groups, each row showing a title and a
 * switch for the bean's personal-email flag. Binding sets the switch state from the bean without
 * firing its change event. A tap flips the flag on the bean itself, then passes that same bean to
 * the optional OnEmailSwitchClickListener.
 */
package com.norlanix.brivevex.mbanking2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kyleduo.switchbutton.SwitchButton;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.notification.SObSmartNotifSetupListBeanInfoList;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.ExpandableViewBaseAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;

import java.util.List;

public class EmailNotificationAdapter extends ExpandableViewBaseAdapter {
    /**
     * Optional; while it is null, taps still flip the bean's flag, but no one is told about it.
     */
    private OnEmailSwitchClickListener switchListener;

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int groupPosition, ExpandableGroup group, int childIndex) {
        EmailViewHolder emailViewHolder = (EmailViewHolder) holder;
        // The cast assumes every child holder came from createEmailViewHolder.
        bindEmailViewHolder(emailViewHolder, groupPosition, group, childIndex);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        return createEmailViewHolder(parent, viewType);
    }

    public void setSwitchButtonListener(OnEmailSwitchClickListener switchButtonListener) {
        this.switchListener = switchButtonListener;
    }

    public EmailNotificationAdapter(Context context, List groups) {
        super(context, groups);
    }

    public EmailViewHolder createEmailViewHolder(ViewGroup parent, int viewType) {
        // Every child row uses the list_item_email_notification layout.
        return new EmailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_email_notification, parent, false));
    }

    public void bindEmailViewHolder(EmailViewHolder emailViewHolder, int groupPosition, ExpandableGroup group, int childIndex) {
        // The base adapter is used with raw types, so the child has to be cast to the notification
        // bean.
        final SObSmartNotifSetupListBeanInfoList notificationBean = (SObSmartNotifSetupListBeanInfoList) getChild(group, childIndex);

        emailViewHolder.titleText.setText(notificationBean.getNotificationDesc());
        // setCheckedImmediatelyNoEvent sets the state without animation and without notifying the
        // checked-change listener, so rebinding recycled rows triggers no callbacks.
        emailViewHolder.switchButton.setCheckedImmediatelyNoEvent(notificationBean.isPersonalEmail());
    }

    public class EmailViewHolder extends ChildViewHolder {
        private GreatMBTextView titleText;
        private SwitchButton switchButton;

        public EmailViewHolder(View itemView) {
            super(itemView);
            titleText = (GreatMBTextView) itemView.findViewById(R.id.ItemGtvTitle);
            switchButton = (SwitchButton) itemView.findViewById(R.id.ItemSbNotification);

            // A click listener is used instead of a checked-change listener, so only user taps
            // change the bean. The flag is inverted on the bean, which the next bind then shows.
            switchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The group and child index are resolved when the tap happens, so they stay
                    // correct after rows are recycled.
                    ExpandableListPosition expandableListPosition = expandableList.getUnflattenedPosition(EmailViewHolder.this.getAdapterPosition());
                    ExpandableGroup expandableGroup = expandableList.getExpandableGroup(expandableListPosition);
                    ((SObSmartNotifSetupListBeanInfoList) getChild(expandableGroup, expandableListPosition.childPos)).setPersonalEmail(!((SObSmartNotifSetupListBeanInfoList) getChild(expandableGroup, expandableListPosition.childPos)).isPersonalEmail());

                    // The listener gets the bean after its flag has been flipped, so it sees the
                    // new value.
                    if (switchListener != null) {
                        switchListener.onSwitchButtonClick((SObSmartNotifSetupListBeanInfoList) getChild(expandableGroup, expandableListPosition.childPos));
                    }
                }
            });

        }
    }

    public interface OnEmailSwitchClickListener {
        void onSwitchButtonClick(SObSmartNotifSetupListBeanInfoList notificationBean);
    }
}
