package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.uploadDoc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;

/**
 * Base of the screens that take a document picture (camera). isCDocList says the screen was opened
 * from the document list ("come from" extra): going back then returns RESULT_GO_BACK_DOC, so the
 * preview that opened it closes too.
 */
public abstract class BasePictureGetActivity extends BaseTopbarActivity {
    public static final int RESULT_GO_BACK_DOC = 12;
    private static final String KEY_COME_FROM = "come from";

    protected boolean isCDocList = false;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(KEY_COME_FROM, isCDocList);
    }

    @Override
    protected void setupData() {
        // The saved state wins over the extra, so the flag survives recreation.
        if (savedInstanceState != null) {
            isCDocList = savedInstanceState.getBoolean(KEY_COME_FROM);
        } else {
            isCDocList = getIntent().getBooleanExtra(KEY_COME_FROM, false);
        }
    }

    /**
     * The camera preview takes the whole screen, status bar included.
     */
    protected void askForFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Always finishes: RESULT_GO_BACK_DOC when opened from the document list, RESULT_CANCELED
     * otherwise.
     */
    protected void goBack() {
        setResult(isCDocList ? RESULT_GO_BACK_DOC : Activity.RESULT_CANCELED, new Intent());
        finish();
    }
}
