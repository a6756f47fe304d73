/*
 * Common abstract parent for notification settings screens, adding nothing to BaseTopbarActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.notification;

import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;

public abstract class SettingBaseNotificationActivity extends BaseTopbarActivity {
}
