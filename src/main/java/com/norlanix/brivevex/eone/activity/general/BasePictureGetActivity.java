/*
 * Base for screens that obtain a picture and report back to their caller: a "come from" flag read
 * from the launching intent decides whether finishWithResult sets resultCodeWithPicture (12) or
 * RESULT_CANCELED. The flag is written to the instance state and, when savedState exists, read
 * back from it instead of the intent, so the outcome survives recreation.
 */
package com.norlanix.brivevex.eone.activity.general;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;

public abstract class BasePictureGetActivity extends BaseTopbarActivity{
    public static int resultCodeWithPicture = 12;
    protected boolean cameFrom = false;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("come from", cameFrom);
    }

    @Override
    protected void setupData() {
        if (savedState != null){
            cameFrom = savedState.getBoolean("come from");
        } else {
            cameFrom = getIntent().getBooleanExtra("come from",false);
        }
    }

    protected void finishWithResult(){
        Intent resultIntent = new Intent();
        if (cameFrom){
            setResult(resultCodeWithPicture, resultIntent);
            finish();
        } else {
            setResult(Activity.RESULT_CANCELED,resultIntent);
            finish();
        }
    }
}
