/*
 * View binding of R.layout.fragment_promo_code_input (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentPromoCodeInputBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText promoCodeEditText;

    @NonNull
    public final Button promoApplyBtn;

    private FragmentPromoCodeInputBinding(@NonNull LinearLayout rootView, @NonNull EditText promoCodeEditText, @NonNull Button promoApplyBtn) {
        this.rootView = rootView;
        this.promoCodeEditText = promoCodeEditText;
        this.promoApplyBtn = promoApplyBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPromoCodeInputBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPromoCodeInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_promo_code_input, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPromoCodeInputBinding bind(@NonNull View rootView) {
        EditText promoCodeEditText = ViewBindings.findChildViewById(rootView, R.id.promo_code_edit_text);
        if (promoCodeEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.promo_code_edit_text));
        }
        Button promoApplyBtn = ViewBindings.findChildViewById(rootView, R.id.promo_apply_btn);
        if (promoApplyBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.promo_apply_btn));
        }
        return new FragmentPromoCodeInputBinding((LinearLayout) rootView, promoCodeEditText, promoApplyBtn);
    }
}
