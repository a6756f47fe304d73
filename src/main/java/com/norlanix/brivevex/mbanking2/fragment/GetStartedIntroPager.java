/*
 * Runs a paged intro carousel with page-indicator dots and timed auto-advance inside a host
 * activity that a subclass supplies. setupData must run first, because it stores the host activity
 * that every later method uses, and it restores the passing bean from the intent or the saved
 * state. Each show method finds the host's views, rebuilds the page list from the intro data,
 * loads a fresh adapter, redraws the dots and replaces the page listener before starting the
 * timer. The timer task and the page listener share currentPage and isAutoScroll, so a timed
 * advance can be told apart from a swipe. onResume and onPause restart and stop the timer.
 */
package com.norlanix.brivevex.mbanking2.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALStep2;
import com.norlanix.brivevex.mbanking2.bean.result.share.SIntroPage;
import com.norlanix.brivevex.mbanking2.bean.result.share.sreturn.SGetStartIntro;
import com.norlanix.brivevex.mbanking2.bean.ui.UiVpContentBean;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.bean.UiDialogBaseBean;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Subclasses supply the host activity and the action for the main button, and they can override
 * the text and visibility hooks to change what the carousel shows.
 */
public abstract class GetStartedIntroPager {

	// views
	FrameLayout frameLayout;
	/**
	 * Each show method looks this up again, so it stays null until one has run, and the timer
	 * methods check for that.
	 */
	private ViewPager viewPager;
	/**
	 * Holds one indicator dot per page, each tagged with its page index as a string.
	 */
	private LinearLayout llDoc;
	/**
	 * Only showPALGetStarted assigns this, and its page listener is the only code that uses it.
	 */
	private GreatMBTextView gtvDisburseLater;
	private GreatMBButtonView gobvNext;

	// params & data
	private BaseTopbarActivity baseTopbarActivity;
	private AccDataPassingBean accDataPassingBean;
	/**
	 * Rebuilt from scratch by each show method, then copied item by item into a new adapter.
	 */
	private ArrayList<UiVpContentBean> uiVpContentBeanList = new ArrayList<>();
	/**
	 * Replaced on each initiateAutoScroll call, because a cancelled Timer cannot take new tasks.
	 */
	private Timer timer;
	/**
	 * Kept so the next show call can detach this listener before adding its own.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener;
	/**
	 * Page index that AutoScrollTask advances from; the page listener keeps it in step with the
	 * pager.
	 */
	private int currentPage;
	/**
	 * Set only by the three-argument showGetStarted, and it stays in force for every page built
	 * afterwards, including pages from later calls.
	 */
	private boolean isDisplayHtml = false;

	// constants
	private final int FIRST_PAGE = 0;

	// flag
	private boolean isAutoScroll = false;

	/**
	 * Number of second for auto-scrolling countdown
	 */
	private int autoScrollCountdownSecond = 10;

	/**
	 * Layout resource the host activity is expected to inflate; the view ids looked up in the show
	 * methods come from it.
	 */
	public static int innerContentId() {
		return R.layout.activity_share_view_pager;
	}

	public abstract BaseTopbarActivity baseTopbarActivity();

	public abstract void onGetStartedClick(String key);

	public String setButtonText() {
		return baseTopbarActivity.getString(R.string.mb2_share_lbl_getStarted);
	}

	private String setLearnMoreDesc() {
		return baseTopbarActivity.getString(R.string.mb2_getStart_lbl_learn_more);
	}

	public String setSwipeDesc() {
		return baseTopbarActivity.getString(R.string.mb2_getStart_lbl_swipeToLearnMore);
	}

	public String setSwipeDescTaka() {
		return baseTopbarActivity.getString(R.string.mb2_getStart_taka_lbl_swipeToLearnMore);
	}

	public boolean hasSwipeDesc() {
		return false;
	}

	public boolean hasLearnMoreDesc() {
		return false;
	}

	/**
	 * Writes under the same key that setupData reads back after a restart.
	 */
	public void onSaveInstanceState(@NonNull Bundle outState) {
		outState.putSerializable("key_account_data_passing_bean", accDataPassingBean);
	}

	/**
	 * On a fresh start the bean comes from the launching intent; after recreation it comes from
	 * the bundle written by onSaveInstanceState.
	 */
	public void setupData() {
		baseTopbarActivity = baseTopbarActivity();

		if (baseTopbarActivity.savedInstanceState == null) {
			accDataPassingBean = (AccDataPassingBean) baseTopbarActivity.getIntent().getSerializableExtra("key_account_data_passing_bean");
		} else {
			accDataPassingBean = (AccDataPassingBean) baseTopbarActivity.savedInstanceState.getSerializable("key_account_data_passing_bean");
		}
	}

	/**
	 * The default back action returns to the account overview.
	 */
	public void showGetStarted(SGetStartIntro data) {
		showGetStarted(data, new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				baseTopbarActivity.backToAccountOverview();
			}
		});
	}

	/**
	 * Stores the HTML flag before delegating, so the adapter built by the next call reads it.
	 */
	public void showGetStarted(SGetStartIntro data, View.OnClickListener onBackBtnClickListener, boolean isDisplayHtml) {
		this.isDisplayHtml = isDisplayHtml;
		showGetStarted(data, onBackBtnClickListener);
	}

	public void showGetStarted(SGetStartIntro data, View.OnClickListener onBackBtnClickListener) {
		baseTopbarActivity.hideTopbar();
		baseTopbarActivity.showBack(onBackBtnClickListener);
		baseTopbarActivity.findViewById(R.id.rlParent).setVisibility(View.VISIBLE);

		frameLayout = baseTopbarActivity.findViewById(R.id.flContainer);
		gobvNext = baseTopbarActivity.findViewById(R.id.gobvBtnRegister);
		viewPager = baseTopbarActivity.findViewById(R.id.viewPager);

		ImageView ivBack = baseTopbarActivity.findViewById(R.id.ivBack);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(onBackBtnClickListener);

		final GreatMBTextView gtvDesc = baseTopbarActivity.findViewById(R.id.gtvDesc);
		gtvDesc.setTypeface("TheSans-B4SemiLight.otf");
		gtvDesc.setTextColor(ContextCompat.getColor(baseTopbarActivity, R.color.colorB3000000));
		// Takes the swipe text from setSwipeDescTaka, while the PAL flow uses setSwipeDesc.
		gtvDesc.setText(setSwipeDescTaka());
		gtvDesc.setVisibility(hasSwipeDesc() ? View.VISIBLE : View.GONE);

		gobvNext.setText(setButtonText());
		gobvNext.setTypeface("TheSans-B8ExtraBold.otf");

		gobvNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onGetStartedClick(gobvNext.getText().toString());
			}
		});

		// Clearing first stops a repeated call from adding the previous call's pages a second
		// time.
		uiVpContentBeanList.clear();

		ArrayList<SIntroPage> lsData = data.getLsIntroPage();

		for (int x=0; x < lsData.size(); x++) {
			SIntroPage introPage =	lsData.get(x);
			// Each page image is stored in the cache directory under "temp_intro_" plus its index,
			// for example temp_intro_2 for the third page, and the transparent drawable is passed
			// as the fallback.
			String bitmapPath = SHImageUtil.storeImageToCacheDir(baseTopbarActivity, introPage.getImage(), "temp_intro_" + x, R.drawable.md_transparent);
			uiVpContentBeanList.add(new UiVpContentBean(introPage.getHeader(), introPage.getContent1(), introPage.getContent2(), bitmapPath));
		}

		IntroPagerAdapter introPagerAdapter = new IntroPagerAdapter(baseTopbarActivity);

		if (uiVpContentBeanList != null && uiVpContentBeanList.size() > 0) {
			for (UiVpContentBean item : uiVpContentBeanList) {
				introPagerAdapter.addItem(item);
			}
		}

		viewPager.setAdapter(introPagerAdapter);

		llDoc = baseTopbarActivity.findViewById(R.id.llDoc);

		// page indicator dots
		if(isHideDotIfOnlyOne()){
			// With the hide option on, a single page hides the whole dot row and creates no dots.
			// With it off, even one page gets one dot.
			if(uiVpContentBeanList != null) {
				if(uiVpContentBeanList.size() == 1) {
					llDoc.setVisibility(View.GONE);
				} else{
					llDoc.removeAllViews();
					for (int i=0; i<uiVpContentBeanList.size(); i++) {
						// The tag is the page index as a string, for example "0" or "1", and
						// updateDocColor matches it against the pager's current item.
						View v = createDoc(i + "");
						llDoc.addView(v);
					}
					updateDocColor();
				}
			}
		} else {
			llDoc.removeAllViews();
			for (int i=0; i<uiVpContentBeanList.size(); i++) {
				View v = createDoc(i + "");
				llDoc.addView(v);
			}
			updateDocColor();
		}

		// Without this removal, each repeated show call would stack another listener, and each of
		// them would restart the timer.
		if (pageChangeListener != null) {
			viewPager.removeOnPageChangeListener(pageChangeListener);
		}
		viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				updateDocColor();

				currentPage = position;

				if(!isAutoScroll){
					cancelAutoScroll();
					initiateAutoScroll();
				}

				isAutoScroll = false;
			}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});

		currentPage = FIRST_PAGE;
		// With 10 seconds, the first auto-advance comes 10000 ms after this call and repeats every
		// 10000 ms after that.
		autoScrollCountdownSecond = 10;
		initiateAutoScroll();
	}

	public boolean isHideDotIfOnlyOne(){
		return false;
	}

	/**
	 * Does nothing until a show method has set viewPager.
	 */
	public void onResume() {
		initiateAutoScroll();
	}

	public void onPause() {
		cancelAutoScroll();
	}

	/**
	 * The default back action returns to the account overview, as in showGetStarted.
	 */
	public void showPALGetStarted(SGetStartIntro data, SPALStep2 step2Data) {
		showPALGetStarted(data, step2Data,new View.OnClickListener() {
			@Override
			public void onClick(View view)  {
				baseTopbarActivity.backToAccountOverview();
			}
		});
	}

	/**
	 * Adds a greeting page before the intro pages and hides the back icon. The main button, the
	 * disburse-later link and the learn-more link appear only on the last page.
	 */
	public void showPALGetStarted(SGetStartIntro data, SPALStep2 step2Data, View.OnClickListener onBackBtnClickListener) {
		baseTopbarActivity.hideTopbar();
		baseTopbarActivity.showBack(onBackBtnClickListener);
		baseTopbarActivity.findViewById(R.id.rlParent).setVisibility(View.VISIBLE);

		frameLayout = baseTopbarActivity.findViewById(R.id.flContainer);
		gobvNext = baseTopbarActivity.findViewById(R.id.gobvBtnRegister);
		gtvDisburseLater = baseTopbarActivity.findViewById(R.id.gtvDisburseLater);
		viewPager = baseTopbarActivity.findViewById(R.id.viewPager);

		ImageView ivBack = baseTopbarActivity.findViewById(R.id.ivBack);
		ivBack.setVisibility(View.GONE);
		ivBack.setOnClickListener(onBackBtnClickListener);

		LinearLayout llBottomContainer = baseTopbarActivity.findViewById(R.id.llBottomContainer);

		// The bottom container is set to wrap its content here, the same change removeDocLayout
		// makes.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llBottomContainer.getLayoutParams();
		params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
		llBottomContainer.setLayoutParams(params);

		final GreatMBTextView gtvDesc = baseTopbarActivity.findViewById(R.id.gtvDesc);
		gtvDesc.setTypeface("TheSans-B4SemiLight.otf");
		gtvDesc.setTextColor(ContextCompat.getColor(baseTopbarActivity, R.color.colorB3000000));
		gtvDesc.setText(setSwipeDesc());
		gtvDesc.setVisibility(hasSwipeDesc()? View.VISIBLE : View.GONE);

		final GreatMBTextView gtvLearnMore = baseTopbarActivity.findViewById(R.id.gtvLearnMore);
		gtvLearnMore.setText(setLearnMoreDesc());
		// The field is read when this line runs, so the listener must be set before this call;
		// assigning it later has no effect on this view.
		gtvLearnMore.setOnClickListener(onLearnMoreClickListener);

		gobvNext.setText(setButtonText());
		gobvNext.setTypeface("TheSans-B8ExtraBold.otf");

		gobvNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onGetStartedClick(gobvNext.getText().toString());
			}
		});

		uiVpContentBeanList.clear();

		ArrayList<SIntroPage> lsData = data.getLsIntroPage();

		// The button stays hidden until the listener below selects the last page.
		gobvNext.setVisibility(View.GONE);

		// A hard-coded page of type "PAL". The adapter's PAL branch shows this item's header in
		// the greeting and formats its description as the amount.
		uiVpContentBeanList.add(new UiVpContentBean(true, "PAL", step2Data.getFullName(), step2Data.getPersonalLoanLimit(), ""));

		for (int x=0; x < lsData.size(); x++) {
			SIntroPage introPage =	lsData.get(x);
			// The cache names still count from 0 here, even though the greeting page moves each
			// intro page one index later in the pager.
			String bitmapPath = SHImageUtil.storeImageToCacheDir(baseTopbarActivity, introPage.getImage(), "temp_intro_" + x, R.drawable.md_transparent);
			uiVpContentBeanList.add(new UiVpContentBean(introPage.getHeader(),
					introPage.getContent1(),
					introPage.getContent2(),
					bitmapPath
			));
		}

		IntroPagerAdapter introPagerAdapter = new IntroPagerAdapter(baseTopbarActivity);

		if (uiVpContentBeanList != null && uiVpContentBeanList.size() > 0) {
			for (UiVpContentBean item : uiVpContentBeanList) {
				introPagerAdapter.addItem(item);
			}
		}

		viewPager.setAdapter(introPagerAdapter);

		llDoc = baseTopbarActivity.findViewById(R.id.llDoc);

		// page indicator dots
		if(isHideDotIfOnlyOne()){
			if(uiVpContentBeanList != null) {
				if(uiVpContentBeanList.size() == 1) {
					llDoc.setVisibility(View.GONE);
				} else{
					llDoc.removeAllViews();
					for (int i=0; i<uiVpContentBeanList.size(); i++) {
						View v = createDoc(i + "");
						llDoc.addView(v);
					}
					updateDocColor();
				}
			}
		} else {
			llDoc.removeAllViews();
			for (int i=0; i<uiVpContentBeanList.size(); i++) {
				View v = createDoc(i + "");
				llDoc.addView(v);
			}
			updateDocColor();
		}

		if (pageChangeListener != null) {
			viewPager.removeOnPageChangeListener(pageChangeListener);
		}
		viewPager.addOnPageChangeListener(pageChangeListener = new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// With three intro pages the list holds four items, so only position 3 shows the
				// button and links and hides the dots and the swipe text.
				if(uiVpContentBeanList != null && uiVpContentBeanList.size()>0) {
					if(position == uiVpContentBeanList.size() - 1) {
						gobvNext.setVisibility(View.VISIBLE);
						gtvDisburseLater.setVisibility(View.VISIBLE);
						gtvDesc.setVisibility(View.GONE);
						llDoc.setVisibility(View.GONE);
						gtvLearnMore.setVisibility(hasLearnMoreDesc()? View.VISIBLE : View.GONE);
					} else {
						gobvNext.setVisibility(View.GONE);
						gtvDisburseLater.setVisibility(View.GONE);
						gtvDesc.setVisibility(hasSwipeDesc()? View.VISIBLE : View.GONE);
						llDoc.setVisibility(View.VISIBLE);
						gtvLearnMore.setVisibility(View.GONE);
					}
				}

				updateDocColor();

				currentPage = position;

				if(!isAutoScroll){
					cancelAutoScroll();
					initiateAutoScroll();
				}

				isAutoScroll = false;
			}

			@Override
			public void onPageScrollStateChanged(int state) {}
		});

		// If the list holds only the greeting page, no page change ever fires, so the last-page
		// state is applied by hand here to show the button at once.
		if (uiVpContentBeanList.size() == 1) {
			pageChangeListener.onPageSelected(FIRST_PAGE);
		}

		currentPage = FIRST_PAGE;
		autoScrollCountdownSecond = 10;
		initiateAutoScroll();
	}

	/**
	 * Click action for the learn-more link, assigned by a subclass or caller before
	 * showPALGetStarted.
	 */
	protected View.OnClickListener onLearnMoreClickListener;

	/**
	 * Any running timer is cancelled first, so at most one task runs at a time. A task is
	 * scheduled only when the adapter has more than one page, so a single-page carousel never
	 * auto-advances.
	 */
	private void initiateAutoScroll() {
		if(viewPager != null) {
			cancelAutoScroll();

			timer = new Timer();

			if (viewPager.getAdapter().getCount() > 1)
				timer.scheduleAtFixedRate(new AutoScrollTask(), autoScrollCountdownSecond * 1000, autoScrollCountdownSecond * 1000);
		}
	}

	/**
	 * Stops future runs; the field keeps the cancelled Timer until initiateAutoScroll replaces it.
	 */
	private void cancelAutoScroll() {
		if (timer != null) {
			timer.cancel();
		}
	}

	/**
	 * Timer runs this on a background thread, so the page change is posted to the UI thread, where
	 * the ViewPager must be changed. The index wraps to the start: with 4 pages, currentPage 3
	 * gives 4, which resets to 0. isAutoScroll is set before setCurrentItem so that the listener
	 * it triggers does not restart the timer.
	 */
	private class AutoScrollTask extends TimerTask {
		@Override
		public void run() {
			baseTopbarActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					int nextPage = currentPage + 1;

					if (nextPage >= viewPager.getAdapter().getCount())
						nextPage = 0;

					isAutoScroll = true;
					viewPager.setCurrentItem(nextPage);
				}
			});
		}
	}

	/**
	 * Builds each page view on demand and adds it to the container. The view itself is the key
	 * object, which isViewFromObject checks by identity.
	 */
	private class IntroPagerAdapter extends PagerAdapter {

		private ArrayList<UiVpContentBean> items = new ArrayList<>();
		private Context context;

		public IntroPagerAdapter(Context context) {
			this.context = context;
		}

		public void addItem(UiVpContentBean item) {
			items.add(item);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			UiVpContentBean item = items.get(position);

			// pre-approved loan greeting page
			if (item.isHardCode() && item.getTxtType().equalsIgnoreCase("PAL")) {
				View view = LayoutInflater.from(context).inflate(R.layout.layout_view_pager_pal, container, false);

				ImageView ivBackground = view.findViewById(R.id.ivBackground);
				GreatMBTextView gtvName = view.findViewById(R.id.gtvName);
				GreatMBTextView gtvAmount = view.findViewById(R.id.gtvAmount);
				GreatMBTextView gtvContent2 = view.findViewById(R.id.gtvContent2);

				ivBackground.setImageResource(R.drawable.img_background);
				gtvName.setText(
						baseTopbarActivity.getResources().getString(
								R.string.mb2_pal_lbl_loginUserGreeting, item.getTxtHeader()
						)
				);
				gtvName.setTextColor(ContextCompat.getColor(context, R.color.colorFF333333));
				gtvName.setTypeface("TheSans-B8ExtraBold.otf");

				// The description is formatted by SHFormatter.Amount and prefixed with the
				// currency label.
				gtvAmount.setText("IDR " + SHFormatter.Amount.format(item.getTxtDescription()));
				gtvAmount.setTextColor(ContextCompat.getColor(context, R.color.colorFF333333));
				gtvAmount.setTypeface("TheSans-B8ExtraBold.otf");

				gtvContent2.setTextColor(ContextCompat.getColor(context, R.color.colorFF333333));
				gtvContent2.setTypeface("TheSans-B8ExtraBold.otf");
				container.addView(view);
				return view;
			} else {
				View view = LayoutInflater.from(context).inflate(R.layout.layout_view_pager_item, container, false);

				ImageView ivBackground = view.findViewById(R.id.ivBackground);
				GreatMBTextView gtvType = view.findViewById(R.id.gtvType);
				GreatMBTextView gtvHeader = view.findViewById(R.id.gtvHeader);
				GreatMBTextView gtvDesc = view.findViewById(R.id.gtvDesc);

				// The page image is set as the view's background, wrapped in a BitmapDrawable.
				ivBackground.setBackground(new BitmapDrawable(baseTopbarActivity.getResources(), item.getImage()));
				gtvType.setText(item.getTxtType());

				// When the HTML flag is set, header and description are parsed as HTML; otherwise
				// they are shown as plain text.
				if (isDisplayHtml) {
					gtvHeader.setText(SHFormatter.HtmlTextView.getHtmlText(item.getTxtHeader()));
					gtvDesc.setText(SHFormatter.HtmlTextView.getHtmlText(item.getTxtDescription()));
				} else {
					gtvHeader.setText(item.getTxtHeader());
					gtvDesc.setText(item.getTxtDescription());
				}

				gtvType.setTextColor(ContextCompat.getColor(context, R.color.colorFF333333));
				gtvType.setTypeface("TheSans-B5Plain.otf");
				gtvHeader.setTextColor(ContextCompat.getColor(context, R.color.colorFF333333));
				gtvHeader.setTypeface("TheSans-B8ExtraBold.otf");
				gtvDesc.setTextColor(ContextCompat.getColor(context, R.color.colorFF888888));
				gtvDesc.setTypeface("TheSans-B5Plain.otf");

				container.addView(view);
				return view;
			}
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
			// Removes exactly the view that instantiateItem added and returned.
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
			return view == object;
		}
	}

	/**
	 * Each dot is an 8dp square with 8dp above and below and a quarter of that on each side. At 3x
	 * density that gives a 24px dot with 6px side margins, and the integer division drops any
	 * remainder.
	 */
	private View createDoc(String index) {
		int padding = SHUtils.applyDimensionDp(baseTopbarActivity, 8);
		LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(padding, padding);
		param.bottomMargin = padding;
		param.topMargin = padding;
		param.gravity = Gravity.CENTER_VERTICAL;
		param.leftMargin = padding/4;
		param.rightMargin = padding/4;

		View view = new View(baseTopbarActivity);
		view.setBackgroundResource(R.drawable.mb2_doc_circle_non_focus_pink);
		view.setLayoutParams(param);
		view.setTag(index);

		return view;
	}

	/**
	 * Every dot is reset to the unfocused look first, so exactly one dot, the one whose tag equals
	 * the pager's current item, ends up highlighted. The method reads the pager directly, so it
	 * does not depend on currentPage having been updated yet.
	 */
	private void updateDocColor() {
		for (int i=0; i<llDoc.getChildCount(); i++) {
			View docView = llDoc.getChildAt(i);
			docView.setBackgroundResource(R.drawable.mb2_doc_circle_non_focus_pink);

			if (docView.getTag().equals(String.valueOf(viewPager.getCurrentItem()))) {
				docView.setBackgroundResource(R.drawable.mb2_doc_circle_focus_red);
			}
		}
	}

	/**
	 * Replaces whatever is in the container frame, which is only looked up by a show method, so
	 * this must come after one.
	 */
	public void gotoDialog(UiDialogBaseBean dialogBaseBean) {
		BaseDialogFragment baseDialogFragment = BaseDialogFragment.newInstance(dialogBaseBean);
		FragmentManager fragmentManager = baseTopbarActivity.getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(frameLayout.getId(), baseDialogFragment);
		transaction.commit();
	}

	/**
	 * Both null checks let this run before setup without failing. After setup it hides the dots
	 * and makes the bottom container wrap its content.
	 */
	public void removeDocLayout() {
		if (llDoc != null) {
			llDoc.setVisibility(View.GONE);
		}

		if (baseTopbarActivity != null) {
			LinearLayout llBottomContainer = baseTopbarActivity.findViewById(R.id.llBottomContainer);
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) llBottomContainer.getLayoutParams();
			params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
			llBottomContainer.setLayoutParams(params);
		}
	}
}
