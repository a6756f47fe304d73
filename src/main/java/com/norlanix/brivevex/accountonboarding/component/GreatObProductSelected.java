/*
 * Draws a selected-product row: a heading and a description stacked on the left and a chevron on
 * the right, built entirely in code. Constructors call init, which creates the children and then
 * takes header and content from XML attributes or, when a UiBean was given, from onAction.
 * onAction copies both texts from the bean's product section, makes the whole row forward clicks
 * to the ViewBinder when the bean asks for CLICK, calls refresh to show the texts, and finally
 * registers a one-shot layout hook that applies the bean's margins.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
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

public class GreatObProductSelected extends LinearLayout implements ActionCallback {

    private String header;
    private String content;
    private GreatTextView headerView;
    private GreatTextView contentView;
    private UiBean uiBean;
    private ViewBinder listener;

    public GreatObProductSelected(Context context) {
        super(context);

        init(null);
    }

    /**
     * uiBean and listener are assigned before init, which calls onAction only if uiBean is set;
     * the other constructors leave both null.
     */
    public GreatObProductSelected(Context context, UiBean uiBean, ViewBinder listener) {
        super(context);
        this.uiBean = uiBean;
        this.listener = listener;
        setTag(uiBean.getTag());
        init(null);
    }

    public GreatObProductSelected(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatObProductSelected(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        LinearLayout productLayout = new LinearLayout(getContext());
        // Zero width with weight 1 makes the text column take all width the chevron does not use.
        productLayout.setLayoutParams(new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1));
        productLayout.setOrientation(VERTICAL);

        headerView = new GreatTextView(getContext());
        LinearLayout.LayoutParams headerParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Header and content both use 16dp left and 14dp top margins, so the description sits 14dp
        // below the heading with the same indent.
        headerParam.setMargins(SHUtils.applyDimensionDp(getContext(), 16), SHUtils.applyDimensionDp(getContext(), 14), 0, 0);
        headerView.setLayoutParams(headerParam);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);


        Typeface t = FontLoader.loadTypeface(getContext(), "TheSans-B7Bold.otf");
        headerView.setTypeface(t);
        headerView.setTextColor(ContextCompat.getColor(getContext(), R.color.product_header_text));
        contentView = new GreatTextView(getContext());
        LinearLayout.LayoutParams contentParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParam.setMargins(SHUtils.applyDimensionDp(getContext(), 16), SHUtils.applyDimensionDp(getContext(), 14), 0, 0);
        contentView.setLayoutParams(contentParam);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        Typeface contentTypeFace = FontLoader.loadTypeface(getContext(), "TheSans-B4SemiLight.otf");
        contentView.setTypeface(contentTypeFace);
        contentView.setTextColor(ContextCompat.getColor(getContext(), R.color.color888888));

        productLayout.addView(headerView);
        productLayout.addView(contentView);

        ImageView chevronRight = new ImageView(getContext());
        // Declared as ViewGroup.LayoutParams, so the next line casts to set gravity; CENTER
        // centres the chevron vertically in the row.
        ViewGroup.LayoutParams chevronParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ((LinearLayout.LayoutParams) chevronParams).gravity = Gravity.CENTER;
        chevronRight.setLayoutParams(chevronParams);
        chevronRight.setImageResource(R.drawable.ic_chevron_right_red);

        addView(productLayout);
        addView(chevronRight);
        // XML attributes are read after the children exist, since refresh writes straight into
        // headerView and contentView.
        if (attrs != null) {
            TypedArray a =  getContext().obtainStyledAttributes(attrs, R.styleable.GreatObProductSelected);
            header = a.getString(R.styleable.GreatObProductSelected_ob_product_header);
            content = a.getString(R.styleable.GreatObProductSelected_ob_product_content);
            a.recycle();
            refresh();
        }

        if (uiBean != null) onAction(uiBean);
    }

    @Override
    public void onAction(final UiBean uiBean) {
        setVisibility(uiBean.getVisible());
        header = uiBean.getUiObProductSelectedBean().getHeaderText();
        content = uiBean.getUiObProductSelectedBean().getContentText();

        if (uiBean.getUiAction().contains(UiBean.Ui1Action.CLICK)) {
            // The listener captures the bean passed to this call, not the field, so later clicks
            // report that bean to the binder.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.bindView(GreatObProductSelected.this, getContext(), uiBean);
                }
            });
        } else {
            setOnClickListener(null);
        }

        // refresh runs before the margin hook, so texts show at once while margins wait for the
        // first layout pass.
        refresh();

        // Margins from the bean are applied once the view has been laid out
        if (uiBean.getUiObProductSelectedBean().getMargin() != null) {
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself first makes the hook run once; dp values from the bean are
                    // converted to pixels, and nothing happens when the parent's params are not
                    // LinearLayout.LayoutParams.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    if (getLayoutParams() instanceof LinearLayout.LayoutParams ) {
                        LinearLayout.LayoutParams param = ((LinearLayout.LayoutParams ) getLayoutParams());
                        param.setMargins(SHUtils.applyDimensionDp(getContext(), uiBean.getUiObProductSelectedBean().getMargin().getLeft()),
                                SHUtils.applyDimensionDp(getContext(), uiBean.getUiObProductSelectedBean().getMargin().getTop()),
                                SHUtils.applyDimensionDp(getContext(), uiBean.getUiObProductSelectedBean().getMargin().getRight()),
                                SHUtils.applyDimensionDp(getContext(), uiBean.getUiObProductSelectedBean().getMargin().getBottom()));

                        // Passing the params back requests a relayout so the margins apply.
                        setLayoutParams(param);
                    }
                }
            });
        }
    }

    /**
     * A null header or content shows as empty text; refresh holds no other logic.
     */
    public void refresh(){
        headerView.setText(header);
        contentView.setText(content);
    }

}
