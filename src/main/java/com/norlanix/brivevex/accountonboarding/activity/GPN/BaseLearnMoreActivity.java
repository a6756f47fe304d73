/*
 * Shows a swipeable carousel of pages that a subclass supplies, with a row of dot indicators and
 * one action button. setupData takes the intro page bean from the launch intent, or from saved
 * state after recreation. setupLayout fills the pager, adds one dot per page tagged with its
 * index, and listens for page changes. onResume starts a fixed-rate timer whose task moves the
 * pager forward on the UI thread and wraps to the first page, and onPause cancels it. A flag set
 * by the timer task lets the listener tell timer-driven changes from user swipes, so a swipe
 * restarts the countdown.
 */
package com.norlanix.brivevex.accountonboarding.activity.GPN;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLGlobal;
import com.dortaria.greatbase_aob.shutil.SHFormatter;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.result.gpn.sreturn.SRetrieveIntroPageBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiVpContentBean;
import com.norlanix.brivevex.accountonboarding.component.GreatOBButtonView;
import com.norlanix.brivevex.accountonboarding.component.GreatTextView;
import com.norlanix.brivevex.accountonboarding.dialogs.FontLoader;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses supply the page contents through getContents and handle the button through
 * onActionClick, which receives the button's current label.
 */
public abstract class BaseLearnMoreActivity extends BaseActivity {
    // Views
    private GreatOBButtonView registerButton;
    private ViewPager pager;
    private LinearLayout docIndicator;
    FrameLayout container;
    protected Context context;
    // Timer
    private Timer timer;

    // Data
    private int currentPage;
    /**
     * Starts as an empty list so the loops in setupLayout still work when the subclass returns
     * null or an empty list.
     */
    private ArrayList<UiVpContentBean> contents = new ArrayList<>();
    public SRetrieveIntroPageBean introPageBean;
    /**
     * Copied into currentPage at the end of setupLayout, so the first automatic advance goes to
     * the page after it.
     */
    private final int startPage = 0;
    // Custom Settings
    private int intervalSeconds = 5;
    /**
     * AutoScrollTask sets this to true just before setCurrentItem, and onPageSelected clears it,
     * so the listener can tell a timer-driven selection from a user swipe.
     */
    private boolean autoScrolling = false;

    public abstract void onActionClick(String title);
    public abstract ArrayList<UiVpContentBean> getContents();

    @Override
    protected int setContentView() {
        return R.layout.ob_activity_share_view_pager;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same key that setupData reads back, so the bean survives activity
        // recreation.
        outState.putSerializable("KEY_RETRIEVE_INTRO_PAGE_BEAN", introPageBean);
    }

    @Override
    protected void setupData() {
        // On first creation the bean comes from the intent extra; after recreation it comes from
        // the saved bundle instead.
        if (savedInstanceState == null) {
            introPageBean = (SRetrieveIntroPageBean) getIntent().getSerializableExtra("KEY_RETRIEVE_INTRO_PAGE_BEAN");
        } else {
            introPageBean = (SRetrieveIntroPageBean) savedInstanceState.getSerializable("KEY_RETRIEVE_INTRO_PAGE_BEAN");
        }

        context = this;
    }

    @Override
    protected void setupLayout() {
        container = findViewById(R.id.flContainer);
        registerButton = findViewById(R.id.gobvBtnRegister);
        GreatTextView gtFooted = findViewById(R.id.gtvFooted);
        pager = findViewById(R.id.viewPager);

        gtFooted.setTypeface(FontLoader.loadTypeface(SLGlobal.getContext(), "TheSans-B4SemiLight.otf"));

        ImageView setups = findViewById(R.id.ivBack);
        setups.setVisibility(View.VISIBLE);
        setups.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        registerButton.setText(getString(R.string.btn_ok));
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label passed here is the btn_ok string set just above.
                onActionClick(registerButton.getText().toString());
            }
        });

        // The subclass list replaces the default empty list only when it is non-null and has at
        // least one item.
        if (getContents() != null && getContents().size() > 0) {
            contents = getContents();
        }

        ContentPagerAdapter adapter = new ContentPagerAdapter(this);

        if (contents != null && contents.size() > 0) {
            for (UiVpContentBean content : contents) {
                adapter.addContent(content);
            }
        }

        pager.setAdapter(adapter);
        docIndicator = findViewById(R.id.llDoc);

        docIndicator.removeAllViews();

        // Each dot's tag is its page index as a string, for example "0", "1" and "2" for three
        // pages; updateIndicators matches these tags against the pager's current item.
        for (int i = 0; i < contents.size(); i++) {
            docIndicator.addView(createIndicator(i + ""));
        }

        // Highlights the dot for the pager's first item before any page change has happened.
        updateIndicators();

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                updateIndicators();

                currentPage = i;

                // Only a user-driven selection resets the timer, so the next automatic advance
                // comes a full interval after the swipe; timer-driven selections keep the running
                // schedule.
                if (!autoScrolling) {
                    stopAutoScroll();
                    startAutoScroll();
                }

                // Cleared on every selection, so the next one counts as user-driven unless the
                // timer task sets the flag again.
                autoScrolling = false;
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        currentPage = startPage;
        intervalSeconds = 5;
    }

    @Override
    protected void onResume() {
        super.onResume();

        startAutoScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();

        stopAutoScroll();
    }

    /**
     * Builds a new Timer on every call because a cancelled Timer cannot schedule again; with zero
     * or one page the timer is created but given no task.
     */
    private void startAutoScroll() {
        timer = new Timer();

        if (pager.getAdapter().getCount() > 1) {
            timer.scheduleAtFixedRate(new AutoScrollTask(), intervalSeconds * 1000, intervalSeconds * 1000);
        }
    }

    private void stopAutoScroll() {
        // Called from onPause, and just before a restart in the page listener, so only one
        // schedule runs at a time.
        timer.cancel();
    }

    private class AutoScrollTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask runs on the Timer's background thread, so the pager change is posted to
            // the UI thread.
            runOnUiThread(new Runnable() {
                public void run() {
                    // With 3 pages and currentPage 2, page becomes 3, which is not below the
                    // count, so it wraps to 0.
                    int page = currentPage + 1;

                    // If in last page, go back to first page
                    if (page >= pager.getAdapter().getCount()) {
                        page = 0;
                    }

                    autoScrolling = true;
                    pager.setCurrentItem(page);
                }
            });
        }
    }

    /**
     * Makes an 8dp square dot with top and bottom margins equal to its size and side margins a
     * quarter of it, giving 8dp above and below and 2dp on each side.
     */
    private View createIndicator(String tag) {
        int size = SHUtils.applyDimensionDp(this, 8);

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
        layoutParams.bottomMargin = layoutParams.topMargin = size;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = layoutParams.rightMargin = size / 4;

        View indicator = new View(this);
        indicator.setBackgroundResource(R.drawable.ob_doc_circle_non_focus);
        indicator.setLayoutParams(layoutParams);
        indicator.setTag(tag);
        return indicator;
    }

    /**
     * Resets every dot to the unfocused drawable, then focuses the one whose tag equals the
     * pager's current item index.
     */
    private void updateIndicators() {
        for (int j = 0; j < docIndicator.getChildCount(); j++) {
            View child = docIndicator.getChildAt(j);
            child.setBackgroundResource(R.drawable.ob_doc_circle_non_focus);

            if (child.getTag().equals(String.valueOf(pager.getCurrentItem()))) {
                child.setBackgroundResource(R.drawable.ob_doc_circle_focus);
            }
        }
    }

    /**
     * Inflates a new page view for each position on demand and removes it on destroy; the view
     * itself is the key object, which is why isViewFromObject compares identity.
     */
    private class ContentPagerAdapter extends PagerAdapter {

        private ArrayList<UiVpContentBean> items = new ArrayList<>();
        /**
         * Overwritten on every instantiateItem call, so it refers to the most recently inflated
         * page.
         */
        private LinearLayout contentLayout;
        private Context context;

        public ContentPagerAdapter(Context context) {
            this.context = context;
        }

        public void addContent(UiVpContentBean bean) {
            items.add(bean);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.ob_layout_view_pager_item, container, false);
            ImageView ivBackground = view.findViewById(R.id.ivBackground);
            contentLayout = view.findViewById(R.id.llContent);
            GreatTextView type = view.findViewById(R.id.gtvType);
            GreatTextView header = view.findViewById(R.id.gtvHeader);
            GreatTextView desc = view.findViewById(R.id.gtvDesc);
            UiVpContentBean bean = items.get(position);

            // Initialize view
            if (bean.getTxtProductBackgroundImage() != 0) {
                ivBackground.setBackground(ContextCompat.getDrawable(context, bean.getTxtProductBackgroundImage()));
            }

            type.setText(bean.getTxtType());
            header.setTypeface(FontLoader.loadTypeface(SLGlobal.getContext(), "TheSans-B8ExtraBold.otf"));
            header.setText(bean.getTxtHeader());
            header.setTextColor(getResources().getColor(R.color.textBlack));

            desc.setTypeface(FontLoader.loadTypeface(SLGlobal.getContext(), "TheSans-B4SemiLight.otf"));
            desc.setText(SHFormatter.HtmlTextView.getHtmlTextWithBulletine(bean.getTxtDescription()));

            // PagerAdapter expects instantiateItem to add the view to the container itself before
            // returning it.
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
