/*
 * View binding of R.layout.fragment_tnc_detail (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentTncDetailBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView tncContentTxt;

    @NonNull
    public final Button tncAgreeBtn;

    public FragmentTncDetailBinding(@NonNull NestedScrollView rootView, @NonNull TextView tncContentTxt, @NonNull Button tncAgreeBtn) {
        this.rootView = rootView;
        this.tncContentTxt = tncContentTxt;
        this.tncAgreeBtn = tncAgreeBtn;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTncDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTncDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tnc_detail, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTncDetailBinding bind(@NonNull View rootView) {
        TextView tncContentTxt = ViewBindings.findChildViewById(rootView, R.id.tnc_content_txt);
        if (tncContentTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tnc_content_txt));
        }
        Button tncAgreeBtn = ViewBindings.findChildViewById(rootView, R.id.tnc_agree_btn);
        if (tncAgreeBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tnc_agree_btn));
        }
        return new FragmentTncDetailBinding((NestedScrollView) rootView, tncContentTxt, tncAgreeBtn);
    }
}
