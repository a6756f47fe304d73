/*
 * Sets up a screen of receipt tabs in a swipeable pager, under a header with a title, an optional
 * subtitle, an OK button, cancel and help icons, and a row of page dots. Subclasses supply the
 * activity, the beans and the click handlers. setupData changes the top bar. setupLayout finds the
 * views in the activity, adds one receipt tab fragment per bean and wires the listeners. The views
 * are looked up in the activity, so it must already show a layout that contains them, such as the
 * one innerContentId returns.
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
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.fragment.ReceiptTabFragment;
import com.norlanix.brivevex.mbanking2.adapter.FragmentTabPagerAdapter;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsTabAckBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;

import java.util.List;

/**
 * Not an Android Fragment itself; the views and the fragment manager all come from
 * baseTopbarActivity.
 */
public abstract class ReceiptsTabShareBaseFragment {
    private ViewPager viewPager;
    private GreatMBTextView tvTitle;
    private GreatMBTextView tvTitle2;
    /**
     * Holds one dot per page, each tagged with its page index as a string.
     */
    private LinearLayout llVerticalDoc;

    /**
     * Protected, because only subclasses supply the abstract hooks this class needs.
     */
    protected ReceiptsTabShareBaseFragment() {
    }

    /**
     * Layout resource whose views setupLayout expects to find in the activity.
     */
    public static int innerContentId() {
        return R.layout.content_receipts_share;
    }

    public void setupData() {
        // Returns early when no activity is available, since there is no top bar to change.
        if(baseTopbarActivity() == null) return;
        //Hides Topbar for this Activity
        baseTopbarActivity().hideTopbar();
        baseTopbarActivity().setTopbarWhite();
    }

    public void setupLayout() {
        viewPager = baseTopbarActivity().findViewById(R.id.viewPager);
        tvTitle = baseTopbarActivity().findViewById(R.id.tvTitle1);
        tvTitle2 = baseTopbarActivity().findViewById(R.id.tvTitle2);
        GreatMBButtonView btnOk = baseTopbarActivity().findViewById(R.id.btnOk);
        ImageView ivCancel = baseTopbarActivity().findViewById(R.id.ivCancel);
        ImageView ivHelp = baseTopbarActivity().findViewById(R.id.ivHelp);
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

        // When the subclass asks for no help icon, GONE hides the icon and frees its space.
        if (isShowHelpIcon()) {
            ivHelp.setVisibility(View.VISIBLE);
        } else {
            ivHelp.setVisibility(View.GONE);
        }

        // Adds pages in bean order, each keeping the bean's title and subtitle, which updateTitle
        // reads by page index.
        final FragmentTabPagerAdapter adapter = new FragmentTabPagerAdapter(baseTopbarActivity().getSupportFragmentManager(), baseTopbarActivity());

        List<ReceiptsTabAckBean> list = receiptsAckBeans();
        for (int i = 0; i < list.size(); i++) {
            ReceiptsTabAckBean receiptsTabAckBean = list.get(i);
            adapter.addFragmentWithSubtitle(ReceiptTabFragment.newInstance(receiptsTabAckBean), receiptsTabAckBean.getTitle(), receiptsTabAckBean.getSubtitle());
        }

        viewPager.setAdapter(adapter);
        llVerticalDoc = baseTopbarActivity().findViewById(R.id.llVerticalDoc);
        // Removes the dots from any earlier setup before adding new ones.
        llVerticalDoc.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // With one page, the loop stops at once and no dots are drawn. With four pages, dots
            // are tagged "0" to "3".
            if(adapter.getCount() == 1){
                break;
            }
            llVerticalDoc.addView(createDotView(i + ""));
        }
        // Title and dots are refreshed on each scroll callback, keeping them matched to the
        // current item while swiping.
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
        if(hideDots()){
            llVerticalDoc.setVisibility(View.GONE);
        }else{
            llVerticalDoc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes every dot white, then makes red the dot whose tag matches the current item index.
     * Example: on the first page, the dot tagged "0" turns red.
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

    /**
     * The title changes only when the page title is not null. A null or empty subtitle hides the
     * second line.
     */
    private void updateTitle(FragmentTabPagerAdapter adapter) {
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
     * Builds a square dot from the pixel size SHUtils.applyDimensionDp gives for 8 dp, with
     * margins of half that size at the sides and a quarter above and below. Example: a 15 px dot
     * gets 7 px side margins and 3 px top and bottom, after integer division.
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

    /**
     * Private and always false, so setupLayout here always shows the dot row.
     */
    private boolean hideDots(){
        return false;
    }

    public abstract BaseTopbarActivity baseTopbarActivity();

    public abstract boolean isShowHelpIcon();

    public abstract void onOkClick();

    public abstract void onHelpClick();

    public abstract void onCrossClick();

    /**
     * Each bean becomes one tab page, and its title and subtitle feed the header.
     */
    public abstract List<ReceiptsTabAckBean> receiptsAckBeans();
}
