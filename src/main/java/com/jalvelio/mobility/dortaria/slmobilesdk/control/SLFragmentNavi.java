/*
 * Wraps the activity's FragmentManager to swap fragments inside one container view. The replace
 * methods change the container's content without touching the back stack. goToFragment instead
 * detaches the current fragment, records the step on the back stack, then attaches or adds the
 * next one, all in one commit. The shorter goToFragment overloads either call the full one or
 * repeat its steps without a tag or back animations. The lookups by tag or id read the same
 * manager, so they find fragments placed here once their transactions have run.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.control;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

public class SLFragmentNavi {

	/**
	 * Does nothing when fragment is null. An empty or null tag replaces without a tag, so
	 * findFragmentByTag cannot find that fragment later. No back stack entry is made, so pressing
	 * Back does not bring the old fragment back.
	 */
	public static void replaceFragment(Activity activity, int parentLinearLayoutId, Fragment fragment,
			int enterFragAnim, int exitFragAnim, String fragTag) {
		if (fragment != null) {
			FragmentManager fragmentManager = activity.getFragmentManager();
			SLLogger.logDebug("GET ", "replaceFragment() fragmentManager.getBackStackEntryCount : " + fragmentManager.getBackStackEntryCount());
			FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
			fragTransaction.setCustomAnimations(
					enterFragAnim,
					exitFragAnim);
			if (SLValidator.isNull(fragTag)) {
				fragTransaction.replace(parentLinearLayoutId, fragment);
			} else {
				fragTransaction.replace(parentLinearLayoutId, fragment, fragTag);
			}
			fragTransaction.commit();
		}
	}
	
	/**
	 * Same steps as the tagged version, but with no null check on fragment and no tag.
	 */
	public static void replaceFragment(Activity activity, int parentLinearLayoutId, Fragment fragment,
			int enterFragAnim, int exitFragAnim) {
		FragmentManager fragmentManager = activity.getFragmentManager();
		SLLogger.logDebug("GET ", "replaceFragment() fragmentManager.getBackStackEntryCount : " + fragmentManager.getBackStackEntryCount());
		FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
		fragTransaction.setCustomAnimations(
				enterFragAnim,
				exitFragAnim);
		fragTransaction.replace(parentLinearLayoutId, fragment);
		fragTransaction.commit();
	}
	
	public static void goToFragment(Activity activity, int parentLinearLayoutId,
			Fragment currentFragment, Fragment nextFragment, 
			int enterFragAnim, int exitFragAnim, int enterBackAnim,
			int exitBackAnim, String fragTag) {
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
		
		// With no current fragment, nothing is detached and no back stack entry is made, but the
		// next fragment is still shown below.
		if (currentFragment != null) {
			fragTransaction.detach(currentFragment);
			// A value of -1 in either back animation is the marker sent by the shorter overload;
			// in that case only the enter and exit animations are set.
			if (enterBackAnim != -1 && exitBackAnim != -1) {
				fragTransaction.setCustomAnimations(
						enterFragAnim,
						exitFragAnim,
						enterBackAnim,
						exitBackAnim);
			} else {
				fragTransaction.setCustomAnimations(
						enterFragAnim,
						exitFragAnim);
			}
			fragTransaction.addToBackStack(null);
			// This runs transactions committed earlier on this manager; the transaction built here
			// is still open and is only committed further down.
			fragmentManager.executePendingTransactions();
		} else {
			SLLogger.logWarning("VALIDATE ", "CurrentFragment is null");
		}
		SLLogger.logDebug("GET ", "goToFragment() fragmentManager.getBackStackEntryCount : " + fragmentManager.getBackStackEntryCount());
		SLLogger.logDebug("GET ", "goToFragment() nextFragment.isDetached(): " + (nextFragment != null && nextFragment.isDetached()));
		if (nextFragment != null) {
			// A fragment detached by an earlier goToFragment is attached again, so its existing
			// instance is reused rather than added a second time.
			if (nextFragment.isDetached()) {
				fragTransaction.attach(nextFragment);
			} else {
				if (SLValidator.isNull(fragTag)) {
					fragTransaction.add(parentLinearLayoutId, nextFragment);
				} else {
					fragTransaction.add(parentLinearLayoutId, nextFragment, fragTag);
				}
			}
			fragTransaction.commit();
		} else {
			SLLogger.logWarning("VALIDATE ", "NextFragment is null");
		}
	}
	
	public static void goToFragment(Activity activity, int parentLinearLayoutId,
			Fragment currentFragment, Fragment nextFragment, int enterFragAnim,
			int exitFragAnim, String fragTag) {
		// Passes -1 for both back animations, so the full method sets only the enter and exit
		// animations.
		goToFragment(activity, parentLinearLayoutId, currentFragment, nextFragment, 
				enterFragAnim, exitFragAnim, -1, -1, fragTag);
	}
	
	public static void goToFragment(Activity activity, int parentLinearLayoutId,
			Fragment currentFragment, Fragment nextFragment, 
			int enterFragAnim, int exitFragAnim) {
		FragmentManager fragmentManager = activity.getFragmentManager();
		FragmentTransaction fragTransaction = fragmentManager.beginTransaction();
		
		if (currentFragment != null) {
			fragTransaction.detach(currentFragment);
			fragTransaction.setCustomAnimations(
					enterFragAnim,
					exitFragAnim);
			fragTransaction.addToBackStack(null);
			fragmentManager.executePendingTransactions();
		} else {
			SLLogger.logWarning("VALIDATE ", "CurrentFragment is null");
		}
		SLLogger.logDebug("GET ", "goToFragment() fragmentManager.getBackStackEntryCount : " + fragmentManager.getBackStackEntryCount());
		SLLogger.logDebug("GET ", "goToFragment() nextFragment.isDetached(): " + (nextFragment != null && nextFragment.isDetached()));
		if (nextFragment != null) {
			if (nextFragment.isDetached()) {
				fragTransaction.attach(nextFragment);
			} else {
				fragTransaction.add(parentLinearLayoutId, nextFragment);
			}
			fragTransaction.commit();
		} else {
			SLLogger.logWarning("VALIDATE ", "NextFragment is null");
		}
	}

	/**
	 * Returns null when no fragment carries the tag.
	 */
	public static Fragment findFragmentByTag(Activity activity, String fragTag) {
		FragmentManager fragmentManager = activity.getFragmentManager();
		return fragmentManager.findFragmentByTag(fragTag);
	}
	
	public static Fragment findFragmentByID(Activity activity, int fragId) {
		FragmentManager fragmentManager = activity.getFragmentManager();
		return fragmentManager.findFragmentById(fragId);
	}
	
}
