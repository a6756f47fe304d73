/*
 * Shows a list of strings as stacked horizontal rows, each starting with a small bullet image or a
 * 1-based number label, followed by the text. The items list and the style are held in fields;
 * refresh removes every row and rebuilds all of them from the list, so it has to run after items
 * changes, which onAction does with the bean's benefit list. When built with a UiBean, the style
 * is fixed to BULLET and the bean tag becomes the view tag.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ActionCallback;
import com.norlanix.brivevex.accountonboarding.dialogs.FontLoader;

import java.util.ArrayList;

/**
 * Vertical list with one horizontal row per string: a 5dp bullet or the row's number, then the text.
 */
public class GreatOBDotTextView extends LinearLayout implements ActionCallback {

    /**
     * Null until set; refresh does nothing while it is null, and an empty list leaves no rows.
     */
    private ArrayList<String> items;
    private DotStyle style = DotStyle.BULLET;
    private UiBean uiBean;

    public enum DotStyle {
        BULLET,
        NUMBERING,
    }

    public GreatOBDotTextView(Context context) {
        super(context);
        init(null);
    }

    public GreatOBDotTextView(Context context, UiBean uiBean) {
        super(context);
        this.style = DotStyle.BULLET;
        this.uiBean = uiBean;
        setTag(uiBean.getTag());
        init(null);
    }

    /**
     * init runs first with no bean and no attrs, so it does nothing; style and items are set
     * afterwards and refresh builds the rows once.
     */
    public GreatOBDotTextView(Context context, ArrayList<String> items, DotStyle style) {
        super(context);
        init(null);
        this.style = style;
        this.items = items;
        refresh();
    }

    public GreatOBDotTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatOBDotTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            // The styled array is recycled without reading any attribute, and refresh returns
            // early because items is still null.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.GreatOBDotTextView);
            ta.recycle();
            refresh();
        }

        if (uiBean != null)
            onAction(uiBean);
    }

    public void refresh() {
        if (items == null)
            return;

        // Clears the rows from an earlier call, so repeated refreshes rebuild instead of
        // appending.
        removeAllViews();

        for (int i = 0; i < items.size(); i++) {
            addItem(items.get(i), i);
        }
    }

    private void addItem(String value, int i) {
        // The outer list is vertical, so each row stacks below the one before.
        setOrientation(VERTICAL);

        LinearLayout linearLayout = new LinearLayout(getContext());
        LayoutParams lpLinear = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1f);
        linearLayout.setLayoutParams(lpLinear);

        linearLayout.setOrientation(HORIZONTAL);

        if (style.equals(DotStyle.BULLET)) {
            ImageView imageView = new ImageView(getContext());
            imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ob_doc_circle_focus));
            int m = SHUtils.applyDimensionDp(getContext(), 10);
            int t = SHUtils.applyDimensionDp(getContext(), 8);
            LayoutParams lpImage = new LayoutParams(
                    SHUtils.applyDimensionDp(getContext(), 5), SHUtils.applyDimensionDp(getContext(), 5));
            // 10dp side margins and an 8dp top margin place the 5dp dot beside the first line of
            // text.
            lpImage.setMargins(m, t, m, 0);
            imageView.setLayoutParams(lpImage);

            linearLayout.addView(imageView);
        } else {
            GreatTextView numberView = new GreatTextView(getContext());

            int m = SHUtils.applyDimensionDp(getContext(), 10);
            int t = SHUtils.applyDimensionDp(getContext(), 8);
            // Same margins as the bullet; the box wraps the number, so the text indent follows its width.
            LayoutParams lpLabel =
                    new LayoutParams(LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
            lpLabel.setMargins(m, t, m, 0);
            numberView.setLayoutParams(lpLabel);
            // i is 0-based, so the first row shows 1 and the third shows 3.
            numberView.setText(String.valueOf(i + 1));

            numberView.setTypeface(FontLoader.loadTypeface(getContext(), "TheSans-B4SemiLight.otf"));

            linearLayout.addView(numberView);
        }

        GreatTextView textView = new GreatTextView(getContext());
        textView.setTextSize(14f);
        LayoutParams lpText = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpText.gravity = Gravity.START;
        textView.setLayoutParams(lpText);
        textView.setText(value);

        linearLayout.addView(textView);

        addView(linearLayout);
    }

    @Override
    public void onAction(UiBean bean) {
        // Replaces the list with the bean's benefit list and rebuilds; the style field is left
        // unchanged.
        this.items = bean.getUiObTextWithDotBean().getBenefitList();
        refresh();
    }
}
