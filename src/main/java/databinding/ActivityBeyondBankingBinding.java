/*
 * View binding of R.layout.activity_beyond_banking (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.brivevex.byon.common_ui.widget.card_menu_view.CardMenuView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.TipsView;
import com.brivevex.byon.common_ui.widget.empty_view.OneEmptyView;
import com.brivevex.onemobileapp.R;

public final class ActivityBeyondBankingBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final CardMenuView beyondBankingPackageWidget;

    @NonNull
    public final LinearLayout headerContentLayout;

    @NonNull
    public final TextView messageTextView;

    @NonNull
    public final OneEmptyView oneEmptyView;

    @NonNull
    public final OneToolbar oneToolbar;

    @NonNull
    public final RecyclerView packageRecyclerView;

    @NonNull
    public final TipsView tipsView;

    public ActivityBeyondBankingBinding(@NonNull View rootView, @NonNull CardMenuView beyondBankingPackageWidget, @NonNull LinearLayout headerContentLayout, @NonNull TextView messageTextView, @NonNull OneEmptyView oneEmptyView, @NonNull OneToolbar oneToolbar, @NonNull RecyclerView packageRecyclerView, @NonNull TipsView tipsView) {
        this.rootView = rootView;
        this.beyondBankingPackageWidget = beyondBankingPackageWidget;
        this.headerContentLayout = headerContentLayout;
        this.messageTextView = messageTextView;
        this.oneEmptyView = oneEmptyView;
        this.oneToolbar = oneToolbar;
        this.packageRecyclerView = packageRecyclerView;
        this.tipsView = tipsView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBeyondBankingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBeyondBankingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_beyond_banking, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBeyondBankingBinding bind(@NonNull View rootView) {
        CardMenuView beyondBankingPackageWidget = ViewBindings.findChildViewById(rootView, R.id.beyond_banking_package_widget);
        if (beyondBankingPackageWidget == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.beyond_banking_package_widget));
        }
        LinearLayout headerContentLayout = ViewBindings.findChildViewById(rootView, R.id.header_content_layout);
        if (headerContentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.header_content_layout));
        }
        TextView messageTextView = ViewBindings.findChildViewById(rootView, R.id.message_text_view);
        if (messageTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.message_text_view));
        }
        OneEmptyView oneEmptyView = ViewBindings.findChildViewById(rootView, R.id.one_empty_view);
        if (oneEmptyView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_empty_view));
        }
        OneToolbar oneToolbar = ViewBindings.findChildViewById(rootView, R.id.one_toolbar);
        if (oneToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_toolbar));
        }
        RecyclerView packageRecyclerView = ViewBindings.findChildViewById(rootView, R.id.package_recycler_view);
        if (packageRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.package_recycler_view));
        }
        TipsView tipsView = ViewBindings.findChildViewById(rootView, R.id.tips_view);
        if (tipsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tips_view));
        }
        return new ActivityBeyondBankingBinding(rootView, beyondBankingPackageWidget, headerContentLayout, messageTextView, oneEmptyView, oneToolbar, packageRecyclerView, tipsView);
    }
}
