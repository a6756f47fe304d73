/*
 * Gallery screen for the KTP document type. onResult packs the chosen files and the type name
 * "KTP" into one result bean, returns it to the caller under this screen's key with RESULT_OK, and
 * finishes. Every lifecycle override reports the event to Dynatrace and then calls the superclass.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc.gallery;

import android.content.Intent;
import android.os.Bundle;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.mbanking2.component.GreatMBDoc;

public class KTPGalleryActivity extends EOImgGalleryActivityBase {

    @Override
    public String getOnKeyInput() {
        // The calling screen must look up the returned bean with this same string. It differs from
        // the BC and NPWP keys.
        return "key ktp result bean";
    }

    @Override
    public void onResult(SHFiles shFiles) {
        Intent resultBack = new Intent();
        // The bean carries both the files and the name of the type from getOnDocType, so both of
        // them reach the caller.
        resultBack.putExtra(getOnKeyInput(), new ImageInfoListRB(shFiles, getOnDocType().name()));
        setResult(RESULT_OK, resultBack);
        // The screen finishes as soon as the result is set, so it returns only one result per
        // launch.
        finish();
    }

    @Override
    public GreatMBDoc.DocType getOnDocType() {
        return GreatMBDoc.DocType.KTP;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The Dynatrace callback runs before super in each lifecycle method.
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
