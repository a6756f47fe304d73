package com.norlanix.brivevex.accountonboarding.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.AckVPBean;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.GreatOBButtonView;
import com.norlanix.brivevex.accountonboarding.component.GreatTextView;
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment;

import java.util.ArrayList;

/**
 * The acknowledgement screen after an application is sent: the pages of loadAckPages in a pager
 * with dots. Pages read the account the server opened (cacheAccountResult) and the applicant's
 * input (userInputRequest); their buttons, login choice and OK reach the subclass.
 */
public abstract class BaseAckActivity extends BaseActivity implements OnboardingDialogFragment.DialogActionListener {

    protected SCacheAndCreateAccountFN cacheAccountResult;
    protected CacheUserInputRequestBean userInputRequest;

    private ViewPager viewPager;
    private LinearLayout docIndicator;
    private FrameLayout dialogContainer;

    public abstract ArrayList<AckVPBean> loadAckPages();

    /** A page's button1 was tapped; the label tells which. */
    public void onAckButtonClick(AckVPBean page, String label) {
    }

    public void onLoginNowClicked() {
    }

    public void onLoginLaterClicked() {
    }

    public void onAckOkClicked() {
    }

    @Override
    protected int setContentView() {
        return R.layout.ob_activity_ack;
    }

    @Override
    protected void setupData() {
        cacheAccountResult = OnboardingCache.ProductCache.getCacheAcknowledgement(this);
        userInputRequest = OnboardingCache.UserInputCache.getUserInputCache(this);
    }

    @Override
    protected void setupLayout() {
        viewPager = findViewById(R.id.viewPager);
        docIndicator = findViewById(R.id.llDoc);
        dialogContainer = findViewById(R.id.flContainer);

        ArrayList<AckVPBean> pages = loadAckPages();
        viewPager.setAdapter(new AckPagerAdapter(this, pages));
        docIndicator.removeAllViews();
        if (pages.size() > 1) {
            for (int i = 0; i < pages.size(); i++) {
                docIndicator.addView(createDocIndicator(String.valueOf(i)));
            }
        }
        updateDocIndicator();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDocIndicator();
            }
        });
    }

    /** Shows a dialog (e.g. how to top up) over the pages. */
    public void showDialog(UiDialogBaseBean dialogBean) {
        showDialogFragment(dialogContainer, dialogBean, dialogBean.getDialogId());
    }

    /** A dialog's button closes it. */
    @Override
    public void onDialogAction(UiDialogBaseBean dialogBean, String buttonText) {
        dialogContainer.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The application is sent: there is no way back into the form.
    }

    private View createDocIndicator(String tag) {
        int size = SHUtils.applyDimensionDp(this, 8);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER_VERTICAL;
        params.setMargins(size / 4, size, size / 4, size);
        View dot = new View(this);
        dot.setBackgroundResource(R.drawable.ob_doc_circle_non_focus);
        dot.setLayoutParams(params);
        dot.setTag(tag);
        return dot;
    }

    private void updateDocIndicator() {
        for (int i = 0; i < docIndicator.getChildCount(); i++) {
            View dot = docIndicator.getChildAt(i);
            dot.setBackgroundResource(String.valueOf(viewPager.getCurrentItem()).equals(dot.getTag())
                    ? R.drawable.ob_doc_circle_focus : R.drawable.ob_doc_circle_non_focus);
        }
    }

    private class AckPagerAdapter extends PagerAdapter {
        private final Context context;
        private final ArrayList<AckVPBean> pages;

        AckPagerAdapter(Context context, ArrayList<AckVPBean> pages) {
            this.context = context;
            this.pages = pages;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View page = LayoutInflater.from(context).inflate(R.layout.ob_item_vpager_ack, container, false);
            final AckVPBean item = pages.get(position);

            ImageView ivIcon = page.findViewById(R.id.ivIcon);
            ivIcon.setImageResource(item.getIcon());
            if (item.getIconWidth() != 0 && item.getIconHeight() != 0) {
                ivIcon.getLayoutParams().width = SHUtils.applyDimensionDp(context, item.getIconWidth());
                ivIcon.getLayoutParams().height = SHUtils.applyDimensionDp(context, item.getIconHeight());
            }
            showText(page.findViewById(R.id.gtvHeader), item.getHeader());
            showText(page.findViewById(R.id.gtvText1), item.getText1());
            showText(page.findViewById(R.id.gtvText2), item.getText2());
            showText(page.findViewById(R.id.gtvText3), item.getText3());

            GreatTextView gtvText4 = page.findViewById(R.id.gtvText4);
            showText(gtvText4, TextUtils.isEmpty(item.getText4Link()) ? item.getText4() : item.getText4() + " " + item.getText4Link());
            if (item.getText4Clicked() != null) {
                gtvText4.setClickableText(item.getText4Link(), ContextCompat.getColor(context, R.color.textRed), true,
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                item.getText4Clicked().text4Clicked();
                            }
                        });
            }

            final GreatOBButtonView gobvShare = page.findViewById(R.id.gobvShare);
            if (TextUtils.isEmpty(item.getButton1())) {
                gobvShare.setVisibility(View.GONE);
            } else {
                gobvShare.setText(item.getButton1());
                gobvShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onAckButtonClick(item, item.getButton1());
                    }
                });
            }

            View ivDown = page.findViewById(R.id.ivDown);
            ivDown.setVisibility(item.isShowDown() ? View.VISIBLE : View.GONE);
            ivDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position + 1);
                }
            });

            page.findViewById(R.id.llLogin).setVisibility(item.isShowLoginButton() ? View.VISIBLE : View.GONE);
            page.findViewById(R.id.gobvLoginNow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLoginNowClicked();
                }
            });
            page.findViewById(R.id.gobvLoginLater).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLoginLaterClicked();
                }
            });

            View gobbvOK = page.findViewById(R.id.gobbvOK);
            gobbvOK.setVisibility(item.isShowOKButton() ? View.VISIBLE : View.GONE);
            gobbvOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onAckOkClicked();
                }
            });

            container.addView(page);
            return page;
        }

        private void showText(GreatTextView view, String text) {
            view.setText(text);
            view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        }

        @Override
        public int getCount() {
            return pages.size();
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
