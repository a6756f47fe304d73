/*
 * View binding of R.layout.one_finance_card (the layout and this class stand where the build would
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneFinanceCardBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView footnoteIconImageView;

    @NonNull
    public final TextView footnoteTextView;

    @NonNull
    public final LinearLayout holdProgramLayout;

    private OneFinanceCardBinding(@NonNull View rootView, @NonNull ImageView footnoteIconImageView, @NonNull TextView footnoteTextView, @NonNull LinearLayout holdProgramLayout) {
        this.rootView = rootView;
        this.footnoteIconImageView = footnoteIconImageView;
        this.footnoteTextView = footnoteTextView;
        this.holdProgramLayout = holdProgramLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneFinanceCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneFinanceCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_finance_card, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneFinanceCardBinding bind(@NonNull View rootView) {
        ImageView footnoteIconImageView = ViewBindings.findChildViewById(rootView, R.id.footnote_icon_image_view);
        if (footnoteIconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footnote_icon_image_view));
        }
        TextView footnoteTextView = ViewBindings.findChildViewById(rootView, R.id.footnote_text_view);
        if (footnoteTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footnote_text_view));
        }
        LinearLayout holdProgramLayout = ViewBindings.findChildViewById(rootView, R.id.hold_program_layout);
        if (holdProgramLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hold_program_layout));
        }
        return new OneFinanceCardBinding(rootView, footnoteIconImageView, footnoteTextView, holdProgramLayout);
    }
}
