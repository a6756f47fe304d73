/*
 * View binding of R.layout.account_collapse_menu_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class AccountCollapseMenuViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView accountRecyclerView;

    @NonNull
    public final android.widget.ImageButton buttonCollapsing;

    @NonNull
    public final androidx.cardview.widget.CardView contentCard;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout contentConstraintLayout;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.empty_view.OneEmptyView emptyView;

    @NonNull
    public final android.widget.ImageView imageView;

    @NonNull
    public final android.view.View lineView;

    @NonNull
    public final android.widget.ProgressBar progressBar;

    @NonNull
    public final android.widget.TextView textTitle;

    public AccountCollapseMenuViewBinding(@NonNull View rootView, @NonNull androidx.recyclerview.widget.RecyclerView accountRecyclerView, @NonNull android.widget.ImageButton buttonCollapsing, @NonNull androidx.cardview.widget.CardView contentCard, @NonNull androidx.constraintlayout.widget.ConstraintLayout contentConstraintLayout, @NonNull com.brivevex.byon.common_ui.widget.empty_view.OneEmptyView emptyView, @NonNull android.widget.ImageView imageView, @NonNull android.view.View lineView, @NonNull android.widget.ProgressBar progressBar, @NonNull android.widget.TextView textTitle) {
        this.rootView = rootView;
        this.accountRecyclerView = accountRecyclerView;
        this.buttonCollapsing = buttonCollapsing;
        this.contentCard = contentCard;
        this.contentConstraintLayout = contentConstraintLayout;
        this.emptyView = emptyView;
        this.imageView = imageView;
        this.lineView = lineView;
        this.progressBar = progressBar;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AccountCollapseMenuViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AccountCollapseMenuViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.account_collapse_menu_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AccountCollapseMenuViewBinding bind(@NonNull View rootView) {
        androidx.recyclerview.widget.RecyclerView accountRecyclerView = ViewBindings.findChildViewById(rootView, R.id.account_recycler_view);
        if (accountRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_recycler_view));
        }
        android.widget.ImageButton buttonCollapsing = ViewBindings.findChildViewById(rootView, R.id.button_collapsing);
        if (buttonCollapsing == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.button_collapsing));
        }
        androidx.cardview.widget.CardView contentCard = ViewBindings.findChildViewById(rootView, R.id.content_card);
        if (contentCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content_card));
        }
        androidx.constraintlayout.widget.ConstraintLayout contentConstraintLayout = ViewBindings.findChildViewById(rootView, R.id.content_constraint_layout);
        if (contentConstraintLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content_constraint_layout));
        }
        com.brivevex.byon.common_ui.widget.empty_view.OneEmptyView emptyView = ViewBindings.findChildViewById(rootView, R.id.empty_view);
        if (emptyView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.empty_view));
        }
        android.widget.ImageView imageView = ViewBindings.findChildViewById(rootView, R.id.image_view);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_view));
        }
        android.view.View lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
        if (lineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line_view));
        }
        android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progress_bar);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress_bar));
        }
        android.widget.TextView textTitle = ViewBindings.findChildViewById(rootView, R.id.text_title);
        if (textTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_title));
        }
        return new AccountCollapseMenuViewBinding(rootView, accountRecyclerView, buttonCollapsing, contentCard, contentConstraintLayout, emptyView, imageView, lineView, progressBar, textTitle);
    }
}
