/*
 * Turns a grid of UiBean descriptions into views and later pushes updated beans into those same
 * views. buildView clears a container and adds one horizontal LinearLayout row for each inner
 * list. In each row it creates one component per bean, chosen by the bean's type, with the
 * activity as action handler. buildViews walks the rows built this way and calls onAction on every
 * child whose String tag equals the bean's tag, so a view keeps its identity while its content is
 * refreshed. The components shown here set that tag from their bean in their constructors, which
 * links the two methods.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norlanix.brivevex.accountonboarding.activity.share.ShareUiBaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ActionCallback;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBuilder;

import java.io.Serializable;
import java.util.ArrayList;

public class UiBeanRenderer implements ViewBuilder, Serializable {

    public UiBeanRenderer() {

    }

    /**
     * The activity is passed to components as their ViewBinder, so their click handling goes back
     * to it.
     */
    @Override
    public void buildView(ViewGroup container, ArrayList<ArrayList<UiBean>> uiBeans, ShareUiBaseActivity base) {
        // Previous views are discarded before rebuilding, so calling buildView twice does not
        // duplicate rows.
        container.removeAllViews();

        // Example: [[A, B], [C]] gives two rows: A and B each take half the first row, and C takes
        // the whole second row. An empty inner list still adds an empty row.
        for (int i = 0; i < uiBeans.size(); i++) {
            ArrayList<UiBean> uiLineBeans = uiBeans.get(i);
            LinearLayout layout = new LinearLayout(container.getContext());
            layout.setOrientation(LinearLayout.HORIZONTAL);
            for (UiBean uiBean : uiLineBeans) {
                // Every case adds its view with width 0 and weight 1, so beans in one row share
                // its width equally and each child's height wraps its content.
                switch (uiBean.getUi1Type()) {
                    case TEXT:
                        layout.addView(new GreatObTextView(container.getContext(), uiBean, base),
                                new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        break;
                    case HEADER:
                        layout.addView(new GreatOBHeaderView(container.getContext(), uiBean, base),
                                new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        break;
                    case SUB_HEADER:
                        layout.addView(new GreatOBSubHeaderView(container.getContext(), uiBean, base),
                                new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        break;
                    case TEXT_WITH_HEADER:
                        layout.addView(new GreatOBTextLayout(container.getContext(), uiBean, base),
                                new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        break;
                    case INPUT_WITH_HEADER:
                        layout.addView(new GreatOBInputLayout(container.getContext(), uiBean, base),
                                new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        break;
                    case BUTTON:
                        layout.addView(new GreatOBButtonView(container.getContext(), uiBean, base),
                                new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        break;
                    case CHECK_BOX:
                        layout.addView(new GreatOBCheckBoxView(container.getContext(), uiBean, base),
                                new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        break;
                    case LINE:
                        // LINE, and TEXT_WITH_DOT below, are built without the activity, so no
                        // ViewBinder is passed to them.
                        layout.addView(new GreatLineView(container.getContext(), uiBean),
                                new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        break;
                    case VIEW_PAGER:
                        layout.addView(new GreatGalleryView(container.getContext(), uiBean, base),
                                new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        break;
                    case IMAGE:
                        layout.addView(new GreatOBImageView(container.getContext(), uiBean, base),
                                new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        break;
                    case SELECT_DOC:
                        layout.addView(new GreatOBDocumentSelected(container.getContext(), uiBean, base),
                                new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        break;
                    case PRODUCT_SELECT:
                        layout.addView(new GreatObProductSelected(container.getContext(), uiBean, base),
                                new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        break;
                    case PAYSLIP_SELECT:
                        layout.addView(new GreatObPaySlipLayout(container.getContext(), uiBean, base),
                                new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        break;
                    case SEEKBAR:
                        layout.addView(new GreatOBSeekBarLayout(container.getContext(), uiBean, base),
                                new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        break;
                    case TEXT_WITH_DOT:
                        layout.addView(new GreatOBDotTextView(container.getContext(), uiBean),
                                new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        break;
                    case WEB_VIEW:
                        layout.addView(new GreatWebView(container.getContext(), uiBean, base),
                                new LinearLayout.LayoutParams(0,
                                        LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                        break;
                    // A type with no case produces no view; the row is still added, and may end up
                    // empty.
                    default:
                        break;
                }
            }
            // Rows are added with the container's default layout params.
            container.addView(layout);
        }
    }

    @Override
    public void buildViews(ViewGroup[] containers, UiBean uiBean) {
        // Precondition: every direct child of each container is a LinearLayout, as buildView
        // creates them. Any other kind of child makes the cast throw ClassCastException.
        for (ViewGroup container : containers) {
            for (int i = 0; i < container.getChildCount(); i++) {
                LinearLayout relativeLayout = (LinearLayout) container.getChildAt(i);
                for (int j = 0; j < relativeLayout.getChildCount(); j++) {
                    // Only String tags are compared, so children with no tag or a non-String tag
                    // are skipped. A matching child must implement ActionCallback, or the cast
                    // throws. Every match in every container is updated, so all views sharing a
                    // tag receive the same bean.
                    if (relativeLayout.getChildAt(j).getTag() instanceof String &&
                            relativeLayout.getChildAt(j).getTag().equals(uiBean.getTag())) {
                        ((ActionCallback) relativeLayout.getChildAt(j)).onAction(uiBean);
                    }
                }
            }
        }
    }
}
