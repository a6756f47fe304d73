/*
 * Keeps one RegisterWithResultBean for each registration screen. The bean comes from saved state
 * after recreation, otherwise from the launching intent, otherwise a new instance, so subclasses
 * never see null. Every startActivity call attaches it under the same key, which lets the next
 * screen's setupData pick it up.
 */
package com.norlanix.brivevex.eone.activity.registration;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.bean.request.RegisterWithResultBean;

public abstract class BaseRegistrationActivity extends BaseTopbarActivity {

    private final String registerBeanKey = "key registration bean";
    protected RegisterWithResultBean registerBean;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the bean lets setupData restore it when the activity is recreated.
        outState.putSerializable(registerBeanKey, registerBean);
    }

    @Override
    protected void setupData() {
        if (savedState != null) {
            registerBean = (RegisterWithResultBean) savedState.getSerializable(registerBeanKey);
        } else {
            registerBean = (RegisterWithResultBean) this.getIntent().getSerializableExtra(registerBeanKey);
        }
        if (registerBean == null) {
            registerBean = new RegisterWithResultBean();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Any launched screen receives the current bean, even one that is not a registration
        // activity.
        intent.putExtra(registerBeanKey, registerBean);
        super.startActivity(intent);
    }
}
