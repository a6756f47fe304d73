package com.dortaria.greatbase_aob.activity;

/**
 * This fork's name for the greatbase base screen (top bar, data, layout, listeners, in order).
 */
public abstract class SHBaseActivity extends com.dortaria.greatbase.activity.SHBaseActivity {
}
