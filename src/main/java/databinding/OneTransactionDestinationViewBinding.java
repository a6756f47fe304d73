/*
 * View binding of R.layout.one_transaction_destination_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneTransactionDestinationViewBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView destinationDescTxt;

    @NonNull
    public final TextView destinationNumberTxt;

    @NonNull
    public final TextView destinationTxt;

    @NonNull
    public final TextView destinationUserNameTxt;

    @NonNull
    public final ImageView fromToImg;

    @NonNull
    public final TextView fromTxtTitle;

    @NonNull
    public final TextView sourceDescTxt;

    @NonNull
    public final TextView sourceNumberTxt;

    @NonNull
    public final TextView sourceTxt;

    @NonNull
    public final TextView sourceUserNameTxt;

    @NonNull
    public final TextView toTxtTitle;

    public OneTransactionDestinationViewBinding(@NonNull ConstraintLayout rootView, @NonNull TextView destinationDescTxt, @NonNull TextView destinationNumberTxt, @NonNull TextView destinationTxt, @NonNull TextView destinationUserNameTxt, @NonNull ImageView fromToImg, @NonNull TextView fromTxtTitle, @NonNull TextView sourceDescTxt, @NonNull TextView sourceNumberTxt, @NonNull TextView sourceTxt, @NonNull TextView sourceUserNameTxt, @NonNull TextView toTxtTitle) {
        this.rootView = rootView;
        this.destinationDescTxt = destinationDescTxt;
        this.destinationNumberTxt = destinationNumberTxt;
        this.destinationTxt = destinationTxt;
        this.destinationUserNameTxt = destinationUserNameTxt;
        this.fromToImg = fromToImg;
        this.fromTxtTitle = fromTxtTitle;
        this.sourceDescTxt = sourceDescTxt;
        this.sourceNumberTxt = sourceNumberTxt;
        this.sourceTxt = sourceTxt;
        this.sourceUserNameTxt = sourceUserNameTxt;
        this.toTxtTitle = toTxtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OneTransactionDestinationViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneTransactionDestinationViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_transaction_destination_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneTransactionDestinationViewBinding bind(@NonNull View rootView) {
        TextView destinationDescTxt = ViewBindings.findChildViewById(rootView, R.id.destination_desc_txt);
        if (destinationDescTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.destination_desc_txt));
        }
        TextView destinationNumberTxt = ViewBindings.findChildViewById(rootView, R.id.destination_number_txt);
        if (destinationNumberTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.destination_number_txt));
        }
        TextView destinationTxt = ViewBindings.findChildViewById(rootView, R.id.destination_txt);
        if (destinationTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.destination_txt));
        }
        TextView destinationUserNameTxt = ViewBindings.findChildViewById(rootView, R.id.destination_user_name_txt);
        if (destinationUserNameTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.destination_user_name_txt));
        }
        ImageView fromToImg = ViewBindings.findChildViewById(rootView, R.id.from_to_img);
        if (fromToImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.from_to_img));
        }
        TextView fromTxtTitle = ViewBindings.findChildViewById(rootView, R.id.from_txt_title);
        if (fromTxtTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.from_txt_title));
        }
        TextView sourceDescTxt = ViewBindings.findChildViewById(rootView, R.id.source_desc_txt);
        if (sourceDescTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.source_desc_txt));
        }
        TextView sourceNumberTxt = ViewBindings.findChildViewById(rootView, R.id.source_number_txt);
        if (sourceNumberTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.source_number_txt));
        }
        TextView sourceTxt = ViewBindings.findChildViewById(rootView, R.id.source_txt);
        if (sourceTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.source_txt));
        }
        TextView sourceUserNameTxt = ViewBindings.findChildViewById(rootView, R.id.source_user_name_txt);
        if (sourceUserNameTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.source_user_name_txt));
        }
        TextView toTxtTitle = ViewBindings.findChildViewById(rootView, R.id.to_txt_title);
        if (toTxtTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.to_txt_title));
        }
        return new OneTransactionDestinationViewBinding((ConstraintLayout) rootView, destinationDescTxt, destinationNumberTxt, destinationTxt, destinationUserNameTxt, fromToImg, fromTxtTitle, sourceDescTxt, sourceNumberTxt, sourceTxt, sourceUserNameTxt, toTxtTitle);
    }
}
