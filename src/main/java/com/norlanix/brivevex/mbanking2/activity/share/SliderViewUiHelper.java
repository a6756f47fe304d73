/*
 * Drives a horizontal image carousel, with a row of page dots and a title and description that
 * follow the current item. Subclasses supply the activity, the item list, the top bar title, the
 * header, the starting position and the continue action. setupData caches the activity and the
 * list. setupLayout then configures the top bar, the DiscreteScrollView, the dots and the text
 * views, and last scrolls to the chosen item. Each item change recolours the dots and stores the
 * item, which getSelectedBean returns, for example from onButtonClick.
 */
package com.norlanix.brivevex.mbanking2.activity.share;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.share.discreateScrollView.DiscreteScrollView;
import com.norlanix.brivevex.mbanking2.activity.share.discreateScrollView.InfiniteScrollAdapter;
import com.norlanix.brivevex.mbanking2.activity.share.discreateScrollView.Orientation;
import com.norlanix.brivevex.mbanking2.activity.share.discreateScrollView.ScaleTransformer;
import com.norlanix.brivevex.mbanking2.activity.share.vpTransformer.AdpSliderView;
import com.norlanix.brivevex.mbanking2.bean.ui.UiVpContentBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.ArrayList;

public abstract class SliderViewUiHelper {
    public static int innerContentId() {
        return R.layout.content_share_view_pager_transformer;
    }

    private BaseTopbarActivity baseTopbarActivity;
    /**
     * The one list that feeds the adapter, the dot count and the item-change lookups, so dot
     * indices and list indices line up.
     */
    private ArrayList<UiVpContentBean> uiVpContentBeanList;
    /**
     * When non-null, adapter positions are mapped back to list indices through getRealPosition;
     * when null, the adapter position is used as the list index directly.
     */
    private InfiniteScrollAdapter infiniteAdapter;
    private LinearLayout llDoc;
    /**
     * Null until the first item-change callback arrives.
     */
    private UiVpContentBean selectedBean;
    private GreatMBTextView gtvTitle, gtvDesc, gtvSwipeToSee;

    public abstract BaseTopbarActivity baseTopbarActivity();

    public abstract ArrayList<UiVpContentBean> uiVpContentBeanList();

    public abstract String setTitle();
    public abstract String setHeader();
    public abstract int setSelectItem();
    public abstract void onButtonClick();

    public void setupData() {
        baseTopbarActivity = baseTopbarActivity();
        uiVpContentBeanList = uiVpContentBeanList();
    }

    public void setupLayout() {
        baseTopbarActivity.showTitle(setTitle());
        baseTopbarActivity.showBack();
        baseTopbarActivity.setTopbarWhite();

        DiscreteScrollView scrollView = baseTopbarActivity.findViewById(R.id.dsvImage);
        scrollView.setOrientation(Orientation.HORIZONTAL);
        // The listener uses llDoc, gtvTitle and gtvDesc, which are assigned further down in this
        // method, so it relies on being called only after setupLayout has run.
        scrollView.addOnItemChangedListener(new DiscreteScrollView.OnItemChangedListener<RecyclerView.ViewHolder>() {
            @Override
            public void onCurrentItemChanged(@Nullable RecyclerView.ViewHolder viewHolder, int adapterPosition) {
                if (infiniteAdapter != null) {
                    int realPos = infiniteAdapter.getRealPosition(adapterPosition);
                    updateDotColor(realPos);
                    onItemChanged(uiVpContentBeanList.get(realPos));
                } else {
                    updateDotColor(adapterPosition);
                    onItemChanged(uiVpContentBeanList.get(adapterPosition));
                }
            }
        });

        GreatMBButtonView gbvContinue = baseTopbarActivity.findViewById(R.id.gbvContinue);
        gbvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick();
            }
        });

        GreatMBTextView gtvHeader = baseTopbarActivity.findViewById(R.id.gtvHeader);
        llDoc = baseTopbarActivity.findViewById(R.id.llDoc);
        gtvTitle = baseTopbarActivity.findViewById(R.id.gtvTitle);
        gtvDesc = baseTopbarActivity.findViewById(R.id.gtvDesc);
        gtvSwipeToSee = baseTopbarActivity.findViewById(R.id.gtvSwipeToSee);

        gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");

        gtvHeader.setText(setHeader());
        scrollView.setAdapter(new AdpSliderView(uiVpContentBeanList));
        scrollView.setItemTransformer(new ScaleTransformer.Builder()
                .setMinScale(0.8f)
                .build());

        llDoc = baseTopbarActivity.findViewById(R.id.llDoc);
        // Clears any earlier dots, so a second setupLayout call does not add a second row.
        llDoc.removeAllViews();
        // The swipe hint shows only when there is at least one item.
        if (uiVpContentBeanList.size() > 0) {
            gtvSwipeToSee.setVisibility(View.VISIBLE);
        } else {
            gtvSwipeToSee.setVisibility(View.GONE);
        }
        // One dot per item, tagged with its index as a string; the third item gets "2", which
        // updateDotColor compares against.
        for (int i = 0; i < uiVpContentBeanList.size(); i++) {
            llDoc.addView(createDot(""+i));
        }

        // Comes last, after the adapter, the dots and the text views are all in place.
        scrollView.scrollToPosition(setSelectItem());
    }

    private View createDot(String tag) {
        // Dot size is what applyDimensionDp returns for 8. Vertical margins equal that size, and
        // side margins are a quarter of it by integer division: 24 gives 6 on each side.
        int sizeDot = SHUtils.applyDimensionDp(baseTopbarActivity, 8);
        LinearLayout.LayoutParams layoutParamsCircle = new LinearLayout.LayoutParams(sizeDot, sizeDot);
        layoutParamsCircle.bottomMargin = sizeDot;
        layoutParamsCircle.topMargin = sizeDot;
        layoutParamsCircle.gravity = Gravity.CENTER_VERTICAL;
        layoutParamsCircle.leftMargin = layoutParamsCircle.rightMargin = sizeDot / 4;

        View viewDot = new View(baseTopbarActivity);
        viewDot.setBackgroundResource(R.drawable.mb2_doc_circle_non_focus_pink);
        viewDot.setLayoutParams(layoutParamsCircle);
        viewDot.setTag(tag);

        return viewDot;
    }

    /**
     * Resets every dot to the unfocused drawable, then highlights the one whose tag equals the
     * position. For position 1, only the dot tagged "1" turns red, and a position with no matching
     * tag leaves all dots unfocused.
     */
    private void updateDotColor(int position) {
        for (int i = 0; i < llDoc.getChildCount(); i++) {
            View viewChild = llDoc.getChildAt(i);
            viewChild.setBackgroundResource(R.drawable.mb2_doc_circle_non_focus_pink);
            if (viewChild.getTag().equals(""+position)) {
                viewChild.setBackgroundResource(R.drawable.mb2_doc_circle_focus_red);
            }
        }
    }

    public UiVpContentBean getSelectedBean() {
        return selectedBean;
    }

    /**
     * Shows the item's header and description, and records the item for getSelectedBean.
     */
    private void onItemChanged(UiVpContentBean bean) {
        gtvTitle.setText(bean.getTxtHeader());
        gtvDesc.setText(bean.getTxtDescription());
        selectedBean = bean;
    }
}
