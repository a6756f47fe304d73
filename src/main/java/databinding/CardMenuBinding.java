/*
 * View binding of R.layout.card_menu_view (the layout and this class stand where the build would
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

public final class CardMenuBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout leftMenuContainer;

    @NonNull
    public final android.widget.ImageView leftMenuIconImageView;

    @NonNull
    public final android.widget.TextView leftMenuTextView;

    @NonNull
    public final android.widget.ProgressBar loadingView;

    @NonNull
    public final android.widget.ImageView menuImg;

    @NonNull
    public final android.widget.TextView menuTxt;

    @NonNull
    public final android.widget.TextView newMenuStatusTextView;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rightMenuContainer;

    @NonNull
    public final android.widget.ImageView rightMenuIconImageView;

    @NonNull
    public final android.widget.TextView rightMenuTextView;

    @NonNull
    public final android.view.View separatorView;

    @NonNull
    public final android.view.View separatorViewFootnote;

    @NonNull
    public final android.widget.ImageView shadingImageView;

    @NonNull
    public final android.widget.TextView subMenuTxt;

    @NonNull
    public final android.widget.ImageView suffixIcon;

    @NonNull
    public final com.brivevex.byon.common_ui.widget.OneTagView tagView;

    public CardMenuBinding(@NonNull View rootView, @NonNull androidx.constraintlayout.widget.ConstraintLayout leftMenuContainer, @NonNull android.widget.ImageView leftMenuIconImageView, @NonNull android.widget.TextView leftMenuTextView, @NonNull android.widget.ProgressBar loadingView, @NonNull android.widget.ImageView menuImg, @NonNull android.widget.TextView menuTxt, @NonNull android.widget.TextView newMenuStatusTextView, @NonNull androidx.constraintlayout.widget.ConstraintLayout rightMenuContainer, @NonNull android.widget.ImageView rightMenuIconImageView, @NonNull android.widget.TextView rightMenuTextView, @NonNull android.view.View separatorView, @NonNull android.view.View separatorViewFootnote, @NonNull android.widget.ImageView shadingImageView, @NonNull android.widget.TextView subMenuTxt, @NonNull android.widget.ImageView suffixIcon, @NonNull com.brivevex.byon.common_ui.widget.OneTagView tagView) {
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
        this.separatorView = separatorView;
        this.separatorViewFootnote = separatorViewFootnote;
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
        View root = inflater.inflate(R.layout.card_menu_view, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardMenuBinding bind(@NonNull View rootView) {
        androidx.constraintlayout.widget.ConstraintLayout leftMenuContainer = ViewBindings.findChildViewById(rootView, R.id.left_menu_container);
        if (leftMenuContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.left_menu_container));
        }
        android.widget.ImageView leftMenuIconImageView = ViewBindings.findChildViewById(rootView, R.id.left_menu_icon_image_view);
        if (leftMenuIconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.left_menu_icon_image_view));
        }
        android.widget.TextView leftMenuTextView = ViewBindings.findChildViewById(rootView, R.id.left_menu_text_view);
        if (leftMenuTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.left_menu_text_view));
        }
        android.widget.ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        android.widget.ImageView menuImg = ViewBindings.findChildViewById(rootView, R.id.menu_img);
        if (menuImg == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_img));
        }
        android.widget.TextView menuTxt = ViewBindings.findChildViewById(rootView, R.id.menu_txt);
        if (menuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.menu_txt));
        }
        android.widget.TextView newMenuStatusTextView = ViewBindings.findChildViewById(rootView, R.id.new_menu_status_text_view);
        if (newMenuStatusTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.new_menu_status_text_view));
        }
        androidx.constraintlayout.widget.ConstraintLayout rightMenuContainer = ViewBindings.findChildViewById(rootView, R.id.right_menu_container);
        if (rightMenuContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_menu_container));
        }
        android.widget.ImageView rightMenuIconImageView = ViewBindings.findChildViewById(rootView, R.id.right_menu_icon_image_view);
        if (rightMenuIconImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_menu_icon_image_view));
        }
        android.widget.TextView rightMenuTextView = ViewBindings.findChildViewById(rootView, R.id.right_menu_text_view);
        if (rightMenuTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.right_menu_text_view));
        }
        android.view.View separatorView = ViewBindings.findChildViewById(rootView, R.id.separator_view);
        if (separatorView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.separator_view));
        }
        android.view.View separatorViewFootnote = ViewBindings.findChildViewById(rootView, R.id.separator_view_footnote);
        if (separatorViewFootnote == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.separator_view_footnote));
        }
        android.widget.ImageView shadingImageView = ViewBindings.findChildViewById(rootView, R.id.shading_image_view);
        if (shadingImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.shading_image_view));
        }
        android.widget.TextView subMenuTxt = ViewBindings.findChildViewById(rootView, R.id.sub_menu_txt);
        if (subMenuTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.sub_menu_txt));
        }
        android.widget.ImageView suffixIcon = ViewBindings.findChildViewById(rootView, R.id.suffix_icon);
        if (suffixIcon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.suffix_icon));
        }
        com.brivevex.byon.common_ui.widget.OneTagView tagView = ViewBindings.findChildViewById(rootView, R.id.tag_view);
        if (tagView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tag_view));
        }
        return new CardMenuBinding(rootView, leftMenuContainer, leftMenuIconImageView, leftMenuTextView, loadingView, menuImg, menuTxt, newMenuStatusTextView, rightMenuContainer, rightMenuIconImageView, rightMenuTextView, separatorView, separatorViewFootnote, shadingImageView, subMenuTxt, suffixIcon, tagView);
    }
}
