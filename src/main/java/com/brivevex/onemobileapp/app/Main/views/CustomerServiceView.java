/*
 * Wraps a single ListView, found under the id lvMoreFeature in the given root view, and returns
 * that same reference from its getter.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.ListView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class CustomerServiceView extends BaseView {

    ListView lvMoreFeature;

    public CustomerServiceView(View moreFeatureView) {
        super(moreFeatureView);

        lvMoreFeature = (ListView)moreFeatureView.findViewById(R.id.lvMoreFeature);
    }

    public ListView getLvMoreFeature() {
        return lvMoreFeature;
    }
}
