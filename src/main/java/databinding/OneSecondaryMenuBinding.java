/*
 * View binding of R.layout.one_secondary_menu (the layout and this class stand where the build would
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

public final class OneSecondaryMenuBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.cardview.widget.CardView cardContainer;

    @NonNull
    public final android.widget.ImageView menuImg;

    @NonNull
    public final android.widget.TextView menuTxt;

    @NonNull
    public final android.widget.TextView newTxt;

    @NonNull
    public final android.widget.ProgressBar progress;

    public OneSecondaryMenuBinding(@NonNull View rootView, @NonNull androidx.cardview.widget.CardView cardContainer, @NonNull android.widget.ImageView menuImg, @NonNull android.widget.TextView menuTxt, @NonNull android.widget.TextView newTxt, @NonNull android.widget.ProgressBar progress) {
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
        androidx.cardview.widget.CardView cardContainer = ViewBindings.findChildViewById(rootView, R.id.card_container);
        if (cardContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_container));
        }
        android.widget.ImageView menuImg = ViewBindings.findChildViewById(rootView, R.id.menu_img);
        if (menuImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_img));
        }
        android.widget.TextView menuTxt = ViewBindings.findChildViewById(rootView, R.id.menu_txt);
        if (menuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_txt));
        }
        android.widget.TextView newTxt = ViewBindings.findChildViewById(rootView, R.id.new_txt);
        if (newTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.new_txt));
        }
        android.widget.ProgressBar progress = ViewBindings.findChildViewById(rootView, R.id.progress);
        if (progress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.progress));
        }
        return new OneSecondaryMenuBinding(rootView, cardContainer, menuImg, menuTxt, newTxt, progress);
    }
}
