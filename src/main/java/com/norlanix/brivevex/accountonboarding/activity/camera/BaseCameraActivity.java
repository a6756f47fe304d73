/*
 * Empty abstract base that the camera screens extend, adding nothing to BaseActivity.
 */
package com.norlanix.brivevex.accountonboarding.activity.camera;

import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;

public abstract class BaseCameraActivity extends BaseActivity {

}
