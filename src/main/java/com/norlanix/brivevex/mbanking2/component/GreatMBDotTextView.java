/*
 * Renders a list of strings as stacked rows, each row being a small leading marker followed by a
 * text view. The list and a STYLE come in through the four-argument constructor, which builds the
 * rows at once. The colour and typeface setters store their value and call refresh, which removes
 * every child and rebuilds all rows, so each setter costs a full rebuild. The XML-style
 * constructors leave the list null, so refresh does nothing for views made that way.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;

import java.util.ArrayList;

public class GreatMBDotTextView extends LinearLayout {

    /**
     * Source strings, one row per entry in order; null means no rows are built.
     */
    private ArrayList<String> items;
    /**
     * Chooses the marker for every row; it must be non-null whenever items is non-null, because
     * addRow calls equals on it.
     */
    private GreatMBDotTextView.STYLE style;
    private Typeface typeFace = null;
    /**
     * Drawable resource id for the dot; -1 means the default red circle drawable is used.
     */
    private int dotColor = -1;
    /**
     * Colour resource id resolved through ContextCompat.getColor; -1 leaves the text view's own
     * colour.
     */
    private int textColor = -1;


    public GreatMBDotTextView(Context context) {
        super(context);
    }

    public GreatMBDotTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GreatMBDotTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GreatMBDotTextView(Context context, ArrayList<String> items, STYLE style) {
        super(context);
        this.style = style;
        this.items = items;

        refresh();
    }

    /**
     * Clears all children before adding rows, so repeated calls never duplicate rows; for items
     * ["A", "B"] the view always ends with exactly two rows.
     */
    public void refresh() {
        if (items == null) {
            return;
        }
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            addRow(items.get(i), i);
        }
    }

    private void addRow(String textValue, int index) {
        // Set on each row add so the rows stack top to bottom.
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(getContext());
        row.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        row.setOrientation(LinearLayout.HORIZONTAL);

        // BULLET adds a 5dp circle image; any other style adds a GreatMBTextView in the same 5dp
        // slot with the same margins.
        if (style.equals(STYLE.BULLET)) {
            ImageView circle = new ImageView(getContext());
            if (dotColor != -1) {
                circle.setImageDrawable(ContextCompat.getDrawable(getContext(), this.dotColor));
            } else {
                circle.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mb2_doc_circle_focus_red));
            }

            // 10dp on both sides and 8dp on top place the marker next to the first text line.
            int margin_left = SHUtils.applyDimensionDp(getContext(), 10);
            int margin_top = SHUtils.applyDimensionDp(getContext(), 8);
            LayoutParams circleParam = new LayoutParams(SHUtils.applyDimensionDp(getContext(), 5), SHUtils.applyDimensionDp(getContext(), 5));
            circleParam.setMargins(margin_left, margin_top, margin_left, 0);
            circle.setLayoutParams(circleParam);
            row.addView(circle);
        } else {
            GreatMBTextView number = new GreatMBTextView(getContext());

            int margin_left = SHUtils.applyDimensionDp(getContext(), 10);
            int margin_top = SHUtils.applyDimensionDp(getContext(), 8);
            LayoutParams circleParam = new LayoutParams(SHUtils.applyDimensionDp(getContext(), 5), SHUtils.applyDimensionDp(getContext(), 5));
            circleParam.setMargins(margin_left, margin_top, margin_left, 0);
            number.setLayoutParams(circleParam);
            row.addView(number);
        }

        GreatMBTextView description = new GreatMBTextView(getContext());
        description.setTextSize(14);
        LayoutParams descParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descParam.gravity = Gravity.START;
        description.setLayoutParams(descParam);
        description.setText(textValue);

        // Applied per row on every rebuild, so a typeface set once survives later refreshes.
        if (typeFace != null) {
            description.setTypeface(typeFace);
        }

        // textColor holds a resource id, so it is resolved to a colour value here before being
        // set.
        if (textColor != -1) {
            description.setTextColor(ContextCompat.getColor(getContext(), textColor));
        }

        row.addView(description);
        addView(row);
    }

    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
        refresh();
    }

    public void setTypeFace(Typeface typeFace) {
        this.typeFace = typeFace;
        refresh();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        refresh();
    }

    public enum STYLE {BULLET, NUMBERING}

}
