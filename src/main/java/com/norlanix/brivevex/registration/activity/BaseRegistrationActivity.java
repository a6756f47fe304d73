/*
 * Keeps one registration bean alive across the registration screens. setupData restores it from
 * saved state or from the launching intent, onSaveInstanceState writes it back, and
 * startActivity(Intent) attaches it to each intent it starts. Each screen therefore hands the bean
 * forward, and a screen begins with an empty bean when none was supplied.
 */
package com.norlanix.brivevex.registration.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.registration.TopBaseActivity;
import com.norlanix.brivevex.registration.bean.request.RegisterWithResultBean;

public abstract class BaseRegistrationActivity extends TopBaseActivity {
    protected RegisterWithResultBean registrationBean;
    private final String registrationBeanKey = "key registration bean";

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(registrationBeanKey, registrationBean);
    }

    @Override
    protected void setupData() {
        super.setupData();

        // Saved state takes priority over the intent, so a recreated screen keeps the changes made
        // since it was launched.
        if (savedState != null)
            registrationBean = (RegisterWithResultBean) savedState.getSerializable(registrationBeanKey);
        else
            registrationBean = (RegisterWithResultBean) getIntent().getSerializableExtra(registrationBeanKey);

        if (registrationBean == null) {
            registrationBean = new RegisterWithResultBean();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        intent.putExtra(registrationBeanKey, registrationBean);
        super.startActivity(intent);
    }
}
