/*
 * View binding of R.layout.fragment_tanda_hold_hadiah_additional_info (the layout and this class stand where the build would
 * generate them).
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
import com.brivevex.onemobileapp.R;

public final class FragmentTandaHoldHadiahAdditionalInfoBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button enterEmailCardButton;

    @NonNull
    public final LinearLayout personalInfoCardView;

    @NonNull
    public final TextView emailTxt;

    @NonNull
    public final Button branchBtn;

    @NonNull
    public final TextView branchTxt;

    @NonNull
    public final Button sourceBtn;

    @NonNull
    public final TextView sourceTxt;

    @NonNull
    public final Button nextBtn;

    private FragmentTandaHoldHadiahAdditionalInfoBinding(@NonNull LinearLayout rootView, @NonNull Button enterEmailCardButton, @NonNull LinearLayout personalInfoCardView, @NonNull TextView emailTxt, @NonNull Button branchBtn, @NonNull TextView branchTxt, @NonNull Button sourceBtn, @NonNull TextView sourceTxt, @NonNull Button nextBtn) {
        this.rootView = rootView;
        this.enterEmailCardButton = enterEmailCardButton;
        this.personalInfoCardView = personalInfoCardView;
        this.emailTxt = emailTxt;
        this.branchBtn = branchBtn;
        this.branchTxt = branchTxt;
        this.sourceBtn = sourceBtn;
        this.sourceTxt = sourceTxt;
        this.nextBtn = nextBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTandaHoldHadiahAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTandaHoldHadiahAdditionalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_tanda_hold_hadiah_additional_info, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTandaHoldHadiahAdditionalInfoBinding bind(@NonNull View rootView) {
        Button enterEmailCardButton = ViewBindings.findChildViewById(rootView, R.id.enter_email_card_button);
        if (enterEmailCardButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.enter_email_card_button));
        }
        LinearLayout personalInfoCardView = ViewBindings.findChildViewById(rootView, R.id.personal_info_card_view);
        if (personalInfoCardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.personal_info_card_view));
        }
        TextView emailTxt = ViewBindings.findChildViewById(rootView, R.id.hadiah_email_txt);
        if (emailTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hadiah_email_txt));
        }
        Button branchBtn = ViewBindings.findChildViewById(rootView, R.id.hadiah_branch_btn);
        if (branchBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hadiah_branch_btn));
        }
        TextView branchTxt = ViewBindings.findChildViewById(rootView, R.id.hadiah_branch_txt);
        if (branchTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hadiah_branch_txt));
        }
        Button sourceBtn = ViewBindings.findChildViewById(rootView, R.id.hadiah_source_btn);
        if (sourceBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hadiah_source_btn));
        }
        TextView sourceTxt = ViewBindings.findChildViewById(rootView, R.id.hadiah_source_txt);
        if (sourceTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hadiah_source_txt));
        }
        Button nextBtn = ViewBindings.findChildViewById(rootView, R.id.hadiah_next_btn);
        if (nextBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.hadiah_next_btn));
        }
        return new FragmentTandaHoldHadiahAdditionalInfoBinding((LinearLayout) rootView, enterEmailCardButton, personalInfoCardView, emailTxt, branchBtn, branchTxt, sourceBtn, sourceTxt, nextBtn);
    }
}
