/*
 * View binding of R.layout.view_proposition (the layout and this class stand where the build would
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

public final class PropositionBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView propositionActionTextView;

    @NonNull
    public final android.widget.TextView propositionTitleTextView;

    public PropositionBinding(@NonNull View rootView, @NonNull android.widget.TextView propositionActionTextView, @NonNull android.widget.TextView propositionTitleTextView) {
        this.rootView = rootView;
        this.propositionActionTextView = propositionActionTextView;
        this.propositionTitleTextView = propositionTitleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PropositionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PropositionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_proposition, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PropositionBinding bind(@NonNull View rootView) {
        android.widget.TextView propositionActionTextView = ViewBindings.findChildViewById(rootView, R.id.proposition_action_text_view);
        if (propositionActionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.proposition_action_text_view));
        }
        android.widget.TextView propositionTitleTextView = ViewBindings.findChildViewById(rootView, R.id.proposition_title_text_view);
        if (propositionTitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.proposition_title_text_view));
        }
        return new PropositionBinding(rootView, propositionActionTextView, propositionTitleTextView);
    }
}
