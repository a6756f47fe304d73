/*
 * Shows the user's notification settings as groups of switch rows, lets them change the
 * secured-inbox flag of each item, and sends only the changed items when they save. Setup data
 * comes from the bundle saved on rotation or, failing that, from the setup-list web call; either
 * way it becomes the `smartNotificationSetupList` baseline. Each switch tap compares a fresh copy
 * of that baseline with the adapter's current groups, which rebuilds `result` and sets the save
 * button's state. Saving posts `result` with the baseline's email address and then returns to the
 * account overview.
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
import com.norlanix.brivevex.mbanking2.adapter.SecuredInboxNotificationAdapter;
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

public class SettingEmailNotificationInternalActivity extends SettingBaseNotificationActivity {
    /**
     * Bundle key under which the baseline setup data survives activity recreation.
     */
    private final String KEY_NOTIFICATION_DATA = "key notification data";
    private SecuredInboxNotificationAdapter adpEmailNotification;
    private RecyclerView rvEmailNotification;
    private GreatMBButtonView gbvSave;
    private SmartNotificationSetupList smartNotificationSetupList;
    /**
     * Pending changes, one entry per item whose switch now differs from the baseline. It is
     * rebuilt from scratch on every switch tap, and an empty list keeps saving disabled.
     */
    private List<SObSmartNotifSetupSaveRequestList> result = new ArrayList<>();

    @Override
    protected int innerContentId() {
        return R.layout.activity_email_notification;
    }

    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToAccountOverview();
            }
        });
        showTitle(getString(R.string.mb2_settings_lbl_emailNotificationCapsInternal));

        setTopbarWhite();

        rvEmailNotification = (RecyclerView) findViewById(R.id.rvEmailNotification);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvEmailNotification.setLayoutManager(linearLayoutManager);
        rvEmailNotification.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));

        gbvSave = (GreatMBButtonView) findViewById(R.id.gbvSave);
        // Saving starts disabled because nothing differs from the baseline until a switch is
        // tapped.
        gbvSave.updateEnabledColor(false);
        gbvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestSmartNotificationSetupSave(smartNotificationSetupList.getEmailAddr(), result);
            }
        });
    }

    @Override
    protected void setupData() {
        // A restored bundle with no stored data still falls back to the web call, so the screen
        // always ends up with a baseline.
        if(savedInstanceState == null){
            requestSmartNotificationSetupList();
        } else {
            smartNotificationSetupList = (SmartNotificationSetupList) savedInstanceState.getSerializable(KEY_NOTIFICATION_DATA);
            if(smartNotificationSetupList == null){
                requestSmartNotificationSetupList();
            } else {
                refreshAdapter(smartNotificationSetupList);
            }
        }
    }

    private void refreshAdapter(SmartNotificationSetupList s){
        rvEmailNotification = (RecyclerView) findViewById(R.id.rvEmailNotification);
        // The adapter gets copied beans rather than the baseline's own objects, so toggling a
        // switch changes only the adapter's copy and the baseline stays intact for comparison.
        adpEmailNotification = new SecuredInboxNotificationAdapter(this, makeNotificationList(s));
        rvEmailNotification.setAdapter(adpEmailNotification);

        adpEmailNotification.setSwitchButtonListener(new SecuredInboxNotificationAdapter.OnSecuredInboxSwitchClickListener() {
            @Override
            public void onSwitchButtonClick(SObSmartNotifSetupListBeanInfoList info) {
                makeList();
            }
        });
    }

    /**
     * Builds one expandable group per category. The Gson toJson/fromJson round trip gives new bean
     * objects, so callers can build a second, independent copy of the same data at any time. A
     * null or empty source yields an empty list.
     */
    private ArrayList<NotifListInfoExpandBean> makeNotificationList(SmartNotificationSetupList s){
        if(s == null){
            return new ArrayList<>();
        }
        if(s.getObSmartNotificationSetupListBeanList().size() == 0){
            return new ArrayList<>();
        }
        Gson gson = new Gson();
        ArrayList<SObSmartNotifSetupListBeanList> tempSObSmartNotifSetupBeanList = gson.fromJson(gson.toJson(s.getObSmartNotificationSetupListBeanList()),
                new TypeToken<ArrayList<SObSmartNotifSetupListBeanList>>() {}.getType());
        ArrayList<NotifListInfoExpandBean> result = new ArrayList<>();
        for(SObSmartNotifSetupListBeanList temp : tempSObSmartNotifSetupBeanList){
            List<SObSmartNotifSetupListBeanInfoList> list = new ArrayList<>();
            list.addAll(temp.getObSmartNotificationSetupListBeanInfoList());
            result.add(new NotifListInfoExpandBean(temp.getCategoryName(), list));
        }
        return result;
    }

    /**
     * Rebuilds `result` by walking the fresh baseline copy and the adapter groups side by side,
     * matching them by group index and item index. It relies on both having the same order and
     * sizes. Example: if one item's switch goes from false to true, `result` holds that id with
     * true and saving is enabled; switching it back leaves `result` empty and saving disabled
     * again.
     */
    private void makeList(){
        List<NotifListInfoExpandBean> oldData = makeNotificationList(smartNotificationSetupList);
        result = new ArrayList<>();
        for(int i=0; i < oldData.size(); i++){
            NotifListInfoExpandBean tempOld = oldData.get(i);
            NotifListInfoExpandBean tempNew = (NotifListInfoExpandBean) adpEmailNotification.getGroups().get(i);
            for(int j=0; j < tempNew.getItemCount(); j++){
                SObSmartNotifSetupListBeanInfoList tempSObOld = tempOld.getItems().get(j);
                SObSmartNotifSetupListBeanInfoList tempSObNew = tempNew.getItems().get(j);
                if(tempSObOld.isSecuredInbox() != tempSObNew.isSecuredInbox()){
                    result.add(new SObSmartNotifSetupSaveRequestList(tempSObNew.getId(), tempSObNew.isSecuredInbox()));
                } else if(tempSObOld.isSecuredInbox() == tempSObNew.isSecuredInbox()) {
                    for(int r=0; r < result.size(); r++){
                        if(result.get(r).getId().equals(tempSObNew.getId())){
                            result.remove(r);
                            break;
                        }
                    }
                }
            }
        }
        isEnableSaveButton();
    }

    private void isEnableSaveButton(){
        if(result.size() == 0){
            gbvSave.updateEnabledColor(false);
        } else {
            gbvSave.updateEnabledColor(true);
        }
    }

    private void remakeList(SmartNotificationSetupList sNew){
        smartNotificationSetupList = sNew;
        refreshAdapter(smartNotificationSetupList);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the baseline is stored, not `result`, so after recreation the switches show the
        // baseline values again and saving starts disabled.
        outState.putSerializable(KEY_NOTIFICATION_DATA, smartNotificationSetupList);
    }

    private void requestSmartNotificationSetupList(){
        Loading.showLoading(SettingEmailNotificationInternalActivity.this);
        SetupWS s = new SetupWS();
        s.smartNotificationSetupList(new SimpleSoapResult<SmartNotificationSetupList>(SettingEmailNotificationInternalActivity.this) {
            @Override
            public void taskEndResult(SmartNotificationSetupList result) {
                // The baseline is stored before the adapter is built, so later switch taps compare
                // against this response.
                smartNotificationSetupList = result;
                refreshAdapter(result);
                Loading.cancelLoading();
            }
        });
    }

    private void requestSmartNotificationSetupSave(String email, List<SObSmartNotifSetupSaveRequestList> listS){
        Loading.showLoading(SettingEmailNotificationInternalActivity.this);
        SetupWS s = new SetupWS();
        // Sends the address and change list taken from the save-button click. On success it leaves
        // the screen instead of refreshing the list.
        s.smartNotificationSetupSave(true, email, listS,
                new SimpleSoapResult<SmartNotificationSetupList>(SettingEmailNotificationInternalActivity.this) {
            @Override
            public void taskEndResult(SmartNotificationSetupList result) {
                backToAccountOverview();
                Loading.cancelLoading();
            }
        });
    }

}
