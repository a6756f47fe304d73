/*
 * Shows a navigation drawer as a fragment whose root view is a ListView. After the view exists,
 * the host activity calls setup with the drawer container's id, the DrawerLayout and an adapter.
 * Tapping a row records its index in selectedPosition, checks the row and closes the drawer.
 * onCreate reads the index back from the saved-state bundle, and onCreateView applies it when the
 * list is built. The host must implement NavigationDrawerCallbacks, which is checked on attach.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.jalvelio.mobility.dortaria.slmobilesdk.R;

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
public class SLFragDrawer extends Fragment {

    private NavigationDrawerCallbacks callbacks;
    private DrawerLayout drawerLayout;
    private ListView listView;
    private View containerView;
    /**
     * Starts at 0, so the first row is checked on a fresh start; selectItem overwrites it on each
     * tap.
     */
    private int selectedPosition = 0;
    private boolean restoredFromState;
    private ListAdapter adapter;

    public SLFragDrawer() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // getInt yields 0 when the key is absent, so a bundle without it still selects the
            // first row.
            selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
            restoredFromState = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a ListView, or this cast throws.
        listView = (ListView) inflater.inflate(R.layout.frag_navigationdrawer, container, false);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectItem(position);
            }
        });
        listView.setItemChecked(selectedPosition, true);
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This fragment does not add actions to the action bar.
        setHasOptionsMenu(false);
    }

    public void setup(int fragmentId, DrawerLayout drawerLayout, ListAdapter adapter) {
        // Must run after onCreateView, because listView is used below; containerView is what
        // selectItem later closes through the DrawerLayout.
        containerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;

        // set a custom shadow that overlays the main content when the drawer opens
        this.drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);

        //set adapter here
        this.adapter = adapter;
        listView.setAdapter(this.adapter);
    }

    private void selectItem(int position) {
        selectedPosition = position;
        // These null checks let selection happen before the view or setup exist, updating only the
        // stored index.
        if (listView != null) {
            listView.setItemChecked(position, true);
        }
        // Close the drawer
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(containerView);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // Rethrowing with a message makes a host that lacks the interface fail at attach time
            // with a clear reason.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    /**
     * Callbacks interface that all activities using this fragment must implement.
     */
    public static interface NavigationDrawerCallbacks {
    }
}
