/*
 * Abstract base shared by the QR payment screens, adding nothing to BaseTopbarActivity.
 */
package com.norlanix.brivevex.mbanking2.activity.qrpayment;

import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;

public abstract class BaseQRPaymentActivity extends BaseTopbarActivity {

}
