/*
 * Abstract IntentService base whose only addition is the fixed name given to its worker thread.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.control.slnotification;

import android.app.IntentService;

public abstract class SLGCMIntentService extends IntentService {

    public SLGCMIntentService() {
        super("SLGCMIntentService");
    }
}
