/*
 * Applies a font from the core library's FontUtil to each tab label of a Material TabLayout by
 * walking its views. The layout's first child holds one view per tab, and each TextView directly
 * inside a tab gets the typeface.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class TabLayoutUtil {

    public static void changeTabsFont(Context context, TabLayout tabLayout, String fontName){

        // Assumes the first child and every tab view are ViewGroups; any other structure makes
        // these casts throw.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild)
                            .setTypeface(com.lib.ocbcnispcore.util.FontUtil.getTypeFace(context, fontName), Typeface.NORMAL);

                }
            }
        }
    }
}
