/*
 * Shared topbar base for the ITR screens, adding nothing of its own.
 */
package com.norlanix.brivevex.mbanking2.activity.itr;

import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;

public abstract class BaseITRActivity extends BaseTopbarActivity {
}
