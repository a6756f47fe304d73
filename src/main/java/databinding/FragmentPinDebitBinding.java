/*
 * View binding of R.layout.fragment_pin_debit (the layout and this class stand where the build would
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

public final class FragmentPinDebitBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText cardPinEditText;

    @NonNull
    public final Button cardPinNextBtn;

    public FragmentPinDebitBinding(@NonNull LinearLayout rootView, @NonNull EditText cardPinEditText, @NonNull Button cardPinNextBtn) {
        this.rootView = rootView;
        this.cardPinEditText = cardPinEditText;
        this.cardPinNextBtn = cardPinNextBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPinDebitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPinDebitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pin_debit, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPinDebitBinding bind(@NonNull View rootView) {
        EditText cardPinEditText = ViewBindings.findChildViewById(rootView, R.id.card_pin_edit_text);
        if (cardPinEditText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_pin_edit_text));
        }
        Button cardPinNextBtn = ViewBindings.findChildViewById(rootView, R.id.card_pin_next_btn);
        if (cardPinNextBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_pin_next_btn));
        }
        return new FragmentPinDebitBinding((LinearLayout) rootView, cardPinEditText, cardPinNextBtn);
    }
}
