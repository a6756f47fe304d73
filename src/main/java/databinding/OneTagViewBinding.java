/*
 * View binding of R.layout.one_tag_view (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneTagViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView coloredText;

    public OneTagViewBinding(@NonNull View rootView, @NonNull TextView coloredText) {
        this.rootView = rootView;
        this.coloredText = coloredText;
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
        TextView coloredText = ViewBindings.findChildViewById(rootView, R.id.colored_text);
        if (coloredText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.colored_text));
        }
        return new OneTagViewBinding(rootView, coloredText);
    }
}
