/*
 * Shows a swipeable carousel of product pages that the subclass supplies, with a row of dot
 * indicators and a timer that advances the page while the screen is in front. setupData loads the
 * cached product info and product list, and setupLayout wires the buttons, fills the adapter and
 * builds one dot per page. A page-change listener refreshes the dots and restarts the timer after
 * a manual swipe. onResume and onPause start and stop auto-scrolling. After camera permission is
 * granted, proceedToShare saves the product info and opens the share flow, first fetching a
 * document list for most product keys.
 */
package com.norlanix.brivevex.accountonboarding.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLGlobal;
import com.dortaria.greatbase_aob.shutil.SHImageUtil;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveDocList;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveProductInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRetrieveProductList;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiVpContentBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.GreatOBButtonView;
import com.norlanix.brivevex.accountonboarding.component.GreatTextView;
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment;
import com.norlanix.brivevex.accountonboarding.dialogs.FontLoader;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.PermissionHelper2;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.uiController.UploadDocumentController;
import com.norlanix.brivevex.accountonboarding.uiController.girob.BusinessInfoController;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Base class used for Product Information Page view pager type.
 */
public abstract class BaseJoVPActivity extends BaseActivity implements OnboardingDialogFragment.DialogActionListener {

    private ViewPager viewPager;
    protected Context context;
    private LinearLayout docIndicatorLayout;
    /**
     * Starts empty, so the size checks and dot loop below still work when the subclass returns
     * null or an empty list.
     */
    private ArrayList<UiVpContentBean> contentBeans = new ArrayList<>();

    public SRetrieveProductList productList;
    public SRetrieveProductInfo productInfo;
    private GreatOBButtonView registerButton;
    /**
     * Target for showFragment; assigned in setupLayout, so showFragment only works after layout
     * setup.
     */
    FrameLayout container;

    private Timer timer;
    private final int startIndex = 0;
    /**
     * Last selected page index; AutoScrollTask advances from here rather than asking the pager.
     */
    private int currentPage;
    /**
     * True only between a timer-driven setCurrentItem and the onPageSelected it triggers, so
     * automatic moves can be told apart from user swipes.
     */
    private boolean autoScrolled = false;
    /**
     * Seconds between automatic page moves; multiplied by 1000 for the Timer, so 5 becomes 5000
     * ms.
     */
    private int scrollIntervalSec = 5;


    @Override
    protected int setContentView() {
        return R.layout.ob_activity_share_view_pager;
    }

    @Override
    protected void setupData() {
        // Cached values; proceedToShare later changes productInfo and writes it back to the cache.
        productInfo = OnboardingCache.ProductCache.getProductInfo(BaseJoVPActivity.this);
        productList = OnboardingCache.ProductCache.getProductList(BaseJoVPActivity.this);

        context = this;
    }

    @Override
    protected void setupLayout() {
        container = findViewById(R.id.flContainer);
        registerButton = findViewById(R.id.gobvBtnRegister);
        GreatTextView footedTv = findViewById(R.id.gtvFooted);
        viewPager = findViewById(R.id.viewPager);

        Typeface gothamTTF = FontLoader.loadTypeface(SLGlobal.getContext(), "TheSans-B4SemiLight.otf");
        footedTv.setTypeface(gothamTTF);

        ImageView ivBack = findViewById(R.id.ivBack);
        ivBack.setVisibility(View.VISIBLE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });


        // The button passes its current label, so the subclass can choose an action by the text
        // shown.
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClicked(registerButton.getText().toString());
            }
        });

        //Use the subclass's content pages if any
        if(getContentBeans() != null && getContentBeans().size() >0){
            contentBeans = getContentBeans();
        }

        //Pager Adapter
        ContentPagerAdapter contentPagerAdapter = new ContentPagerAdapter(this);
        if(contentBeans != null && contentBeans.size() > 0) {
            for (UiVpContentBean bean : contentBeans) {
                contentPagerAdapter.addItem(bean);
            }
        }
        viewPager.setAdapter(contentPagerAdapter);

        //View indicator
        docIndicatorLayout = findViewById(R.id.llDoc);
        // Clears any dots already in the layout so that the child count equals the page count.
        docIndicatorLayout.removeAllViews();

        for(int i=0;i< contentBeans.size();i++){
            // Each dot is tagged with its page index as a string, for example "0", "1", "2", which
            // updateDocIndicators compares against the pager's current item.
            docIndicatorLayout.addView(createDocIndicator(i+""));
        }
        updateDocIndicators();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateDocIndicators();
                currentPage=position;
                // A user swipe restarts the timer, so the next automatic move comes a full
                // interval after the swipe; a timer move skips this and only clears the flag.
                if(!autoScrolled){
                    stopAutoScroll();
                    startAutoScroll();
                }
                autoScrolled = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // Matches the pager's initial item, so the first automatic move goes to page 1.
        currentPage=startIndex;
        scrollIntervalSec = 5;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause, so no timer ticks run while the screen is hidden.
        startAutoScroll();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopAutoScroll();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only a granted result leads on to proceedToShare; other outcomes are left to the helper.
        PermissionHelper2.onCameraPermissionResult(requestCode, permissions, grantResults, new PermissionHelper2.PermissionCallback() {
            @Override
            public void onGranted() {
                proceedToShare();
            }
        });
    }

    public void proceedToShare() {
        // The title description is cleared before the product info is saved back to the cache.
        productInfo.getLsProductInfo().setLsProductTitleDesc(null);
        OnboardingCache.ProductCache.saveProductInfo(context,productInfo);

        // The "GIROB_KEY" product goes straight to the share screen with a business info
        // controller. Every other key fetches its document list first and then opens the share
        // screen with an upload controller. Both paths finish this activity.
        if(OnboardingCache.UserInputCache.getUserInputCache(context).getProductKey().equals("GIROB_KEY")){
            Intent intent = new Intent(BaseJoVPActivity.this, ShareUi1Activity.class);
            intent.putExtra("ui controller",new BusinessInfoController(this));
            startActivity(intent);
            finish();

        }else{
            // Dismissed in handleDocList once the document list arrives.
            LoadingDialog.show(this);

            SetupWS setupWS = new SetupWS();
            setupWS.accountOnBoardingRetrieveDocList(OnboardingCache.UserInputCache.getUserInputCache(context).getProductKey(),
                    new SimpleSoapResult(BaseJoVPActivity.this){
                @Override
                public void taskEndResult(SoapShareBaseBean bean) {
                    // The document-list call's result is cast to SRetrieveDocList here.
                    handleDocList((SRetrieveDocList) bean);
                }

                public void handleDocList(SRetrieveDocList bean) {
                    OnboardingCache.ProductCache.saveDocList(BaseJoVPActivity.this, bean);

                    LoadingDialog.dismiss();

                    Intent intent = new Intent(BaseJoVPActivity.this, ShareUi1Activity.class);
                    intent.putExtra("ui controller",new UploadDocumentController(BaseJoVPActivity.this));
                    BaseJoVPActivity.this.startActivity(intent);
                    BaseJoVPActivity.this.finish();
                }
            });
        }
    }

    private void startAutoScroll() {
        // A new Timer is created on every call. With one page or none, nothing is scheduled, but
        // stopAutoScroll can still cancel this timer.
        timer = new Timer();
        if(viewPager.getAdapter().getCount() > 1) {
            // The initial delay and the period are both the interval in ms, so the first move
            // comes 5000 ms after start.
            timer.scheduleAtFixedRate(new AutoScrollTask(), scrollIntervalSec * 1000, scrollIntervalSec * 1000);
        }
    }

    private class AutoScrollTask extends TimerTask {
        @Override
        public void run() {
            // Timer tasks run on a background thread, so the pager change is posted to the UI
            // thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int nextPosition = currentPage + 1;
                    int PAGE_COUNT = viewPager.getAdapter().getCount();
                    // Wraps around; with 3 pages, currentPage 2 gives 3, which resets to 0.
                    if (nextPosition >= PAGE_COUNT) {
                        nextPosition = 0;
                    }
                    // Set before setCurrentItem so that the resulting onPageSelected treats the
                    // move as automatic and does not restart the timer.
                    autoScrolled=true;
                    viewPager.setCurrentItem(nextPosition);
                }
            });
        }
    }

    private void stopAutoScroll() {
        // Relies on timer having been created by startAutoScroll; cancelling stops all of its
        // future runs.
        timer.cancel();
    }

    /**
     * Inflates one view per content bean on demand and uses the view itself as the page key, so
     * isViewFromObject is an identity check.
     */
    private class ContentPagerAdapter extends PagerAdapter {
        private ArrayList<UiVpContentBean> items = new ArrayList<>();
        private Context context;
        private LinearLayout contentLayout;

        public ContentPagerAdapter(Context context) {
            this.context = context;
        }

        public void addItem(UiVpContentBean item) {
            items.add(item);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container,  int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.ob_layout_view_pager_item, container, false);
            ImageView ivBackground = view.findViewById(R.id.ivBackground);
            // Overwritten by each page inflated, so it holds the most recently created page's
            // layout.
            contentLayout = view.findViewById(R.id.llContent);

            GreatTextView gtvTitle = view.findViewById(R.id.gtvType);
            GreatTextView gtvHeading = view.findViewById(R.id.gtvHeader);
            GreatTextView gtvDesc = view.findViewById(R.id.gtvDesc);

            UiVpContentBean item = items.get(position);

            // The image is applied only when bytes are present; otherwise the layout's own
            // background stays.
            if(item.getTxtProductImage() != null) {
                Bitmap bitmap = SHImageUtil.convertByteArrayToBitmap(item.getTxtProductImage());
                Drawable d = new BitmapDrawable(bitmap);
                ivBackground.setBackground(d);
            }

            gtvTitle.setText(item.getTxtType());
            // The heading font is loaded for every page as it is created.
            Typeface gothamHeadlineTextTTF = FontLoader.loadTypeface(SLGlobal.getContext(), "TheSans-B8ExtraBold.otf");
            gtvHeading.setTypeface(gothamHeadlineTextTTF);
            gtvHeading.setText(item.getTxtHeader());
            gtvHeading.setTextColor(getResources().getColor(R.color.textBlack));
            gtvDesc.setText(item.getTxtDescription());

            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Removes the same view that instantiateItem added and returned.
            container.removeView(view);
        }
    }

    private View createDocIndicator(String id) {
        // The dot's width, height and vertical margins all use this size, and its side margins use
        // a quarter of it (for example 16 gives 4).
        int widthHeight = SHUtils.applyDimensionDp(BaseJoVPActivity.this, 8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthHeight, widthHeight);
        params.bottomMargin = widthHeight;
        params.topMargin = widthHeight;
        params.gravity = Gravity.CENTER_VERTICAL;

        int margin = widthHeight / 4;
        params.leftMargin = margin;
        params.rightMargin = margin;

        // A plain View whose drawable background draws the dot.
        View imageView = new View(BaseJoVPActivity.this);
        imageView.setBackgroundResource(R.drawable.ob_doc_circle_non_focus);
        imageView.setLayoutParams(params);

        imageView.setTag(id);
        return imageView;
    }

    private void updateDocIndicators() {
        View docView;
        // Every dot is reset to unfocused, then the one whose tag matches the current item is
        // focused.
        for (int index = 0; index < docIndicatorLayout.getChildCount(); ++index) {

            docView = docIndicatorLayout.getChildAt(index);
            docView.setBackgroundResource(R.drawable.ob_doc_circle_non_focus);

            if(docView.getTag().equals(String.valueOf(viewPager.getCurrentItem()))){
                docView.setBackgroundResource(R.drawable.ob_doc_circle_focus);
            }
        }
    }

    /**
     * Supplies the carousel pages in order; null or empty leaves the pager with no pages.
     */
    public abstract ArrayList<UiVpContentBean> getContentBeans();

    public abstract void onButtonClicked(String buttonText);

    /**
     * Replaces whatever fragment is in the container with a dialog fragment built from the bean.
     */
    public void showFragment(UiDialogBaseBean uiBean){
        OnboardingDialogFragment onboardingDialogFragment = OnboardingDialogFragment.newInstance(uiBean);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(container.getId(), onboardingDialogFragment);
        fragmentTransaction.commit();
    }
}
