/*
 * Drives a swiping product showcase inside an activity. A subclass supplies the activity, the
 * product category, the product list, and the actions for register, back and video play. The
 * constructor calls initialize, which turns each product into a page bean paired with a category
 * background image. setupViews must run later, once the layout from getLayoutId is on screen,
 * because it finds views by id, fills the pager and builds one dot indicator per page. A Timer
 * then moves the pager forward every intervalSeconds on the UI thread and wraps to the first page;
 * the autoScrolling flag lets only manual page changes restart that timer.
 */
package com.norlanix.brivevex.eone.activity.general.support;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.bean.result.funding.SProductDetails;
import com.norlanix.brivevex.eone.bean.uibean.UiVpContentBean;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ProductCarousel {
    private final int initialPage = 0;
    private BaseTopbarActivity activity;
    private GreatEOButtonView registerButton;
    private ViewPager viewPager;
    private ArrayList<UiVpContentBean> contents;
    private LinearLayout indicatorLayout;
    private Timer timer;
    /**
     * Last index reported by onPageSelected, or the initial page; the auto-scroll task moves
     * forward from this value, not from the pager.
     */
    private int currentPage;
    // Set while the timer advances the page, so only manual swipes restart the timer
    private boolean autoScrolling = false;
    /**
     * Delay and period of the auto-scroll in seconds; it is multiplied by 1000 when scheduling, so
     * 10 becomes 10000 ms.
     */
    private int intervalSeconds = 10;

    /**
     * Calls initialize at once, so the subclass's getActivity, getCategory and getProductDetails
     * run during construction.
     */
    public ProductCarousel() {
        initialize();
    }

    public int getLayoutId() {
        return R.layout.eo_activity_share_view_pager;
    }

    public void initialize() {
        activity = getActivity();
        // Both fields are stored here and read later by setupViews.
        contents = buildContents(getProductDetails());
    }

    /**
     * Builds one bean per product, in list order; the video url is always empty here, so no page
     * in this carousel shows a play button.
     */
    private ArrayList<UiVpContentBean> buildContents(ArrayList<SProductDetails> lsProductDetails) {
        ArrayList<UiVpContentBean> array = new ArrayList<>();
        ArrayList<Integer> lsImage = new ArrayList<>();
        ProductCategory productCategory = getCategory();
        // Each category maps to a fixed background list: three entries for FUND (all the same
        // drawable) and one each for CREDIT and LEND.
        switch (productCategory) {
            case FUND:
                lsImage.add(R.drawable.bg_gpn_full);
                lsImage.add(R.drawable.bg_gpn_full);
                lsImage.add(R.drawable.bg_gpn_full);
                break;
            case CREDIT:
                lsImage.add(R.drawable.app_cc);
                break;
            case LEND:
                lsImage.add(R.drawable.app_lending);
                break;
        }
        // Background images are reused in turn when there are more products than images
        int count = 0;
        for (int a = 0; a < lsProductDetails.size(); a++) {
            SProductDetails sDetails = lsProductDetails.get(a);

            // With the three FUND images and five products, count runs 0,1,2,0,1, so products four
            // and five reuse the first two images.
            if (count == lsImage.size())
                count = 0;

            int image = lsImage.get(count);
            array.add(new UiVpContentBean("",
                    image,
                    sDetails.getProductTitle(),
                    sDetails.getProductSubtitle(),
                    sDetails.getProductDesc()));
            count++;
        }
        return array;
    }

    /**
     * Expects the activity's content view to be the shared pager layout; every findViewById below
     * assumes those ids are present.
     */
    public void setupViews() {
        activity.findViewById(R.id.rlParent).setVisibility(View.VISIBLE);
        registerButton = (GreatEOButtonView) activity.findViewById(R.id.gobvBtnRegister);
        viewPager = activity.findViewById(R.id.viewPager);
        ImageView backImage = activity.findViewById(R.id.ivBack);
        backImage.setVisibility(View.VISIBLE);
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onRegisterClick();
            }
        });
        // The adapter keeps its own list, filled from contents here, so beans added to contents
        // afterwards do not appear.
        ProductPagerAdapter pagerAdapter = new ProductPagerAdapter(activity);
        if (contents != null && contents.size() > 0) {
            for (UiVpContentBean item : contents) {
                pagerAdapter.addContent(item);
            }
        }
        viewPager.setAdapter(pagerAdapter);
        indicatorLayout = activity.findViewById(R.id.llDoc);
        indicatorLayout.removeAllViews();
        // One dot per bean, tagged with its page index as a string; updateIndicators compares that
        // tag with the pager's current item.
        for (int a = 0; a < contents.size(); a++) {
            indicatorLayout.addView(createIndicator("" + a));
        }

        updateIndicators();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
                currentPage = position;
                // Only a user-driven change restarts the timer, which gives a full interval before
                // the next automatic move; the flag is cleared afterwards for the next selection.
                if (!autoScrolling) {
                    stopAutoScroll();
                    startAutoScroll();
                }
                autoScrolling = false;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Resetting the page and interval here means that calling setupViews again starts from
        // page 0 with a 10 second interval.
        currentPage = initialPage;
        intervalSeconds = 10;
        startAutoScroll();

        // Hook called last, after the views, the adapter and the timer are set up.
        onActivityReady(activity);
    }

    /**
     * Does nothing before setupViews has set viewPager. With zero or one page no task is
     * scheduled, so the pager never moves on its own.
     */
    public void startAutoScroll() {
        if (viewPager != null) {
            stopAutoScroll();
            // A new Timer is created on each start because a cancelled java.util.Timer cannot
            // schedule further tasks.
            timer = new Timer();
            if (viewPager.getAdapter().getCount() > 1) {
                // The first run comes one full interval after the start and then repeats at a
                // fixed rate.
                timer.scheduleAtFixedRate(new AutoScrollTask(), intervalSeconds * 1000, intervalSeconds * 1000);
            }
        }
    }

    public void stopAutoScroll() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Runs on the Timer's background thread and passes the page change to the UI thread, where
     * ViewPager has to be changed.
     */
    private class AutoScrollTask extends TimerTask {
        @Override
        public void run() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Wraps past the last page: with 3 pages, from page 2 next becomes 3, which is
                    // reset to 0.
                    int next = currentPage + 1;
                    if (next >= viewPager.getAdapter().getCount()) {
                        next = 0;
                    }
                    // Set before setCurrentItem so that the onPageSelected it triggers sees an
                    // automatic change and leaves the timer running.
                    autoScrolling = true;
                    viewPager.setCurrentItem(next);
                }
            });
        }
    }

    /**
     * Makes a square dot 8dp on each side, with the same size as top and bottom margin and a
     * quarter of it as each side margin.
     */
    private View createIndicator(String tag) {
        int size = SHUtils.applyDimensionDp(activity, 8);
        LinearLayout.LayoutParams lParam = new LinearLayout.LayoutParams(size, size);
        lParam.bottomMargin = size;
        lParam.topMargin = size;
        lParam.gravity = Gravity.CENTER_VERTICAL;
        lParam.leftMargin = lParam.rightMargin = size / 4;
        View view = new View(activity);
        view.setBackgroundResource(R.drawable.doc_circle_non_focus);
        view.setLayoutParams(lParam);
        view.setTag(tag);
        return view;
    }

    /**
     * Inflates pages on demand and removes them when the pager discards them; the inflated view
     * itself is the page key, which isViewFromObject checks by identity.
     */
    private class ProductPagerAdapter extends PagerAdapter {
        private ArrayList<UiVpContentBean> items = new ArrayList<>();
        private Context context;

        public ProductPagerAdapter(Context context) {
            this.context = context;
        }

        public void addContent(UiVpContentBean cont) {
            items.add(cont);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.eo_item_vpager_product, container, false);
            ImageView productImage = view.findViewById(R.id.ivBackground);
            ImageView playButton = view.findViewById(R.id.ivPlay);
            GreatEOTextView tvHeader = (GreatEOTextView) view.findViewById(R.id.gtvHeader);
            GreatEOTextView tvSubHeader = (GreatEOTextView) view.findViewById(R.id.gtvSubHeader);
            GreatEOTextView tvDesc = (GreatEOTextView) view.findViewById(R.id.gtvDesc);
            final UiVpContentBean bean = items.get(position);

            // Hides the play button and clears its listener when the bean has no video url, which
            // is true of every bean this class builds.
            if (TextUtils.isEmpty(bean.getVideoUrl())) {
                playButton.setVisibility(View.GONE);
                playButton.setOnClickListener(null);
            }else{
                playButton.setVisibility(View.VISIBLE);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVideo(bean.getVideoUrl());
                    }
                });
            }

            // Uses the drawable id chosen in buildContents as the background; the description is
            // parsed as HTML before it is shown.
            productImage.setBackground(ContextCompat.getDrawable(context, bean.getProductImage()));
            tvHeader.setText(bean.getProductTitle());
            tvSubHeader.setText(bean.getProductSubtitle());
            tvDesc.setText(SHFormatter.HtmlTextView.getHtmlText(bean.getProductDescription()));

            // The page must be attached to the container here, because the pager only keeps track
            // of the returned object.
            container.addView(view);

            return view;
        }
    }

    /**
     * Resets every dot and then focuses the one whose tag matches the pager's current item, so one
     * dot is highlighted per page shown.
     */
    private void updateIndicators() {
        for (int b = 0; b < indicatorLayout.getChildCount(); b++) {
            View v = indicatorLayout.getChildAt(b);
            v.setBackgroundResource(R.drawable.doc_circle_non_focus);
            if (v.getTag().equals(String.valueOf(viewPager.getCurrentItem())))
                v.setBackgroundResource(R.drawable.doc_circle_focus);
        }
    }

    /**
     * getCategory, getActivity and getProductDetails are called from the constructor, and
     * onRegisterClick from the register button.
     */
    public abstract ProductCategory getCategory();

    public abstract BaseTopbarActivity getActivity();

    public abstract ArrayList<SProductDetails> getProductDetails();

    public abstract void onRegisterClick();

    /**
     * Default back action, which subclasses can override.
     */
    public void goBack() {
        activity.exitToModule();
    }

    public void onActivityReady(BaseTopbarActivity activity) {

    }

    public enum ProductCategory {
        FUND, LEND, CREDIT
    }

    /**
     * Receives a page's video url when its play button is tapped.
     */
    public abstract void playVideo(String videoUrl);
}
