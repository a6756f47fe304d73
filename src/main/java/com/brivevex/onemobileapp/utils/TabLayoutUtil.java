/*
 * Sets the font loaded through FontUtil, in normal style, on every TextView that is a direct child
 * of a tab view in a TabLayout.
 */
package com.brivevex.onemobileapp.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.lib.ocbcnispcore.util.FontUtil;

public class TabLayoutUtil {

    public static void changeTabsFont(Context context, TabLayout tabLayout, String fontName) {

        // Child 0 must be a ViewGroup holding one ViewGroup per tab, or the casts throw; text
        // views nested deeper are not reached.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(FontUtil.getTypeFace(context, fontName), Typeface.NORMAL);
                }
            }
        }

    }

}
