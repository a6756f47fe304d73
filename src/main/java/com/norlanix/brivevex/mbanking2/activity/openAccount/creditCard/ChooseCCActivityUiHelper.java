/*
 * Drives a swipeable credit-card chooser inside a host activity that a subclass supplies.
 * setupData must run first so that the host activity and the passed bean are set. A showGetStarted
 * variant then binds the views, turns the card info list into UI beans, fills a ViewPager and a
 * row of dot indicators, and listens for page changes. The field currentPage is shared state: the
 * page listener, refreshUI and the apply and skip buttons all read it to pick the card that is
 * shown and the card passed to the subclass callbacks. Subclasses override the hook methods to
 * change texts, whether the skip button shows, and how the dots behave.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.creditCard;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.SCreditCardInfo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.creditCard.sreturn.SCreditCardDetails;
import com.norlanix.brivevex.mbanking2.bean.ui.UiCreditCardContentBean;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBDotTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.FontUtil;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public abstract class ChooseCCActivityUiHelper {

    private BaseTopbarActivity baseTopbarActivity;
    /**
     * UI beans in page order: index i matches ViewPager page i and the dot tagged with i.
     */
    private ArrayList<UiCreditCardContentBean> uiCreditCardContentBeanList = new ArrayList<UiCreditCardContentBean>();
    private GreatMBButtonView gobvApply;
    private GreatMBButtonView gobvSkip;
    private ViewPager viewPager;
    private LinearLayout llDoc;
    /**
     * Index of the page on screen. It is reset to FIRST_PAGE on each showGetStarted call and
     * updated by the page listener.
     */
    private int currentPage;
    private final int FIRST_PAGE = 0;
    private AccDataPassingBean accDataPassingBean;
    private GreatMBTextView gtvTitle;
    private GreatMBTextView gtvDesc;
    private ScrollView svBulletTextContainer;
    /**
     * Set only by initiateAutoScroll and stopped by cancelAutoScroll.
     */
    private Timer timer;
    private boolean isAutoScroll = false;
    /**
     * Kept so that a repeated showGetStarted call can remove the previous listener before adding a
     * new one; otherwise each call would stack another listener.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * setupData stores the result in baseTopbarActivity. Every view lookup and the default text
     * hooks use that field, so they throw a NullPointerException if setupData has not run yet.
     */
    public abstract BaseTopbarActivity baseTopbarActivity();

    public boolean isSkipButtonVisible() {
        return false;
    }

    /**
     * Hook for the apply button label. The text actually shown on the button is what gets passed
     * to onApplyClick.
     */
    public String setButtonText() {
        return baseTopbarActivity.getString(R.string.mb2_share_lbl_apply);
    }

    public String setSkipButtonText() {
        return baseTopbarActivity.getString(R.string.mb2_share_lbl_skip);
    }

    /**
     * Receives the apply button's current label and the bean at currentPage at the moment of the
     * click.
     */
    public abstract void onApplyClick(String mainButtonText, UiCreditCardContentBean uiCreditCardContentBean);

    public abstract void onSkipClick(String skipButtonText, UiCreditCardContentBean uiCreditCardContentBean);

    public void onResume() {
    }

    public void onPause() {
    }

    public String setPageTitle() {
        return baseTopbarActivity.getString(R.string.mb2_oa_lbl_ccChooseCardCaps);
    }

    public boolean hasSwipeDesc() {
        return false;
    }

    /**
     * The host inflates this layout, so it must contain every view id that showGetStarted looks
     * up.
     */
    public static int innerContentId() {
        return R.layout.activity_credit_card_view_pager;
    }

    public boolean isHideDotIfOnlyOne() {
        return false;
    }

    /**
     * Stores the bean under the same key that setupData reads, so a recreated activity gets it
     * back.
     */
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable("key_account_data_passing_bean", accDataPassingBean);
    }

    /**
     * Must be called before showGetStarted, because this is where the host activity reference is
     * captured.
     */
    public void setupData() {
        baseTopbarActivity = baseTopbarActivity();
        if(baseTopbarActivity.savedInstanceState == null) {
            accDataPassingBean = (AccDataPassingBean) baseTopbarActivity.getIntent().getSerializableExtra("key_account_data_passing_bean");
        } else {
            accDataPassingBean = (AccDataPassingBean) baseTopbarActivity.savedInstanceState.getSerializable("key_account_data_passing_bean");
        }
    }

    /**
     * Uses the host activity as the context and a back action that returns to the account
     * overview.
     */
    public void showGetStarted(SCreditCardDetails result) {
        showGetStarted(result, v ->
                baseTopbarActivity.backToAccountOverview(),
                baseTopbarActivity
        );
    }

    /**
     * Each call rebuilds the pager, the dots and the listener from scratch. The card list in
     * result must not be empty: refreshUI at the end reads index 0, so an empty list throws
     * IndexOutOfBoundsException.
     */
    public void showGetStarted(SCreditCardDetails result, View.OnClickListener onBackClickListener, Context context) {
        baseTopbarActivity.hideTopbar();
        baseTopbarActivity.showBack(onBackClickListener);
        gobvApply = (GreatMBButtonView) baseTopbarActivity.findViewById(R.id.gobvBtnApply);
        gobvSkip = (GreatMBButtonView) baseTopbarActivity.findViewById(R.id.gobvBtnSkip);
        viewPager = baseTopbarActivity.findViewById(R.id.viewPager);
        ImageView ivBack = baseTopbarActivity.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(onBackClickListener);

        gtvTitle = baseTopbarActivity.findViewById(R.id.gtvTitle);
        gtvTitle.setText(setPageTitle());
        gtvTitle.setTypeface(FontUtil.getTypeFace(context, "TheSans-B8ExtraBold.otf"));
        gtvTitle.setTextSize(20);
        gtvDesc = baseTopbarActivity.findViewById(R.id.gtvDesc);
        svBulletTextContainer = baseTopbarActivity.findViewById(R.id.svBulletTextContainer);

        gobvApply.setText(setButtonText());
        gobvApply.setTypeface("TheSans-B8ExtraBold.otf");
        // The lambda reads currentPage when the button is tapped, so it passes the card that is on
        // screen at that moment.
        gobvApply.setOnClickListener(view ->
                onApplyClick(gobvApply.getText().toString(), uiCreditCardContentBeanList.get(currentPage))
        );
        if (isSkipButtonVisible()) {
            gobvSkip.setVisibility(View.VISIBLE);
            gobvSkip.setText(setSkipButtonText());
            gobvSkip.setTypeface("TheSans-B8ExtraBold.otf");
            gobvSkip.setOnClickListener(view ->
                    onSkipClick(gobvSkip.getText().toString(), uiCreditCardContentBeanList.get(currentPage))
            );
        } else {
            gobvSkip.setVisibility(View.GONE);
        }

        // Cleared so that a repeated call does not keep cards from an earlier result.
        uiCreditCardContentBeanList.clear();
        ArrayList<SCreditCardInfo> listCreditCardInfo = result.getListCreditCardInfo();
        for(int i = 0; i < listCreditCardInfo.size(); i++){
            SCreditCardInfo sCreditCardInfo = listCreditCardInfo.get(i);
            uiCreditCardContentBeanList.add(
                    new UiCreditCardContentBean(sCreditCardInfo.getCardImage(), sCreditCardInfo.getCardDesc(), sCreditCardInfo.getCardBenefits(), sCreditCardInfo.getCardName(), sCreditCardInfo.getCardProductCode())
            );
        }

        // The adapter keeps its own list holding the same bean references, so later changes to
        // uiCreditCardContentBeanList do not change its page count.
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(baseTopbarActivity);
        if(uiCreditCardContentBeanList != null && uiCreditCardContentBeanList.size() > 0) {
            for (UiCreditCardContentBean uiCreditCardContentBean: uiCreditCardContentBeanList) {
                viewPagerAdapter.addView(uiCreditCardContentBean);
            }
        }
        viewPager.setAdapter(viewPagerAdapter);
        llDoc = baseTopbarActivity.findViewById(R.id.llDoc);
        llDoc.setVisibility(View.VISIBLE);
        // With hiding enabled, a single card gives no dots at all: a list of 1 hides llDoc, while
        // a list of 3 gets dots tagged 0, 1 and 2. With hiding disabled, the dots are rebuilt with
        // one per card.
        if (isHideDotIfOnlyOne()
                && (uiCreditCardContentBeanList != null)) {
            if (uiCreditCardContentBeanList.size() == 1) {
                llDoc.setVisibility(View.GONE);
            } else {
                llDoc.removeAllViews();
                for (int i=0; i < uiCreditCardContentBeanList.size(); i++) {
                    // The tag is the page index as text; updateDocColor compares it with the
                    // pager's current item.
                    llDoc.addView(createDoc(i+""));
                }
                updateDocColor();
            }
        } else {
            llDoc.removeAllViews();
            for (int i=0; i < uiCreditCardContentBeanList.size(); i++) {
                llDoc.addView(createDoc(i+""));
            }
            updateDocColor();
        }

        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // updateDocColor reads the pager's current item, not currentPage.
                updateDocColor();
                currentPage = position;
                refreshUI();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Starting from the first page makes refreshUI show card 0's text, matching a freshly set
        // adapter.
        currentPage = FIRST_PAGE;
        refreshUI();
    }

    /**
     * Runs the same steps as the variant above, but takes the card info list directly instead of
     * reading it from a details result. The list must also be non-empty here.
     */
    public void showGetStarted(ArrayList<SCreditCardInfo> listCreditCardInfo, View.OnClickListener onBackClickListener, Context context) {
        baseTopbarActivity.hideTopbar();
        baseTopbarActivity.showBack(onBackClickListener);
        gobvApply = (GreatMBButtonView) baseTopbarActivity.findViewById(R.id.gobvBtnApply);
        gobvSkip = (GreatMBButtonView) baseTopbarActivity.findViewById(R.id.gobvBtnSkip);
        viewPager = baseTopbarActivity.findViewById(R.id.viewPager);
        ImageView ivBack = baseTopbarActivity.findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(onBackClickListener);

        gtvTitle = baseTopbarActivity.findViewById(R.id.gtvTitle);
        gtvTitle.setText(setPageTitle());
        gtvTitle.setTypeface(FontUtil.getTypeFace(context, "TheSans-B8ExtraBold.otf"));
        gtvTitle.setTextSize(20);
        gtvDesc = baseTopbarActivity.findViewById(R.id.gtvDesc);
        svBulletTextContainer = baseTopbarActivity.findViewById(R.id.svBulletTextContainer);

        gobvApply.setText(setButtonText());
        gobvApply.setTypeface("TheSans-B8ExtraBold.otf");
        gobvApply.setOnClickListener(view ->
                onApplyClick(gobvApply.getText().toString(), uiCreditCardContentBeanList.get(currentPage))
        );
        if (isSkipButtonVisible()) {
            gobvSkip.setVisibility(View.VISIBLE);
            gobvSkip.setText(setSkipButtonText());
            gobvSkip.setTypeface("TheSans-B8ExtraBold.otf");
            gobvSkip.setOnClickListener(view ->
                    onSkipClick(gobvSkip.getText().toString(), uiCreditCardContentBeanList.get(currentPage))
            );
        } else {
            gobvSkip.setVisibility(View.GONE);
        }
        uiCreditCardContentBeanList.clear();
        for(int i = 0; i < listCreditCardInfo.size(); i++){
            SCreditCardInfo sCreditCardInfo = listCreditCardInfo.get(i);
            uiCreditCardContentBeanList.add(
                    new UiCreditCardContentBean(sCreditCardInfo.getCardImage(), sCreditCardInfo.getCardDesc(), sCreditCardInfo.getCardBenefits(), sCreditCardInfo.getCardName(), sCreditCardInfo.getCardProductCode())
            );
        }

        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(baseTopbarActivity);
        if(uiCreditCardContentBeanList != null && uiCreditCardContentBeanList.size() > 0) {
            for (UiCreditCardContentBean uiCreditCardContentBean: uiCreditCardContentBeanList) {
                viewPagerAdapter.addView(uiCreditCardContentBean);
            }
        }
        viewPager.setAdapter(viewPagerAdapter);
        llDoc = baseTopbarActivity.findViewById(R.id.llDoc);
        llDoc.setVisibility(View.VISIBLE);
        if (isHideDotIfOnlyOne()
                && (uiCreditCardContentBeanList != null)) {
            if (uiCreditCardContentBeanList.size() == 1) {
                llDoc.setVisibility(View.GONE);
            } else {
                llDoc.removeAllViews();
                for (int i=0; i < uiCreditCardContentBeanList.size(); i++) {
                    llDoc.addView(createDoc(i+""));
                }
                updateDocColor();
            }
        } else {
            llDoc.removeAllViews();
            for (int i=0; i < uiCreditCardContentBeanList.size(); i++) {
                llDoc.addView(createDoc(i+""));
            }
            updateDocColor();
        }

        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                updateDocColor();
                currentPage = position;
                refreshUI();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        currentPage = FIRST_PAGE;
        refreshUI();
    }

    /**
     * Shows the description and a bulleted benefits view for currentPage. The scroll view is
     * emptied first because a ScrollView accepts only one direct child.
     */
    private void refreshUI() {
        gtvDesc.setText(uiCreditCardContentBeanList.get(currentPage).getCardDescription());
        svBulletTextContainer.removeAllViews();
        svBulletTextContainer.addView(new GreatMBDotTextView(baseTopbarActivity, uiCreditCardContentBeanList.get(currentPage).getCardBenefits(), GreatMBDotTextView.STYLE.BULLET));
    }

    /**
     * Cancels any old timer and creates a new one. The task is scheduled only when there are at
     * least 2 pages, first after 10 s and then every 10 s; with 0 or 1 page the new timer stays
     * idle. requireNonNull throws if no adapter has been set.
     */
    private void initiateAutoScroll() {
        if (viewPager != null) {
            cancelAutoScroll();
            timer = new Timer();
            if (Objects.requireNonNull(viewPager.getAdapter()).getCount() > 1) {
                timer.scheduleAtFixedRate(new AutoScrollTimer(),
                        10000L, //(10s = 10000ms)
                        10000L);
            }
        }
    }

    /**
     * A cancelled Timer cannot be scheduled again, which is why initiateAutoScroll always creates
     * a new one.
     */
    private void cancelAutoScroll() {
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Builds one square dot whose top and bottom margins equal its size and whose side margins are
     * a quarter of it. For example, a 24 px dot gets 24 px top and bottom margins and 6 px side
     * margins.
     */
    private View createDoc(String tag) {
        int pixelIndicator = SHUtils.applyDimensionDp(baseTopbarActivity, 8); // 8dp in pixels
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(pixelIndicator, pixelIndicator);
        layoutParams.bottomMargin = pixelIndicator;
        layoutParams.topMargin = pixelIndicator;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.leftMargin = pixelIndicator / 4;
        layoutParams.rightMargin = pixelIndicator / 4;
        View view = new View(baseTopbarActivity);
        view.setBackgroundResource(R.drawable.mb2_doc_circle_non_focus_pink);
        view.setLayoutParams(layoutParams);
        view.setTag(tag);
        return view;
    }

    /**
     * Resets every dot to the unfocused drawable, then marks the one whose tag equals the pager's
     * current item. For example, current item 2 highlights the dot tagged "2".
     */
    private void updateDocColor() {
        for (int i=0; i < llDoc.getChildCount(); i++) {
            View view = llDoc.getChildAt(i);
            view.setBackgroundResource(R.drawable.mb2_doc_circle_non_focus_pink);
            if (view.getTag().equals(String.valueOf(viewPager.getCurrentItem()))) {
                view.setBackgroundResource(R.drawable.mb2_doc_circle_focus_red);
            }
        }
    }

    /**
     * Holds its own bean list, filled through addView before the adapter is set on the pager;
     * getCount returns that list's size.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        private Context context;
        private ArrayList<UiCreditCardContentBean> uiCreditCardContentBeanList;

        ViewPagerAdapter(Context context) {
            uiCreditCardContentBeanList = new ArrayList<>();
            this.context = context;
        }

        public void addView(UiCreditCardContentBean uiCreditCardContentBean) {
            uiCreditCardContentBeanList.add(uiCreditCardContentBean);
        }

        @SuppressWarnings("unused")
        private void clear() {
            uiCreditCardContentBeanList.clear();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View cardView = inflater.inflate(R.layout.layout_view_pager_choose_credit_card, container, false);

            ImageView ivCreditCard = cardView.findViewById(R.id.ivCreditCard);
            UiCreditCardContentBean uiCreditCardContentBeanItem = uiCreditCardContentBeanList.get(position);
            ivCreditCard.setImageBitmap(
                    BitmapFactory.decodeByteArray(
                            uiCreditCardContentBeanItem.getImage(), 0, uiCreditCardContentBeanItem.getImage().length
                    )
            );

            container.addView(cardView);
            return cardView;
        }

        @Override
        public int getCount() {
            return uiCreditCardContentBeanList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // Removes the same view that instantiateItem returned as the key for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View container, @NonNull Object object) {
            return (container == object);
        }
    }

    /**
     * Runs on the Timer thread, so the page change is posted to the UI thread.
     */
    private class AutoScrollTimer extends TimerTask {
        @Override
        public void run() {
            baseTopbarActivity.runOnUiThread(() -> {
                int page = currentPage + 1;
                // Wraps around after the last page: with 3 cards, page 2 plus one gives 3, which
                // resets to 0.
                if (page >= Objects.requireNonNull(viewPager.getAdapter()).getCount()) page = 0;
                isAutoScroll = true;
                viewPager.setCurrentItem(page);
            });
        }
    }
}
