/*
 * View binding of R.layout.fragment_card_management (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentCardManagementBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView cardList;

    @NonNull
    public final Button onlineDebitCardBtn;

    @NonNull
    public final Button newDebitCardBtn;

    public FragmentCardManagementBinding(@NonNull LinearLayout rootView, @NonNull ListView cardList, @NonNull Button onlineDebitCardBtn,
            @NonNull Button newDebitCardBtn) {
        this.rootView = rootView;
        this.cardList = cardList;
        this.onlineDebitCardBtn = onlineDebitCardBtn;
        this.newDebitCardBtn = newDebitCardBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCardManagementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCardManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_card_management, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCardManagementBinding bind(@NonNull View rootView) {
        ListView cardList = ViewBindings.findChildViewById(rootView, R.id.card_list);
        if (cardList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.card_list));
        }
        Button onlineDebitCardBtn = ViewBindings.findChildViewById(rootView, R.id.online_debit_card_btn);
        if (onlineDebitCardBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.online_debit_card_btn));
        }
        Button newDebitCardBtn = ViewBindings.findChildViewById(rootView, R.id.new_debit_card_btn);
        if (newDebitCardBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.new_debit_card_btn));
        }
        return new FragmentCardManagementBinding((LinearLayout) rootView, cardList, onlineDebitCardBtn, newDebitCardBtn);
    }
}
