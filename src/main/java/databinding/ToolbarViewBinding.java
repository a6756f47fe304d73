/*
 * View binding of R.layout.toolbar_view (the layout and this class stand where the build would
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

public final class ToolbarViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final android.widget.TextView badgeTxt;

    @NonNull
    public final android.widget.ImageView imgBack;

    @NonNull
    public final android.widget.ImageView imgRight;

    @NonNull
    public final android.widget.TextView toolbarTitleTxt;

    @NonNull
    public final androidx.appcompat.widget.Toolbar widgetToolbar;

    public ToolbarViewBinding(@NonNull View rootView, @NonNull android.widget.TextView badgeTxt, @NonNull android.widget.ImageView imgBack, @NonNull android.widget.ImageView imgRight, @NonNull android.widget.TextView toolbarTitleTxt, @NonNull androidx.appcompat.widget.Toolbar widgetToolbar) {
        this.rootView = rootView;
        this.badgeTxt = badgeTxt;
        this.imgBack = imgBack;
        this.imgRight = imgRight;
        this.toolbarTitleTxt = toolbarTitleTxt;
        this.widgetToolbar = widgetToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarViewBinding bind(@NonNull View rootView) {
        android.widget.TextView badgeTxt = ViewBindings.findChildViewById(rootView, R.id.badge_txt);
        if (badgeTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.badge_txt));
        }
        android.widget.ImageView imgBack = ViewBindings.findChildViewById(rootView, R.id.img_back);
        if (imgBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_back));
        }
        android.widget.ImageView imgRight = ViewBindings.findChildViewById(rootView, R.id.img_right);
        if (imgRight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.img_right));
        }
        android.widget.TextView toolbarTitleTxt = ViewBindings.findChildViewById(rootView, R.id.toolbar_title_txt);
        if (toolbarTitleTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar_title_txt));
        }
        androidx.appcompat.widget.Toolbar widgetToolbar = ViewBindings.findChildViewById(rootView, R.id.widget_toolbar);
        if (widgetToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.widget_toolbar));
        }
        return new ToolbarViewBinding(rootView, badgeTxt, imgBack, imgRight, toolbarTitleTxt, widgetToolbar);
    }
}
