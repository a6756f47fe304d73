/*
 * A SearchView that starts expanded but without focus or keyboard, and that resets an optional
 * Filterable with an empty query when it is closed. Returning true from the close listener
 * overrides SearchView's default close behaviour, so the view is not collapsed to an icon.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.Filterable;

import androidx.appcompat.widget.SearchView;

import com.dortaria.greatbase.shutil.SHUtils;

public class GreatMBSearchView extends SearchView {

    private Filterable filterableListener;

    public GreatMBSearchView(Context context) {
        super(context);

        initView(null);
    }

    public GreatMBSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(attrs);
    }

    public GreatMBSearchView(Context context, AttributeSet attrs, int defParams) {
        super(context, attrs, defParams);

        initView(attrs);
    }

    private void initView(AttributeSet attrs) {

        setClickable(true);
        setActivated(false);
        // Expands the field at once; the layout listener below then removes focus.
        setIconified(false);

        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        // Runs only once: on the first layout pass it unregisters itself, clears focus and hides
        // the keyboard.
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16; with this strict check, API 16
                // itself still uses the deprecated name, which works on both.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                clearFocus();
                SHUtils.hideKeyboard(getContext(), GreatMBSearchView.this);
            }
        });

        setOnCloseListener(new OnCloseListener() {
            @Override
            public boolean onClose() {
                // Without a registered Filterable, closing only hides the keyboard.
                if(filterableListener != null) {
                    filterableListener.getFilter().filter("");
                }
                SHUtils.hideKeyboard(getContext(), GreatMBSearchView.this);

                return true;
            }
        });
    }

    public void setFilterableListener(Filterable listener) {
        this.filterableListener = listener;
    }
}
