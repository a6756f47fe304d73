/*
 * Draws a bordered card with a bold title, a check mark on the right and a description below, used
 * as one selectable option. The card keeps title, content and selected in fields, and updateViews
 * copies them into the views, so each setter stores a value and then refreshes. The check box
 * cannot be tapped on its own; its state changes only through setSelect. key is an extra string
 * the caller can attach to tell cards apart.
 */
package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

public class GreatEOSelectionBoxView extends LinearLayout{
    private GreatEOTextView titleView, contentView;
    private String title, content, key;
    private CheckBox checkBox;
    private boolean selected;

    public GreatEOSelectionBoxView(Context context) {
        super(context);
        initView(null);
    }

    public GreatEOSelectionBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public GreatEOSelectionBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        int padding10 = SHUtils.applyDimensionDp(getContext(), 10);
        int padding5 = SHUtils.applyDimensionDp(getContext(), 5);

        //root layout
        setOrientation(LinearLayout.VERTICAL);
        // When the view is inflated from XML, the layout params from the XML are set after the
        // constructor and replace these.
        LinearLayout.LayoutParams rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootParams.setMargins(padding10, padding5, padding10, padding5);
        setLayoutParams(rootParams);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.eo_enable_input_box_background));
        setPadding(padding10,padding5,padding10,padding5);

        //header layout
        LinearLayout headerLayout = new LinearLayout(getContext());
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);

        // A width of 0 with weight 1 lets the title take all the space left after the check box,
        // which pushes the check box to the right edge.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        titleView = new GreatEOTextView(getContext());
        titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        titleView.setLayoutParams(titleParams);
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorDefaultTitleText));
        titleView.setTextSize(16);

        checkBox = new CheckBox(getContext());
        checkBox.setButtonDrawable(R.drawable.eo_check_box_red);
        // With focus and clicks turned off, the check box does not react to taps, so a tap reaches
        // the card and the checked state comes only from the selected field.
        checkBox.setFocusableInTouchMode(false);
        checkBox.setFocusable(false);
        checkBox.setClickable(false);
        LayoutParams checkBoxParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        checkBox.setLayoutParams(checkBoxParams);

        headerLayout.addView(titleView);
        headerLayout.addView(checkBox);

        //body layout
        contentView = new GreatEOTextView(getContext());
        contentView.setLineSpacing(0,1.2f);

        //setup
        addView(headerLayout);
        addView(contentView);

        // Only title and content come from attributes; selected starts false.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GreatEOSelectionBoxView);
            title = a.getString(R.styleable.GreatEOSelectionBoxView_eo_sb_title);
            content = a.getString(R.styleable.GreatEOSelectionBoxView_eo_sb_content);
            a.recycle();
        }
        updateViews();
    }

    /**
     * Public, so a caller can refresh after changing state. It always rewrites all three values.
     */
    public void updateViews() {
        titleView.setText(title);
        contentView.setText(content);
        checkBox.setChecked(selected);
    }

    public void setTxtHeader(String txtHeader) {
        this.title = txtHeader;
        updateViews();
    }

    public void setTxtDescription(String txtDescription) {
        this.content = txtDescription;
        updateViews();
    }

    /**
     * The key has no view and is never shown; it is only stored and returned.
     */
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTxtHeader() {
        return title;
    }

    public void setSelect(boolean selected) {
        this.selected = selected;
        updateViews();
    }

    /**
     * Greys out both texts with the two alpha colors and disables the check box. The card's
     * background and selected state stay unchanged.
     */
    public void disableView() {
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextTabAlpha50));
        contentView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextTabAlpha30));
        checkBox.setEnabled(false);
    }
}
