package com.norlanix.brivevex.eone.activity.general;

import android.view.View;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.component.GreatEOTextView;

/**
 * Ends the funding flow with the reason it cannot go on (the "handle special" extra); a postal
 * code outside the service area brings the server's own title and text ("error message"). OK logs
 * out of the module.
 */
public class HandleSpecialActivity extends BaseTopbarActivity {

    public enum SpecialType {
        APPLIED, NON_ALLOW, CONDUCT_STAFF, NON_POSTAL
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_handle_special;
    }

    @Override
    public void initViews() {
        hideTopBar();
        GreatEOTextView gtvTitle = findViewById(R.id.gtvTitle);
        GreatEOTextView gtvMessage = findViewById(R.id.gtvMessage);
        SpecialType type = (SpecialType) getIntent().getSerializableExtra("handle special");
        MapPojo error = getIntent().getParcelableExtra("error message");
        if (type == SpecialType.NON_POSTAL && error != null) {
            gtvTitle.setText(error.getKey());
            gtvMessage.setText(error.getValue());
        } else if (type == SpecialType.APPLIED) {
            gtvTitle.setText(getString(R.string.eo_lbl_specialAppliedTitle));
            gtvMessage.setText(getString(R.string.eo_lbl_specialAppliedDesc));
        } else if (type == SpecialType.CONDUCT_STAFF) {
            gtvTitle.setText(getString(R.string.eo_lbl_specialStaffTitle));
            gtvMessage.setText(getString(R.string.eo_lbl_specialStaffDesc));
        } else {
            gtvTitle.setText(getString(R.string.eo_lbl_specialNotAllowedTitle));
            gtvMessage.setText(getString(R.string.eo_lbl_specialNotAllowedDesc));
        }

        findViewById(R.id.gobvOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToLogout();
            }
        });
    }

    @Override
    public String getModuleType() {
        return null;
    }
}
