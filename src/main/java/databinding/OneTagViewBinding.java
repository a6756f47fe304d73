/*
 * View binding of R.layout.one_tag_view (the layout and this class stand where the build would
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

public final class OneTagViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.cardview.widget.CardView cardView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cardViewLayout;

    @NonNull
    public final android.widget.TextView textView;

    public OneTagViewBinding(@NonNull View rootView, @NonNull androidx.cardview.widget.CardView cardView, @NonNull androidx.constraintlayout.widget.ConstraintLayout cardViewLayout, @NonNull android.widget.TextView textView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.cardViewLayout = cardViewLayout;
        this.textView = textView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneTagViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneTagViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_tag_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneTagViewBinding bind(@NonNull View rootView) {
        androidx.cardview.widget.CardView cardView = ViewBindings.findChildViewById(rootView, R.id.card_view);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_view));
        }
        androidx.constraintlayout.widget.ConstraintLayout cardViewLayout = ViewBindings.findChildViewById(rootView, R.id.card_view_layout);
        if (cardViewLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_view_layout));
        }
        android.widget.TextView textView = ViewBindings.findChildViewById(rootView, R.id.text_view);
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.text_view));
        }
        return new OneTagViewBinding(rootView, cardView, cardViewLayout, textView);
    }
}
