/*
 * View binding of R.layout.dashboard_credit_card (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.onemobileapp.R;
import com.google.android.material.tabs.TabLayout;

public final class DashboardCreditCardBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final OneToolbar toolbar;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final TextView currentOutstandingTextView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    @NonNull
    public final ProgressBar loadingView;

    private DashboardCreditCardBinding(@NonNull FrameLayout rootView, @NonNull OneToolbar toolbar, @NonNull LinearLayout mainLayout, @NonNull TextView currentOutstandingTextView, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull ProgressBar loadingView) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.mainLayout = mainLayout;
        this.currentOutstandingTextView = currentOutstandingTextView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.loadingView = loadingView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DashboardCreditCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DashboardCreditCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dashboard_credit_card, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DashboardCreditCardBinding bind(@NonNull View rootView) {
        OneToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.main_layout);
        if (mainLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.main_layout));
        }
        TextView currentOutstandingTextView = ViewBindings.findChildViewById(rootView, R.id.current_outstanding_text_view);
        if (currentOutstandingTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.current_outstanding_text_view));
        }
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tab_layout));
        }
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_pager));
        }
        ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        return new DashboardCreditCardBinding((FrameLayout) rootView, toolbar, mainLayout, currentOutstandingTextView, tabLayout, viewPager, loadingView);
    }
}
