/*
 * Abstract base that adds nothing to SHBaseActivity's inherited behavior.
 */
package com.norlanix.brivevex.accountonboarding.activity;

import com.dortaria.greatbase_aob.activity.SHBaseActivity;

public abstract class BaseTopbarActivity extends SHBaseActivity {
}
