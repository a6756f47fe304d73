/*
 * Holds four widgets of one layout: a title, a description, an image and a progress bar. They are
 * looked up by id once in the constructor, after BaseView receives the root view, and are returned
 * by getters named after their layout ids.
 */
package com.brivevex.onemobileapp.app.Locator.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

public class LocatorInitView extends BaseView {

    TextView titleText;
    TextView descriptionText;
    ImageView initImage;
    ProgressBar progressIndicator;

    public LocatorInitView(View view) {
        super(view);
        // A missing id leaves the matching field null, and a view of a different type throws
        // ClassCastException.
        titleText = (TextView) view.findViewById(R.id.tvTitle);
        descriptionText = (TextView) view.findViewById(R.id.tvDesc);
        initImage = (ImageView) view.findViewById(R.id.ivInit);
        progressIndicator = (ProgressBar) view.findViewById(R.id.progressBar);
    }

    public TextView getTvTitle() {
        return titleText;
    }

    public TextView getTvDesc() {
        return descriptionText;
    }

    public ImageView getIvInit() {
        return initImage;
    }

    public ProgressBar getProgressBar() {
        return progressIndicator;
    }
}
