/*
 * Builds a labelled input-style box: a header line above a bordered box that holds the value text
 * and a small trailing icon, all created in code rather than inflated. Each constructor runs init,
 * which builds the child views and then fills the header, text, hint and icon fields from XML
 * attributes or, when a UiBean was supplied, through onAction. Attribute loading, onAction and
 * setContentText all call refresh, which pushes the four fields into the child views and picks the
 * box background from the bean's disabled flag. Clicks are attached to the inner box, and bean
 * margins are applied after the first layout pass.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ActionCallback;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBinder;
import com.norlanix.brivevex.accountonboarding.dialogs.FontLoader;

public class GreatOBTextLayout extends LinearLayout implements ActionCallback {

    private String header;
    private String text;
    private String hint;
    private int rightIcon;
    private GreatTextView headerView;
    private GreatTextView contentView;
    private ImageView iconView;
    private LinearLayout contentBox;
    private UiBean uiBean;
    private ViewBinder listener;

    public GreatOBTextLayout(Context context) {
        super(context);
        init(null);
    }

    /**
     * Bean and binder must be set before init, since init calls onAction only when uiBean is
     * non-null.
     */
    public GreatOBTextLayout(Context context, UiBean uiBean, ViewBinder listener) {
        super(context);
        this.uiBean = uiBean;
        this.listener = listener;
        setTag(uiBean.getTag());
        init(null);
    }

    public GreatOBTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatOBTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(VERTICAL);

        LinearLayout widgetLayout = new LinearLayout(getContext());
        widgetLayout.setOrientation(VERTICAL);

        headerView = new GreatTextView(getContext());
        int defaultPadding = SHUtils.applyDimensionDp(getContext(), 16);
        // Left padding is 0, so the header text starts at the same x as the box's border; top,
        // right and bottom get 16dp.
        headerView.setPadding(0, defaultPadding, defaultPadding, defaultPadding);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        headerView.setTextColor(ContextCompat.getColor(getContext(), R.color.input_header_text));
        LinearLayout.LayoutParams headerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(headerParam);
        Typeface t = FontLoader.loadTypeface(getContext(), "TheSans-B5Plain.otf");
        headerView.setTypeface(t);

        contentBox = new LinearLayout(getContext());
        int width = SHUtils.applyDimensionDp(getContext(), 12);
        contentBox.setOrientation(HORIZONTAL);
        contentBox.setPadding(width, width, width, width);
        Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ob_input_box_background);
        contentBox.setBackground(drawable );
        contentView = new GreatTextView(getContext());
        contentView.setTextColor(ContextCompat.getColor(getContext(), R.color.input_box_text));
        Typeface t1 = FontLoader.loadTypeface(getContext(), "TheSans-B6SemiBold.otf");
        contentView.setTypeface(t1);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        // Zero width with weight 1 lets the text take all horizontal space left after the fixed
        // 20dp icon, keeping the icon at the right end.
        LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        contentParam.gravity = Gravity.CENTER_VERTICAL;
        contentView.setLayoutParams(contentParam);
        iconView = new ImageView(getContext());
        int size = SHUtils.applyDimensionDp(getContext(), 20);
        LinearLayout.LayoutParams iconParam = new LinearLayout.LayoutParams(size, size);
        iconParam.gravity = Gravity.CENTER_VERTICAL;
        iconView.setLayoutParams(iconParam);

        contentBox.addView(contentView);
        contentBox.addView(iconView);

        widgetLayout.addView(headerView);
        widgetLayout.addView(contentBox);

        LayoutParams widgetParam = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 6dp side margins on the inner column inset the whole widget from this layout's
        // edges.
        widgetParam.setMargins(SHUtils.applyDimensionDp(getContext(), 6), 0, SHUtils.applyDimensionDp(getContext(), 6), 0);
        addView(widgetLayout, widgetParam);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GreatOBTextLayout);
            header = a.getString(R.styleable.GreatOBTextLayout_ob_down_header);
            text = a.getString(R.styleable.GreatOBTextLayout_ob_down_text);
            hint = a.getString(R.styleable.GreatOBTextLayout_ob_down_hint);
            // rightIcon stays 0 when the attribute is missing; refresh passes it to
            // setImageResource unchanged.
            rightIcon = a.getResourceId(R.styleable.GreatOBTextLayout_ob_down_icon, 0);
            a.recycle();
            refresh();
        }

        if (uiBean != null) onAction(uiBean);
    }

    /**
     * Only the text field changes, but refresh rewrites header, hint, icon and background too,
     * from the current fields.
     */
    public void setContentText(String text) {
        this.text = text;
        refresh();
    }

    /**
     * Reads back from the content view rather than the text field, so it returns what is actually
     * displayed.
     */
    public String getContentText() {
        return contentView.getText().toString();
    }

    @Override
    public void onAction(final UiBean uiBean) {
        setVisibility(uiBean.getVisible());
        // setEnabled here affects this container only; whether the content view itself is enabled
        // is decided in refresh.
        setEnabled(!uiBean.isDisable());
        header = uiBean.getUiObTextLayoutBean().getHeader();
        text = uiBean.getUiObTextLayoutBean().getText();
        hint = uiBean.getUiObTextLayoutBean().getHint();
        rightIcon = uiBean.getUiObTextLayoutBean().getRightIcon();

        // With CLICK, the binder receives contentBox rather than this layout, so code keyed on the
        // clicked view sees the inner box; the null check allows a bean without a binder.
        if (uiBean.getUiAction().contains(UiBean.Ui1Action.CLICK)) {
            contentBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.bindView(contentBox, getContext(), uiBean);
                    }
                }
            });
        } else {
            contentBox.setOnClickListener(null);
        }
        // refresh runs before the margin hook is registered, so texts appear immediately while
        // margins wait for layout.
        refresh();

        // Margins from the bean are applied once the view has been laid out
        if (uiBean.getUiObTextLayoutBean().getMargin() != null) {
            // The listener removes itself on its first call so margins are set once; the bean's
            // values are dp and are converted to pixels. Margins are applied only when the parent
            // uses LinearLayout.LayoutParams and are otherwise skipped.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    if (getLayoutParams() instanceof LinearLayout.LayoutParams ) {
                        LinearLayout.LayoutParams param = ((LinearLayout.LayoutParams ) getLayoutParams());
                        param.setMargins(SHUtils.applyDimensionDp(getContext(), uiBean.getUiObTextLayoutBean().getMargin().getLeft()),
                                SHUtils.applyDimensionDp(getContext(), uiBean.getUiObTextLayoutBean().getMargin().getTop()),
                                SHUtils.applyDimensionDp(getContext(), uiBean.getUiObTextLayoutBean().getMargin().getRight()),
                                SHUtils.applyDimensionDp(getContext(), uiBean.getUiObTextLayoutBean().getMargin().getBottom()));

                        // Setting the params again is what requests a new layout with the changed
                        // margins.
                        setLayoutParams(param);
                    }
                }
            });
        }
    }

    private void refresh() {
        headerView.setText(header);
        contentView.setHint(hint);
        iconView.setImageResource(rightIcon);
        // The disabled state is read from the uiBean field held since construction, not from the
        // bean last passed to onAction; without a bean the box is always shown enabled with the
        // input background.
        if(uiBean != null) {
            if (uiBean.isDisable()) {
                contentView.setEnabled(false);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ob_disable_box_background);
                contentBox.setBackground(drawable );
            } else {
                contentView.setEnabled(true);
                Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ob_input_box_background);
                contentBox.setBackground(drawable );
            }
        }else {
            contentView.setEnabled(true);
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ob_input_box_background);
            contentBox.setBackground(drawable );
        }
        contentView.setText(text);
    }

    // Clicks go to the input box rather than the whole layout
    @Override
    public void setOnClickListener(OnClickListener l) {
        // A listener attached here after onAction replaces the binder listener set there, since
        // both use the same contentBox slot.
        contentBox.setOnClickListener(l);
    }



}
