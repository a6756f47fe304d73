/*
 * Fourth NTI page. It only supplies its layout; its data setup, layout setup and state saving add
 * nothing, so BaseNtiActivity still restores, saves and forwards the flow state.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;

public class NtiAdditionalInformationActivity_Page4 extends BaseNtiActivity {
    @Override
    protected int innerContentId() {
        return R.layout.activity_nti_additional_information;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
