/*
 * Hosts a document-upload screen by handing its data and layout work to an anonymous
 * UploadDocActivityUiHelper bound to this activity. setupData creates the helper and runs the
 * helper's own setupData, and setupLayout then calls the helper's setupLayout, so setupData must
 * run first. Each lifecycle override reports to the monitoring Callback before calling super.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.savings;

import android.os.Bundle;

import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.UploadDocActivityUiHelper;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.updoc.SListDocument;

import java.util.ArrayList;

public class OASavingsUploadDocActivity extends BaseOASavingsActivity {

    /**
     * Null until setupData runs; setupLayout dereferences it.
     */
    private UploadDocActivityUiHelper uploadDocActivityUiHelper;

    @Override
    protected int innerContentId() {
        // The helper class supplies the layout id, so the inflated content matches what the helper
        // expects.
        return UploadDocActivityUiHelper.innerContentId();
    }

    @Override
    protected void setupData() {
        uploadDocActivityUiHelper = new UploadDocActivityUiHelper() {
            @Override
            public BaseTopbarActivity getTopbarActivity() {
                // Gives the helper this activity as its top-bar host.
                return OASavingsUploadDocActivity.this;
            }

            @Override
            public SListDocument getSListDocument() {
                return null;
            }

            @Override
            public void nextClicked(ArrayList<ImageInfoListRB> infoListRBs) {

            }
        };
        // Runs the helper's own data setup once the callbacks above are in place.
        uploadDocActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        uploadDocActivityUiHelper.setupLayout();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Every lifecycle method follows the same order: the Callback hook fires first, then the
        // framework handler.
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
