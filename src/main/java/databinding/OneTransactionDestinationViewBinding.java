/*
 * View binding of R.layout.one_transaction_destination_view (the layout and this class stand where the build would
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

public final class OneTransactionDestinationViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView destinationDescTxt;

    @NonNull
    public final android.widget.TextView destinationNumberTxt;

    @NonNull
    public final android.widget.TextView destinationTxt;

    @NonNull
    public final android.widget.TextView destinationUserNameTxt;

    @NonNull
    public final android.widget.ImageView fromToImg;

    @NonNull
    public final android.widget.TextView fromTxtTitle;

    @NonNull
    public final android.widget.TextView sourceDescTxt;

    @NonNull
    public final android.widget.TextView sourceNumberTxt;

    @NonNull
    public final android.widget.TextView sourceTxt;

    @NonNull
    public final android.widget.TextView sourceUserNameTxt;

    @NonNull
    public final android.widget.TextView toTxtTitle;

    public OneTransactionDestinationViewBinding(@NonNull View rootView, @NonNull android.widget.TextView destinationDescTxt, @NonNull android.widget.TextView destinationNumberTxt, @NonNull android.widget.TextView destinationTxt, @NonNull android.widget.TextView destinationUserNameTxt, @NonNull android.widget.ImageView fromToImg, @NonNull android.widget.TextView fromTxtTitle, @NonNull android.widget.TextView sourceDescTxt, @NonNull android.widget.TextView sourceNumberTxt, @NonNull android.widget.TextView sourceTxt, @NonNull android.widget.TextView sourceUserNameTxt, @NonNull android.widget.TextView toTxtTitle) {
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
    public View getRoot() {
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
        android.widget.TextView destinationDescTxt = ViewBindings.findChildViewById(rootView, R.id.destination_desc_txt);
        if (destinationDescTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.destination_desc_txt));
        }
        android.widget.TextView destinationNumberTxt = ViewBindings.findChildViewById(rootView, R.id.destination_number_txt);
        if (destinationNumberTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.destination_number_txt));
        }
        android.widget.TextView destinationTxt = ViewBindings.findChildViewById(rootView, R.id.destination_txt);
        if (destinationTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.destination_txt));
        }
        android.widget.TextView destinationUserNameTxt = ViewBindings.findChildViewById(rootView, R.id.destination_user_name_txt);
        if (destinationUserNameTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.destination_user_name_txt));
        }
        android.widget.ImageView fromToImg = ViewBindings.findChildViewById(rootView, R.id.from_to_img);
        if (fromToImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.from_to_img));
        }
        android.widget.TextView fromTxtTitle = ViewBindings.findChildViewById(rootView, R.id.from_txt_title);
        if (fromTxtTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.from_txt_title));
        }
        android.widget.TextView sourceDescTxt = ViewBindings.findChildViewById(rootView, R.id.source_desc_txt);
        if (sourceDescTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.source_desc_txt));
        }
        android.widget.TextView sourceNumberTxt = ViewBindings.findChildViewById(rootView, R.id.source_number_txt);
        if (sourceNumberTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.source_number_txt));
        }
        android.widget.TextView sourceTxt = ViewBindings.findChildViewById(rootView, R.id.source_txt);
        if (sourceTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.source_txt));
        }
        android.widget.TextView sourceUserNameTxt = ViewBindings.findChildViewById(rootView, R.id.source_user_name_txt);
        if (sourceUserNameTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.source_user_name_txt));
        }
        android.widget.TextView toTxtTitle = ViewBindings.findChildViewById(rootView, R.id.to_txt_title);
        if (toTxtTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.to_txt_title));
        }
        return new OneTransactionDestinationViewBinding(rootView, destinationDescTxt, destinationNumberTxt, destinationTxt, destinationUserNameTxt, fromToImg, fromTxtTitle, sourceDescTxt, sourceNumberTxt, sourceTxt, sourceUserNameTxt, toTxtTitle);
    }
}
