/*
 * Lets the user switch e-mail notifications per item, grouped by category, and saves only the
 * switches that differ from what the server sent. The setup list is fetched once, or restored from
 * saved state, and kept unchanged in smartNotificationSetupList. The adapter gets deep copies of
 * it, so every switch click can rebuild result by comparing a fresh copy against the adapter's
 * current groups. The save button looks enabled only while result has entries. Pressing it sends
 * result with the list's e-mail address and then returns to the account overview.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.notification;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.EmailNotificationAdapter;
import com.norlanix.brivevex.mbanking2.bean.SObSmartNotifSetupSaveRequestList;
import com.norlanix.brivevex.mbanking2.bean.expandable.notification.NotifListInfoExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.notification.SObSmartNotifSetupListBeanInfoList;
import com.norlanix.brivevex.mbanking2.bean.result.notification.SObSmartNotifSetupListBeanList;
import com.norlanix.brivevex.mbanking2.bean.result.notification.sReturn.SmartNotificationSetupList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;
import java.util.List;

public class SettingEmailNotificationExternalActivity extends SettingBaseNotificationActivity {
    private RecyclerView rvEmailNotification;
    private EmailNotificationAdapter adpEmailNotification;
    private SmartNotificationSetupList smartNotificationSetupList;
    private GreatMBButtonView gbvSave;

    /**
     * Only the server list is stored under this key; pending switch changes in result are not
     * saved and start empty after recreation.
     */
    private final String KEY_NOTIFICATION_DATA = "key notification data";
    /**
     * Changes to send: one entry for each item whose isPersonalEmail differs from the loaded list,
     * holding the new value and the item id.
     */
    private List<SObSmartNotifSetupSaveRequestList> result = new ArrayList<>();

    @Override
    protected int innerContentId() {
        return R.layout.activity_email_notification;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_NOTIFICATION_DATA, smartNotificationSetupList);
    }

    @Override
    protected void setupData() {
        // Restoring a saved list avoids another request after recreation; if the bundle holds no
        // list, the request is made again.
        if (savedInstanceState == null) {
            requestSmartNotificationSetupList();
        } else {
            smartNotificationSetupList = (SmartNotificationSetupList) savedInstanceState.getSerializable(KEY_NOTIFICATION_DATA);
            if (smartNotificationSetupList == null) {
                requestSmartNotificationSetupList();
            } else {
                refreshAdapter(smartNotificationSetupList);
            }
        }
    }

    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToAccountOverview();
            }
        });
        showTitle(getString(R.string.mb2_settings_lbl_emailNotificationCapsExternal));
        setTopbarWhite();

        rvEmailNotification = findViewById(R.id.rvEmailNotification);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rvEmailNotification.setLayoutManager(llm);
        rvEmailNotification.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        gbvSave = findViewById(R.id.gbvSave);
        // Starts with the disabled look because nothing has changed yet.
        gbvSave.updateEnabledColor(false);
        gbvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Takes the e-mail address from the loaded list, so the list must have been
                // fetched or restored before saving.
                requestSmartNotificationSetupSave(smartNotificationSetupList.getEmailAddr(), result);
            }
        });
    }

    /**
     * Each call builds a new adapter, so any switch states held by the previous adapter are
     * dropped.
     */
    private void refreshAdapter(SmartNotificationSetupList smartNotificationSetupList) {
        rvEmailNotification = findViewById(R.id.rvEmailNotification);
        adpEmailNotification = new EmailNotificationAdapter(this, makeNotificationList(smartNotificationSetupList));
        rvEmailNotification.setAdapter(adpEmailNotification);
        // Any switch click recomputes the whole change list rather than recording only the item
        // that was toggled.
        adpEmailNotification.setSwitchButtonListener(new EmailNotificationAdapter.OnEmailSwitchClickListener() {
            @Override
            public void onSwitchButtonClick(SObSmartNotifSetupListBeanInfoList obSmartNotificationSetupListBeanInfoList) {
                makeList();
            }
        });
    }

    private ArrayList<NotifListInfoExpandBean> makeNotificationList(SmartNotificationSetupList smartNotificationSetupList) {
        if (smartNotificationSetupList != null && smartNotificationSetupList.getObSmartNotificationSetupListBeanList().size() != 0) {
            // Serialising and parsing back through Gson yields new bean objects. The adapter can
            // then flip switches without touching the stored server list that later comparisons
            // rely on.
            String sSmartNotifList = new Gson().toJson(smartNotificationSetupList.getObSmartNotificationSetupListBeanList());
            ArrayList<SObSmartNotifSetupListBeanList> smartNotificationSetupListBeanList = new Gson().fromJson(sSmartNotifList, new TypeToken<ArrayList<SObSmartNotifSetupListBeanList>>() {
            }.getType());

            ArrayList<NotifListInfoExpandBean> expandList = new ArrayList<>();

            for (SObSmartNotifSetupListBeanList notif : smartNotificationSetupListBeanList) {
                // Items are copied into a new list for each group so the groups do not share the
                // parsed lists.
                List<SObSmartNotifSetupListBeanInfoList> cObInfoList = new ArrayList<>();
                cObInfoList.addAll(notif.getObSmartNotificationSetupListBeanInfoList());
                expandList.add(new NotifListInfoExpandBean(notif.getCategoryName(), cObInfoList));
            }
            return expandList;
        }
        // A null or empty setup list gives an empty group list, so the adapter shows nothing.
        return new ArrayList<>();
    }

    private void makeList() {
        // A fresh copy of the unmodified server data serves as the state before switching.
        List<NotifListInfoExpandBean> list = makeNotificationList(smartNotificationSetupList);
        result = new ArrayList<>();
        // Groups and items are matched by index, which relies on the adapter keeping the same
        // order and counts as the list it was built from.
        for (int i = 0; i < list.size(); i++) {
            NotifListInfoExpandBean beforeSwitchBean = list.get(i);
            NotifListInfoExpandBean afterSwitchBean = (NotifListInfoExpandBean) adpEmailNotification.getGroups().get(i);
            for(int j = 0; j < afterSwitchBean.getItemCount(); j++){
                SObSmartNotifSetupListBeanInfoList beforeSwitchBeanInfo = beforeSwitchBean.getItems().get(j);
                SObSmartNotifSetupListBeanInfoList afterSwitchBeanInfo = afterSwitchBean.getItems().get(j);
                // Example: an item with id X loaded as false and switched on adds (true, X). If it
                // is switched back off, the values match again and no entry for X appears in the
                // next rebuild.
                if (beforeSwitchBeanInfo.isPersonalEmail() != afterSwitchBeanInfo.isPersonalEmail()) {
                    result.add(new SObSmartNotifSetupSaveRequestList(afterSwitchBeanInfo.isPersonalEmail(), afterSwitchBeanInfo.getId()));
                } else if(beforeSwitchBeanInfo.isPersonalEmail() == afterSwitchBeanInfo.isPersonalEmail()) {
                    // Since result was just recreated, this can only remove an entry for the same
                    // id that was added earlier in this pass.
                    for(int k = 0; k < result.size(); k++){
                        if(result.get(k).getId().equals(afterSwitchBeanInfo.getId())){
                            result.remove(k);
                            break;
                        }
                    }
                }
            }
        }
        isEnableSaveButton();
    }

    private void isEnableSaveButton() {
        // Only the button colour changes with the number of pending changes.
        if (result.size() == 0) {
            gbvSave.updateEnabledColor(false);
        } else {
            gbvSave.updateEnabledColor(true);
        }
    }

    private void remakeList(SmartNotificationSetupList smartNotificationSetupList) {
        this.smartNotificationSetupList = smartNotificationSetupList;
        refreshAdapter(smartNotificationSetupList);
    }

    private void requestSmartNotificationSetupList() {
        Loading.showLoading(this);

        SetupWS setupWS = new SetupWS();
        setupWS.smartNotificationSetupList(new SimpleSoapResult<SmartNotificationSetupList>(this) {
            @Override
            public void taskEndResult(SmartNotificationSetupList smartNotificationSetupList) {
                // The field is set before the adapter is built, so later rebuilds in makeList
                // compare against this reply.
                SettingEmailNotificationExternalActivity.this.smartNotificationSetupList = smartNotificationSetupList;
                refreshAdapter(smartNotificationSetupList);
                Loading.cancelLoading();
            }
        });

    }

    private void requestSmartNotificationSetupSave(String email, List<SObSmartNotifSetupSaveRequestList> smartNotificationSetupSaveList) {
        Loading.showLoading(this);

        SetupWS setupWS = new SetupWS();
        // The returned list is not used; on success the screen goes straight back to the account
        // overview.
        setupWS.smartNotificationSetupSave(false, email, smartNotificationSetupSaveList, new SimpleSoapResult<SmartNotificationSetupList>(this) {
            @Override
            public void taskEndResult(SmartNotificationSetupList smartNotificationSetupList) {
                backToAccountOverview();
                Loading.cancelLoading();

            }
        });
    }
}
