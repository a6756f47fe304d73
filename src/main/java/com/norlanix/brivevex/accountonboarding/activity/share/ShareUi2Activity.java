/*
 * A second concrete subclass of ShareUiBaseActivity with the same behaviour as ShareUi1Activity.
 * Each lifecycle event is reported to the Dynatrace agent first, and all page work is left to the
 * base class.
 */
package com.norlanix.brivevex.accountonboarding.activity.share;

import android.os.Bundle;

import com.dynatrace.android.callback.Callback;

public class ShareUi2Activity  extends ShareUiBaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Reporting before super means the agent sees creation before ShareUiBaseActivity reads
		// its controller and builds the page.
		Callback.onCreate(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		Callback.onDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		Callback.onPause(this);
		super.onPause();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		Callback.onPostCreate(this);
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onPostResume() {
		Callback.onPostResume(this);
		super.onPostResume();
	}

	@Override
	protected void onRestart() {
		Callback.onRestart(this);
		super.onRestart();
	}

	@Override
	protected void onResume() {
		Callback.onResume(this);
		super.onResume();
	}

	@Override
	protected void onStart() {
		Callback.onStart(this);
		super.onStart();
	}

	@Override
	protected void onStop() {
		Callback.onStop(this);
		super.onStop();
	}
}
