/*
 * Shows a one-page acknowledgement that the lending application was submitted, by handing layout,
 * paging and content to an AckPageBase helper. The SCacheAndCreateAccountFN payload comes from the
 * saved state when the activity is recreated, and from the launching intent otherwise. It is
 * written back on save under the same key. getContentLayoutId and initViews both dereference
 * ackHelper, so setupData must run before them. Finishing the page falls through to the base
 * lending exit, which leads to funding acknowledgement or logout.
 */
package com.norlanix.brivevex.eone.activity.lending;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.activity.general.support.AckPageBase;
import com.norlanix.brivevex.eone.bean.result.share.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.eone.bean.uibean.UiAckVPContentBean;

import java.util.ArrayList;
import java.util.Arrays;

public class LendAckActivity extends BaseLendingActivity {
    AckPageBase ackHelper;
    private SCacheAndCreateAccountFN ackData;
    private String pageTag = "page 1";

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that setupData reads, so a recreated activity restores the same
        // payload instead of re-reading the intent.
        outState.putSerializable("key ack page", ackData);
    }

    @Override
    protected void setupData() {
        // A non-null savedState means the activity is being recreated, so the saved copy takes
        // precedence over the intent extra.
        if (savedState != null) {
            ackData = (SCacheAndCreateAccountFN) savedState.getSerializable("key ack page");
        } else {
            ackData = (SCacheAndCreateAccountFN) getIntent().getSerializableExtra("key ack page");
        }

        // The anonymous helper binds the shared acknowledgement page to this activity: it supplies
        // the host, builds the content on demand and routes its finish to inflateContent.
        ackHelper = new AckPageBase() {
            @Override
            public BaseTopbarActivity getActivity() {
                return LendAckActivity.this;
            }

            @Override
            public ArrayList<UiAckVPContentBean> getContents() {
                return LendAckActivity.this.buildAckContent();
            }

            @Override
            public void onFinish() {
                LendAckActivity.this.inflateContent();
            }
        };
    }

    @Override
    public int getContentLayoutId() {
        return ackHelper.getLayoutId();
    }

    @Override
    public void initViews() {
        ackHelper.init();
        ackHelper.setUpPager();
    }

    private ArrayList<UiAckVPContentBean> buildAckContent() {
        // The single page is tagged with pageTag ("page 1") and shows a success icon, header, two
        // text lines and an OK button.
        UiAckVPContentBean bean = new UiAckVPContentBean(pageTag);
        bean.setIcon(R.drawable.ic_junk_page_success);
        bean.setHeader(getString(R.string.eo_lbl_appSubmitted));
        bean.setText1(getString(R.string.eo_lbl_staffContact));
        bean.setText4(getString(R.string.ob_lbl_staff_contact_kta_thx));
        bean.setShowOKButton(true);
        // The single bean is wrapped in a new ArrayList because getContents must return ArrayList
        // rather than the fixed-size list from Arrays.asList.
        return new ArrayList<>(Arrays.asList(bean));
    }

    @Override
    public String getModuleType() {
        return "lend ack";
    }
}
