/*
 * Base for settings screens, sharing an intent-extra key for the change-passcode bean.
 */
package com.norlanix.brivevex.mbanking2.activity.settings;

import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;

public abstract class BaseSettingsActivity extends BaseTopbarActivity {


    protected static final String KEY_SETTINGS_PASSCODE_BEAN = "Settings Change Passcode Bean";

}
