/*
 * Starts another activity with one fixed request code, so its result comes back to the origin's
 * onActivityResult under that code.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.control;

import android.app.Activity;
import android.content.Intent;

public class SLPageNavi {

	public static final int COMMON_REQUEST = 15095;
	
	public static void goToActivity(Activity origin, Class<?> destination) {
		Intent i = new Intent(origin, destination);
		origin.startActivityForResult(i, COMMON_REQUEST);
	}
	
}
