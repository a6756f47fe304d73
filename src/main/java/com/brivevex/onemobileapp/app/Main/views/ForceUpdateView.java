/*
 * Binds the widgets of a forced-update screen to fields in its constructor and exposes them
 * through getters. It holds six text views for the version label, version value, title,
 * description, what's-new text and update text, plus one button. No state is kept beyond these
 * references.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class ForceUpdateView extends BaseView {
    TextView
            versionView,
            versionValueView,
            titleView,
            descView,
            whatNewView,
            updateView;
    Button forceUpdateButton;

    /**
     * Each lookup searches only the given root view, so it must be the inflated update layout; a
     * missing id leaves that field and its getter null.
     */
    public ForceUpdateView(View view) {
        super(view);

        versionView = (TextView) view.findViewById(R.id.tvVersion);
        versionValueView = (TextView) view.findViewById(R.id.tvVersionValue);
        titleView = (TextView) view.findViewById(R.id.tvTitle);
        descView = (TextView) view.findViewById(R.id.tvDesc);
        whatNewView = (TextView) view.findViewById(R.id.tvWhatNew);
        updateView = (TextView) view.findViewById(R.id.tvUpdate);
        forceUpdateButton = (Button) view.findViewById(R.id.btnForceUpdate);
    }

    public TextView getTvVersion() {
        return versionView;
    }

    public TextView getTvVersionValue() {
        return versionValueView;
    }

    public TextView getTvTitle() {
        return titleView;
    }

    public TextView getTvDesc() {
        return descView;
    }

    public TextView getTvWhatNew() {
        return whatNewView;
    }

    public TextView getTvUpdate() {
        return updateView;
    }

    /**
     * Returns the screen's only button; listeners are attached by the caller.
     */
    public Button getBtnForceUpdate() {
        return forceUpdateButton;
    }
}
