package com.jalvelio.mobility.dortaria.slmobilesdk.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLGlobal;
import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLLogger;
import com.jalvelio.mobility.dortaria.slmobilesdk.listener.SLDialogListener;
import com.jalvelio.mobility.dortaria.slmobilesdk.object.SLObjWorld;

/**
 * A base Android Activity extends from AppCompatActivity
 */
public abstract class SLActivityBase extends AppCompatActivity implements View.OnClickListener, SLDialogListener {
    /**
     * Created in onCreate before the flow hooks run, so they can post to it. It is bound to the
     * main looper.
     */
    protected Handler mHandler;
    private Bundle intentExtras;
    private BroadcastReceiver logoutReceiver;

    protected abstract void setupLayout();

    protected abstract void setupData();

    protected abstract void setupListener();

    protected abstract int setContentView();

    @Override
    public void onClick(View view) {
    }

    /**
     * Hook for input validation; does nothing by default.
     * @param viewState - TEXTEMPTY, SPINNERFIRST, etc
     */
    protected void isValidInput(int viewState) {

    }

    @Override
    public void onDialogPositiveClick(int caseId, Object eData) {
    }

    @Override
    public void onDialogNegativeClick(int caseId, Object eData) {
    }

    @Override
    public void onDialogNeutralClick(int caseId, Object eData) {
    }

    /**
     * A shared flow for activity
     */
    public void executeFlow() {
        // Data is prepared before the views are built, listeners are attached once views exist,
        // and views are filled last.
        setupData();
        setupLayout();
        setupListener();
        populateDataToView();

        //register for receive update from broadcast
        registerBroadcastListener();
    }

    public void preExecuteFlow() {

    }

    protected abstract void populateDataToView();

    /**
     * Animate activity with new transition
     */
    protected void setActivityAnimation() {

    }

    /**
     * Helper to check key existence in map
     *
     * @param key - The specified key to be search
     * @return boolean
     */
    public boolean isKeyExistInObjWorld(String key) {
        return SLObjWorld.getInstance().isKeyExist(key);
    }

    /**
     * Return the reference to object owner
     *
     * @return SLObjWorld
     */
    protected SLObjWorld getObjWorld() {
        return SLObjWorld.getInstance();
    }

    /**
     * Saves the shared object map so it can be restored when the activity is recreated.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The "objWorld" key must match the key read back in onCreate and onBaseCreate.
        outState.putBundle("objWorld", SLObjWorld.getInstance().getWorldMap());

    }

    @Deprecated
    protected void onBaseCreate(Bundle savedInstanceState, int resId) {
        // Calls AppCompatActivity.onCreate directly and skips this class's onCreate. A subclass
        // uses one or the other, never both.
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            SLGlobal.initialize(this);
            Bundle bundle = savedInstanceState.getBundle("objWorld");
            SLObjWorld.getInstance().setWorldMap(bundle);
            SLLogger.logInfo("RETRIEVE ", "objWorld : " + SLObjWorld.getInstance().getWorldMap());
            //initial default setting
            SLLogger.logTag = SLObjWorld.getInstance().getString("apptag_key", "");
            SLLogger.debugMode = SLObjWorld.getInstance().getBoolean("debug", true);
        }
        intentExtras = this.getIntent().getExtras();
        SLGlobal.setCurrentActivity(this);
        // Unlike onCreate, the handler exists before the layout is set here.
        mHandler = new Handler();
        setContentView(resId);

        preExecuteFlow();
        executeFlow();

    }

    /**
     * A Standard onCreate behaviour.
     * - Restore state
     * - Initiate flow control
     * - Load intent bundle
     * - To be called via super in extended class
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // State is restored before the layout and flow run, so the setup hooks see the restored
        // map.
        if (savedInstanceState != null) {
            //restore savedInstanceState
            SLGlobal.initialize(this);
            Bundle bundle = savedInstanceState.getBundle("objWorld");
            SLObjWorld.getInstance().setWorldMap(bundle);
            SLLogger.logInfo("RETRIEVE ", "objWorld : " + SLObjWorld.getInstance().getWorldMap());
            //initial default setting
            SLLogger.logTag = SLObjWorld.getInstance().getString("apptag_key", "");
            // Debug logging stays on when the "debug" key is absent.
            SLLogger.debugMode = SLObjWorld.getInstance().getBoolean("debug", true);
        }
        // getExtras returns null when the launching intent carried no extras.
        intentExtras = this.getIntent().getExtras();
        //initialize context instance for global use across layers
        SLGlobal.setCurrentActivity(this);

        // The abstract setContentView() supplies the layout resource id for the platform
        // setContentView.
        setContentView(setContentView());
        mHandler = new Handler();
        preExecuteFlow();
        executeFlow();
    }

    @Override
    protected void onResume() {
        // The global context is set before super.onResume, so code that runs during resume already
        // sees this activity.
        SLGlobal.setContext(this);
        SLGlobal.setCurrentActivity(this);
        super.onResume();
        setActivityAnimation();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This must pair with the registration made by executeFlow. unregisterReceiver throws
        // IllegalArgumentException for a receiver that was never registered.
        unregisterBroadcastListener();
    }

    //register to listen received broadcast
    protected void registerBroadcastListener() {
        logoutReceiver = new BroadcastReceiver() { //create an instance of BroadcastReceiver
            @Override
            public void onReceive(final Context context,  final Intent intent) {
                logoutCmdReceived( context, intent);
            };
        };
        //create intent filter to filter only what we are interested
        IntentFilter intentFilter = new IntentFilter();
        // Only this logout action reaches logoutCmdReceived.
        intentFilter.addAction("dortaria.mobility.ecosystem.smeandroidtemplate.ACTION_LOGOUT");
        //register the receiver
        registerReceiver(logoutReceiver, intentFilter);

    }

    //called when the logout broadcast is received
    protected void logoutCmdReceived(Context context, Intent intent) {
        // Does nothing beyond logging by default. Subclasses override this to act on logout.
        SLLogger.logInfo("<-- ","logoutCmdReceived !");
    }

    //method to hide soft down keyboard
    public void hideSoftInput(View view){
        InputMethodManager inputMethodManager =(InputMethodManager)  getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view must be attached, because a detached view has no window token.
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    //method to unregister broadcast
    protected void unregisterBroadcastListener() {
            unregisterReceiver(logoutReceiver);
    }

}
