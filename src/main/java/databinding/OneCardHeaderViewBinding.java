/*
 * View binding of R.layout.one_card_header_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.TipsView;
import com.brivevex.onemobileapp.R;

public final class OneCardHeaderViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TipsView cardTipsView;

    private OneCardHeaderViewBinding(@NonNull View rootView, @NonNull TipsView cardTipsView) {
        this.rootView = rootView;
        this.cardTipsView = cardTipsView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneCardHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneCardHeaderViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_card_header_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneCardHeaderViewBinding bind(@NonNull View rootView) {
        TipsView cardTipsView = ViewBindings.findChildViewById(rootView, R.id.card_tips_view);
        if (cardTipsView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_tips_view));
        }
        return new OneCardHeaderViewBinding(rootView, cardTipsView);
    }
}
