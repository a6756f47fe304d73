/*
 * View binding of R.layout.nyala_benefit (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.EditText;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.onemobileapp.R;

public final class NyalaBenefitBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final OneToolbar oneToolbar;

    @NonNull
    public final EditText bannerWidget;

    @NonNull
    public final RecyclerView benefitList;

    @NonNull
    public final EditText beyondBankingWidget;

    @NonNull
    public final TextView benefitDescriptionTextView;

    @NonNull
    public final View lineView;

    @NonNull
    public final RecyclerView benefitDetailsRecyclerView;

    @NonNull
    public final CardView relationshipManagerCardView;

    @NonNull
    public final RecyclerView upgradeRecyclerView;

    public NyalaBenefitBinding(@NonNull View rootView, @NonNull RecyclerView upgradeRecyclerView, @NonNull CardView relationshipManagerCardView, @NonNull RecyclerView benefitDetailsRecyclerView, @NonNull View lineView, @NonNull TextView benefitDescriptionTextView, @NonNull EditText beyondBankingWidget, @NonNull RecyclerView benefitList, @NonNull EditText bannerWidget, @NonNull OneToolbar oneToolbar) {
        this.rootView = rootView;
        this.upgradeRecyclerView = upgradeRecyclerView;
        this.relationshipManagerCardView = relationshipManagerCardView;
        this.benefitDetailsRecyclerView = benefitDetailsRecyclerView;
        this.lineView = lineView;
        this.benefitDescriptionTextView = benefitDescriptionTextView;
        this.beyondBankingWidget = beyondBankingWidget;
        this.benefitList = benefitList;
        this.bannerWidget = bannerWidget;
        this.oneToolbar = oneToolbar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NyalaBenefitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NyalaBenefitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.nyala_benefit, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NyalaBenefitBinding bind(@NonNull View rootView) {
        OneToolbar oneToolbar = ViewBindings.findChildViewById(rootView, R.id.one_toolbar);
        if (oneToolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.one_toolbar));
        }
        EditText bannerWidget = ViewBindings.findChildViewById(rootView, R.id.banner_widget);
        if (bannerWidget == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.banner_widget));
        }
        RecyclerView benefitList = ViewBindings.findChildViewById(rootView, R.id.benefit_list);
        if (benefitList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.benefit_list));
        }
        EditText beyondBankingWidget = ViewBindings.findChildViewById(rootView, R.id.beyond_banking_widget);
        if (beyondBankingWidget == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.beyond_banking_widget));
        }
        TextView benefitDescriptionTextView = ViewBindings.findChildViewById(rootView, R.id.benefit_description_text_view);
        if (benefitDescriptionTextView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.benefit_description_text_view));
        }
        View lineView = ViewBindings.findChildViewById(rootView, R.id.line_view);
        if (lineView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.line_view));
        }
        RecyclerView benefitDetailsRecyclerView = ViewBindings.findChildViewById(rootView, R.id.benefit_details_recycler_view);
        if (benefitDetailsRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.benefit_details_recycler_view));
        }
        CardView relationshipManagerCardView = ViewBindings.findChildViewById(rootView, R.id.relationship_manager_card_view);
        if (relationshipManagerCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.relationship_manager_card_view));
        }
        RecyclerView upgradeRecyclerView = ViewBindings.findChildViewById(rootView, R.id.upgrade_recycler_view);
        if (upgradeRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.upgrade_recycler_view));
        }
        return new NyalaBenefitBinding(rootView, upgradeRecyclerView, relationshipManagerCardView, benefitDetailsRecyclerView, lineView, benefitDescriptionTextView, beyondBankingWidget, benefitList, bannerWidget, oneToolbar);
    }
}
