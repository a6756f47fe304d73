/*
 * Shows a notice screen with a bold title and a single OK button that calls the inherited
 * backToPrimaryBondWithRefresh; it has no data of its own to load or save.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

public class HistoryNoticeBoardActivity extends BaseSunRetailActivity {
    @Override
    protected int innerContentId() {
        return R.layout.activity_history_notice_board;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        GreatMBTextView gtvTitle = findViewById(R.id.gtvTitle);
        // The title gets the ExtraBold face, chosen by its font file name.
        gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");

        GreatMBButtonView gbvOK = findViewById(R.id.gbvOk);
        gbvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backToPrimaryBondWithRefresh();
            }
        });
    }
}
