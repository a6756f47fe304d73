/*
 * View binding of R.layout.transaction_status_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class TransactionStatusViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView statusImg;

    @NonNull
    public final TextView statusTitleTxt;

    @NonNull
    public final TextView statusMessageTxt;

    @NonNull
    public final TextView statusTransactionTitleTxt;

    @NonNull
    public final TextView statusTransactionSubtitleTxt;

    @NonNull
    public final ProgressBar statusProgress;

    public TransactionStatusViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView statusImg, @NonNull TextView statusTitleTxt, @NonNull TextView statusMessageTxt, @NonNull TextView statusTransactionTitleTxt, @NonNull TextView statusTransactionSubtitleTxt, @NonNull ProgressBar statusProgress) {
        this.rootView = rootView;
        this.statusImg = statusImg;
        this.statusTitleTxt = statusTitleTxt;
        this.statusMessageTxt = statusMessageTxt;
        this.statusTransactionTitleTxt = statusTransactionTitleTxt;
        this.statusTransactionSubtitleTxt = statusTransactionSubtitleTxt;
        this.statusProgress = statusProgress;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransactionStatusViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.transaction_status_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionStatusViewBinding bind(@NonNull View rootView) {
        ImageView statusImg = ViewBindings.findChildViewById(rootView, R.id.status_img);
        if (statusImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.status_img));
        }
        TextView statusTitleTxt = ViewBindings.findChildViewById(rootView, R.id.status_title_txt);
        if (statusTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.status_title_txt));
        }
        TextView statusMessageTxt = ViewBindings.findChildViewById(rootView, R.id.status_message_txt);
        if (statusMessageTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.status_message_txt));
        }
        TextView statusTransactionTitleTxt = ViewBindings.findChildViewById(rootView, R.id.status_transaction_title_txt);
        if (statusTransactionTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.status_transaction_title_txt));
        }
        TextView statusTransactionSubtitleTxt = ViewBindings.findChildViewById(rootView, R.id.status_transaction_subtitle_txt);
        if (statusTransactionSubtitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.status_transaction_subtitle_txt));
        }
        ProgressBar statusProgress = ViewBindings.findChildViewById(rootView, R.id.status_progress);
        if (statusProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.status_progress));
        }
        return new TransactionStatusViewBinding((LinearLayout) rootView, statusImg, statusTitleTxt, statusMessageTxt, statusTransactionTitleTxt, statusTransactionSubtitleTxt, statusProgress);
    }
}
