/*
 * Implements a Button with a fixed extra-bold font at 16sp, styled by a ButtonType. TYPE_0 gets
 * the left background and black text; TYPE_1 gets the right background and white or gray text
 * depending on the disabled flag. Its settings come either from XML attributes or from a UiBean
 * through onAction. onAction copies text, type, margin and disabled state, wires clicks to the
 * ViewBinder, and ends with refresh, which repaints from those fields. The public setters change
 * one field and call refresh.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ActionCallback;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBinder;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;
import com.norlanix.brivevex.accountonboarding.dialogs.FontLoader;

public class GreatOBButtonView extends Button implements ActionCallback {
    private String text;
    private int styleId;
    private UiObButtonBean.ButtonType buttonType;
    private ViewBinder clickListener;
    private UiBean uiBean;
    private Margin margin;
    /**
     * Read by refresh only for TYPE_1 text colour; set from the bean in onAction.
     */
    private boolean disabled;

    public GreatOBButtonView(Context context) {
        super(context);
        applyAttributes(null);
    }

    /**
     * uiBean and clickListener are assigned before applyAttributes, so the bean is applied during
     * construction; the view is tagged with the bean's tag.
     */
    public GreatOBButtonView(Context context, UiBean uiBean, ViewBinder clickListener) {
        super(context);
        this.uiBean = uiBean;
        this.clickListener = clickListener;
        setTag(uiBean.getTag());
        applyAttributes(null);
    }

    public GreatOBButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public GreatOBButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    /**
     * Font and size are set first so both the XML and bean paths share them. The XML path reads
     * text and a style id (-1 if absent), maps the id to a ButtonType, recycles the TypedArray and
     * repaints.
     */
    private void applyAttributes(AttributeSet attrs) {
        setTypeface(FontLoader.loadTypeface(getContext(), "TheSans-B8ExtraBold.otf"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GreatOBButtonView);
            text = a.getString(R.styleable.GreatOBButtonView_ob_button_text);
            styleId = a.getInt(R.styleable.GreatOBButtonView_ob_button_style, -1);
            buttonType = UiObButtonBean.ButtonType.fromId(styleId);
            a.recycle();
            refresh();
        }

        if (uiBean != null) {
            onAction(uiBean);
        }
    }

    /**
     * Uses super.setText because a plain setText(text) with a String would pick this class's
     * setText(String), which calls refresh again and would recurse without end.
     */
    public void refresh() {
        super.setText(text);
        // A type other than TYPE_0 or TYPE_1 leaves background and text colour as they were.
        switch (buttonType) {
            case TYPE_0:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ob_btn_left_background));
                setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
                break;
            case TYPE_1:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ob_btn_right_background));
                applyTextColor(disabled);
                break;
        }
    }

    public void applyTextColor(boolean isDisabled){
        if (isDisabled) {
            setTextColor(ContextCompat.getColor(getContext(), R.color.textGray));
        } else {
            setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        }
    }

    /**
     * Changes the enabled state and colour directly without updating the disabled field, so a
     * later refresh of a TYPE_1 button recolours from that field.
     */
    public void setDisabledState(boolean isDisabled) {
        if (isDisabled) {
            setEnabled(false);
            setTextColor(ContextCompat.getColor(getContext(), R.color.textGray));
        } else {
            setEnabled(true);
            setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        }
    }

    /**
     * A null type is ignored and keeps the current style.
     */
    public void setButtonStyle(UiObButtonBean.ButtonType type) {
        if (type != null) {
            this.buttonType = type;
            refresh();
        }
    }

    /**
     * Stores the text and reapplies the current type styling, rather than only replacing the
     * label.
     */
    public void setText(String text) {
        this.text = text;
        refresh();
    }

    @Override
    public void onAction(final UiBean uiBean) {
        setVisibility(uiBean.getVisible());
        text = uiBean.getUiObButtonBean().getText();
        buttonType = uiBean.getUiObButtonBean().getbType();
        margin = uiBean.getUiObButtonBean().getMargin();
        disabled = uiBean.isDisable();
        setEnabled(!disabled);
        // A click reaches the binder only when the bean lists CLICK. Otherwise the listener is
        // cleared, so re-binding a bean without CLICK removes an earlier handler.
        if (uiBean.getUiAction().contains(UiBean.Ui1Action.CLICK)) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.bindView(GreatOBButtonView.this,getContext(),uiBean);
                }
            });
        } else {
            setOnClickListener(null);
        }

        if (uiBean.getUiObButtonBean().getMargin() != null) {
            // Margins are set after the first layout, when the parent has assigned layout params.
            // The listener removes itself, and the margins apply only if those params are
            // LinearLayout params.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
                        layoutParams.setMargins(
                                SHUtils.applyDimensionDp(getContext(),uiBean.getUiObButtonBean().getMargin().getLeft()),
                                SHUtils.applyDimensionDp(getContext(),uiBean.getUiObButtonBean().getMargin().getTop()),
                                SHUtils.applyDimensionDp(getContext(),uiBean.getUiObButtonBean().getMargin().getRight()),
                                SHUtils.applyDimensionDp(getContext(),uiBean.getUiObButtonBean().getMargin().getBottom())
                        );
                        setLayoutParams(layoutParams);
                    }
                }
            });
        }

        // Runs last so the text, type and disabled state just read from the bean are painted.
        refresh();
    }
}
