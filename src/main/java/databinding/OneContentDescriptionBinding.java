/*
 * View binding of R.layout.one_content_description (the layout and this class stand where the build would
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneContentDescriptionBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final RecyclerView contentRecyclerView;

    @NonNull
    public final TextView contentTitle;

    @NonNull
    public final CardView informationCardView;

    public OneContentDescriptionBinding(@NonNull View rootView, @NonNull RecyclerView contentRecyclerView, @NonNull TextView contentTitle, @NonNull CardView informationCardView) {
        this.rootView = rootView;
        this.contentRecyclerView = contentRecyclerView;
        this.contentTitle = contentTitle;
        this.informationCardView = informationCardView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneContentDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneContentDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_content_description, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneContentDescriptionBinding bind(@NonNull View rootView) {
        RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, R.id.content_recycler_view);
        if (contentRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content_recycler_view));
        }
        TextView contentTitle = ViewBindings.findChildViewById(rootView, R.id.content_title);
        if (contentTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.content_title));
        }
        CardView informationCardView = ViewBindings.findChildViewById(rootView, R.id.information_card_view);
        if (informationCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.information_card_view));
        }
        return new OneContentDescriptionBinding(rootView, contentRecyclerView, contentTitle, informationCardView);
    }
}
