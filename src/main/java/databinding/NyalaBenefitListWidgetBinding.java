/*
 * View binding of R.layout.nyala_benefit_list_widget (the layout and this class stand where the build would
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
import com.brivevex.onemobileapp.R;

public final class NyalaBenefitListWidgetBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView benefitRecyclerView;

    @NonNull
    public final ImageView chevronImageView;

    @NonNull
    public final TextView labelTextView;

    private NyalaBenefitListWidgetBinding(@NonNull View rootView, @NonNull RecyclerView benefitRecyclerView, @NonNull ImageView chevronImageView, @NonNull TextView labelTextView) {
        this.rootView = rootView;
        this.benefitRecyclerView = benefitRecyclerView;
        this.chevronImageView = chevronImageView;
        this.labelTextView = labelTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NyalaBenefitListWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NyalaBenefitListWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nyala_benefit_list_widget, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NyalaBenefitListWidgetBinding bind(@NonNull View rootView) {
        RecyclerView benefitRecyclerView = ViewBindings.findChildViewById(rootView, R.id.benefit_recycler_view);
        if (benefitRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.benefit_recycler_view));
        }
        ImageView chevronImageView = ViewBindings.findChildViewById(rootView, R.id.chevron_image_view);
        if (chevronImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chevron_image_view));
        }
        TextView labelTextView = ViewBindings.findChildViewById(rootView, R.id.label_text_view);
        if (labelTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.label_text_view));
        }
        return new NyalaBenefitListWidgetBinding(rootView, benefitRecyclerView, chevronImageView, labelTextView);
    }
}
