/*
 * Implements a horizontal row of a red-styled CheckBox and a GreatTextView label, configured from
 * XML (label text only) or from a UiBean. onAction sets the checked state from the bean and makes
 * the checkbox itself ignore touches and focus. Taps then land on the whole row, and only when the
 * bean lists CLICK does the row forward them to the ViewBinder.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ActionCallback;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBinder;
import com.norlanix.brivevex.accountonboarding.dialogs.FontLoader;

public class GreatOBCheckBoxView extends LinearLayout implements ActionCallback {
    private String text;
    private CheckBox checkBox;
    private GreatTextView label;
    private ViewBinder clickListener;
    private UiBean uiBean;

    public GreatOBCheckBoxView(Context context) {
        super(context);
        init(null);
    }

    /**
     * The bean and binder are stored before init, so init calls onAction and the bean is applied
     * during construction.
     */
    public GreatOBCheckBoxView(Context context, UiBean uiBean, ViewBinder clickListener) {
        super(context);
        this.uiBean = uiBean;
        this.clickListener = clickListener;
        setTag(uiBean.getTag());
        init(null);
    }

    public GreatOBCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatOBCheckBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Builds the checkbox with 10dp side margins and the label with a semi-light font and 15px
     * bottom padding (raw pixels, not dp), then reads the XML description if present.
     */
    private void init(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        checkBox = new CheckBox(getContext());
        checkBox.setButtonDrawable(R.drawable.ob_check_box_red);
        int hMr10 = SHUtils.applyDimensionDp(getContext(),10);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(hMr10, 0, hMr10, 0);
        checkBox.setLayoutParams(layoutParams);

        label = new GreatTextView(getContext());
        label.setTypeface(FontLoader.loadTypeface(getContext(), "TheSans-B4SemiLight.otf"));
        label.setPadding(0, 0, 0, 15);

        addView(checkBox);
        addView(label);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GreatOBCheckBoxView);
            text = a.getString(R.styleable.GreatOBCheckBoxView_ob_cb_desc);
            a.recycle();
            updateLabel();
        }

        if (uiBean != null) {
            onAction(uiBean);
        }

    }

    /**
     * Because the checkbox ignores touches, its checked state changes only through code, such as a
     * caller using this accessor or a new onAction.
     */
    public CheckBox getCheckBox() {
        return checkBox;
    }

    public void updateLabel(){
        label.setText(text);
    }

    @Override
    public void onAction(final UiBean uiBean) {
        setVisibility(uiBean.getVisible());
        text = uiBean.getUiObCheckBoxBean().getText();
        // The checkbox takes no clicks or focus of its own, so the row's listener below receives
        // the tap.
        checkBox.setClickable(false);
        checkBox.setFocusableInTouchMode(false);
        checkBox.setFocusable(false);
        checkBox.setChecked(uiBean.getUiObCheckBoxBean().isChecked());
        // Without CLICK the listener is cleared, so a re-applied bean lacking CLICK removes an
        // earlier handler.
        if (uiBean.getUiAction().contains(UiBean.Ui1Action.CLICK)) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.bindView(GreatOBCheckBoxView.this,getContext(),uiBean);
                }
            });
        } else {
            setOnClickListener(null);
        }

        // The bean's margin becomes padding on the whole row, converted from dp.
        if (uiBean.getUiObCheckBoxBean().getMargin()!=null){
            setPadding(SHUtils.applyDimensionDp(getContext(),uiBean.getUiObCheckBoxBean().getMargin().getLeft()),
                    SHUtils.applyDimensionDp(getContext(),uiBean.getUiObCheckBoxBean().getMargin().getTop()),
                    SHUtils.applyDimensionDp(getContext(),uiBean.getUiObCheckBoxBean().getMargin().getRight()),
                    SHUtils.applyDimensionDp(getContext(),uiBean.getUiObCheckBoxBean().getMargin().getBottom()));
        }
        // Shows the text just read from the bean; the label is not updated until this call.
        updateLabel();
    }
}
