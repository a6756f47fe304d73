/*
 * Declares the setup hooks (creation, database setup, extras, language, error handling) that
 * BaseFragment implements with empty or delegating bodies.
 */
package com.brivevex.onemobileapp.commons;

import android.app.Activity;

import com.brivevex.onemobileapp.commons.models.BaseResponse;

public abstract interface IBaseActivity {

    public void onCreate();

    public void setUpDB();

    public void getExtras();

    public void onLanguage();

    public void onError(Activity activity, BaseResponse response);

}
