/*
 * Abstract base receiver that adds no behaviour to WakefulBroadcastReceiver.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.control.slnotification;

import androidx.legacy.content.WakefulBroadcastReceiver;

public abstract class SLGCMBroadcastReceiver extends WakefulBroadcastReceiver {
}
