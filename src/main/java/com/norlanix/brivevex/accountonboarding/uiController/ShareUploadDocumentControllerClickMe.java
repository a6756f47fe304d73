/*
 * Activity that shows a fixed statement layout with an empty screen title, sets the toolbar text
 * to the statement label and closes when the close button is pressed.
 */
package com.norlanix.brivevex.accountonboarding.uiController;

import android.view.View;

import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;

public class ShareUploadDocumentControllerClickMe extends BaseActivity {

    @Override
    public String getScreenTitle() {
        return "";
    }

    @Override
    protected int setContentView() {
        return R.layout.share_upload_document_controller_click_me;
    }

    @Override
    protected void setupLayout() {

    }

    @Override
    protected void setupData() {
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The toolbar view id comes from the shared core library's resources, not this module's.
        CTextView toolbarTitle = (CTextView) findViewById(com.lib.ocbcnispcore.R.id.toolbarTitle);
        toolbarTitle.setText(getResources().getString(R.string.ob_lbl_statement));
    }
}
