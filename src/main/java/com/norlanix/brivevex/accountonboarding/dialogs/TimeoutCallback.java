/*
 * Single-method hook that LoadingDialog runs after dismissing itself when its timeout expires.
 */
package com.norlanix.brivevex.accountonboarding.dialogs;

public interface TimeoutCallback {

	void onTimeout();
}
