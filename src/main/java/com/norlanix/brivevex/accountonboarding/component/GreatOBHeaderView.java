/*
 * Builds a header bar in code, with an action icon on the left, a centred column holding a title
 * and an optional numbering line, and an empty spacer on the right. Content comes from XML
 * attributes or from a UiBean through onAction; both paths store the title, numbering flag and
 * action type in fields and then call refresh. refresh writes these into the child views, picks
 * the back or close icon and schedules a one-time resize to full width and action-bar height.
 * setTitle and setOnBoxClickListener also end with refresh.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ActionCallback;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBinder;
import com.norlanix.brivevex.accountonboarding.dialogs.FontLoader;

public class GreatOBHeaderView extends LinearLayout implements ActionCallback {

    private GreatTextView titleView;
    private GreatTextView numberingView;
    private ImageView actionIcon;

    private String title;
    private boolean numbering;
    /**
     * Set only from a bean; on the XML path it remains null when the numbering line is shown.
     */
    private String numberingText;
    /**
     * NONE by default; a bean may set it to null, and refresh handles that by leaving the icon
     * unchanged.
     */
    private UiObHeaderBean.TypeActionClick typeActionClick = UiObHeaderBean.TypeActionClick.NONE;
    private UiBean uiBean;
    private ViewBinder listener;


    public GreatOBHeaderView(Context context) {
        super(context);
        init(null);
    }

    public GreatOBHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatOBHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public GreatOBHeaderView(Context context, UiBean uiBean, ViewBinder listener) {
        super(context);
        this.uiBean = uiBean;
        this.listener = listener;
        setTag(uiBean.getTag());
        init(null);
    }

    private void init(AttributeSet attrs) {

        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(VERTICAL);
        LayoutParams lpContainer = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lpContainer.gravity = Gravity.CENTER;
        container.setLayoutParams(lpContainer);

        titleView = new GreatTextView(getContext());
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
        titleView.setTypeface(FontLoader.loadTypeface(getContext(), "TheSans-B8ExtraBold.otf"));
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.topbar_title));

        numberingView = new GreatTextView(getContext());
        numberingView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        numberingView.setGravity(Gravity.CENTER);

        container.addView(titleView);
        container.addView(numberingView);

        LinearLayout iconLayout = new LinearLayout(getContext());
        iconLayout.setOrientation(VERTICAL);
        // Zero width with weight 1; together with the weight-1 spacer on the right, the spare
        // width is split evenly on both sides of the wrapped title column, which keeps it centred.
        LayoutParams lpIcon = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        lpIcon.gravity = Gravity.CENTER_VERTICAL;
        lpIcon.setMargins(SHUtils.applyDimensionDp(getContext(), 16), 0, 0, 0);
        iconLayout.setLayoutParams(lpIcon);

        actionIcon = new ImageView(getContext());
        int d = SHUtils.applyDimensionDp(getContext(), 24);
        LayoutParams lpImage = new LayoutParams(LayoutParams.WRAP_CONTENT, d);
        lpImage.gravity = Gravity.CENTER_VERTICAL;
        lpImage.setMargins(0, 0, SHUtils.applyDimensionDp(getContext(), 16), 0);
        actionIcon.setLayoutParams(lpImage);
        iconLayout.addView(actionIcon);

        View v = new View(getContext());
        // Same 24dp height and weight as the icon column, to balance it.
        LayoutParams lpIconEmpty = new LayoutParams(0, d, 1f);
        v.setLayoutParams(lpIconEmpty);

        addView(iconLayout);
        addView(container);
        addView(v);

        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.GreatOBHeaderView);
            title = ta.getString(R.styleable.GreatOBHeaderView_ob_title_text);
            numbering = ta.getBoolean(R.styleable.GreatOBHeaderView_ob_isNumbering, false);
            // -1 is passed when the attribute is absent; what fromId returns for it decides which
            // icon is shown.
            typeActionClick = UiObHeaderBean.TypeActionClick.fromId(ta.getInt(R.styleable.GreatOBHeaderView_ob_header_style, -1));
            ta.recycle();
            refresh();
        }

        if (uiBean != null)
            onAction(uiBean);
    }

    public void setNumberingText(String text) {
        numberingView.setText(text);
    }

    /**
     * Showing the line also reapplies numberingText, so that field has to be set before a visible
     * call for the text to appear.
     */
    public void setNumberingVisible(boolean visible) {
        if (visible) {
            numberingView.setVisibility(VISIBLE);
            setNumberingText(numberingText);
        } else numberingView.setVisibility(GONE);
    }

    private void refresh() {
        titleView.setText(title);
        setNumberingVisible(numbering);

        // Each refresh adds its own listener, and each one removes itself after the first layout
        // pass, so later passes keep the size set here.
        ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
                    // The layout params are replaced rather than edited, so the width becomes
                    // MATCH_PARENT, the height becomes the action_bar_height dimension cut to int
                    // pixels, and no earlier margins carry over.
                    setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                            (int) getResources().getDimension(R.dimen.action_bar_height)));
                }
            }
        });

        // Only BACK and CANCEL set an image; any other type leaves the current drawable in place.
        if (typeActionClick != null) {
            if (typeActionClick.equals(UiObHeaderBean.TypeActionClick.BACK))
                actionIcon.setImageResource(R.drawable.ic_back_red);
            else if (typeActionClick.equals(UiObHeaderBean.TypeActionClick.CANCEL))
                actionIcon.setImageResource(R.drawable.ic_close_red);
        }
    }

    /**
     * Stores the type without calling refresh; the icon changes on the next refresh.
     */
    public void setTypeActionClick(UiObHeaderBean.TypeActionClick typeActionClick) {
        this.typeActionClick = typeActionClick;
    }

    /**
     * Sets the icon's click listener and then refreshes, while setBackClickListener only sets the
     * listener.
     */
    public void setOnBoxClickListener(OnClickListener onClickListener) {
        actionIcon.setOnClickListener(onClickListener);
        refresh();
    }

    @Override
    public void onAction(UiBean bean) {
        setVisibility(bean.getVisible());
        this.title = bean.getUiObHeaderBean().getText();
        this.numbering = bean.getUiObHeaderBean().isNumbering();
        this.numberingText = bean.getUiObHeaderBean().getNumberingText();
        this.typeActionClick = bean.getUiObHeaderBean().getTypeActionClick();

        // With CLICK, the icon passes this view and the bean to the ViewBinder; without it, the
        // icon's listener is cleared.
        if (bean.getUiAction().contains(UiBean.Ui1Action.CLICK)) {
            this.actionIcon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.bindView(GreatOBHeaderView.this, getContext(), bean);
                }
            });
        } else this.actionIcon.setOnClickListener(null);

        refresh();
    }

    public void setTitle(String title) {
        this.title = title;
        refresh();
    }

    public void setBackClickListener(OnClickListener onClickListener) {
        this.actionIcon.setOnClickListener(onClickListener);
    }
}
