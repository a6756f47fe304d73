/*
 * Shows a horizontally swipeable gallery built from a UiBean's list of page beans, with a row of
 * dot indicators laid over the bottom centre of the pages. The programmatic constructor builds the
 * views and then calls onAction. onAction can be called again later with a new bean to rebuild
 * everything: pages, dots, sizes and padding. Each page inflates a shared layout, and
 * UiBeanRenderer fills that page with the page bean's child beans. On each page change the dots
 * are repainted and the host activity is told which page bean is now showing.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUiBaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObViewPagerBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ActionCallback;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBuilder;

import java.util.ArrayList;

public class GreatGalleryView extends LinearLayout implements ActionCallback {
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private UiBean uiBean;
    private GalleryPagerAdapter adapter;
    private ShareUiBaseActivity activity;

    /**
     * On each selection the dots are repainted to the new current item, and the host activity
     * receives the page bean at that same position.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            updateIndicators();
            activity.showViewPager(uiBean, (UiObViewPagerBean) uiBean.getUiObViewPagerBean().get(position));
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Only this constructor stores the bean and activity and builds the children; the XML
     * constructors leave viewPager, adapter and indicatorLayout unset.
     */
    public GreatGalleryView(Context context, UiBean uiBean, ShareUiBaseActivity activity) {
        super(context);
        this.uiBean = uiBean;
        this.activity = activity;
        setTag(uiBean.getTag());
        initLayout();
    }

    public GreatGalleryView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GreatGalleryView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * A RelativeLayout holds the pager at full screen width and, on top of it, the dot row aligned
     * bottom-centre 8dp above the bottom edge. The adapter is attached before onAction because
     * onAction fills it.
     */
    private void initLayout() {
        setOrientation(VERTICAL);
        RelativeLayout rLayout = new RelativeLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rLayout.setLayoutParams(params);

        viewPager = new ViewPager(getContext());
        viewPager.addOnPageChangeListener(pageChangeListener);
        RelativeLayout.LayoutParams pagerParams = new RelativeLayout.LayoutParams(getScreenWidth(), LayoutParams.WRAP_CONTENT);
        rLayout.addView(viewPager, pagerParams);

        RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = SHUtils.applyDimensionDp(getContext(),8);

        indicatorLayout = new LinearLayout(getContext());
        indicatorLayout.setLayoutParams(indicatorParams);
        rLayout.addView(indicatorLayout);
        addView(rLayout);

        adapter = new GalleryPagerAdapter(getContext());
        viewPager.setAdapter(adapter);
        onAction(uiBean);
    }

    /**
     * The context must be an Activity for this cast; the result is the display width in pixels.
     */
    private int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    @Override
    public void onAction(UiBean uiBean) {
        this.uiBean = uiBean;
        setVisibility(uiBean.getVisible());
        ArrayList<UiObViewPagerBean> pagerList = uiBean.getUiBeenViewPager();
        // Pages are cleared, refilled and then announced. Because getItemPosition returns
        // POSITION_NONE, the pager destroys the old page views and inflates new ones.
        adapter.clearPages();
        for (UiObViewPagerBean pageBean : pagerList) {
            adapter.addPage(pageBean);
        }

        adapter.notifyDataSetChanged();

        // The offscreen limit equals the page count, so every page stays built and swiping never
        // re-renders one.
        viewPager.setOffscreenPageLimit(uiBean.getUiBeenViewPager().size());
        // The starting page comes from the first page bean, so the list must hold at least one
        // page.
        viewPager.setCurrentItem(pagerList.get(0).getCurrentPage());

        indicatorLayout.removeAllViews();
        // One dot per page, tagged with its index as text (the third dot gets "2"), which
        // updateIndicators compares with the pager's current item.
        for (int i = 0; i < uiBean.getUiBeenViewPager().size(); i++) {
            View indicatorView = createIndicator(i + "");
            indicatorLayout.addView(indicatorView);
        }

        updateIndicators();
        // Replaces the wrap-content height set in initLayout with the bean's dp height converted
        // to pixels.
        viewPager.setLayoutParams(new RelativeLayout.LayoutParams(getScreenWidth(), SHUtils.applyDimensionDp(getContext(),uiBean.getHeight())));

        // The bean's margin is applied as padding on this view, not as layout margins.
        if (uiBean.getMargin() != null){
            setPadding(SHUtils.applyDimensionDp(getContext(),uiBean.getMargin().getLeft()),
                    SHUtils.applyDimensionDp(getContext(),uiBean.getMargin().getTop()),
                    SHUtils.applyDimensionDp(getContext(),uiBean.getMargin().getRight()),
                    SHUtils.applyDimensionDp(getContext(),uiBean.getMargin().getBottom()));
        }
        // This one-shot listener removes itself on the first layout after each onAction. When a
        // margin exists, it sizes the view to screen width by page height plus top and bottom
        // padding; for example, height 200dp with margins 10dp and 10dp gives 220dp in pixels.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // once laid out, size the view to the screen width and include the vertical padding
                if (uiBean.getMargin()!=null){
                    setLayoutParams(new LayoutParams(getScreenWidth(),SHUtils.applyDimensionDp(getContext(),uiBean.getHeight())+ SHUtils.applyDimensionDp(getContext(),uiBean.getMargin().getTop()) + SHUtils.applyDimensionDp(getContext(),uiBean.getMargin().getBottom())));
                }
            }
        });
    }

    /**
     * Builds one dot: an 8dp square with 8dp above and below and a quarter of that at each side.
     * At a density of 2 that is 16px with 4px side margins.
     */
    private View createIndicator(String tag) {
        int size = SHUtils.applyDimensionDp(getContext(),8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.bottomMargin = size;
        params.topMargin = size;
        params.gravity = Gravity.CENTER_VERTICAL;
        params.leftMargin = size / 4;
        params.rightMargin = size / 4;
        View view = new View(getContext());
        view.setBackgroundResource(R.drawable.ob_doc_circle_non_focus);
        view.setLayoutParams(params);
        view.setTag(tag);
        return view;
    }

    /**
     * Holds the page beans for the pager; each page's root view serves as its own key object.
     */
    private class GalleryPagerAdapter extends PagerAdapter {
        private ArrayList<UiObViewPagerBean> pages;
        private ViewBuilder itemRenderer;
        private Context context;

        private GalleryPagerAdapter(Context context) {
            this.context = context;
            pages = new ArrayList<>();
            itemRenderer = new UiBeanRenderer();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.ob_fragment_share_vp, container, false);
            itemRenderer.buildView((ViewGroup) view.findViewById(R.id.llSubContainer), pages.get(position).getUiBeen(), activity);
            container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return view;
        }
        private void addPage(UiObViewPagerBean page) {
            pages.add(page);
        }

        private void clearPages() {
            pages.clear();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same root view that instantiateItem returned.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Marks every page as changed so notifyDataSetChanged rebuilds all of them.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return position + "";
        }
    }

    /**
     * Resets every dot to the unfocused drawable, then gives the focused drawable to the dot whose
     * tag equals the current item index.
     */
    private void updateIndicators() {
        View tempView;
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            tempView = indicatorLayout.getChildAt(i);
            tempView.setBackgroundResource(R.drawable.ob_doc_circle_non_focus);
            if (tempView.getTag().equals(String.valueOf(viewPager.getCurrentItem()))) {
                tempView.setBackgroundResource(R.drawable.ob_doc_circle_focus);
            }
        }
    }
}
