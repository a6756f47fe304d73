package com.jalvelio.mobility.dortaria.slmobilesdk.base;

import android.widget.ArrayAdapter;

/**
 * A base Android Activity with a navigation drawer
 */
public abstract class SLActivityBaseWithNavigationDrawer extends SLActivityBase implements SLFragDrawer.NavigationDrawerCallbacks {

    /**
     * Implementing NavigationDrawerCallbacks lets SLFragDrawer.onAttach accept this activity.
     */
    private SLFragDrawer navigationDrawer;
    private ArrayAdapter drawerAdapter;

}
