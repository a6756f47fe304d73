/*
 * View binding of R.layout.one_header_red_info (the layout and this class stand where the build would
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

public final class HeaderInfoBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.ImageView titleImages;

    @NonNull
    public final android.widget.TextView descriptionTitleText;

    @NonNull
    public final android.widget.TextView descriptionTxt;

    public HeaderInfoBinding(@NonNull View rootView, @NonNull android.widget.ImageView titleImages, @NonNull android.widget.TextView descriptionTitleText, @NonNull android.widget.TextView descriptionTxt) {
        this.rootView = rootView;
        this.titleImages = titleImages;
        this.descriptionTitleText = descriptionTitleText;
        this.descriptionTxt = descriptionTxt;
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
        View root = inflater.inflate(R.layout.one_header_red_info, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HeaderInfoBinding bind(@NonNull View rootView) {
        android.widget.ImageView titleImages = ViewBindings.findChildViewById(rootView, R.id.title_images);
        if (titleImages == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_images));
        }
        android.widget.TextView descriptionTitleText = ViewBindings.findChildViewById(rootView, R.id.description_title_text);
        if (descriptionTitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_title_text));
        }
        android.widget.TextView descriptionTxt = ViewBindings.findChildViewById(rootView, R.id.description_txt);
        if (descriptionTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.description_txt));
        }
        return new HeaderInfoBinding(rootView, titleImages, descriptionTitleText, descriptionTxt);
    }
}
