/*
 * View binding of R.layout.activity_landing_onboard (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.PrimaryButton;
import com.brivevex.byon.common_ui.widget.chip_selection_view.OneChipSelectionView;
import com.brivevex.onemobileapp.R;

public final class ActivityOnboardingBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PrimaryButton applyFeaturedProductButton;

    @NonNull
    public final PrimaryButton applyFeaturedProductStickyButton;

    @NonNull
    public final RecyclerView benefitRecyclerView;

    @NonNull
    public final CardView benefitsCardView;

    @NonNull
    public final OneChipSelectionView chipSelectionView;

    @NonNull
    public final CardView errorCardView;

    @NonNull
    public final TextView featuredProductDescriptionTextView;

    @NonNull
    public final NestedScrollView layoutScrollView;

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ConstraintLayout productListLayout;

    @NonNull
    public final RecyclerView productsRecyclerView;

    @NonNull
    public final ImageView separatorImageView;

    @NonNull
    public final OneToolbar toolbar;

    public ActivityOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull PrimaryButton applyFeaturedProductButton, @NonNull PrimaryButton applyFeaturedProductStickyButton, @NonNull RecyclerView benefitRecyclerView, @NonNull CardView benefitsCardView, @NonNull OneChipSelectionView chipSelectionView, @NonNull CardView errorCardView, @NonNull TextView featuredProductDescriptionTextView, @NonNull NestedScrollView layoutScrollView, @NonNull ProgressBar loadingView, @NonNull ConstraintLayout mainLayout, @NonNull ConstraintLayout productListLayout, @NonNull RecyclerView productsRecyclerView, @NonNull ImageView separatorImageView, @NonNull OneToolbar toolbar) {
        this.rootView = rootView;
        this.applyFeaturedProductButton = applyFeaturedProductButton;
        this.applyFeaturedProductStickyButton = applyFeaturedProductStickyButton;
        this.benefitRecyclerView = benefitRecyclerView;
        this.benefitsCardView = benefitsCardView;
        this.chipSelectionView = chipSelectionView;
        this.errorCardView = errorCardView;
        this.featuredProductDescriptionTextView = featuredProductDescriptionTextView;
        this.layoutScrollView = layoutScrollView;
        this.loadingView = loadingView;
        this.mainLayout = mainLayout;
        this.productListLayout = productListLayout;
        this.productsRecyclerView = productsRecyclerView;
        this.separatorImageView = separatorImageView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_landing_onboard, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnboardingBinding bind(@NonNull View rootView) {
        PrimaryButton applyFeaturedProductButton = ViewBindings.findChildViewById(rootView, R.id.apply_featured_product_button);
        if (applyFeaturedProductButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.apply_featured_product_button));
        }
        PrimaryButton applyFeaturedProductStickyButton = ViewBindings.findChildViewById(rootView, R.id.apply_featured_product_sticky_button);
        if (applyFeaturedProductStickyButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.apply_featured_product_sticky_button));
        }
        RecyclerView benefitRecyclerView = ViewBindings.findChildViewById(rootView, R.id.benefit_recycler_view);
        if (benefitRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.benefit_recycler_view));
        }
        CardView benefitsCardView = ViewBindings.findChildViewById(rootView, R.id.benefits_card_view);
        if (benefitsCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.benefits_card_view));
        }
        OneChipSelectionView chipSelectionView = ViewBindings.findChildViewById(rootView, R.id.chip_selection_view);
        if (chipSelectionView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.chip_selection_view));
        }
        CardView errorCardView = ViewBindings.findChildViewById(rootView, R.id.error_card_view);
        if (errorCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.error_card_view));
        }
        TextView featuredProductDescriptionTextView = ViewBindings.findChildViewById(rootView, R.id.featured_product_description_text_view);
        if (featuredProductDescriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.featured_product_description_text_view));
        }
        NestedScrollView layoutScrollView = ViewBindings.findChildViewById(rootView, R.id.layout_scroll_view);
        if (layoutScrollView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_scroll_view));
        }
        ProgressBar loadingView = ViewBindings.findChildViewById(rootView, R.id.loading_view);
        if (loadingView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loading_view));
        }
        ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, R.id.main_layout);
        if (mainLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.main_layout));
        }
        ConstraintLayout productListLayout = ViewBindings.findChildViewById(rootView, R.id.product_list_layout);
        if (productListLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.product_list_layout));
        }
        RecyclerView productsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.products_recycler_view);
        if (productsRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.products_recycler_view));
        }
        ImageView separatorImageView = ViewBindings.findChildViewById(rootView, R.id.separator_image_view);
        if (separatorImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.separator_image_view));
        }
        OneToolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.toolbar));
        }
        return new ActivityOnboardingBinding((ConstraintLayout) rootView, applyFeaturedProductButton, applyFeaturedProductStickyButton, benefitRecyclerView, benefitsCardView, chipSelectionView, errorCardView, featuredProductDescriptionTextView, layoutScrollView, loadingView, mainLayout, productListLayout, productsRecyclerView, separatorImageView, toolbar);
    }
}
