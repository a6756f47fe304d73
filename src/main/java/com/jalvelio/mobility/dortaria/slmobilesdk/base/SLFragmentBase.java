package com.jalvelio.mobility.dortaria.slmobilesdk.base;

import android.app.Fragment;
import android.view.View;

import com.jalvelio.mobility.dortaria.slmobilesdk.object.SLObjWorld;

/**
 * A base Android Fragment
 */
public abstract class SLFragmentBase extends Fragment {

    /**
     * Platform android.app.Fragment, not the androidx one used by SLFragDrawer.
     */
    private View rootView;

    protected abstract void setupLayout(View view);
    protected abstract void setupData();
    protected abstract void setupListener();
    protected abstract void populateDataToView();

    /**
     * A shared flow for fragment
     * @param view - The root view of this fragment
     */
    public void executeFlow(View view){

        // Same order as the activity flow: data, then layout on the given root view, then
        // listeners, then populate.
        setupData();
        setupLayout(view);
        setupListener();
        populateDataToView();
    }

    /**
     * Empty by default; subclasses may override it.
     */
    public void preExecuteFlow(View view){

    }

    public void postExecuteFlow(View view){

    }

    /**
     * Helper to check key existence in map
     *
     * @param key - The specified key to be search
     * @return boolean
     */
    public boolean isKeyExistInObjWorld(String key){
        return SLObjWorld.getInstance().isKeyExist(key);
    }




}
