/*
 * View binding of R.layout.transaction_reminder_widget_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class TransactionReminderWidgetBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionTextView;

    @NonNull
    public final ProgressBar loadingProgressBar;

    @NonNull
    public final TextView rightTitleTextView;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final RecyclerView transactionReminderRecyclerView;

    public TransactionReminderWidgetBinding(@NonNull ConstraintLayout rootView, @NonNull TextView descriptionTextView, @NonNull ProgressBar loadingProgressBar, @NonNull TextView rightTitleTextView, @NonNull TextView titleTextView, @NonNull RecyclerView transactionReminderRecyclerView) {
        this.rootView = rootView;
        this.descriptionTextView = descriptionTextView;
        this.loadingProgressBar = loadingProgressBar;
        this.rightTitleTextView = rightTitleTextView;
        this.titleTextView = titleTextView;
        this.transactionReminderRecyclerView = transactionReminderRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionReminderWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransactionReminderWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.transaction_reminder_widget_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionReminderWidgetBinding bind(@NonNull View rootView) {
        TextView descriptionTextView = ViewBindings.findChildViewById(rootView, R.id.description_text_view);
        if (descriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_text_view));
        }
        ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, R.id.loading_progress_bar);
        if (loadingProgressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_progress_bar));
        }
        TextView rightTitleTextView = ViewBindings.findChildViewById(rootView, R.id.right_title_text_view);
        if (rightTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_title_text_view));
        }
        TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        RecyclerView transactionReminderRecyclerView = ViewBindings.findChildViewById(rootView, R.id.transaction_reminder_recycler_view);
        if (transactionReminderRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.transaction_reminder_recycler_view));
        }
        return new TransactionReminderWidgetBinding((ConstraintLayout) rootView, descriptionTextView, loadingProgressBar, rightTitleTextView, titleTextView, transactionReminderRecyclerView);
    }
}
