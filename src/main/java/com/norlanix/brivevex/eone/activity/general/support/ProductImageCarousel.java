/*
 * Shows a swiping set of product pages. Their texts and video urls come from one ProductImage
 * object that a subclass supplies, together with the activity, the category and the register
 * action. The constructor's call to initialize builds the page beans and pairs each ProductInfo
 * with a category background. setupViews, run once the layout from getLayoutId is shown, wires the
 * back and register buttons and fills the pager with one dot per page. It then starts a Timer that
 * moves forward one page every intervalSeconds on the UI thread; a manual swipe restarts the
 * timer, while moves made by the timer leave it running.
 */
package com.norlanix.brivevex.eone.activity.general.support;

import android.content.Context;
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
import com.norlanix.brivevex.eone.bean.result.funding.ProductImage;
import com.norlanix.brivevex.eone.bean.result.funding.ProductInfo;
import com.norlanix.brivevex.eone.bean.uibean.UiVpContentBean;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ProductImageCarousel {
    private final int initialPage = 0;
    private BaseTopbarActivity activity;
    private ArrayList<UiVpContentBean> contents;
    private GreatEOButtonView registerButton;
    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private Timer timer;
    /**
     * Page the timer task moves forward from; it is updated on each selection and reset to
     * initialPage in setupViews.
     */
    private int currentPage;
    // Set while the timer advances the page, so only manual swipes restart the timer
    private boolean autoScrolling = false;
    /**
     * Seconds between automatic moves; scheduling multiplies it by 1000, so 10 gives 10000 ms for
     * both the delay and the period.
     */
    private int intervalSeconds = 10;

    /**
     * initialize runs here, so getActivity, getCategory and getProductImage are called during
     * construction.
     */
    public ProductImageCarousel() {
        initialize();
    }

    public abstract ImageProductCategory getCategory();

    public abstract BaseTopbarActivity getActivity();

    public abstract ProductImage getProductImage();

    public abstract void onRegisterClick();

    public void goBack() {
        activity.exitToModule();
    }

    public int getLayoutId() {
        return R.layout.eo_activity_share_view_pager;
    }

    public void initialize() {
        activity = getActivity();
        contents = buildContents(getProductImage());
    }

    /**
     * Produces one bean per ProductInfo, in list order, and carries over each entry's video url.
     */
    private ArrayList<UiVpContentBean> buildContents(ProductImage productImage) {
        ArrayList<UiVpContentBean> array = new ArrayList<>();
        ArrayList<Integer> lsImage = new ArrayList<>();
        ImageProductCategory productCategory = getCategory();
        // FUND uses three different backgrounds in turn; CREDIT and LEND each give every page the
        // same single image.
        switch (productCategory) {
            case FUND:
                lsImage.add(R.drawable.app_kv);
                lsImage.add(R.drawable.app_transaksi);
                lsImage.add(R.drawable.app_benefit);
                break;
            case CREDIT:
                lsImage.add(R.drawable.app_cc);
                break;
            case LEND:
                lsImage.add(R.drawable.app_lending);
                break;
        }

        // The page order is the order of this list.
        ArrayList<ProductInfo> productInfoArrayList = productImage.getLsProductTitleDesc();

        // Background images are reused in turn when there are more products than images
        int count = 0;
        for (int a = 0; a < productInfoArrayList.size(); a++) {
            ProductInfo sDetails = productInfoArrayList.get(a);

            // With the three FUND images and four entries, pages get images 0,1,2,0.
            if (count == lsImage.size())
                count = 0;

            int image = lsImage.get(count);
            // The video url is kept in the bean, but this class's adapter always hides the play
            // button, so the url has no visible effect.
            array.add(new UiVpContentBean(sDetails.getVideoUrl(),
                    image,
                    sDetails.getProductTitle(),
                    sDetails.getProductSubtitle(),
                    sDetails.getProductDesc()));
            count++;
        }
        return array;
    }

    /**
     * Finds the swipe hint view on each call, so it works only once the layout is the activity's
     * content.
     */
    public void setLearnMoreText(String learnMoreText) {
        GreatEOTextView title = activity.findViewById(R.id.tvSwipeToLearnMore);
        title.setText(learnMoreText);
    }

    /**
     * Needs the shared pager layout on screen; every view id below is looked up in the activity.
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
        ImageProductPagerAdapter pagerAdapter = new ImageProductPagerAdapter(activity);
        if (contents != null && contents.size() > 0) {
            for (UiVpContentBean item : contents) {
                pagerAdapter.addContent(item);
            }
        }
        viewPager.setAdapter(pagerAdapter);
        indicatorLayout = activity.findViewById(R.id.llDoc);
        indicatorLayout.removeAllViews();
        // Dots are tagged with their page index as a string, so updateIndicators can match them
        // with the pager's current item.
        for (int a = 0; a < contents.size(); a++) {
            indicatorLayout.addView(createIndicator("" + a));
        }

        updateIndicators();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicators();
                currentPage = position;
                // A manual swipe restarts the timer so the next automatic move waits a full
                // interval; moves made by the timer skip this, and the flag is then cleared.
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

        // Each call restarts from page 0 with the interval back at 10 seconds.
        currentPage = initialPage;
        intervalSeconds = 10;
        startAutoScroll();

        onActivityReady(activity);
    }

    /**
     * Without a pager nothing happens; with fewer than two pages the new Timer stays empty, so
     * there is no automatic scrolling.
     */
    public void startAutoScroll() {
        if (viewPager != null) {
            stopAutoScroll();
            // Replaced on each start because a cancelled java.util.Timer cannot take new tasks.
            timer = new Timer();
            if (viewPager.getAdapter().getCount() > 1) {
                timer.scheduleAtFixedRate(new ImageAutoScrollTask(), intervalSeconds * 1000, intervalSeconds * 1000);
            }
        }
    }

    public void stopAutoScroll() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Fires on the Timer thread and posts the page change to the UI thread, where the ViewPager
     * must be changed.
     */
    private class ImageAutoScrollTask extends TimerTask {
        @Override
        public void run() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Past the last page it wraps to the first: with 3 pages, page 2 leads to 3,
                    // which becomes 0.
                    int next = currentPage + 1;
                    if (next >= viewPager.getAdapter().getCount()) {
                        next = 0;
                    }
                    // Raised before the change so the resulting onPageSelected does not restart
                    // the timer.
                    autoScrolling = true;
                    viewPager.setCurrentItem(next);
                }
            });
        }
    }

    /**
     * Builds one round dot 8dp wide and high, with equal top and bottom margins and side margins
     * of a quarter of that size.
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
     * Inflates each page when the pager asks for it; the returned view is both the page and its
     * key, matched by identity in isViewFromObject.
     */
    private class ImageProductPagerAdapter extends PagerAdapter {
        private ArrayList<UiVpContentBean> items = new ArrayList<>();
        private Context context;

        public ImageProductPagerAdapter(Context context) {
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

            // The play button is always hidden here, whatever video url the bean holds.
            playButton.setVisibility(View.GONE);

            productImage.setBackground(ContextCompat.getDrawable(context, bean.getProductImage()));
            tvHeader.setText(bean.getProductTitle());
            tvSubHeader.setText(bean.getProductSubtitle());
            // The description is passed through the HTML formatter before it is shown.
            tvDesc.setText(SHFormatter.HtmlTextView.getHtmlText(bean.getProductDescription()));

            // The page has to be added to the container here; the pager only keeps the returned
            // object.
            container.addView(view);

            return view;
        }
    }

    /**
     * Clears every dot and highlights the one whose tag equals the pager's current index.
     */
    private void updateIndicators() {
        for (int b = 0; b < indicatorLayout.getChildCount(); b++) {
            View v = indicatorLayout.getChildAt(b);
            v.setBackgroundResource(R.drawable.doc_circle_non_focus);
            if (v.getTag().equals(String.valueOf(viewPager.getCurrentItem())))
                v.setBackgroundResource(R.drawable.doc_circle_focus);
        }
    }

    public void onActivityReady(BaseTopbarActivity activity) {
    }

    public enum ImageProductCategory {
        FUND, LEND, CREDIT
    }
}
