/*
 * Base for screens with a shared top bar: a fixed outer layout holds the subclass's content
 * layout, a toolbar with optional title, numbering, back and cross buttons, and an overlay
 * container for ShareDialogFragment dialogs. setupLayout inflates the content and then calls
 * initViews, so views and dialogContainer exist only after that point. The refresh-session helpers
 * show a loading indicator, call the on-boarding refresh service through SetupWS and, when it
 * answers, either leave toward the cached module or start a given intent. Leaving always means
 * finish() followed by CacheStore.LoginNavigator.navigateBack with this screen's module type.
 */
package com.norlanix.brivevex.eone.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.ShareSearchActivity;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.eone.bean.result.share.SRefreshSession;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.FontUtil;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHLog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTopbarActivity extends BaseActivity {

    /**
     * The bundle passed to onCreate, kept for subclasses; it is null on a first launch.
     */
    public Bundle savedState;
    /**
     * Overlay that holds dialog fragments; it is set in inflateContent, so showDialog and
     * clearDialogs need setupLayout to have run first.
     */
    public FrameLayout dialogContainer;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.savedState = savedInstanceState;
    }

    @Override
    protected int setContentView() {
        return R.layout.eo_activity_base_topbar;
    }

    @Override
    protected void setupLayout() {
        // Inflation comes first so the content's views exist when the subclass's initViews looks
        // them up.
        inflateContent();
        initViews();
    }

    public abstract int getContentLayoutId();

    private void inflateContent() {
        // Inflated with no parent, so the root view's layout_* attributes are not applied when it
        // is added to flContainer.
        View view = LayoutInflater.from(this).inflate(getContentLayoutId(), null);
        FrameLayout llMainContent = findViewById(R.id.flContainer);
        // Removing old children keeps one content view even if setupLayout runs twice.
        llMainContent.removeAllViews();
        llMainContent.addView(view);

        dialogContainer = findViewById(R.id.flDialogContainer);
    }

    public void hideTopBar() {
        findViewById(R.id.llTopBar).setVisibility(View.GONE);
        findViewById(R.id.toolbar).setVisibility(View.GONE);
    }

    public abstract void initViews();

    /**
     * Turns the toolbar on as well as setting the title, so calling it alone makes the bar appear.
     */
    protected void setTitle2(String title) {
        findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        GreatEOTextView gotTitle = findViewById(R.id.gotTitle);
        gotTitle.setTypeface(FontUtil.getTypeFace(this,"TheSans-B8ExtraBold.otf"));
        gotTitle.setText(title);
    }

    protected void setNumbering(String numbering) {
        GreatEOTextView gotNumbering = findViewById(R.id.gotNumbering);
        gotNumbering.setVisibility(View.VISIBLE);
        gotNumbering.setText(numbering);
    }

    protected void showBackButton() {
        setBackButtonListener(null);
    }

    /**
     * A null listener installs the default, which leaves through exitToModule but ignores clicks
     * within 400 ms of the last accepted one. llFake is shown along with llBack.
     */
    protected void setBackButtonListener(final View.OnClickListener listener) {
        findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        findViewById(R.id.llBack).setVisibility(View.VISIBLE);
        findViewById(R.id.llFake).setVisibility(View.VISIBLE);

        if (listener != null) {
            findViewById(R.id.llBack).setOnClickListener(listener);
        } else {
            findViewById(R.id.llBack).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!isRapidClick()) {
                        exitToModule();
                    }
                }
            });
        }
    }

    protected void showCrossButton() {
        setCrossButtonListener(null);
    }

    /**
     * A null listener makes the cross button just finish(), with no click throttle and no module
     * navigation.
     */
    protected void setCrossButtonListener(final View.OnClickListener listener) {
        findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        findViewById(R.id.llCross).setVisibility(View.VISIBLE);
        findViewById(R.id.llFake).setVisibility(View.VISIBLE);

        if (listener != null) {
            findViewById(R.id.llCross).setOnClickListener(listener);
        } else {
            findViewById(R.id.llCross).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    public void showDialog(UIDialogBeanBase dialogBeanBase) {
        showDialogWithType(dialogBeanBase, null);
    }

    /**
     * Each call adds one more fragment to the container, tagged with the bean's tag, so calling it
     * twice stacks two dialogs. The callback may be null, as showDialog passes.
     */
    public void showDialogWithType(UIDialogBeanBase dialogBeanBase, ShareDialogFragment.ShareDialogCallback dialogCallback) {
        dialogContainer.setVisibility(View.VISIBLE);
        ShareDialogFragment fragment = ShareDialogFragment.newInstance(dialogBeanBase, dialogCallback);
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(dialogContainer.getId(), fragment, dialogBeanBase.getTag());
        fragmentTransaction.commit();
    }

    /**
     * Removes every fragment the support manager holds, not only dialogs, each in its own commit,
     * and then hides the overlay.
     */
    protected void clearDialogs() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
        }
        dialogContainer.setVisibility(View.GONE);
    }

    /**
     * Shows loading, refreshes the session, then on the answer hides loading, finishes and goes
     * back to the cached module. The answer is cast to SRefreshSession and is only passed along,
     * never read.
     */
    protected void refreshSessionAndFinish() {
        Loading.showLoading(this);
        new SetupWS().accountOnBoardingRefreshSession(new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean beanBaseResult) {
                handleRefreshResult((SRefreshSession) beanBaseResult);
            }

            public void handleRefreshResult(SRefreshSession result) {
                Loading.cancelLoading();
                finish();
                // Runs after finish() with this activity as the context, so the navigation starts
                // from the screen that is closing.
                CacheStore.LoginNavigator.navigateBack(BaseTopbarActivity.this, getModuleType());
                SHLog.i("activity :" + new Gson().toJson(CacheStore.LoginNavigator.getCache(BaseTopbarActivity.this)));
            }
        });
    }

    public void exitToModule() {
        finish();
        CacheStore.LoginNavigator.navigateBack(BaseTopbarActivity.this, getModuleType());
    }

    /**
     * Same refresh as refreshSessionAndFinish, but it starts the given intent and keeps this
     * screen open.
     */
    protected void refreshSessionAndStart(final Intent i) {
        Loading.showLoading(this);
        new SetupWS().accountOnBoardingRefreshSession(new SimpleSoapResult(this) {
            @Override
            public void taskEndResult(SoapShareBaseBean beanBaseResult) {
                handleRefreshResult((SRefreshSession) beanBaseResult);
            }

            public void handleRefreshResult(SRefreshSession result) {
                Loading.cancelLoading();
                startActivity(i);
            }
        });
    }

    /**
     * Wraps type and data in a SearchBean2 under the extra "key search bean" and starts
     * ShareSearchActivity for reqCode. The context must be a BaseActivity, or the cast throws
     * ClassCastException; the result returns to that activity's onActivityResult.
     */
    protected void startShareSearch(final Context context,final String type, final ArrayList<MapPojo> data, final int
            reqCode) {
        final Intent intent = new Intent(context, ShareSearchActivity.class);
        ShareSearchActivity.SearchBean2 bean3 = new ShareSearchActivity.SearchBean2
                (type, data);
        intent.putExtra("key search bean", bean3);
        // Any loading indicator still showing is closed before the search screen opens.
        Loading.cancelLoading();
        ((BaseActivity) context).startActivityForResult(intent, reqCode);
    }

    @Override
    protected void setupData() {

    }
}
