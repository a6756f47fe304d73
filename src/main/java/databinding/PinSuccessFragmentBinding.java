/*
 * View binding of R.layout.pin_success_fragment (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class PinSuccessFragmentBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView responseCodeTxt;

    @NonNull
    public final Button doneBtn;

    public PinSuccessFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView responseCodeTxt, @NonNull Button doneBtn) {
        this.rootView = rootView;
        this.responseCodeTxt = responseCodeTxt;
        this.doneBtn = doneBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PinSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PinSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pin_success_fragment, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PinSuccessFragmentBinding bind(@NonNull View rootView) {
        TextView responseCodeTxt = ViewBindings.findChildViewById(rootView, R.id.response_code_txt);
        if (responseCodeTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.response_code_txt));
        }
        Button doneBtn = ViewBindings.findChildViewById(rootView, R.id.done_btn);
        if (doneBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.done_btn));
        }
        return new PinSuccessFragmentBinding((LinearLayout) rootView, responseCodeTxt, doneBtn);
    }
}
