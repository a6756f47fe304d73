/*
 * Extends the Material tab layout so tabs created from a ViewPager use a bundled bold typeface at
 * 13sp. The typeface is loaded in every constructor, and setupWithViewPager rebuilds the tabs
 * itself to apply it. createTitledTab builds a single tab keyed by a string.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norlanix.brivevex.mbanking2.util.FontUtil;

public class GreatMBTabLayout extends TabLayout {

    private Typeface tabTypeface;

    public GreatMBTabLayout(Context context) {
        super(context);
        loadTypeface(context);
    }

    public GreatMBTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadTypeface(context);
    }


    public GreatMBTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadTypeface(context);
    }

    private void loadTypeface(Context context){
        tabTypeface = FontUtil.getTypeFace(context, "TheSans-B7Bold.otf");
    }

    @Override
    public void setupWithViewPager(@Nullable ViewPager viewPager) {
        // The parent links the pager first; the tabs it made are then cleared and rebuilt one by
        // one so each tab's view exists to be styled.
        super.setupWithViewPager(viewPager);
        if (tabTypeface != null) {
            this.removeAllTabs();

            // Assumes the tab strip is the first child and that each tab view holds its text view
            // at index 1; a different internal layout would break these casts.
            ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);

            if (viewPager != null) {
                PagerAdapter adapter = viewPager.getAdapter();
                // A pager with no adapter is not handled here and fails.
                for (int i = 0; i < adapter.getCount(); i++) {
                    this.addTab(this.newTab().setText(adapter.getPageTitle(i)));

                    ViewGroup tab = (ViewGroup) slidingTabStrip.getChildAt(i);
                    AppCompatTextView textView = (AppCompatTextView) tab.getChildAt(1);
                    textView.setTypeface(tabTypeface);
                    textView.setTextSize(13);
                }
            }
        }
    }

    public TabLayout.Tab createTitledTab(String key) {
        // The key becomes the content description, and the tab text is whatever
        // FontUtil.initTypeface returns for that key.
        return this.newTab().setContentDescription(key)
                .setText(FontUtil.initTypeface(getContext(), key));
    }
}
