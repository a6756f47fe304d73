/*
 * Renders a list of strings as stacked rows, each led by a small dot image or by its 1-based
 * number depending on DotStyle. Items and style are given only through the three-argument
 * constructor, which builds the rows at once. With the other constructors items stays null and
 * refresh() does nothing. refresh() clears every row and rebuilds them in list order, so calling
 * it after changing the list redraws the whole list.
 */
package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

import java.util.ArrayList;

/**
 * Vertical list of text rows, each with a bullet dot or its number in front.
 */
public class GreatEODotTextView extends LinearLayout {
    /**
     * The list is kept by reference, so a caller's later edits to it appear after the next
     * refresh().
     */
    private ArrayList<String> items;
    public enum DotStyle{
        BULLET, NUMBERING
    }
    private DotStyle style;

    public GreatEODotTextView(Context context) {
        super(context);
    }
    public GreatEODotTextView(Context context, ArrayList<String> items, DotStyle style) {
        super(context);
        this.style = style;
        this.items = items;
        refresh();
    }

    public GreatEODotTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GreatEODotTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void refresh(){
        if (items == null){
            return;
        }
        // Clearing first keeps repeated calls from stacking duplicate rows.
        removeAllViews();
        for (int i = 0 ; i < items.size() ; i++){
            addItem(items.get(i), i);
        }
    }

    /**
     * Builds one horizontal row for the item at pos and appends it; the container is set vertical
     * here so the rows stack.
     */
    private void addItem(String item, int pos){
        setOrientation(VERTICAL);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1));
        layout.setOrientation(HORIZONTAL);
        if (style.equals(DotStyle.BULLET)){
            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.doc_circle_focus));
            int margin = SHUtils.applyDimensionDp(getContext(), 10);
            int topMargin = SHUtils.applyDimensionDp(getContext(), 8);
            // The dot is a fixed 5dp square set 8dp below the row top, with 10dp on each side.
            LayoutParams params = new LayoutParams(SHUtils.applyDimensionDp(getContext(), 5), SHUtils.applyDimensionDp(getContext(), 5));
            params.setMargins(margin, topMargin, margin, 0);
            imageView.setLayoutParams(params);
            layout.addView(imageView);
        }else {
            // Same margins as the dot; the box wraps the row's number.
            GreatEOTextView textView = new GreatEOTextView(getContext());
            int margin = SHUtils.applyDimensionDp(getContext(), 10);
            int topMargin = SHUtils.applyDimensionDp(getContext(), 8);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(margin, topMargin, margin, 0);
            textView.setLayoutParams(params);
            // Numbers are 1-based, so the first item, pos 0, shows "1".
            textView.setText(String.valueOf(pos + 1));
            layout.addView(textView);
        }
        GreatEOTextView textView = new GreatEOTextView(getContext());
        textView.setTextSize(14);
        // The text takes the rest of the row after the marker, so long items wrap inside that
        // space.
        LayoutParams textParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        textParam.gravity = Gravity.START;
        textView.setLayoutParams(textParam);
        textView.setText(item);
        layout.addView(textView);
        addView(layout);
    }
}
