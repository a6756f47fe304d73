/*
 * Builds a selectable card in code: a bordered vertical layout holding a row with a bold header
 * and a scaled-down check box, and a description line below it. Text comes either from the GreatMB
 * styleable attributes or from a UiSelectionCheckBoxBean. The bean constructor stores the bean
 * before initView, so bindData runs at the end of construction. The check box cannot be clicked or
 * focused itself; callers reach it through getCheckBox to read or change its state.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.bean.UiSelectionCheckBoxBean;

public class GreatMBSelectionCheckBoxView extends LinearLayout {

    private GreatMBTextView headerView;
    private GreatMBTextView descriptionView;
    private CheckBox checkBox;
    private String headerText;
    private String contentText;
    private UiSelectionCheckBoxBean selectionBean;

    public GreatMBSelectionCheckBoxView(Context context) {
        super(context);
        initView(null);
    }

    /**
     * The bean must be set before initView, because initView binds it at its end.
     */
    public GreatMBSelectionCheckBoxView(Context context, UiSelectionCheckBoxBean uiSelectionCheckBoxBean){
        super(context);
        this.selectionBean = uiSelectionCheckBoxBean;
        initView(null);
    }

    public GreatMBSelectionCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public GreatMBSelectionCheckBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs){
        int padding = SHUtils.applyDimensionDp(getContext(), 5);
        int verticalPadding = SHUtils.applyDimensionDp(getContext(), 5);
        this.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(padding,verticalPadding, padding, verticalPadding);
        this.setLayoutParams(layoutParams);
        this.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_box_background));
        this.setPadding(padding, verticalPadding, padding, verticalPadding);
        LinearLayout firstLayout = new LinearLayout(getContext());
        firstLayout.setOrientation(LinearLayout.HORIZONTAL);
        // Zero width with weight 1 lets the header take all the row space the check box leaves.
        LayoutParams layoutParams1 = new LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT, 1f);
        headerView = new GreatMBTextView(getContext());
        headerView.setLayoutParams(layoutParams1);
        headerView.setTypeface("TheSans-B8ExtraBold.otf");
        headerView.setTextSize(16);
        headerView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorText2));
        checkBox = new CheckBox(getContext());
        checkBox.setButtonDrawable(R.drawable.check_box_red);
        checkBox.setScaleX(0.6f);
        checkBox.setScaleY(0.6f);
        // Touches pass to the card instead of toggling the box directly, so the checked state
        // changes only in code.
        checkBox.setFocusableInTouchMode(false);
        checkBox.setFocusable(false);
        checkBox.setClickable(false);
        LayoutParams layoutParams2 = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        checkBox.setLayoutParams(layoutParams2);

        firstLayout.addView(headerView);
        firstLayout.addView(checkBox);

        descriptionView = new GreatMBTextView(getContext());
        descriptionView.setTypeface("TheSans-B5Plain.otf");
        descriptionView.setTextColor(ContextCompat.getColor(getContext(), R.color.color7F333333));
        this.addView(firstLayout);
        this.addView(descriptionView);

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.GreatMB);
            // Either attribute may be absent, in which case the view is given null text.
            headerText = attributes.getString(R.styleable.GreatMB_ocbc2HeaderText);
            contentText = attributes.getString(R.styleable.GreatMB_ocbc2ContentText);
            attributes.recycle();
            headerView.setText(headerText);
            descriptionView.setText(contentText);
        }

        if (selectionBean != null){
            bindData();
        }
    }

    /**
     * Needs a non-null selectionBean; the field is only set by the bean constructor, so on other
     * instances calling this fails.
     */
    public void bindData() {
        headerView.setText(selectionBean.getTxtHeader());
        descriptionView.setText(selectionBean.getTxtDesc());
        // Greys the texts and disables the box for a non-selectable bean; nothing here restores
        // colours or re-enables the box for a later selectable bean.
        if (!selectionBean.isSelectable()){
            headerView.setTextColor(ContextCompat.getColor(getContext(), R.color.color7F333333));
            descriptionView.setTextColor(ContextCompat.getColor(getContext(), R.color.color3F333333));
            checkBox.setEnabled(false);
        }
        // The box is checked only for a default bean and explicitly unchecked otherwise, so
        // rebinding resets any earlier state.
        if (selectionBean.isDefault()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    public GreatMBTextView getGtvHeader() {
        return headerView;
    }

    /**
     * Swaps only the reference, not the view in the layout; later bindData and disableView calls
     * style the view passed here.
     */
    public void setGtvHeader(GreatMBTextView gtvHeader) {
        this.headerView = gtvHeader;
    }

    public GreatMBTextView getGtvDescription() { return descriptionView; }

    /**
     * Applies the same greyed colours and disabled box as a non-selectable bean.
     */
    public void disableView() {
        headerView.setTextColor(ContextCompat.getColor(getContext(), R.color.color7F333333));
        descriptionView.setTextColor(ContextCompat.getColor(getContext(), R.color.color3F333333));
        checkBox.setEnabled(false);
    }

    public void setGtvDescription(GreatMBTextView gtvDescription) { this.descriptionView = gtvDescription; }

    public UiSelectionCheckBoxBean getUiSelectionCheckBoxBean() { return selectionBean; }

    public CheckBox getCheckBox() { return checkBox; }
}
