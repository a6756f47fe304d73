/*
 * View binding of R.layout.transaction_recipient_card_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.transaction_recipient.TransactionRecipientCardView;
import com.brivevex.onemobileapp.R;

public final class TransactionRecipientCardViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TransactionRecipientCardView accountNameTextView;

    @NonNull
    public final TransactionRecipientCardView accountNumberTextView;

    @NonNull
    public final TransactionRecipientCardView bankNameTextView;

    @NonNull
    public final ImageView cancelImageView;

    @NonNull
    public final ImageView checkDeleteImageView;

    @NonNull
    public final TextView headerMessageTextView;

    @NonNull
    public final RecyclerView headlineRecyclerView;

    @NonNull
    public final RecyclerView tagsRecyclerView;

    @NonNull
    public final View initialNameView;

    @NonNull
    public final View imageSeparatorView;

    public TransactionRecipientCardViewBinding(@NonNull View rootView, @NonNull View imageSeparatorView, @NonNull View initialNameView, @NonNull TransactionRecipientCardView accountNameTextView, @NonNull TransactionRecipientCardView accountNumberTextView, @NonNull TransactionRecipientCardView bankNameTextView, @NonNull ImageView cancelImageView, @NonNull ImageView checkDeleteImageView, @NonNull TextView headerMessageTextView, @NonNull RecyclerView headlineRecyclerView, @NonNull RecyclerView tagsRecyclerView) {
        this.rootView = rootView;
        this.imageSeparatorView = imageSeparatorView;
        this.initialNameView = initialNameView;
        this.accountNameTextView = accountNameTextView;
        this.accountNumberTextView = accountNumberTextView;
        this.bankNameTextView = bankNameTextView;
        this.cancelImageView = cancelImageView;
        this.checkDeleteImageView = checkDeleteImageView;
        this.headerMessageTextView = headerMessageTextView;
        this.headlineRecyclerView = headlineRecyclerView;
        this.tagsRecyclerView = tagsRecyclerView;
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
        View root = inflater.inflate(R.layout.transaction_recipient_card_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionRecipientCardViewBinding bind(@NonNull View rootView) {
        TransactionRecipientCardView accountNameTextView = ViewBindings.findChildViewById(rootView, R.id.account_name_text_view);
        if (accountNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_name_text_view));
        }
        TransactionRecipientCardView accountNumberTextView = ViewBindings.findChildViewById(rootView, R.id.account_number_text_view);
        if (accountNumberTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_number_text_view));
        }
        TransactionRecipientCardView bankNameTextView = ViewBindings.findChildViewById(rootView, R.id.bank_name_text_view);
        if (bankNameTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bank_name_text_view));
        }
        ImageView cancelImageView = ViewBindings.findChildViewById(rootView, R.id.cancel_image_view);
        if (cancelImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancel_image_view));
        }
        ImageView checkDeleteImageView = ViewBindings.findChildViewById(rootView, R.id.check_delete_image_view);
        if (checkDeleteImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.check_delete_image_view));
        }
        TextView headerMessageTextView = ViewBindings.findChildViewById(rootView, R.id.header_message_text_view);
        if (headerMessageTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.header_message_text_view));
        }
        RecyclerView headlineRecyclerView = ViewBindings.findChildViewById(rootView, R.id.headline_recycler_view);
        if (headlineRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.headline_recycler_view));
        }
        RecyclerView tagsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.tags_recycler_view);
        if (tagsRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tags_recycler_view));
        }
        View initialNameView = ViewBindings.findChildViewById(rootView, R.id.initial_name_view);
        if (initialNameView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.initial_name_view));
        }
        View imageSeparatorView = ViewBindings.findChildViewById(rootView, R.id.image_separator_view);
        if (imageSeparatorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_separator_view));
        }
        return new TransactionRecipientCardViewBinding(rootView, imageSeparatorView, initialNameView, accountNameTextView, accountNumberTextView, bankNameTextView, cancelImageView, checkDeleteImageView, headerMessageTextView, headlineRecyclerView, tagsRecyclerView);
    }
}
