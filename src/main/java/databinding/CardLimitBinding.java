/*
 * View binding of R.layout.card_limit, the debit card limit screens' layout (BaseCardLimitActivity;
 * the layout and this class stand where the build would generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.brivevex.byon.common_ui.widget.OneSwitchMenu;
import com.brivevex.byon.common_ui.widget.OneTextField;
import com.brivevex.byon.common_ui.widget.OneToolbar;
import com.brivevex.byon.common_ui.widget.TipsView;
import com.brivevex.onemobileapp.R;

public final class CardLimitBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final OneToolbar toolbarLayout;
    @NonNull
    public final ImageView headerIcon;
    @NonNull
    public final TextView headerTitle;
    @NonNull
    public final OneSwitchMenu oneSwitchMenu;
    @NonNull
    public final OneTextField amountLimitTop;
    @NonNull
    public final OneTextField amountLimitBottom;
    @NonNull
    public final OneTextField tenorSelection;
    @NonNull
    public final TextView temporaryLimitTextView;
    @NonNull
    public final TipsView tipsView;
    @NonNull
    public final Button submitButton;

    private CardLimitBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.toolbarLayout = find(rootView, R.id.toolbar_layout);
        this.headerIcon = find(rootView, R.id.header_icon);
        this.headerTitle = find(rootView, R.id.header_title);
        this.oneSwitchMenu = find(rootView, R.id.one_switch_menu);
        this.amountLimitTop = find(rootView, R.id.amount_limit_top);
        this.amountLimitBottom = find(rootView, R.id.amount_limit_bottom);
        this.tenorSelection = find(rootView, R.id.tenor_selection);
        this.temporaryLimitTextView = find(rootView, R.id.temporary_limit_text_view);
        this.tipsView = find(rootView, R.id.tips_view);
        this.submitButton = find(rootView, R.id.submit_button);
    }

    private static <T extends View> T find(View rootView, int id) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardLimitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardLimitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_limit, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardLimitBinding bind(@NonNull View rootView) {
        return new CardLimitBinding((LinearLayout) rootView);
    }
}
