/*
 * View binding of R.layout.one_secondary_menu (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class OneSecondaryMenuBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout cardContainer;

    @NonNull
    public final ImageView menuImg;

    @NonNull
    public final TextView menuTxt;

    @NonNull
    public final TextView newTxt;

    @NonNull
    public final ProgressBar progress;

    public OneSecondaryMenuBinding(@NonNull View rootView, @NonNull LinearLayout cardContainer, @NonNull ImageView menuImg, @NonNull TextView menuTxt, @NonNull TextView newTxt, @NonNull ProgressBar progress) {
        this.rootView = rootView;
        this.cardContainer = cardContainer;
        this.menuImg = menuImg;
        this.menuTxt = menuTxt;
        this.newTxt = newTxt;
        this.progress = progress;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static OneSecondaryMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OneSecondaryMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.one_secondary_menu, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OneSecondaryMenuBinding bind(@NonNull View rootView) {
        LinearLayout cardContainer = ViewBindings.findChildViewById(rootView, R.id.card_container);
        if (cardContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_container));
        }
        ImageView menuImg = ViewBindings.findChildViewById(rootView, R.id.menu_img);
        if (menuImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_img));
        }
        TextView menuTxt = ViewBindings.findChildViewById(rootView, R.id.menu_txt);
        if (menuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_txt));
        }
        TextView newTxt = ViewBindings.findChildViewById(rootView, R.id.new_txt);
        if (newTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.new_txt));
        }
        ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress));
        }
        return new OneSecondaryMenuBinding(rootView, cardContainer, menuImg, menuTxt, newTxt, progress);
    }
}
