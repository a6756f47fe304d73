/*
 * Provides an abstract activity base that builds a shared screen frame around each subclass's own
 * layout, which innerContentId names and which is placed into flContainer. The frame has a top bar
 * with title, back, hamburger and right-side icon slots, a left slide-menu drawer, a search bar
 * that drives list filtering, a dark overlay container and a circular countdown view. setupTopbar
 * wires these in a fixed order, and most top-bar methods end with resizeTitle so the left and
 * right slots stay the same width. Quit and go-back confirmation dialogs route through quitTo back
 * to an earlier screen. Module-access checks compare ModuleEnum codes against the comma-separated
 * flags and token list held by the ISubject singleton, and static helpers look error codes up in
 * fixed lists.
 */
package com.norlanix.brivevex.mbanking2.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHFilter;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.account.AccountViewActivity;
import com.norlanix.brivevex.mbanking2.activity.account.InvestmentDetailActivity;
import com.norlanix.brivevex.mbanking2.activity.account.ShareDetailActivity;
import com.norlanix.brivevex.mbanking2.activity.account.fragment.AccTopUiFragment;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.IAccPageController;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.fragment.EagTopUiFragment;
import com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController.IEagleEyeController;
import com.norlanix.brivevex.mbanking2.activity.forex.ForexChooseCurrencyActivity;
import com.norlanix.brivevex.mbanking2.bean.SlideMenuBean;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean.MBModules;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.component.GreatMBEditText;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.FontUtil;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.ArrayList;

/**
 * Implements both top-UI fragment listeners, so an account fragment or an eagle-eye fragment can
 * report its measured height and have the top background image grown to fit.
 */
public abstract class BaseTopbarActivity extends BaseSessionActivity implements
        AccTopUiFragment.TopUiInteractionListener, EagTopUiFragment.TopUiInteractionListener {

    /**
     * Assigned in prepareSlideMenu during setupTopbar; every method that opens, closes, locks or
     * recolours the drawer depends on setupTopbar having run first.
     */
    private DrawerLayout drawer;
    /**
     * Assigned at the end of setupTopbar and used by showDarkOverlayBackground as the full-screen
     * touch-catching layer.
     */
    public FrameLayout flDialogContainer;
    /**
     * Refers to the same flDialogContainer view, but is assigned only in inflaterInnerView, so it
     * stays null when innerContentId returns 0.
     */
    public FrameLayout dialogFragment;
    /**
     * Countdown label, looked up on each circleTimerViews(true) call and written only from
     * runnables posted to handler.
     */
    public TextView tv;
    /**
     * Looked up in setupTopbar before inflaterInnerView, because that method calls resizeTitle,
     * which searches inside topBar.
     */
    public LinearLayout topBar;

    @Override
    protected int setContentView() {
        return R.layout.activity_topbar;
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
        setStatusBarColor(Color.WHITE);
        setDarkIcon(true);
        prepareSlideMenu();
        topBar = findViewById(R.id.topBar);
        inflaterInnerView();
        flDialogContainer = findViewById(R.id.flDialogContainer);

        hideSearchBar();
    }

    /**
     * Seconds still to show in the countdown; the worker thread decrements it once per tick under
     * the activity's monitor.
     */
    volatile int pval = 10;

    /**
     * Starts a countdown of secs seconds on the circular progress bar and tv. Each call with show
     * true takes a new run number from timerRun, so a thread from an earlier call sees the
     * mismatch on its next tick and stops. Trace with secs 3: the ticks give progress 1, 2, 3 and
     * text 2, 1, 0, then the loop ends because pStatus reaches max.
     */
    public void circleTimerViews(boolean show, int secs) {
        // This store happens even when show is false, in which case the method does nothing else:
        // ctm stays as it is and a thread already running keeps counting down from the new pval.
        pval = secs;
        if (show) {
            findViewById(R.id.ctm).setVisibility(View.VISIBLE);
            max = secs;
            final int run;
            // pStatus, pval and the run number are reset together under the lock, so a running
            // thread never reads a half-reset state between its own locked steps.
            synchronized (this) {
                pStatus = 0;
                pval = secs;
                run = ++timerRun;
            }

            {

                Drawable progressDrawable = getResources().getDrawable(R.drawable.circle_progressbar_state);

                ProgressBar mProgress = findViewById(R.id.circularProgressbar); // initiate the progress bar
                // The bar starts at max, so it shows full until the first tick sets it to 1.
                mProgress.setProgress(max);
                mProgress.setSecondaryProgress(100); // Secondary progress
                mProgress.setMax(max); // Maximum progress
                mProgress.setProgressDrawable(progressDrawable);

                tv = findViewById(R.id.tv);


                // The loop runs off the main thread so the one-second sleeps do not block the UI;
                // progress and text are copied into finals so each posted runnable shows the
                // values of its own tick.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // pStatus and max are read outside the lock here, so the exit test may see
                        // values another call has just reset; the run check inside the lock is
                        // what stops stale threads.
                        while (pStatus < max) {
                            final int progress;
                            final int remaining;
                            synchronized (BaseTopbarActivity.this) {
                                // Leaves the loop as soon as a newer call has bumped timerRun, so
                                // two countdowns never write to the same views for long.
                                if (run != timerRun) break;
                                pStatus += 1;
                                // Update the progress bar and display the current value in text view
                                pval = pval - 1;
                                progress = pStatus;
                                remaining = pval;
                            }

                            // Views may only be changed on the main thread, so the update is
                            // handed to handler instead of being applied here.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    mProgress.setProgress(progress);
                                    tv.setText(String.valueOf(remaining));
                                }
                            });
                            // An interruption only logs the stack trace; the loop then continues
                            // with the next tick rather than stopping.
                            try {
                                // Sleep for one second.
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Ticks completed in the current countdown; the loop ends when it reaches max.
     */
    volatile int pStatus = 0;
    public volatile int max = 0;
    /**
     * Generation counter for countdowns; only the thread whose captured run equals this value may
     * keep ticking.
     */
    private volatile int timerRun = 0;
    /**
     * Created when the activity is constructed, which Android does on the main thread, so
     * runnables posted here run where views may be touched.
     */
    Handler handler = new Handler();

    /**
     * Has no effect below API 23. Drawing the system bar backgrounds must be enabled and the
     * translucent flag cleared for setStatusBarColor to take effect.
     */
    public void setStatusBarColor(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * With isDark true, API 23 and up get dark status-bar icons for the light background. With
     * false, the flags are reset to 0 on any version, which also clears any other system UI flags
     * set on the decor view.
     */
    public void setDarkIcon(boolean isDark) {
        View view = getWindow().getDecorView();
        if (isDark) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        } else {
            view.setSystemUiVisibility(0);
        }
    }

    /**
     * Subclasses return the layout placed inside flContainer, or 0 to keep whatever flContainer
     * already holds.
     */
    protected abstract int innerContentId();

    /**
     * Replaces flContainer's children with the subclass layout. Because it inflates with a null
     * parent, the root's layout_ attributes are not applied, and addView falls back to the
     * FrameLayout's default layout params.
     */
    private void inflaterInnerView() {
        if (innerContentId() == 0) return;
        View wrapper = LayoutInflater.from(this).inflate(innerContentId(), null);
        ((FrameLayout) findViewById(R.id.flContainer)).removeAllViews();
        ((FrameLayout) findViewById(R.id.flContainer)).addView(wrapper);
        // The new content may change the top bar's layout, so the side slots are evened out again
        // after the next layout pass.
        resizeTitle();
        dialogFragment = findViewById(R.id.flDialogContainer);
    }

    /**
     * INVISIBLE keeps rlLanding's space in the layout, so the black drawer background shows where
     * the content was without the screen reflowing.
     */
    public void hideAllViews() {
        findViewById(R.id.rlLanding).setVisibility(View.INVISIBLE);
        drawer.setBackgroundColor(Color.BLACK);
    }

    public void showAllViews() {
        findViewById(R.id.rlLanding).setVisibility(View.VISIBLE);
        drawer.setBackgroundColor(Color.TRANSPARENT);
    }


    /**
     * Hides the top bar, removes flContainer's padding, and resets the bar's background so a later
     * showTitle shows a plain white bar.
     */
    public void hideTopbar() {
        topBar.setVisibility(View.GONE);
        final FrameLayout flContainer = findViewById(R.id.flContainer);
        // The padding is cleared now and again 100 ms later, so padding set on flContainer in that
        // short window is removed as well.
        flContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                flContainer.setPadding(0, 0, 0, 0);
            }
        }, 100);
        flContainer.setPadding(0, 0, 0, 0);

        setTopbarWhite();
    }

    /**
     * Makes the top bar transparent and hides its background image. After 100 ms it moves
     * main_content to child index 0 of rlLanding; since a ViewGroup draws its children in index
     * order, the main content is then drawn first, underneath the other children of rlLanding.
     */
    public void setOverlayTopbar() {
        topBar.setBackgroundColor(Color.TRANSPARENT);
        findViewById(R.id.ivTopbarBackground).setVisibility(View.GONE);
        final FrameLayout flContainer = findViewById(R.id.flContainer);
        flContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                flContainer.setPadding(0, 0, 0, 0);
                RelativeLayout landing = findViewById(R.id.rlLanding);
                CoordinatorLayout mainContent = findViewById(R.id.main_content);
                landing.removeView(mainContent);
                landing.addView(mainContent, 0);
            }
        }, 100);
        flContainer.setPadding(0, 0, 0, 0);
    }

    public void showTitle(String title) {
        showTitle(title, false);
    }

    /**
     * Sets the title text in a fixed bold typeface at 20 sp, makes the top bar visible and
     * rebalances the side slots, since the title's space depends on them.
     */
    public void showTitle(String title, boolean textAllCaps) {
        TextView tvTitle = topBar.findViewById(R.id.tvTitle);
        if (textAllCaps) {
            // Null or empty titles are passed through unchanged, so toUpperCase is never called on
            // null.
            String keepAccountName = !TextUtils.isEmpty(title) ? title.toUpperCase() : title;
            tvTitle.setText(keepAccountName);
        } else {
            tvTitle.setText(title);
        }
        tvTitle.setTypeface(FontUtil.getTypeFace(this, "TheSans-B8ExtraBold.otf"));
        tvTitle.setTextSize(20);

        topBar.setVisibility(View.VISIBLE);
        resizeTitle();
    }

    @Deprecated
    public void showTopbarColor(@AttrRes int attrRes, @ColorRes int colorRes) {
    }

    /**
     * Hides the background image as well, since a visible image would cover the plain colour.
     */
    public void setTopbarWhite() {
        topBar.setBackgroundColor(Color.WHITE);
        findViewById(R.id.ivTopbarBackground).setVisibility(View.GONE);
    }

    /**
     * The argument is passed straight to setBackgroundColor, so callers must pass a colour int,
     * not a size.
     */
    public void setTopbarWhite(int height) {
        topBar.setBackgroundColor(height);
        findViewById(R.id.ivTopbarBackground).setVisibility(View.GONE);

    }

    /**
     * The drawer starts locked closed in prepareSlideMenu, so swipe and the hamburger button only
     * open it after this call unlocks it.
     */
    public void showHamburger() {
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        LinearLayout llSlide = topBar.findViewById(R.id.llSlide);
        llSlide.setVisibility(View.VISIBLE);
        llSlide.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("RtlHardcoded")
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.LEFT);
            }
        });
        resizeTitle();
    }


    /**
     * Shows the back button with the default action, backWithRefreshSession.
     */
    public void showBack() {
        LinearLayout llBack = topBar.findViewById(R.id.llBack);
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithRefreshSession();
            }
        });
        resizeTitle();
    }

    /**
     * Like showBack(), but also swaps the back icon for the drawable resource resId.
     */
    public void showBack(int resId) {
        LinearLayout llBack = topBar.findViewById(R.id.llBack);
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backWithRefreshSession();
            }
        });
        ((ImageView) llBack.findViewById(R.id.navIvBack)).setImageResource(resId);
        resizeTitle();
    }

    /**
     * Replaces the default back action with the caller's listener; that listener also decides
     * whether the screen is left at all.
     */
    public void showBack(View.OnClickListener clickListener) {
        LinearLayout llBack = topBar.findViewById(R.id.llBack);
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(clickListener);
        resizeTitle();
    }

    /**
     * Sets both a custom back icon and a custom back action.
     */
    public void showBack(int resId, View.OnClickListener clickListener) {
        LinearLayout llBack = topBar.findViewById(R.id.llBack);
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(clickListener);
        ((ImageView) llBack.findViewById(R.id.navIvBack)).setImageResource(resId);
        resizeTitle();
    }

    /**
     * Rebuilds the right slot from scratch, so each call replaces the previous icons instead of
     * adding to them.
     */
    public void showRight(View... resIds) {
        LinearLayout llRight = topBar.findViewById(R.id.llRight);
        llRight.removeAllViews();
        // A 1x1 placeholder view is always added first, so the slot is never empty even when no
        // views are passed.
        llRight.addView(new View(this), new ViewGroup.LayoutParams(1, 1));

        for (View view : resIds) {
            // Every passed view gets a 24 dp wide, full-height slot, whatever layout params it had
            // before.
            llRight.addView(view, new ViewGroup.LayoutParams(
                    SHUtils.applyDimensionDp(this, 24), ViewGroup.LayoutParams.MATCH_PARENT));
        }
        resizeTitle();
    }

    /**
     * Builds a clickable icon for showRight: a LinearLayout with the theme's selectable-item
     * background wraps a 24 by 24 dp centred ImageView, and the click listener sits on the wrapper
     * so the whole area shows the touch feedback.
     */
    public View image(@DrawableRes int resId, View.OnClickListener clickListener) {
        TypedArray attribute = obtainStyledAttributes(new int[]{R.attr.selectableItemBackground});

        ViewGroup.LayoutParams lParam = new LinearLayout.LayoutParams(SHUtils.applyDimensionDp(this, 24),
                SHUtils.applyDimensionDp(this, 24));
        ((LinearLayout.LayoutParams) lParam).gravity = Gravity.CENTER;

        LinearLayout relativeLayout = new LinearLayout(this);
        // The resource id is read before recycle, because the TypedArray must not be used after it
        // is recycled.
        relativeLayout.setBackgroundResource(attribute.getResourceId(0, 0));
        attribute.recycle();

        ImageView imageView = new ImageView(this);
        imageView.setImageResource(resId);
        relativeLayout.addView(imageView, lParam);
        relativeLayout.setOnClickListener(clickListener);

        return relativeLayout;
    }

    /**
     * Expects a view made by image(), whose first child is the ImageView; any other view may fail
     * the casts.
     */
    public ImageView getRightImageView(View view) {
        return (ImageView) ((ViewGroup) view).getChildAt(0);
    }

    /**
     * Shows flDialogContainer dimmed with a translucent colour. The first touch-down hides it and
     * then calls clickListener, which may be null.
     */
    public void showDarkOverlayBackground(final View.OnClickListener clickListener) {
        flDialogContainer.setVisibility(View.VISIBLE);
        flDialogContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.color3F333333));
        flDialogContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    flDialogContainer.setBackgroundColor(Color.TRANSPARENT);
                    flDialogContainer.setVisibility(View.GONE);
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
                // Returning true consumes every touch event, so views underneath receive nothing
                // while the overlay is shown.
                return true;
            }
        });
    }

    /**
     * Runs after the next layout pass, when widths are known, and sets both side slots to the
     * wider of the two. For example, a 48 px back slot and a 120 px right slot both become 120 px,
     * leaving equal space on each side of the title.
     */
    private void resizeTitle() {
        final RelativeLayout rLLeftComponent = topBar.findViewById(R.id.rLLeftComponent);
        final RelativeLayout rLRightComponent = topBar.findViewById(R.id.rLRightComponent);
        rLLeftComponent.post(new Runnable() {
            @Override
            public void run() {
                int paddingLeft = rLLeftComponent.getWidth();
                int paddingRight = rLRightComponent.getWidth();

                int padding = paddingLeft > paddingRight ? paddingLeft : paddingRight;
                rLLeftComponent.getLayoutParams().width = padding;
                rLRightComponent.getLayoutParams().width = padding;
                rLLeftComponent.setLayoutParams(rLLeftComponent.getLayoutParams());
                rLRightComponent.setLayoutParams(rLRightComponent.getLayoutParams());
            }
        });
    }


    /**
     * Only ever grows the top background image: the reported height plus the offset for 93 dp
     * replaces the current height when larger. On a density of 2 the offset is 186 px, so a height
     * of 200 gives 386, which replaces a height of 300 but leaves 400 alone.
     */
    public void setTopImageHeight(int height) {
        ImageView view = findViewById(R.id.ivTopbarBackground);
        int originalHeight = ((RelativeLayout.LayoutParams) view.getLayoutParams()).height;
        height += SHUtils.applyDimensionDp(this, 93);
        if (originalHeight < height) {
            ((RelativeLayout.LayoutParams) view.getLayoutParams()).height = height;
            view.requestLayout();
        }
    }

    /**
     * Only ever shrinks the image: if the current width exceeds the argument plus the offset for
     * 73 dp, the width becomes that sum plus 50 px. A MATCH_PARENT or WRAP_CONTENT width is
     * negative, so it never exceeds the sum and is never changed here.
     */
    public void setTopImageWidth(int width) {
        ImageView view = findViewById(R.id.ivTopbarBackground);
        int originalHeight = ((RelativeLayout.LayoutParams) view.getLayoutParams()).width;
        width += SHUtils.applyDimensionDp(this, 73);
        if (originalHeight > width) {

            ((RelativeLayout.LayoutParams) view.getLayoutParams()).width = width + 50;
            view.requestLayout();
        }
    }


    /**
     * onShDismiss must not be null, since the back button calls it without a check. Each call adds
     * watchBase again, so callers should dismiss before showing the bar a second time with another
     * watcher.
     */
    public void showSearchBar(String hint, final SHTextWatchBase watchBase,
                              final OnSearchDismiss onShDismiss) {
        findViewById(R.id.topSearchBar).setVisibility(View.VISIBLE);
        final GreatMBEditText getTopSearch = findViewById(R.id.getTopSearch);
        getTopSearch.addTextChangedListener(watchBase);
        getTopSearch.setHint(hint);
        getTopSearch.setFocusable(true);
        getTopSearch.setFocusableInTouchMode(true);
        getTopSearch.setCursorVisible(true);
        // Focus is requested before the keyboard is shown so the keyboard targets this field.
        getTopSearch.requestFocus();
        SHUtils.showKeyboard(this);

        findViewById(R.id.llTopSearchBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The watcher is removed before hideSearchBar clears the text, so clearing the
                // field does not run the filter again with an empty query.
                getTopSearch.removeTextChangedListener(watchBase);
                onShDismiss.onDismiss();
                hideSearchBar();
            }
        });
    }

    /**
     * Lets screens close an open search, for example on system back, through the same path as the
     * search back button, so the dismiss callback and cleanup still run.
     */
    public void triggerSearchBackClick() {
        if (findViewById(R.id.topSearchBar).getVisibility() == View.VISIBLE) {
            findViewById(R.id.llTopSearchBack).callOnClick();
        }
    }

    public interface OnSearchDismiss {
        void onDismiss();
    }

    /**
     * Filters with no result or dismiss callbacks.
     */
    public void normalFilter(String hint, SHFilter shFilter) {
        normalFilter(hint, shFilter, null, null);
    }

    /**
     * Returns at once when shFilter is null, without showing the search bar. Otherwise it shows
     * the no-result view at the start and marks the filter as searching, then refilters on every
     * text change and shows the no-result view only when a pass ends with count 0.
     */
    public void normalFilter(String hint, final SHFilter shFilter,
                             final Filter.FilterListener filterListener, final OnSearchDismiss onSearchDismiss) {
        if (shFilter == null) return;
        showHideNotFoundBackground(true);
        shFilter.setSearching(true);

        showSearchBar(hint, new SHTextWatchBase() {
                    @Override
                    public void afterTextChanged(final Editable editable) {
                        shFilter.filter(editable, new Filter.FilterListener() {
                            @Override
                            public void onFilterComplete(int count) {
                                showHideNotFoundBackground(count == 0);
                                if (filterListener != null) {
                                    filterListener.onFilterComplete(count);
                                }
                            }
                        });
                    }
                },
                new OnSearchDismiss() {
                    @Override
                    public void onDismiss() {
                        // On dismiss the filter leaves search mode first; the no-result view is
                        // hidden and the caller's dismiss callback runs only after that pass
                        // completes.
                        shFilter.setSearching(false, new Filter.FilterListener() {
                            @Override
                            public void onFilterComplete(int count) {
                                showHideNotFoundBackground(false);
                                if (onSearchDismiss != null)
                                    onSearchDismiss.onDismiss();
                            }
                        });
                    }
                });
    }

    /**
     * The inner layout may not contain llNoResultFound, so the method does nothing in that case;
     * true shows the view and false removes it from the layout.
     */
    private void showHideNotFoundBackground(boolean isSearching) {
        if (findViewById(R.id.llNoResultFound) == null) return;
        findViewById(R.id.llNoResultFound).setVisibility(isSearching ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the bar, empties the field and closes the keyboard; it is called both on setup and
     * when the search is dismissed.
     */
    private void hideSearchBar() {
        findViewById(R.id.topSearchBar).setVisibility(View.GONE);
        ((GreatMBEditText) findViewById(R.id.getTopSearch)).setText("");
        SHUtils.hideKeyboard(this, findViewById(R.id.getTopSearch));
    }


    /**
     * Opens the points module; attached to llPoint in prepareSlideMenu.
     */
    private void onPointClick(View v) {
        AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModulePoints);
        CallMethods.goModule(this, accDataPassingBean);
    }

    /**
     * Builds the drawer's menu as a grid. Each inner list from makeSlideItem becomes a horizontal
     * row and each item gets weight 1, so items in a row share its width equally and a row with
     * one item fills it.
     */
    private void prepareSlideMenu() {
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Locked closed until showHamburger unlocks it, so screens without a hamburger cannot
        // swipe the drawer open.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        toggle.syncState();

        int[] attribute = new int[]{R.attr.selectableItemBackground};
        LinearLayout navLlSlideMenu = findViewById(R.id.navLlSlideMenu);

        ArrayList<ArrayList<SlideMenuBean>> arrArrSlideMenuBean = makeSlideItem();

        // One TypedArray serves every item and is recycled only after the loop, because each item
        // reads the ripple resource from it.
        TypedArray ta = obtainStyledAttributes(attribute);

        for (ArrayList<SlideMenuBean> arrSlideMenuBean : arrArrSlideMenuBean) {
            LinearLayout llH = new LinearLayout(this);
            llH.setOrientation(LinearLayout.HORIZONTAL);
            for (final SlideMenuBean slideMenuBean : arrSlideMenuBean) {
                LinearLayout llBackground = new LinearLayout(this);
                llBackground.setBackgroundColor(slideMenuBean.getBackgroundColor());
                // A width of 0 with weight 1 lets the row share its width evenly; every cell is
                // 100 dp tall.
                llBackground.setLayoutParams(new LinearLayout.LayoutParams(0,
                        SHUtils.applyDimensionDp(this, 100), 1));

                LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                llParams.gravity = Gravity.CENTER;
                LinearLayout ll = new LinearLayout(this);
                ll.setLayoutParams(llParams);
                ll.setOrientation(LinearLayout.VERTICAL);
                // Each cell's inner layout gets the theme's selectable-item background, so touches
                // show feedback over the coloured cell.
                ll.setBackgroundResource(ta.getResourceId(0, 0));
                ll.setPadding(0, SHUtils.applyDimensionDp(this, 10),
                        0, SHUtils.applyDimensionDp(this, 10));


                int dp = SHUtils.applyDimensionDp(this, 50);
                LinearLayout.LayoutParams llpIv = new LinearLayout.LayoutParams(dp, dp);
                llpIv.gravity = Gravity.CENTER;

                ImageView iv = new ImageView(this);
                iv.setBackground(VectorDrawableCompat.create(getResources(), slideMenuBean.getIcon(), null));


                LinearLayout.LayoutParams llpTv = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llpTv.gravity = Gravity.CENTER;
                llpTv.topMargin = SHUtils.applyDimensionDp(this, 5);
                GreatMBTextView tv = new GreatMBTextView(this);
                tv.setText(getString(slideMenuBean.getLabel()));
                tv.setTextSize(14);

                ll.addView(iv, llpIv);
                ll.addView(tv, llpTv);
                llBackground.addView(ll);
                llH.addView(llBackground);

                // The item's label string resource doubles as its action key, which goTo maps to a
                // module.
                llBackground.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goTo(slideMenuBean.getLabel());
                    }
                });
            }
            navLlSlideMenu.addView(llH);
        }

        ta.recycle();

        findViewById(R.id.llPoint).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPointClick(v);
            }
        });
        findViewById(R.id.btnOpenAccount).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOpenAccountClick(v);
            }
        });
    }


    /**
     * Uses the default quit message, and on yes returns to the account overview through the last
     * branch of quitTo.
     */
    protected void quitAlertDialog(final Context context) {
        quitAlertDialog(context, false, FROM_LEVEL1_DASHBOARD);
    }

    /**
     * The second argument is shown as the dialog's message, not as its title.
     */
    protected void quitAlertDialog(final Context context, String title) {
        quitAlertDialog(context, title, false, FROM_LEVEL1_DASHBOARD);
    }

    /**
     * Ready-made listener that asks for confirmation before quitting to the account overview.
     */
    public View.OnClickListener onCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            quitAlertDialog(BaseTopbarActivity.this);
        }
    };

    /**
     * On yes, runs onClickListener with a null view instead of navigating.
     */
    protected void quitAlertDialog(final Context context, View.OnClickListener onClickListener) {
        quitAlertDialogMessage(context,
                null,
                getString(R.string.mb2_common_alert_quitMsg),
                getString(R.string.mb2_common_alert_yesBtn),
                getString(R.string.mb2_common_alert_noBtn),
                false,
                0,
                onClickListener
        );
    }

    /**
     * Shows message and, on yes, returns to ForexChooseCurrencyActivity, since FROM_FOREX_LEVEL is
     * matched when isFromAccountView is false.
     */
    protected void quitAlertDialogForex(final Context context, String message) {
        quitAlertDialog(context, message, false, FROM_FOREX_LEVEL);
    }

    /**
     * Shows the default quit message; yes calls quitTo with the given origin flags.
     */
    protected void quitAlertDialog(final Context context, boolean isFromAccountView, int fromAccountWhichActivity) {
        quitAlertDialogMessage(context,
                null,
                getString(R.string.mb2_common_alert_quitMsg),
                getString(R.string.mb2_common_alert_yesBtn),
                getString(R.string.mb2_common_alert_noBtn),
                isFromAccountView,
                fromAccountWhichActivity,
                null
        );
    }

    /**
     * Same as the overload above but with a caller-supplied message.
     */
    protected void quitAlertDialog(final Context context, String message, boolean isFromAccountView, int fromAccountWhichActivity) {
        quitAlertDialogMessage(context,
                null,
                message,
                getString(R.string.mb2_common_alert_yesBtn),
                getString(R.string.mb2_common_alert_noBtn),
                isFromAccountView,
                fromAccountWhichActivity,
                null
        );
    }

    /**
     * Uses the second quit message with caller-supplied button labels; posBtn is the confirming
     * button.
     */
    protected void quitAlertDialog(final Context context, boolean isFromAccountView, int fromAccountWhichActivity, String negBtn, String posBtn) {
        quitAlertDialogMessage(context,
                null,
                getString(R.string.mb2_common_alert_quitMsg2),
                posBtn,
                negBtn,
                isFromAccountView,
                fromAccountWhichActivity,
                null
        );
    }

    /**
     * Every button dismisses the dialog, but only the positive one acts. It runs onClickListener
     * when given, or else calls quitTo without refreshing the overview.
     */
    protected void quitAlertDialogMessage(final Context context,
                                          String title, String message,
                                          String posBtn, String negBtn,
                                          final boolean isFromAccountView, final int fromAccountWhichActivity, final View.OnClickListener onClickListener) {
        SHAlert.showAlertDialog(context,
                title, message,
                posBtn
                , negBtn,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        if (which.equals(DialogAction.POSITIVE)) {
                            if (onClickListener != null) {
                                onClickListener.onClick(null);
                            } else {
                                quitTo(isFromAccountView, fromAccountWhichActivity, false);
                            }
                        }
                    }
                });
    }


    /**
     * Delegates with isRefreshList false.
     */
    public void quitTo(boolean isFromAccountView, int fromAccountWhichActivity, boolean isRefreshOverview) {
        quitTo(isFromAccountView, fromAccountWhichActivity, isRefreshOverview, false);
    }

    /**
     * Picks the screen to return to. With isFromAccountView true, only levels 1, 2 and 3 navigate,
     * so level 0 does nothing. FROM_FOREX_LEVEL counts only when isFromAccountView is false; any
     * other case goes to the account overview, refreshed or not.
     */
    protected void quitTo(boolean isFromAccountView, int fromAccountWhichActivity, boolean isRefreshOverview,
                          boolean isRefreshList) {
        if (isFromAccountView) {
            if (fromAccountWhichActivity == FROM_LEVEL2_ACCOUNT_VIEW) {
                Intent intent = new Intent(this, AccountViewActivity.class);
                // CLEAR_TOP with SINGLE_TOP removes the activities above an existing instance and
                // hands it the intent, instead of opening a second copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("key refresh list", isRefreshList);
                nextWithRefreshSession(intent);
            } else if (fromAccountWhichActivity == FROM_LEVEL3_SHARE_DETAIL) {
                Intent intent = new Intent(this, ShareDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("key refresh", true);
                nextWithRefreshSession(intent);
            } else if (fromAccountWhichActivity == FROM_LEVEL4_INVESTMENT_DETAIL) {
                Intent intent = new Intent(this, InvestmentDetailActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("key refresh", true);
                nextWithRefreshSession(intent);
            }
        } else if (fromAccountWhichActivity == FROM_FOREX_LEVEL) {
            Intent intent = new Intent(this, ForexChooseCurrencyActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("key refresh list", isRefreshList);
            nextWithRefreshSession(intent);
        } else {
            if (isRefreshOverview)
                backToAccountOverviewWithRefresh();
            else backToAccountOverview();
        }
    }

    /**
     * The caller's callback gets every button press, so it must check which button was pressed
     * itself.
     */
    protected void goBackAlertDialog(final Context context, MaterialDialog.SingleButtonCallback clickListener) {
        SHAlert.showAlertDialog(context, null, getString(R.string.mb2_common_alert_goBack),
                getString(R.string.mb2_common_alert_yesBtn), getString(R.string.mb2_common_alert_noBtn), clickListener);
    }

    /**
     * The second argument is used as the dialog's message; the title is always null.
     */
    protected void goBackAlertDialog(final Context context, String title, MaterialDialog.SingleButtonCallback clickListener) {
        SHAlert.showAlertDialog(context, null, title, getString(R.string.mb2_common_alert_yesBtn),
                getString(R.string.mb2_common_alert_noBtn), clickListener);
    }

    /**
     * Each constant carries a code that isAllowModule compares, ignoring case, with the
     * comma-separated module flags.
     */
    public enum ModuleEnum {

        UT_INSURANCE("UTINSU"),
        EWALLET("PYMEWT"),
        TELEGRAPHIC_TRANSFER("TT"),
        FUND_TRANSFER("FT"),
        PAYMENT("PAY"),
        PURCHASE("PUR"),
        PRE_APPROVE_LOAN("PAL"),


        FT_OWN("FTO"),
        FT_INTRA("FTN"),
        FT_INTER("FTI"),
        FT_MNG_RECUR("FTMR"),
        FT_MNG_FUTURE("FTMF"),
        FT_MNG_BENE("FTMB"),

        PP_REGISTERED("PPR"),
        PP_UNREGISTERED("PPN"),
        PP_CREDIT_CARD("PPC"),
        PP_MNG_AUTODEBIT("PPMA"),
        PP_MNG_FUTURE("PPMF"),
        PP_MNG_PAYEE("PPMP"),

        OA_PRODUCT_LIST("AO"),
        OA_TIME_DEPOSIT_PROMO("TDO"),
        OA_TIME_DEPOSIT_SYA("TDSO"),
        OA_TAKA("SPO"),
        OA_TAKA_FIX("TAKAFIX"),
        OA_TD360("TDAO"),
        OA_GIRO("GIO"),
        OA_TANDA_SYARIAH_1("TDSYR"),
        OA_TANDA_SYARIAH_2("TDSYR002"),
        OA_TAKA_SYARIAH("TKSYR"),
        OA_GIRO_SYARIAH("GRSYR"),
        OA_KTA("KTAO"),
        OA_KPR("KPRO"),
        OA_KPM("KPMO"),
        OA_CC("CCO"),
        OA_CC_INSTALLMENT("INCC"),
        OA_TAKA_HADIAH("TKHD"),
        OA_TANDA_HOLD("TDHD"),

        TD_OPENING("TDO"),
        TD_MAINTENANCE("TPM"),

        // UNIT TRUST
        UNIT_TRUST("UT"),
        UT_SUBSCRIPTION("UTS"),
        UT_PRODUCT_INFO("UTI"),
        UT_TERM_OF_TRANSACTION("UTT"),
        UT_REDEMPTION("UTR"),
        UT_SWITCHING("UTSW"),

        // SETTINGS
        SETTINGS("SET"),
        SETTINGS_UPM("SEP"),
        SETTINGS_LANGUAGE("SEL"),
        SETTINGS_SMART_NOTIF("SSN"),
        SETTINGS_MANAGE_SCHEDULE("SMS"),
        SETTINGS_CHANGE_PASSCODE("SCP"),
        SETTINGS_MANAGE_BENE_PAYEE("MBP"),
        SETTINGS_MANAGE_BENE_TRANSFER("FTMB"),
        SETTINGS_MANGE_PAYEE_PP("PPMP"),
        SETTINGS_EDIT_PROFILE_INFORMATION("EPI"),

        // CUSTOMER SERVICES
        CUST_SERV_ITR("ITR"),
        // INVESTMENT PORTFOLIO
        INVESTMENT_PORTFOLIO("EEP"),

        // Token Activation
        CUST_SERV_TOKEN_ACTIVATION("TKA"),

        OA_TIME_DEPOSIT_HIDE_PROMO("TDPC"),
        OA_TAKA_HADIAH_HIDE_PROMO("TKHDPC"),
        OA_TANDA_HOLD_PROMO("TDHDPC"),

        FOREX("FX"),

        PRE_APPROVE_LOAN_BLOCK("PALN"),

        POIN_SERU_NEW_FLOW("PNSR"),
        QR_PAYMENT("QR"),
        QRIS_PAYMENT("QRIS"),
        QUICK_TRANSFER("QRQUICK"),
        QR_PAYMENT_ACCOUNT("QR_ACCOUNT"),
        QRIS_PAYMENT_ACCOUNT("QRIS_ACCOUNT"),
        SUN_RETAIL("PRBN"),
        KPRNL("KPRNL"),
        KPMNL("KPMNL"),
        NTi("NTIM"),
        CGC("CGC"),
        ON_CASH_LOAN("OCLN"),

        /** SECONDARY BOND **/
        SECONDARY_BOND("SCBN"),
        SB_BUY("SBB"),
        SB_SELL("SBS"),
        SB_SWITCH("SBSW"),
        BANCA_PROMO_CODE("BNCAPC"),
        BANCA("BNCA"),


        OA_SECURED_LOAN("NSLN"),
        FOREX_VALAS("VALAS"),
        SOFTWARE_TOKEN("NST"),
        CREDIT_CARD_PIN("CCPN"),
        BREAK_TD("TDRD"),
        OA_PRIVATE_BANKING("PVBN"),
        OA_PREMIER_BANKING("PRBN"),
        NYALA_BISNIS("NYLBSN"),
        NYALA_INDIVIDU("ETB_NYALA_IND"),
        LAST_RISK_PROFILE("LRISKP"),

        TAKA_FREE_INSURANCE_FLOW_TARGET("TKTGFRINS"),
        TAKA_FREE_INSURANCE_FLOW_FIX("TKFXFRINS"),
        TAKA_FREE_INSURANCE_REDEEM_ACCOUNT_SCREEN_TARGET("TKTGRDM"),
        TAKA_FREE_INSURANCE_REDEEM_ACCOUNT_SCREEN_FIX("TKFXRDM"),
        TAKA_HADIAH_INSURANCE("TKHDINS"),
        VKYC_SCHEDULE("VKYCSH"),

        ;

        /**
         * Set once by the constructor and never changed afterwards.
         */
        private String value = "";

        ModuleEnum(String code) {
            this.value = code;
        }

        public String getValue() {
            return value;
        }

        /**
         * Returns the first constant in declaration order whose code matches text ignoring case,
         * or null when none does. Some codes are shared, so TDO always yields
         * OA_TIME_DEPOSIT_PROMO and never TD_OPENING; the same holds for FTMB, PPMP and PRBN.
         */
        public static ModuleEnum fromString(String text) {
            for (ModuleEnum b : ModuleEnum.values()) {
                if (b.getValue().equalsIgnoreCase(text)) {
                    return b;
                }
            }
            return null;
        }
    }

    /**
     * Closes the drawer, then starts the module for the tapped label; a label with no branch here
     * only closes the drawer.
     */
    private void goTo(@StringRes int res) {
        drawer.closeDrawer(Gravity.LEFT);
        if (res == R.string.slide_menu_transfer) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleTransfer);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_bill_payment) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleBillPayment);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_itr) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleITR);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_go_settings) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleGoSettings);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_purchase) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModulePurchase);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_eagleEye) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleEagleEye);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_atm_locator) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleATMLocator);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_setting) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleSettings);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_rates) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleRates);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_unit_trust) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleUnitTrust);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_cinema) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleCinema);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_telegraphic_transfer) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleTelegraphicTransfer);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_forex) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleForex);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_qr_payment) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleQRPayment);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_sun_retail) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleSunRetail);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_secondary_bond) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleSecondaryBond);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_banca) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModulesBanca);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_ewallet) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModulesEWalletTopUp);
            CallMethods.goModule(this, accDataPassingBean);
        } else if (res == R.string.slide_menu_quick_transfer) {
            AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleQuickTransfer);
            CallMethods.goModule(this, accDataPassingBean);
        }
    }


    /**
     * Returns to an existing LandingMBActivity, removing the activities above it, after closing
     * the drawer.
     */
    private void clearTop() {
        drawer.closeDrawer(Gravity.LEFT);

        Intent intent = new Intent(this, LandingMBActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * Closes the drawer before starting the open-account module, so it is shut when the user comes
     * back.
     */
    private void onOpenAccountClick(View v) {
        drawer.closeDrawer(Gravity.LEFT);
        AccDataPassingBean accDataPassingBean = AccDataPassingBean.newInstance(MBModules.MBModuleOpenAccount);
        CallMethods.goModule(this, accDataPassingBean);
    }

    /**
     * Builds seven rows: six of three items and a final row holding only the quick-transfer item.
     * The third argument of each bean is the cell's background colour.
     */
    private ArrayList<ArrayList<SlideMenuBean>> makeSlideItem() {
        // groups
        ArrayList<ArrayList<SlideMenuBean>> arrArrSlideMenuBean = new ArrayList<>();
        // in each
        ArrayList<SlideMenuBean> slideMenuBeans = new ArrayList<>();
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_transfer, -1));
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_bill_payment, -1));
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_purchase, -1));
        arrArrSlideMenuBean.add(slideMenuBeans);
        slideMenuBeans = new ArrayList<>();
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_eagleEye, -1));
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_promo, -1));
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_unit_trust, -1));
        arrArrSlideMenuBean.add(slideMenuBeans);
        slideMenuBeans = new ArrayList<>();
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_atm_locator, ContextCompat.getColor(this, R.color.colorGray3)));
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_setting, ContextCompat.getColor(this, R.color.colorGray3)));
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_rates, ContextCompat.getColor(this, R.color.colorGray3)));
        arrArrSlideMenuBean.add(slideMenuBeans);
        slideMenuBeans = new ArrayList<>();
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_telegraphic_transfer, ContextCompat.getColor(this, R.color.colorGray3)));
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_itr, ContextCompat.getColor(this, R.color.colorGray3)));
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_go_settings, ContextCompat.getColor(this, R.color.colorGray3)));
        arrArrSlideMenuBean.add(slideMenuBeans);
        slideMenuBeans = new ArrayList<>();
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_forex, ContextCompat.getColor(this, R.color.colorGray3)));
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_qr_payment, ContextCompat.getColor(this, R.color.colorGray3)));
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_sun_retail, ContextCompat.getColor(this, R.color.colorGray3)));
        arrArrSlideMenuBean.add(slideMenuBeans);
        slideMenuBeans = new ArrayList<>();
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_banca, ContextCompat.getColor(this, R.color.colorGray3)));
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_secondary_bond, ContextCompat.getColor(this, R.color.colorGray3)));
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_ewallet, ContextCompat.getColor(this, R.color.colorGray3)));
        arrArrSlideMenuBean.add(slideMenuBeans);
        slideMenuBeans = new ArrayList<>();
        slideMenuBeans.add(new SlideMenuBean(R.drawable.ic_svg_email_black, R.string.slide_menu_quick_transfer, ContextCompat.getColor(this, R.color.colorGray3)));
        arrArrSlideMenuBean.add(slideMenuBeans);

        return arrArrSlideMenuBean;

    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    /**
     * Adds the offset for 70 dp when the controller has any view-more entries, then lets
     * setTopImageHeight grow the image if needed.
     */
    @Override
    public void onTopUiInteraction(int height, IAccPageController controller) {
        if (controller.getViewMoreStyle().size() != 0) {
            height += SHUtils.applyDimensionDp(this, 70);
        }
        setTopImageHeight(height);
    }

    /**
     * Same sizing rule as the account overload, for the eagle-eye controller.
     */
    @Override
    public void onTopUiInteraction(int height, IEagleEyeController controller) {
        if (controller.getViewMoreStyle().size() != 0) {
            height += SHUtils.applyDimensionDp(this, 70);
        }

        setTopImageHeight(height);
    }

    /**
     * Origin codes passed to quitTo to choose the return screen; these are instance fields, not
     * constants.
     */
    protected int FROM_LEVEL1_DASHBOARD = 0;
    public int FROM_LEVEL2_ACCOUNT_VIEW = 1;
    protected int FROM_LEVEL3_SHARE_DETAIL = 2;
    protected int FROM_LEVEL4_INVESTMENT_DETAIL = 3;
    protected int FROM_FOREX_LEVEL = 4;

    /**
     * Call this method to set the condition for accessing each module.
     * If the module cannot be accessed, the error message will be displayed.
     */
    public boolean isAllowModule(ModuleEnum moduleEnum) {
        // With no customer tokens, shows the not-authorized alert and returns false. Otherwise the
        // module is blocked when any comma-separated flag equals its code ignoring case; for flags
        // "FT,PAY", PAYMENT is blocked and FUND_TRANSFER too. Entries are not trimmed, so " PAY"
        // would not match. Closing either alert returns to the account overview.
        if (ISubject.getInstance().getListCustomerTokenDto() != null && ISubject.getInstance().getListCustomerTokenDto().size() != 0) {
            /**
             * Check modules flag type.
             */
            String moduleFlags = ISubject.getInstance().getModuleTypeFlag();
            String[] moduleList = moduleFlags.split(",");
            if (moduleList.length > 0) {
                for (String module : moduleList) {
                    if (moduleEnum.getValue().equalsIgnoreCase(module)){
                        SHAlert.showAlertDialog(BaseTopbarActivity.this,
                                getString(R.string.mb2_common_alert_noticeBtn),
                                getString(R.string.mb2_ao_lbl_funcUnderDevelopment),
                                new MaterialDialog.SingleButtonCallback() {

                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                        backToAccountOverview(false);
                                    }
                                });
                        return false;
                    }else {
                        continue;
                    }
                }
            }

            return true;
        } else {
            SHAlert.showAlertDialog(BaseTopbarActivity.this,
                    getString(R.string.mb2_common_alert_noticeBtn),
                    getString(R.string.mb2_ao_lbl_notAuthorize),
                    new MaterialDialog.SingleButtonCallback() {

                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            backToAccountOverview(false);
                        }
                    });
            return false;
        }
    }

    /**
     * Call this method to set the condition for accessing each module.
     * If the module is blocked, the error message is displayed only when isShowAlert is true.
     */
    public boolean isAllowModule(ModuleEnum moduleEnum, boolean isShowAlert) {
        // Same checks as the overload above, but the blocked-module alert appears only when
        // isShowAlert is true; the not-authorized alert and its return to the overview are always
        // shown.
        if (ISubject.getInstance().getListCustomerTokenDto() != null && ISubject.getInstance().getListCustomerTokenDto().size() != 0) {
            /**
             * Check modules flag type.
             */
            String moduleFlags = ISubject.getInstance().getModuleTypeFlag();
            String[] moduleList = moduleFlags.split(",");
            if (moduleList.length > 0) {
                for (String module : moduleList) {
                    if (moduleEnum.getValue().equalsIgnoreCase(module)) {
                        if (isShowAlert) {
                            SHAlert.showAlertDialog(BaseTopbarActivity.this,
                                    getString(R.string.mb2_common_alert_noticeBtn),
                                    getString(R.string.mb2_ao_lbl_funcUnderDevelopment),
                                    new MaterialDialog.SingleButtonCallback() {

                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();
                                            backToAccountOverview(false);
                                        }
                                    });
                        }
                        return false;
                    }else {
                        continue;
                    }
                }
            }
        } else {
            SHAlert.showAlertDialog(BaseTopbarActivity.this,
                    getString(R.string.mb2_common_alert_noticeBtn),
                    getString(R.string.mb2_ao_lbl_notAuthorize),
                    new MaterialDialog.SingleButtonCallback() {

                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            backToAccountOverview(false);
                        }
                    });
            return false;
        }

        return true;
    }

    /**
     * Static form for callers that are not this activity: the same token and flag checks, but both
     * alerts only dismiss and never navigate.
     */
    public static boolean isAllowModule(Context context, ModuleEnum moduleEnum) {
        if (ISubject.getInstance().getListCustomerTokenDto() != null && ISubject.getInstance().getListCustomerTokenDto().size() != 0) {
            /**
             * Check modules flag type.
             */
            String moduleFlags = ISubject.getInstance().getModuleTypeFlag();
            String[] moduleList = moduleFlags.split(",");
            if (moduleList.length > 0) {
                for (String module : moduleList) {
                    if (moduleEnum.getValue().equalsIgnoreCase(module)) {
                        SHAlert.showAlertDialog(context,
                                context.getString(R.string.mb2_common_alert_noticeBtn),
                                context.getString(R.string.mb2_ao_lbl_funcUnderDevelopment),
                                new MaterialDialog.SingleButtonCallback() {

                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                        return false;
                    }
                }
            }
            return true;
        } else {
            SHAlert.showAlertDialog(context,
                    context.getString(R.string.mb2_common_alert_noticeBtn),
                    context.getString(R.string.mb2_ao_lbl_notAuthorize),
                    new MaterialDialog.SingleButtonCallback() {

                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    });
            return false;
        }
    }

    /**
     * Call this method to check whether a module can be accessed.
     * If the module cannot be accessed, just return boolean value. (no alert showed)
     */
    public static boolean isAllowModuleWithoutAlertDialog(ModuleEnum moduleEnum) {
        /**
         * Check modules flag type.
         */
        String moduleFlags = ISubject.getInstance().getModuleTypeFlag();
        // Checks only the module flags and skips the token check, so it can allow a module that
        // isAllowModule would refuse for lack of tokens.
        String[] moduleList = moduleFlags.split(",");
        if (moduleList.length > 0) {
            for (String module : moduleList) {
                if (moduleEnum.getValue().equalsIgnoreCase(module)){
                    return false;
                }else {
                    continue;
                }
            }
        }

        return true;
    }

    /**
     * Exact, case-sensitive lookup in a list rebuilt on each call; a null code returns false. Some
     * codes also appear in the two lists below.
     */
    public static boolean isAccountNotFoundErrorCode(String errorCode){
        ArrayList<String> arrAccountNotFoundErrorCode = new ArrayList<>();
        arrAccountNotFoundErrorCode.add("omni.00233");
        arrAccountNotFoundErrorCode.add("omni.00181");
        arrAccountNotFoundErrorCode.add("omni.00182");
        arrAccountNotFoundErrorCode.add("omni.00183");
        arrAccountNotFoundErrorCode.add("omni.00136");
        arrAccountNotFoundErrorCode.add("omni.00139");

        arrAccountNotFoundErrorCode.add("omni.00142");
        arrAccountNotFoundErrorCode.add("omni.00173");
        arrAccountNotFoundErrorCode.add("omni.00175");
        arrAccountNotFoundErrorCode.add("omni.01262");
        arrAccountNotFoundErrorCode.add("omni.01281");
        arrAccountNotFoundErrorCode.add("omni.01201");
        arrAccountNotFoundErrorCode.add("omni.07003");
        arrAccountNotFoundErrorCode.add("omni.01005");

        return arrAccountNotFoundErrorCode.contains(errorCode);
    }

    /**
     * Same exact lookup against a separate, shorter list of codes.
     */
    public static boolean isAccountNotFoundErrorCodeSettingMRPP(String errorCode){
        ArrayList<String> arrAccountNotFoundErrorCode = new ArrayList<>();
        arrAccountNotFoundErrorCode.add("omni.00233");
        arrAccountNotFoundErrorCode.add("omni.00232");
        arrAccountNotFoundErrorCode.add("omni.00238");
        arrAccountNotFoundErrorCode.add("omni.00249");
        arrAccountNotFoundErrorCode.add("omni.00240");

        return arrAccountNotFoundErrorCode.contains(errorCode);
    }

    /**
     * Same exact lookup; all three codes in this list are also in isAccountNotFoundErrorCode's
     * list.
     */
    public static boolean isAccountNotFoundErrorCodeSettingMRFT(String errorCode){
        ArrayList<String> arrAccountNotFoundErrorCode = new ArrayList<>();
        arrAccountNotFoundErrorCode.add("omni.00173");
        arrAccountNotFoundErrorCode.add("omni.00175");
        arrAccountNotFoundErrorCode.add("omni.01005");

        return arrAccountNotFoundErrorCode.contains(errorCode);
    }

}
