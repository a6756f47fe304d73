/*
 * Abstract activity base that fixes the order of setup hooks in onCreate and adds status-bar
 * helpers. Several hooks are no-ops here, and subclasses override the ones they need. The saved
 * state is exposed in a public field so hooks can read it.
 */
package com.dortaria.greatbase_reg.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.jalvelio.mobility.dortaria.slmobilesdk.base.SLActivityBase;

public abstract class SHBaseActivity extends SLActivityBase {
	public Bundle savedInstanceState;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stored before any hook runs, so each hook below can read it. The hooks then run in this
		// order: topbar, data, menu greeting, layout, listener, populate, broadcast registration.
		this.savedInstanceState = savedInstanceState;
		/* Initialize navigation*/
		setupTopbar();
		setupData();
		setupMenuGreeting();
		setupLayout();
		setupListener();
		populateDataToView(); //set to callback after put data
		registerBroadcastListener();
	}
	
	protected void setupTopbar(){
		//do nth
	}

	protected void setupMenuGreeting() {
	}

	@Override
	public void executeFlow(){
		//do nth
	}

	/**
	 * Does nothing below API 23. From API 23 on, the translucent flag is cleared so the window
	 * draws an opaque status bar in color.
	 */
	public void setStatusBarColor(int color){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			Window window = getWindow();

			// add FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag to the window
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

			// clear FLAG_TRANSLUCENT_STATUS flag:
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

			// finally change the color
			window.setStatusBarColor(color);
		}
	}

	/**
	 * Dark icons need API 23, so true does nothing on older devices. false resets every system UI
	 * visibility flag on the decor view, not just the light status bar flag.
	 */
	public void setDarkIcon(boolean isDarkIcon) {
		View decorView = getWindow().getDecorView();
		if(isDarkIcon) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			}
		} else {
			decorView.setSystemUiVisibility(0);
		}
	}


	@Override
	protected void populateDataToView() {
	}

	@Override
	protected void setupListener() {
	}
}
