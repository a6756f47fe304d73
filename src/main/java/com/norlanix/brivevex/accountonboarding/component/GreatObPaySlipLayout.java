/*
 * Shows one pay slip entry as a horizontal row: a fixed pay slip icon, a column with a bold name
 * over an action line, and a trash icon at the end. Constructors run init, which builds the row
 * and then fills name and actionText from XML attributes or, for the bean constructor, through
 * onAction. onAction copies texts from the bean's pay slip section, schedules bean margins for
 * after layout, and wires two clicks that both report to the ViewBinder with this layout, telling
 * them apart by a type action written onto the same bean before each call; refresh then shows the
 * texts.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObPaySlipSelectBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ActionCallback;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBinder;

public class GreatObPaySlipLayout extends LinearLayout implements ActionCallback {

    private String name;
    private String actionText;
    private GreatTextView nameView;
    private GreatTextView actionView;
    private ImageView deleteIcon;
    private UiBean uiBean;
    private ViewBinder listener;

    /**
     * Fields are set before init because init triggers onAction only when uiBean is non-null.
     */
    public GreatObPaySlipLayout(Context context, UiBean uiBean, ViewBinder listener) {
        super(context);
        this.uiBean = uiBean;
        this.listener = listener;
        setTag(uiBean.getTag());
        init(null);
    }

    public GreatObPaySlipLayout(Context context) {
        super(context);

        init(null);
    }

    public GreatObPaySlipLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatObPaySlipLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(HORIZONTAL);

        ImageView payslipIcon = new ImageView(getContext());
        int size = SHUtils.applyDimensionDp(getContext(), 30);
        LinearLayout.LayoutParams payslipIconParam = new LinearLayout.LayoutParams(size, size);
        payslipIcon.setImageResource(R.drawable.ic_pay_slip_red);
        payslipIcon.setLayoutParams(payslipIconParam);

        LinearLayout payslipText = new LinearLayout(getContext());
        // Zero width with weight 1 lets the text column fill the space between the two 30dp icons.
        payslipText.setLayoutParams(new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.WRAP_CONTENT,1));
        payslipText.setOrientation(VERTICAL);
        nameView = new GreatTextView(getContext());
        // Only the name gets a typeface here; the action line is left with whatever GreatTextView
        // sets up.
        nameView.setTypeface(Typeface.DEFAULT_BOLD);
        actionView = new GreatTextView(getContext());
        payslipText.addView(nameView);
        payslipText.addView(actionView);

        deleteIcon = new ImageView(getContext());
        int deleteIconSize = SHUtils.applyDimensionDp(getContext(), 30);
        LinearLayout.LayoutParams deleteIconParam = new LinearLayout.LayoutParams(deleteIconSize, deleteIconSize);
        deleteIcon.setImageResource(R.drawable.ic_trash_red);
        deleteIcon.setLayoutParams(deleteIconParam);

        addView(payslipIcon);
        addView(payslipText);
        addView(deleteIcon);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GreatObPaySlipLayout);
            name = a.getString(R.styleable.GreatObPaySlipLayout_ob_payslip_name);
            actionText = a.getString(R.styleable.GreatObPaySlipLayout_ob_payslip_tap_action);
            a.recycle();
            refresh();
        }

        if (uiBean != null) {
            onAction(uiBean);
        }
    }

    @Override
    public void onAction(final UiBean uiBean) {
        setVisibility(uiBean.getVisible());
        name = uiBean.getUiObPaySlipSelectBean().getPaySlipName();
        actionText = uiBean.getUiObPaySlipSelectBean().getActionText();

        // Margins from the bean are applied once the view has been laid out
        if (uiBean.getUiObPaySlipSelectBean().getMargin() != null) {
            // One-shot hook: it unregisters on first layout, converts the bean's dp margins to
            // pixels and applies them only if the parent uses LinearLayout.LayoutParams.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    if (getLayoutParams() instanceof LinearLayout.LayoutParams ) {
                        LinearLayout.LayoutParams param = ((LinearLayout.LayoutParams ) getLayoutParams());
                        param.setMargins(SHUtils.applyDimensionDp(getContext(), uiBean.getUiObPaySlipSelectBean().getMargin().getLeft()),
                                SHUtils.applyDimensionDp(getContext(), uiBean.getUiObPaySlipSelectBean().getMargin().getTop()),
                                SHUtils.applyDimensionDp(getContext(), uiBean.getUiObPaySlipSelectBean().getMargin().getRight()),
                                SHUtils.applyDimensionDp(getContext(), uiBean.getUiObPaySlipSelectBean().getMargin().getBottom()));

                        // Reassigning the params requests a relayout so the new margins take
                        // effect.
                        setLayoutParams(param);
                    }
                }
            });
        }

        // Clicks are wired only for a CLICK action; the else branch clears both listeners so a
        // rerun with another bean drops earlier handlers.
        if (uiBean.getUiAction().contains(UiBean.Ui1Action.CLICK)) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type action is written on the bean before bindView, so the binder reads
                    // VIEW or DELETE from the bean; the value stays on the bean after the call.
                    uiBean.getUiObPaySlipSelectBean().setTypeAction(UiObPaySlipSelectBean.TypeActionClick.VIEW);
                    listener.bindView(GreatObPaySlipLayout.this, getContext(), uiBean);
                }
            });

            // The trash icon has its own listener, so taps on it consume the touch and report
            // DELETE instead of reaching the row's VIEW listener; the binder still receives the
            // row, not the icon.
            deleteIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    uiBean.getUiObPaySlipSelectBean().setTypeAction(UiObPaySlipSelectBean.TypeActionClick.DELETE);
                    listener.bindView(GreatObPaySlipLayout.this, getContext(), uiBean);
                }
            });
        } else {
            setOnClickListener(null);
            deleteIcon.setOnClickListener(null);
        }

        // refresh only sets the two texts; both icons stay as init set them.
        refresh();
    }

    public void refresh(){
        nameView.setText(name);
        actionView.setText(actionText);
    }
}
