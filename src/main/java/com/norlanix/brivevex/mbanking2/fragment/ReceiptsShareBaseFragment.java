/*
 * Sets up a screen that shows one or more receipts in a swipeable pager. Around the pager it shows
 * a title, an optional subtitle, an OK button, cancel and help icons, and a row of page dots.
 * Subclasses supply the hosting activity, the receipt beans and the click handlers. setupData
 * adjusts the top bar. setupLayout finds the views in the activity, fills the pager with one
 * receipt fragment per bean and wires the listeners. Because every lookup goes through the
 * activity, setupLayout must run after the activity shows a layout containing these views, such as
 * the one innerContentId names.
 */
package com.norlanix.brivevex.mbanking2.fragment;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.payment.fragment.ReceiptFragment;
import com.norlanix.brivevex.mbanking2.adapter.FragmentTabPagerAdapter;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.List;

/**
 * Not an Android Fragment itself; every view and the fragment manager come from the activity
 * returned by baseTopbarActivity.
 */
public abstract class ReceiptsShareBaseFragment {
    private ViewPager viewPager;
    private GreatMBTextView tvTitle;
    private GreatMBTextView tvTitle2;
    /**
     * Container for the page dots. Each dot's tag is its page index as a string, which
     * updateDocColor compares with the pager's current item.
     */
    private LinearLayout llVerticalDoc;

    public ReceiptsShareBaseFragment() {
    }

    /**
     * Layout resource whose views setupLayout expects to find in the activity.
     */
    public static int innerContentId() {
        return R.layout.content_receipts_share;
    }

    public void setupData() {
        // Without an activity there is no top bar to change, so nothing is done.
        if(baseTopbarActivity() == null) return;
        //Hides Topbar for this Activity
        baseTopbarActivity().hideTopbar();
        baseTopbarActivity().setTopbarWhite();
    }

    public void setupLayout() {
        viewPager = (ViewPager) baseTopbarActivity().findViewById(R.id.viewPager);
        tvTitle = (GreatMBTextView) baseTopbarActivity().findViewById(R.id.tvTitle1);
        tvTitle2 = (GreatMBTextView) baseTopbarActivity().findViewById(R.id.tvTitle2);
        GreatMBButtonView btnOk = (GreatMBButtonView) baseTopbarActivity().findViewById(R.id.btnOk);
        ImageView ivCancel = (ImageView) baseTopbarActivity().findViewById(R.id.ivCancel);
        ImageView ivHelp = (ImageView) baseTopbarActivity().findViewById(R.id.ivHelp);
        tvTitle.setTypeface("TheSans-B6SemiBold.otf");
        tvTitle.setTextSize(18);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onOkClick();
            }
        });
        btnOk.setTypeface("TheSans-B8ExtraBold.otf");
        btnOk.setTextSize(16.0F);
        btnOk.setBackgroundColor(ContextCompat.getColor(baseTopbarActivity(), R.color.whiteBackground));
        btnOk.setTextColor(ContextCompat.getColor(baseTopbarActivity(), R.color.color333333));
        btnOk.setHeight(42);
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCrossClick();
            }
        });
        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHelpClick();
            }
        });

        // GONE removes the help icon's space as well as hiding it.
        if (isShowHelpIcon()) {
            ivHelp.setVisibility(View.VISIBLE);
        } else {
            ivHelp.setVisibility(View.GONE);
        }

        // Adds one receipt fragment per bean, in list order. The bean's title and subtitle are
        // stored with it, so updateTitle can read them by page index.
        final FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(baseTopbarActivity().getSupportFragmentManager(), baseTopbarActivity());

        List<ReceiptsAckBean> list = receiptsAckBeans();
        for (int i = 0; i < list.size(); i++) {
            ReceiptsAckBean receiptsAckBean = list.get(i);
            adapter.addFragmentWithSubtitle(ReceiptFragment.newInstance(receiptsAckBean), receiptsAckBean.getTitle(), receiptsAckBean.getSubtitle());
        }

        viewPager.setAdapter(adapter);
        llVerticalDoc = baseTopbarActivity().findViewById(R.id.llVerticalDoc);
        // Clearing first means a repeated setupLayout call doesn't keep dots from an earlier run.
        llVerticalDoc.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A single page gets no dots, because the loop stops on its first pass. Example: three
            // beans give dots tagged "0", "1" and "2"; one bean gives none.
            if(adapter.getCount() == 1){
                break;
            }
            llVerticalDoc.addView(createDotView(i + ""));
        }
        // Every scroll callback refreshes the title and the dots from the current item, so they
        // keep up while swiping. The other two callbacks are left empty.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updateDocColor();
                updateTitle(adapter);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // hideDots returns false here, so subclasses override it to hide the dot row even when
        // there are several pages.
        if(hideDots()){
            llVerticalDoc.setVisibility(View.GONE);
        }else{
            llVerticalDoc.setVisibility(View.VISIBLE);
        }
    }

    public boolean hideDots() {
        return false;
    }

    /**
     * Resets every dot to the white unfocused drawable, then turns red the one whose tag equals
     * the current item index. Example: on page 2, only the dot tagged "2" is red.
     */
    private void updateDocColor() {
        for (int i = 0; i < llVerticalDoc.getChildCount(); i++) {
            View view = llVerticalDoc.getChildAt(i);

            view.setBackgroundResource(R.drawable.mb2_doc_circle_non_focus_white);
            if (view.getTag().equals(String.valueOf(viewPager.getCurrentItem()))) {
                view.setBackgroundResource(R.drawable.mb2_doc_circle_focus_red);
            }
        }
    }

    private void updateTitle(FragmentTabPagerAdapter adapter) {
        // A null page title leaves the previous title text in place. A null or empty subtitle
        // hides the second line with GONE.
        if (adapter.getPageTitle(viewPager.getCurrentItem()) != null)
            tvTitle.setText(adapter.getPageTitle(viewPager.getCurrentItem()).toString());
        if (!TextUtils.isEmpty(adapter.getSubtitle(viewPager.getCurrentItem()))) {
            tvTitle2.setText(adapter.getSubtitle(viewPager.getCurrentItem()));
            tvTitle2.setVisibility(View.VISIBLE);
        } else {
            tvTitle2.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a square dot whose side is the size SHUtils.applyDimensionDp returns for 8 dp. Side
     * margins are half that size and top and bottom margins a quarter, using integer division.
     * Example: a 16 px dot gets 8 px left and right and 4 px top and bottom.
     */
    private View createDotView(String tag) {
        int radiusDp = 8;
        int dotSizePx = SHUtils.applyDimensionDp(baseTopbarActivity(), radiusDp);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotSizePx, dotSizePx);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.setMargins(dotSizePx / 2, dotSizePx / 4, dotSizePx / 2, dotSizePx / 4);

        View docView = new View(baseTopbarActivity());
        docView.setBackgroundResource(R.drawable.mb2_doc_circle_focus_red);
        docView.setLayoutParams(layoutParams);
        docView.setTag(tag);

        return docView;
    }

    public abstract BaseTopbarActivity baseTopbarActivity();

    public abstract boolean isShowHelpIcon();

    public abstract void onOkClick();

    public abstract void onHelpClick();

    public abstract void onCrossClick();

    /**
     * Each bean becomes one pager page, and its title and subtitle feed the header above the
     * pager.
     */
    public abstract List<ReceiptsAckBean> receiptsAckBeans();
}
