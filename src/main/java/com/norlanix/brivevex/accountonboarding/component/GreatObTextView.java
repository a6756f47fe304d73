/*
 * Renders one text item of a bean-driven screen and restyles the same view whenever onAction is
 * called again with an updated bean. The constructor tags the view with the bean's tag and passes
 * the bean to onAction. onAction copies visibility, gravity, text and any optional style, color
 * and size. It waits for the first layout pass to apply any margin, sends clicks to the
 * ViewBinder, and, when a view-more label is given, hands off to GreatTextView.appendViewMore to
 * truncate the text.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ActionCallback;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBinder;

@SuppressLint("ViewConstructor")
public class GreatObTextView extends GreatTextView implements ActionCallback {

    private ViewBinder actionHandler;
    private UiBean uiBean;

    public GreatObTextView(Context context, UiBean uiBean, ViewBinder actionHandler) {
        super(context);
        this.uiBean = uiBean;
        this.actionHandler = actionHandler;
        // UiBeanRenderer.buildViews matches this tag to find the view and call onAction on it with
        // an updated bean.
        setTag(uiBean.getTag());
        initView();
    }

    private void initView() {
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        onAction(uiBean);
    }

    @Override
    public void onAction(final UiBean uiBean) {
        UiObTextBean uiObTextBean = uiBean.getUiObTextBean();
        // Margins are set after the first global layout, once the parent has attached its layout
        // params. Each onAction call that carries a margin registers another one-shot listener.
        if (uiBean.getUiObTextBean().getMargin() != null) {
            getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // The listener is removed before setLayoutParams, which requests
                            // another layout; otherwise it would run again on every later pass.
                            getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            // UiBeanRenderer adds this view with LinearLayout.LayoutParams, so the
                            // margins apply there; under any other kind of parent they are skipped
                            // without notice.
                            if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) getLayoutParams();
                                layoutParams.setMargins(SHUtils.applyDimensionDp(getContext(), uiBean.getUiObTextBean().getMargin().getLeft()),
                                        SHUtils.applyDimensionDp(getContext(), uiBean.getUiObTextBean().getMargin().getTop()),
                                        SHUtils.applyDimensionDp(getContext(), uiBean.getUiObTextBean().getMargin().getRight()),
                                        SHUtils.applyDimensionDp(getContext(), uiBean.getUiObTextBean().getMargin().getBottom()));
                                setLayoutParams(layoutParams);
                            }
                        }
                    });
        }

        setVisibility(uiBean.getVisible());
        setGravity(uiObTextBean.getGravity());
        setText(uiObTextBean.getText());
        // -1 means "not set": the typeface, color or size already on the view from GreatTextView
        // is left as it is.
        if (uiObTextBean.getTextStyle() != -1) {
            setTypeface(null, uiObTextBean.getTextStyle());
        }
        if (uiObTextBean.getTextColor() != -1) {
            setTextColor(uiObTextBean.getTextColor());
        }

        if (uiObTextBean.getTextSize() != -1) {
            setTextSize(uiObTextBean.getTextSize());
        }
        // The click listener captures this call's bean, so a later onAction replaces it. When
        // CLICK is absent, any listener from an earlier call is cleared.
        if (uiBean.getUiAction().contains(UiBean.Ui1Action.CLICK)) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHandler.bindView(GreatObTextView.this, getContext(), uiBean);
                }
            });
        } else {
            setOnClickListener(null);
        }

        // With a label, text longer than four lines is cut back and ends with the label on its own
        // line; the label is clickable and expands the text (see GreatTextView.appendViewMore).
        if (!TextUtils.isEmpty(uiObTextBean.getViewMore())) {
            appendViewMore(4, uiObTextBean.getViewMore(), true);
        }
    }
}
