/*
 * Builds the settings menu as one flat list in which each section header is followed by its items.
 * It shows that list in a RecyclerView through SettingsAdapter and routes taps to other modules.
 * The back button and every item tap first call backToAccountOverview. A tap then opens a module
 * through CallMethods.goModule on the account overview, chosen by the tapped bean's string
 * resource id. A tap does nothing more when no account overview exists or the id matches no
 * branch.
 */
package com.norlanix.brivevex.mbanking2.activity.settings;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.FaqAdapter2;
import com.norlanix.brivevex.mbanking2.adapter.SettingsAdapter;
import com.norlanix.brivevex.mbanking2.bean.SettingBean;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;

import java.util.ArrayList;

public class SettingsMainActivity extends BaseSettingsActivity {


    @Override
    protected int innerContentId() {
        // This layout must contain rvSettingContents, which setupLayout looks up for the list.
        return R.layout.content_settings_main;
    }

    @Override
    protected void setupData() {
    }

    @Override
    protected void setupLayout() {
        // Back is given its own listener that returns to the account overview instead of using
        // plain showBack().
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backToAccountOverview();
            }
        });
        showTitle(getString(R.string.mb2_settings_lbl_settings));
        setTopbarWhite();

        // List order is display order: a header bean built from display text, then item beans
        // built from 1 and a string resource id.
        ArrayList<SettingBean> settingBeans = new ArrayList<>();
        settingBeans.add(new SettingBean(getString(R.string.mb2_settings_lbl_profile)));
        // The profile section's only item reuses the header's string id, and that id is what the
        // click handler matches to open the profile module.
        settingBeans.add(new SettingBean(1, R.string.mb2_settings_lbl_profile));

        settingBeans.add(new SettingBean(getString(R.string.mb2_settings_lbl_account)));
        settingBeans.add(new SettingBean(1, R.string.mb2_settings_lbl_editProfileInformation));
        settingBeans.add(new SettingBean(1, R.string.mb2_settings_lbl_changePassword));

        settingBeans.add(new SettingBean(getString(R.string.mb2_settings_lbl_transactions)));
        settingBeans.add(new SettingBean(1, R.string.mb2_settings_lbl_manageRecipient));
        settingBeans.add(new SettingBean(1, R.string.mb2_settings_lbl_manageSchedule));
        settingBeans.add(new SettingBean(1, R.string.mb2_settings_lbl_paymentByQRAccount));

        settingBeans.add(new SettingBean(getString(R.string.mb2_settings_lbl_notification)));
        settingBeans.add(new SettingBean(1, R.string.mb2_settings_lbl_sendNotificationBySms));
        settingBeans.add(new SettingBean(1, R.string.mb2_settings_lbl_sendNotificationByEmailExternal));
        settingBeans.add(new SettingBean(1, R.string.mb2_settings_lbl_sendNotificationByEmailInternal));
        settingBeans.add(new SettingBean(1, R.string.mb2_settings_lbl_pushNotification));

        settingBeans.add(new SettingBean(getString(R.string.mb2_settings_lbl_others)));
        settingBeans.add(new SettingBean(1, R.string.mb2_settings_lbl_boundDevice));
        settingBeans.add(new SettingBean(1, R.string.mb2_settings_lbl_changeLanguage));
        settingBeans.add(new SettingBean(1, R.string.mb2_settings_lbl_about));
        settingBeans.add(new SettingBean(1, R.string.mb2_settings_lbl_contactUs));
        settingBeans.add(new SettingBean(1, R.string.mb2_settings_lbl_faq));

        new FaqAdapter2(this, new ArrayList<>());

        SettingsAdapter contentAdapter = new SettingsAdapter(this, settingBeans);
        // A default LinearLayoutManager stacks the rows vertically in list order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView rvContents = (RecyclerView) findViewById(R.id.rvSettingContents);
        rvContents.setLayoutManager(linearLayoutManager);
        rvContents.setAdapter(contentAdapter);

        // The adapter passes the tapped SettingBean, and its textStringId picks the action.
        contentAdapter.setSettingClickListener(new SettingsAdapter.SettingClickListener() {
            @Override
            public void onClick(SettingBean bean) {
                // false is passed as the refresh flag, and the return to the account overview is
                // requested before any module is chosen.
                boolean forceRefresh = false;
                backToAccountOverview(forceRefresh);

                // Modules are launched from the account overview object, so a null one ends the
                // tap here, after the return was already requested.
                if (CallMethods.Dortaria.getAccountOverview() == null) {
                    return;
                }

                // Ids are plain int resource ids compared with ==. For example, tapping the
                // change-password item opens MBModuleSettingsChangePasscode. The SMS, push
                // notification, bound device, language, about, contact and FAQ items have no
                // branch, so a tap on them only returns to the account overview.
                if (bean.textStringId == R.string.mb2_settings_lbl_changePassword) {
                    CallMethods.goModule(CallMethods.Dortaria.getAccountOverview(), AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsChangePasscode));

                } else if (bean.textStringId == R.string.mb2_settings_lbl_profile) {
                    CallMethods.goModule(CallMethods.Dortaria.getAccountOverview(), AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsProfile));

                } else if (bean.textStringId == R.string.mb2_settings_lbl_manageSchedule) {
                    CallMethods.goModule(CallMethods.Dortaria.getAccountOverview(), AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsManageTransactionsSchedule));

                } else if (bean.textStringId == R.string.mb2_settings_lbl_sendNotificationByEmailExternal) {
                    CallMethods.goModule(CallMethods.Dortaria.getAccountOverview(), AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsEmailNotificationExternal));

                }else if (bean.textStringId == R.string.mb2_settings_lbl_sendNotificationByEmailInternal) {
                    CallMethods.goModule(CallMethods.Dortaria.getAccountOverview(), AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsEmailNotificationInternal));

                }else if (bean.textStringId == R.string.mb2_settings_lbl_manageRecipient) {
                    CallMethods.goModule(CallMethods.Dortaria.getAccountOverview(), AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsManageTransactionsRecipient));

                }else if (bean.textStringId == R.string.mb2_settings_lbl_editProfileInformation) {
                    // The edit-profile-information item opens MBModuleSettingsIBMB, not the
                    // profile module matched above.
                    CallMethods.goModule(CallMethods.Dortaria.getAccountOverview(), AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsIBMB));

                }else if (bean.textStringId == R.string.mb2_settings_lbl_paymentByQRAccount) {
                    // The QR payment item opens MBModuleQRPaymentAccount, and this is the last
                    // branch; any other id falls through with no module opened.
                    CallMethods.goModule(CallMethods.Dortaria.getAccountOverview(), AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleQRPaymentAccount));

                }
            }
        });
    }

}
