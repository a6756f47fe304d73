/*
 * View binding of R.layout.header_info (the layout and this class stand where the build would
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

public final class HeaderInfoBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView descriptionTitleText;

    @NonNull
    public final TextView descriptionTxt;

    @NonNull
    public final ImageView titleImages;

    public HeaderInfoBinding(@NonNull View rootView, @NonNull TextView descriptionTitleText, @NonNull TextView descriptionTxt, @NonNull ImageView titleImages) {
        this.rootView = rootView;
        this.descriptionTitleText = descriptionTitleText;
        this.descriptionTxt = descriptionTxt;
        this.titleImages = titleImages;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HeaderInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_info, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderInfoBinding bind(@NonNull View rootView) {
        TextView descriptionTitleText = ViewBindings.findChildViewById(rootView, R.id.description_title_text);
        if (descriptionTitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_title_text));
        }
        TextView descriptionTxt = ViewBindings.findChildViewById(rootView, R.id.description_txt);
        if (descriptionTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_txt));
        }
        ImageView titleImages = ViewBindings.findChildViewById(rootView, R.id.title_images);
        if (titleImages == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_images));
        }
        return new HeaderInfoBinding(rootView, descriptionTitleText, descriptionTxt, titleImages);
    }
}
