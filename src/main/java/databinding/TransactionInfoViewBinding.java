/*
 * View binding of R.layout.transaction_info_view (the layout and this class stand where the build would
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
import com.brivevex.onemobileapp.R;

public final class TransactionInfoViewBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView infoTimeTxt;

    @NonNull
    public final TextView infoReferenceTxt;

    @NonNull
    public final TextView infoAmountTxt;

    @NonNull
    public final TextView infoAmountDescriptionTxt;

    public TransactionInfoViewBinding(@NonNull LinearLayout rootView, @NonNull TextView infoTimeTxt, @NonNull TextView infoReferenceTxt, @NonNull TextView infoAmountTxt, @NonNull TextView infoAmountDescriptionTxt) {
        this.rootView = rootView;
        this.infoTimeTxt = infoTimeTxt;
        this.infoReferenceTxt = infoReferenceTxt;
        this.infoAmountTxt = infoAmountTxt;
        this.infoAmountDescriptionTxt = infoAmountDescriptionTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TransactionInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransactionInfoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.transaction_info_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransactionInfoViewBinding bind(@NonNull View rootView) {
        TextView infoTimeTxt = ViewBindings.findChildViewById(rootView, R.id.info_time_txt);
        if (infoTimeTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.info_time_txt));
        }
        TextView infoReferenceTxt = ViewBindings.findChildViewById(rootView, R.id.info_reference_txt);
        if (infoReferenceTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.info_reference_txt));
        }
        TextView infoAmountTxt = ViewBindings.findChildViewById(rootView, R.id.info_amount_txt);
        if (infoAmountTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.info_amount_txt));
        }
        TextView infoAmountDescriptionTxt = ViewBindings.findChildViewById(rootView, R.id.info_amount_description_txt);
        if (infoAmountDescriptionTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.info_amount_description_txt));
        }
        return new TransactionInfoViewBinding((LinearLayout) rootView, infoTimeTxt, infoReferenceTxt, infoAmountTxt, infoAmountDescriptionTxt);
    }
}
