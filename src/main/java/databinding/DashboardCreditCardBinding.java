/*
 * View binding of R.layout.dashboard_credit_card (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.onemobileapp.R;

public final class DashboardCreditCardBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView currentOutstandingTextView;

    @NonNull
    public final View loadingView;

    @NonNull
    public final LinearLayout mainLayout;

    @NonNull
    public final LinearLayout tabLayout;

    @NonNull
    public final OneToolbar toolbar;

    @NonNull
    public final ViewPager2 viewPager;

    public DashboardCreditCardBinding(@NonNull View rootView, @NonNull TextView currentOutstandingTextView, @NonNull View loadingView, @NonNull LinearLayout mainLayout, @NonNull LinearLayout tabLayout, @NonNull OneToolbar toolbar, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.currentOutstandingTextView = currentOutstandingTextView;
        this.loadingView = loadingView;
        this.mainLayout = mainLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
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
        TextView currentOutstandingTextView = ViewBindings.findChildViewById(rootView, R.id.current_outstanding_text_view);
        if (currentOutstandingTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.current_outstanding_text_view));
        }
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        LinearLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.main_layout);
        if (mainLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.main_layout));
        }
        LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, R.id.tab_layout);
        if (tabLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tab_layout));
        }
        OneToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
        if (viewPager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.view_pager));
        }
        return new DashboardCreditCardBinding(rootView, currentOutstandingTextView, loadingView, mainLayout, tabLayout, toolbar, viewPager);
    }
}
