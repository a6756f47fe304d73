/*
 * View binding of R.layout.card_menu (the layout and this class stand where the build would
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
import com.brivevex.byon.common_ui.widget.OneTagView;
import com.brivevex.onemobileapp.R;

public final class CardMenuBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout leftMenuContainer;

    @NonNull
    public final ImageView leftMenuIconImageView;

    @NonNull
    public final TextView leftMenuTextView;

    @NonNull
    public final View loadingView;

    @NonNull
    public final ImageView menuImg;

    @NonNull
    public final TextView menuTxt;

    @NonNull
    public final TextView newMenuStatusTextView;

    @NonNull
    public final LinearLayout rightMenuContainer;

    @NonNull
    public final ImageView rightMenuIconImageView;

    @NonNull
    public final TextView rightMenuTextView;

    @NonNull
    public final ImageView shadingImageView;

    @NonNull
    public final TextView subMenuTxt;

    @NonNull
    public final ImageView suffixIcon;

    @NonNull
    public final OneTagView tagView;

    public CardMenuBinding(@NonNull View rootView, @NonNull LinearLayout leftMenuContainer, @NonNull ImageView leftMenuIconImageView, @NonNull TextView leftMenuTextView, @NonNull View loadingView, @NonNull ImageView menuImg, @NonNull TextView menuTxt, @NonNull TextView newMenuStatusTextView, @NonNull LinearLayout rightMenuContainer, @NonNull ImageView rightMenuIconImageView, @NonNull TextView rightMenuTextView, @NonNull ImageView shadingImageView, @NonNull TextView subMenuTxt, @NonNull ImageView suffixIcon, @NonNull OneTagView tagView) {
        this.rootView = rootView;
        this.leftMenuContainer = leftMenuContainer;
        this.leftMenuIconImageView = leftMenuIconImageView;
        this.leftMenuTextView = leftMenuTextView;
        this.loadingView = loadingView;
        this.menuImg = menuImg;
        this.menuTxt = menuTxt;
        this.newMenuStatusTextView = newMenuStatusTextView;
        this.rightMenuContainer = rightMenuContainer;
        this.rightMenuIconImageView = rightMenuIconImageView;
        this.rightMenuTextView = rightMenuTextView;
        this.shadingImageView = shadingImageView;
        this.subMenuTxt = subMenuTxt;
        this.suffixIcon = suffixIcon;
        this.tagView = tagView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CardMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_menu, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardMenuBinding bind(@NonNull View rootView) {
        LinearLayout leftMenuContainer = ViewBindings.findChildViewById(rootView, R.id.left_menu_container);
        if (leftMenuContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.left_menu_container));
        }
        ImageView leftMenuIconImageView = ViewBindings.findChildViewById(rootView, R.id.left_menu_icon_image_view);
        if (leftMenuIconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.left_menu_icon_image_view));
        }
        TextView leftMenuTextView = ViewBindings.findChildViewById(rootView, R.id.left_menu_text_view);
        if (leftMenuTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.left_menu_text_view));
        }
        View loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        ImageView menuImg = ViewBindings.findChildViewById(rootView, R.id.menu_img);
        if (menuImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_img));
        }
        TextView menuTxt = ViewBindings.findChildViewById(rootView, R.id.menu_txt);
        if (menuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_txt));
        }
        TextView newMenuStatusTextView = ViewBindings.findChildViewById(rootView, R.id.new_menu_status_text_view);
        if (newMenuStatusTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.new_menu_status_text_view));
        }
        LinearLayout rightMenuContainer = ViewBindings.findChildViewById(rootView, R.id.right_menu_container);
        if (rightMenuContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_menu_container));
        }
        ImageView rightMenuIconImageView = ViewBindings.findChildViewById(rootView, R.id.right_menu_icon_image_view);
        if (rightMenuIconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_menu_icon_image_view));
        }
        TextView rightMenuTextView = ViewBindings.findChildViewById(rootView, R.id.right_menu_text_view);
        if (rightMenuTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_menu_text_view));
        }
        ImageView shadingImageView = ViewBindings.findChildViewById(rootView, R.id.shading_image_view);
        if (shadingImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shading_image_view));
        }
        TextView subMenuTxt = ViewBindings.findChildViewById(rootView, R.id.sub_menu_txt);
        if (subMenuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sub_menu_txt));
        }
        ImageView suffixIcon = ViewBindings.findChildViewById(rootView, R.id.suffix_icon);
        if (suffixIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.suffix_icon));
        }
        OneTagView tagView = ViewBindings.findChildViewById(rootView, R.id.tag_view);
        if (tagView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tag_view));
        }
        return new CardMenuBinding(rootView, leftMenuContainer, leftMenuIconImageView, leftMenuTextView, loadingView, menuImg, menuTxt, newMenuStatusTextView, rightMenuContainer, rightMenuIconImageView, rightMenuTextView, shadingImageView, subMenuTxt, suffixIcon, tagView);
    }
}
