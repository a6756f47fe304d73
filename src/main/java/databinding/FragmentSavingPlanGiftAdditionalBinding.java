/*
 * View binding of R.layout.fragment_saving_plan_gift_additional (the layout and this class stand where the build
 * would generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.byon.common_ui.widget.OneTextField;
import com.brivevex.onemobileapp.R;

public final class FragmentSavingPlanGiftAdditionalBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView giftDetailsTxt;

    @NonNull
    public final OneTextField emailField;

    @NonNull
    public final Button giftNextBtn;

    private FragmentSavingPlanGiftAdditionalBinding(@NonNull LinearLayout rootView, @NonNull TextView giftDetailsTxt,
            @NonNull OneTextField emailField, @NonNull Button giftNextBtn) {
        this.rootView = rootView;
        this.giftDetailsTxt = giftDetailsTxt;
        this.emailField = emailField;
        this.giftNextBtn = giftNextBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSavingPlanGiftAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSavingPlanGiftAdditionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_saving_plan_gift_additional, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSavingPlanGiftAdditionalBinding bind(@NonNull View rootView) {
        int id = R.id.gift_details_txt;
        TextView giftDetailsTxt = ViewBindings.findChildViewById(rootView, id);
        if (giftDetailsTxt != null) {
            id = R.id.email_field;
            OneTextField emailField = ViewBindings.findChildViewById(rootView, id);
            if (emailField != null) {
                id = R.id.gift_next_btn;
                Button giftNextBtn = ViewBindings.findChildViewById(rootView, id);
                if (giftNextBtn != null) {
                    return new FragmentSavingPlanGiftAdditionalBinding((LinearLayout) rootView, giftDetailsTxt, emailField, giftNextBtn);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
