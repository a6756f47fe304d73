/*
 * Base activity whose onCreate keeps the saved state and then runs a fixed chain of setup hooks.
 * Subclasses override only the hooks they need, and the ones defined here default to doing
 * nothing.
 */
package com.dortaria.greatbase.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jalvelio.mobility.dortaria.slmobilesdk.base.SLActivityBase;

abstract public class SHBaseActivity extends SLActivityBase {

    public Bundle savedInstanceState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is stored before any hook runs so each hook can read it. It is null when the
        // activity starts fresh.
        this.savedInstanceState = savedInstanceState;

        // The order matters: data is prepared before layout and listeners, and views are filled
        // only after that.
        setupTopbar();
        setupData();
        setupMenuGreeting();
        setupLayout();
        setupListener();
        populateDataToView();
        registerBroadcastListener();
    }

    protected void setupTopbar() {
    }

    @Override
    public void executeFlow() {
    }

    @Override
    protected void setupListener() {
    }

    protected void setupMenuGreeting() {
    }

    @Override
    protected void populateDataToView() {
    }

}
