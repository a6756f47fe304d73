/*
 * Binds the widgets of an initialisation screen in its constructor and exposes them through
 * getters: a title, a description, an image and a progress bar. All four lookups search the given
 * root view. A missing id leaves a null field.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.BaseView;

import java.io.Serializable;

/**
 * Being Serializable lets an instance be passed where the language or a framework API needs a
 * Serializable.
 */
public class InitialisationView extends BaseView implements Serializable {
    TextView
            titleView,
            descView;
    ImageView initImageView;
    ProgressBar progressBar;

    public InitialisationView(View view) {
        super(view);

        titleView = (TextView) view.findViewById(R.id.tvTitle);
        descView = (TextView) view.findViewById(R.id.tvDesc);
        initImageView = (ImageView) view.findViewById(R.id.ivInit);
        // The fully qualified name is the same ProgressBar class that is imported above.
        progressBar = (android.widget.ProgressBar) view.findViewById(R.id.progressBar);
    }

    public TextView getTvTitle() {
        return titleView;
    }

    public TextView getTvDesc() {
        return descView;
    }

    public ImageView getIvInit() {
        return initImageView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }
}
