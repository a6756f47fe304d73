/*
 * View binding of R.layout.image_selection_input_widget_view (the layout and this class stand where the build would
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

public final class ImageSelectionInputWidgetBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView imageSelectionRecyclerView;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.OneTagView newTagView;

    @NonNull
    public final android.widget.TextView subtitleTextView;

    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchCompat;

    @NonNull
    public final android.widget.TextView titleTextView;

    public ImageSelectionInputWidgetBinding(@NonNull View rootView, @NonNull androidx.recyclerview.widget.RecyclerView imageSelectionRecyclerView, @NonNull com.brivevex.byon.common_ui.widget.OneTagView newTagView, @NonNull android.widget.TextView subtitleTextView, @NonNull androidx.appcompat.widget.SwitchCompat switchCompat, @NonNull android.widget.TextView titleTextView) {
        this.rootView = rootView;
        this.imageSelectionRecyclerView = imageSelectionRecyclerView;
        this.newTagView = newTagView;
        this.subtitleTextView = subtitleTextView;
        this.switchCompat = switchCompat;
        this.titleTextView = titleTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageSelectionInputWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageSelectionInputWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_selection_input_widget_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageSelectionInputWidgetBinding bind(@NonNull View rootView) {
        androidx.recyclerview.widget.RecyclerView imageSelectionRecyclerView = ViewBindings.findChildViewById(rootView, R.id.image_selection_recycler_view);
        if (imageSelectionRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.image_selection_recycler_view));
        }
        com.brivevex.byon.common_ui.widget.OneTagView newTagView = ViewBindings.findChildViewById(rootView, R.id.new_tag_view);
        if (newTagView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.new_tag_view));
        }
        android.widget.TextView subtitleTextView = ViewBindings.findChildViewById(rootView, R.id.subtitle_text_view);
        if (subtitleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.subtitle_text_view));
        }
        androidx.appcompat.widget.SwitchCompat switchCompat = ViewBindings.findChildViewById(rootView, R.id.switch_compat);
        if (switchCompat == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.switch_compat));
        }
        android.widget.TextView titleTextView = ViewBindings.findChildViewById(rootView, R.id.title_text_view);
        if (titleTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.title_text_view));
        }
        return new ImageSelectionInputWidgetBinding(rootView, imageSelectionRecyclerView, newTagView, subtitleTextView, switchCompat, titleTextView);
    }
}
