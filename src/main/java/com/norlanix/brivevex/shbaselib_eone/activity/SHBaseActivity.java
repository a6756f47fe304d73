/*
 * Base activity that runs a fixed series of setup hooks in onCreate, so subclasses override only
 * the steps they need.
 */
package com.norlanix.brivevex.shbaselib_eone.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jalvelio.mobility.dortaria.slmobilesdk.base.SLActivityBase;

public abstract class SHBaseActivity extends SLActivityBase {

    public Bundle savedInstanceState;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored before any hook runs, so every setup step can read the restored state.
        this.savedInstanceState = savedInstanceState;
        // Order matters: data is set up before the layout, listeners are attached before views are
        // filled, and broadcast registration comes last.
        setupTopbar();
        setupData();
        setupMenuGreeting();
        setupLayout();
        setupListener();
        populateDataToView();
        registerBroadcastListener();
    }

    /**
     * Empty hooks by default, so a subclass without a top bar or greeting needs no override.
     */
    protected void setupTopbar() {}

    protected void setupMenuGreeting(){}

    @Override
    protected void setupListener() {}

    @Override
    protected void populateDataToView() {}

    @Override
    public void executeFlow() {}

}
