/*
 * Drives a paged acknowledgement screen. A subclass supplies the hosting activity and a list of
 * page beans. setUpPager fills a ViewPager from those beans, builds one dot per page and starts a
 * timer that advances the pager at a fixed interval. Every page selection, whether from a swipe or
 * from the timer, recolours the dots and records currentPage for the next timer tick; on the last
 * page it hides the dots and calls onLastPage. The OK button on the last page calls onFinish,
 * share buttons call onButtonClick, and stopAutoScroll ends the timer.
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

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLGlobal;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.BaseTopbarActivity;
import com.norlanix.brivevex.eone.bean.uibean.UiAckVPContentBean;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AckPageBase
{
    /**
     * Page the automatic scrolling wraps back to after passing the last page.
     */
    private final int startIndex = 0;

    /**
     * Called from the constructor through init, so a subclass implementation runs before the
     * subclass's own field initializers and constructor body and must not depend on state set
     * there.
     */
    public abstract BaseTopbarActivity getActivity();

    public abstract ArrayList<UiAckVPContentBean> getContents();
    public abstract void onFinish();

    /**
     * Cached once by init; used for view lookups, for the dp conversion of the dots and for
     * posting timer ticks to the UI thread.
     */
    private BaseTopbarActivity activity;
    private LinearLayout docContainer;
    private ArrayList<UiAckVPContentBean> contents;

    private ViewPager pager;
    /**
     * Index of the last selected page. The timer task steps from it, so a manual swipe also moves
     * where the next automatic step starts.
     */
    private int currentPage;

    /**
     * Replaced on every startAutoScroll, because a cancelled Timer cannot be scheduled again.
     */
    private Timer timer;
    private boolean autoScrolling = false;
    /**
     * Seconds between automatic page turns; setUpPager resets it to 10 before starting the timer.
     */
    private int scrollIntervalSeconds = 10;

    public int getLayoutId() {
        return R.layout.eo_activity_ack_base;
    }

    public AckPageBase() {
        init();
    }

    /**
     * Fetches the activity and the page list once; a null list becomes an empty one, so later size
     * checks need no null guard.
     */
    public void init() {
        activity = getActivity();
        contents = getContents();
        if (contents == null)
            contents = new ArrayList<>();
    }

    /**
     * The activity's content view must already hold rlParent, viewPager, llDoc and llDocContainer,
     * or the lookups return null. Calling this again builds a new adapter and recreates the dots,
     * and it adds another page change listener to the same pager.
     */
    public void setUpPager() {
        activity.hideTopBar();
        activity.findViewById(R.id.rlParent).setVisibility(View.VISIBLE);

        pager = (ViewPager)activity.findViewById(R.id.viewPager);

        //Add content to pager
        final AckPagerAdapter adapter = new AckPagerAdapter(activity);
        // The adapter keeps its own list, so the beans are copied in here; changes made to
        // contents after this point do not reach the pager.
        if (contents != null && contents.size() > 0) {
            for (UiAckVPContentBean item : contents) {
                adapter.addContent(item);
            }
        }
        pager.setAdapter(adapter);

        //Add doc indicators
        docContainer = (LinearLayout)activity.findViewById(R.id.llDoc);
        // Removes dots left from an earlier setup so that each page still has exactly one.
        docContainer.removeAllViews();
        if (contents.size() > 1) { //Indicators only when there is more than one page
            activity.findViewById(R.id.llDocContainer).setVisibility(View.VISIBLE);
            for (int i = 0; i < contents.size(); i++) {
                // The tag is the page index as a string; updateDocIndicators matches it against
                // the pager's current item.
                View item = createDocIndicator(""+i);
                docContainer.addView(item);
            }
            updateDocIndicators();
        } else {
            activity.findViewById(R.id.llDocContainer).setVisibility(View.GONE);
        }

        //Auto pager operation
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Runs for swipes and for timer-driven setCurrentItem calls alike. The dots are
            // recoloured from pager.getCurrentItem(), so updating currentPage after them changes
            // nothing.
            @Override
            public void onPageSelected(int position) {
                //Doc indicator
                updateDocIndicators();

                //Update current page
                currentPage = position;

                //Hide the indicators on the last page
                if (position == adapter.getCount()-1) {
                    activity.findViewById(R.id.llDocContainer).setVisibility(View.GONE);
                    // Fires on every arrival at the last page, including repeat visits and visits
                    // made by the timer.
                    onLastPage();
                } else {
                    activity.findViewById(R.id.llDocContainer).setVisibility(View.VISIBLE);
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

        // Makes the timer step from page 0, which matches the pager's initial item.
        currentPage = 0;
        scrollIntervalSeconds = 10;
        startAutoScroll();
    }

    /**
     * Does nothing until setUpPager has set pager. The old timer is cancelled first, so repeated
     * calls never leave two timers running; with one page or none a timer is created but nothing
     * is scheduled on it.
     */
    public void startAutoScroll() {
        if (pager != null) {
            stopAutoScroll();
            timer = new Timer();
            if (pager.getAdapter().getCount() > 1) {
                // Delay and period are both in milliseconds. With the default of 10 seconds, the
                // first turn comes after 10000 ms and then every 10000 ms, counted from this call
                // rather than from the last swipe.
                timer.scheduleAtFixedRate(new AutoScrollTask(), scrollIntervalSeconds*1000, scrollIntervalSeconds*1000);
            }
        }
    }

    /**
     * Cancelling a Timer that is already cancelled has no effect, so this can be called more than
     * once; only startAutoScroll replaces the field.
     */
    public void stopAutoScroll() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Builds one page view per position from a bean, hiding each text or button whose value is
     * empty and showing the OK button only on the final page.
     */
    private class AckPagerAdapter extends PagerAdapter
    {
        private Context context;
        private ArrayList<UiAckVPContentBean> contents = new ArrayList<>();

        public AckPagerAdapter(Context context) {
            this.context = context;
        }

        public void addContent(UiAckVPContentBean bean) {
            contents.add(bean);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated without being attached so it can be added below with full-size layout
            // params; destroyItem removes this same view.
            View pagerItem = inflater.inflate(R.layout.eo_item_vpager_ack, container, false);

            final ImageView ivIcon = (ImageView) pagerItem.findViewById(R.id.ivIcon);
            final GreatEOTextView gtvHeader = (GreatEOTextView) pagerItem.findViewById(R.id.gtvHeader);
            final GreatEOTextView gtvText1 = (GreatEOTextView) pagerItem.findViewById(R.id.gtvText1);
            final GreatEOTextView gtvText2 = (GreatEOTextView) pagerItem.findViewById(R.id.gtvText2);
            final GreatEOTextView gtvText3 = (GreatEOTextView) pagerItem.findViewById(R.id.gtvText3);
            final GreatEOButtonView gobvShare = (GreatEOButtonView) pagerItem.findViewById(R.id.gobvShare);
            final GreatEOTextView gtvText4 = (GreatEOTextView) pagerItem.findViewById(R.id.gtvText4);

            final GreatEOTextView textCheckEmail = (GreatEOTextView) pagerItem.findViewById(R.id.gtvTextCheckEmail);

            final GreatEOButtonView gobbvOK = (GreatEOButtonView) pagerItem.findViewById(R.id.gobbvOK);

            final UiAckVPContentBean item = contents.get(position);
            ivIcon.setImageResource(item.getIcon());
            gtvHeader.setText(item.getHeader());
            gtvText1.setText(item.getText1());
            gtvText2.setText(item.getText2());
            gtvText3.setText(item.getText3());
            gobvShare.setText(item.getButton1());
            gtvText4.setText(item.getText4());
            textCheckEmail.setText(item.getTextCheckEmail());

            // Applies the sizes only when both are non-zero, passing them through
            // SHUtils.applyDimensionDp and stretching the image to fit; otherwise the inflated
            // layout's own size is kept.
            if(item.getIconWidth() != 0 && item.getIconHeight() != 0) {
                ivIcon.getLayoutParams().width = SHUtils.applyDimensionDp(SLGlobal.getContext(), item.getIconWidth());
                ivIcon.getLayoutParams().height = SHUtils.applyDimensionDp(SLGlobal.getContext(), item.getIconHeight());
                ivIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            }

            //If contents are blank, hide them
            if (TextUtils.isEmpty(item.getHeader())) {
                gtvHeader.setVisibility(View.GONE);
            } else {
                gtvHeader.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(item.getText1())) {
                gtvText1.setVisibility(View.GONE);
            } else {
                gtvText1.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(item.getText2())) {
                gtvText2.setVisibility(View.GONE);
            } else {
                gtvText2.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(item.getTextCheckEmail())) {
                textCheckEmail.setVisibility(View.GONE);
            } else {
                textCheckEmail.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(item.getText3())) {
                gtvText3.setVisibility(View.GONE);
            } else {
                gtvText3.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(item.getButton1())) {
                gobvShare.setVisibility(View.GONE);
            } else {
                gobvShare.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(item.getText4())) {
                gtvText4.setVisibility(View.GONE);
            } else {
                gtvText4.setVisibility(View.VISIBLE);
            }

            //Last screen, turn on the OK button
            if (contents.size()-1 == position) {
                // contents here is the adapter's list, so the last position is count - 1; with 3
                // pages, only position 2 gets the OK button wired to onFinish.
                gobbvOK.setVisibility(View.VISIBLE);
                gobbvOK.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onFinish();
                    }
                });
            } else {
                gobbvOK.setVisibility(View.GONE);
                // Clears any listener so that pages before the last never call onFinish.
                gobbvOK.setOnClickListener(null);
            }

            gobvShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands the page's bean and its button text to the onButtonClick hook; the
                    // button itself is hidden when that text is empty.
                    onButtonClick(item, item.getButton1());
                }
            });

            container.addView(pagerItem, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            return pagerItem;
        }

        @Override
        public int getCount() {
            return contents.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page is identified by the view that instantiateItem returned, so an identity
            // comparison is enough.
            return view == object;
        }
    }

    /**
     * Empty by default; a subclass overrides it to act on a page's share button.
     */
    public void onButtonClick(UiAckVPContentBean item, String btnText) {
        //Here is the place to handle button onClick
    }

    /**
     * Called from onPageSelected after the dots have been hidden for the last page.
     */
    public void onLastPage() {
        //This method is invoked when the last page is selected
    }

    /**
     * Builds one dot: a square whose side is SHUtils.applyDimensionDp of 8, with that same value
     * as the top and bottom margins. The side margins are a quarter of it using integer division,
     * so 16 gives 4 and 10 gives 2.
     */
    private View createDocIndicator(String tag) {
        int width = SHUtils.applyDimensionDp(activity, 8);
        int margin = width;
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(width, width);
        linearLayoutParams.bottomMargin = margin;
        linearLayoutParams.topMargin = margin;
        linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayoutParams.leftMargin = margin/4;
        linearLayoutParams.rightMargin = margin/4;
        View document = new View(activity);
        document.setBackgroundResource(R.drawable.doc_circle_non_focus);
        document.setLayoutParams(linearLayoutParams);
        document.setTag(tag);
        return document;
    }

    /**
     * Resets every dot to the unfocused drawable, then focuses the dot whose tag equals the
     * pager's current index. Requires setUpPager to have set docContainer and pager.
     */
    private void updateDocIndicators() {
        for (int i = 0; i < docContainer.getChildCount(); i++) {
            View docItem = docContainer.getChildAt(i);
            docItem.setBackgroundResource(R.drawable.doc_circle_non_focus);
            if (docItem.getTag().equals(String.valueOf(pager.getCurrentItem()))) {
                docItem.setBackgroundResource(R.drawable.doc_circle_focus);
            }
        }
    }

    /**
     * java.util.Timer runs its tasks on its own background thread, so the page change is posted to
     * the UI thread.
     */
    private class AutoScrollTask extends TimerTask
    {
        @Override
        public void run() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int position = currentPage + 1;
                    // Wraps past the end: with 3 pages and currentPage 2, position 3 reaches the
                    // count and resets to startIndex 0.
                    if (position >= pager.getAdapter().getCount()) {
                        position = startIndex;
                    }
                    autoScrolling = true;
                    pager.setCurrentItem(position);
                }
            });
        }
    }
}
