/*
 * View binding of R.layout.layout_transaction_recipient_card_view (the layout and this class stand where the build would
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

public final class TransactionRecipientCardViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView accountNameTextView;

    @NonNull
    public final android.widget.TextView accountNumberTextView;

    @NonNull
    public final android.widget.TextView bankNameTextView;

    @NonNull
    public final android.widget.ImageView cancelImageView;

    @NonNull
    public final android.widget.ImageView checkDeleteImageView;

    @NonNull
    public final android.widget.TextView headerMessageTextView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView headlineRecyclerView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tagsRecyclerView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.OneProfileView initialNameView;

    @NonNull
    public final View imageSeparatorView;

    public TransactionRecipientCardViewBinding(@NonNull View rootView, @NonNull android.widget.TextView accountNameTextView, @NonNull android.widget.TextView accountNumberTextView, @NonNull android.widget.TextView bankNameTextView, @NonNull android.widget.ImageView cancelImageView, @NonNull android.widget.ImageView checkDeleteImageView, @NonNull android.widget.TextView headerMessageTextView, @NonNull androidx.recyclerview.widget.RecyclerView headlineRecyclerView, @NonNull androidx.recyclerview.widget.RecyclerView tagsRecyclerView, @NonNull com.brivevex.byon.common_ui.widget.OneProfileView initialNameView, @NonNull View imageSeparatorView) {
        this.rootView = rootView;
        this.accountNameTextView = accountNameTextView;
        this.accountNumberTextView = accountNumberTextView;
        this.bankNameTextView = bankNameTextView;
        this.cancelImageView = cancelImageView;
        this.checkDeleteImageView = checkDeleteImageView;
        this.headerMessageTextView = headerMessageTextView;
        this.headlineRecyclerView = headlineRecyclerView;
        this.tagsRecyclerView = tagsRecyclerView;
        this.initialNameView = initialNameView;
        this.imageSeparatorView = imageSeparatorView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionRecipientCardViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransactionRecipientCardViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_transaction_recipient_card_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionRecipientCardViewBinding bind(@NonNull View rootView) {
        android.widget.TextView accountNameTextView = ViewBindings.findChildViewById(rootView, R.id.account_name_text_view);
        if (accountNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_name_text_view));
        }
        android.widget.TextView accountNumberTextView = ViewBindings.findChildViewById(rootView, R.id.account_number_text_view);
        if (accountNumberTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_number_text_view));
        }
        android.widget.TextView bankNameTextView = ViewBindings.findChildViewById(rootView, R.id.bank_name_text_view);
        if (bankNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bank_name_text_view));
        }
        android.widget.ImageView cancelImageView = ViewBindings.findChildViewById(rootView, R.id.cancel_image_view);
        if (cancelImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancel_image_view));
        }
        android.widget.ImageView checkDeleteImageView = ViewBindings.findChildViewById(rootView, R.id.check_delete_image_view);
        if (checkDeleteImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.check_delete_image_view));
        }
        android.widget.TextView headerMessageTextView = ViewBindings.findChildViewById(rootView, R.id.header_message_text_view);
        if (headerMessageTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.header_message_text_view));
        }
        androidx.recyclerview.widget.RecyclerView headlineRecyclerView = ViewBindings.findChildViewById(rootView, R.id.headline_recycler_view);
        if (headlineRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headline_recycler_view));
        }
        androidx.recyclerview.widget.RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.tags_recycler_view);
        if (tagsRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tags_recycler_view));
        }
        com.brivevex.byon.common_ui.widget.OneProfileView initialNameView = ViewBindings.findChildViewById(rootView, R.id.initial_name_view);
        if (initialNameView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.initial_name_view));
        }
        View imageSeparatorView = ViewBindings.findChildViewById(rootView, R.id.image_separator_view);
        if (imageSeparatorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_separator_view));
        }
        return new TransactionRecipientCardViewBinding(rootView, accountNameTextView, accountNumberTextView, bankNameTextView, cancelImageView, checkDeleteImageView, headerMessageTextView, headlineRecyclerView, tagsRecyclerView, initialNameView, imageSeparatorView);
    }
}
