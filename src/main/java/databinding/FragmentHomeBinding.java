/*
 * View binding of R.layout.fragment_home (the layout and this class stand where the build would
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentHomeBinding implements ViewBinding {

    @NonNull
    private final NestedScrollView rootView;

    @NonNull
    public final TextView greetingTxt;

    @NonNull
    public final Button inboxBtn;

    @NonNull
    public final Button settingsBtn;

    @NonNull
    public final TextView totalBalanceTxt;

    @NonNull
    public final RecyclerView accountList;

    @NonNull
    public final Button forexBtn;

    @NonNull
    public final LinearLayout menuContainer;

    @NonNull
    public final TextView taskTitleTxt;

    @NonNull
    public final LinearLayout taskContainer;

    @NonNull
    public final TextView eWalletTitleTxt;

    @NonNull
    public final LinearLayout eWalletContainer;

    public FragmentHomeBinding(@NonNull NestedScrollView rootView, @NonNull TextView greetingTxt, @NonNull Button inboxBtn, @NonNull Button settingsBtn, @NonNull TextView totalBalanceTxt, @NonNull RecyclerView accountList, @NonNull Button forexBtn, @NonNull LinearLayout menuContainer, @NonNull TextView taskTitleTxt, @NonNull LinearLayout taskContainer, @NonNull TextView eWalletTitleTxt, @NonNull LinearLayout eWalletContainer) {
        this.rootView = rootView;
        this.greetingTxt = greetingTxt;
        this.inboxBtn = inboxBtn;
        this.settingsBtn = settingsBtn;
        this.totalBalanceTxt = totalBalanceTxt;
        this.accountList = accountList;
        this.forexBtn = forexBtn;
        this.menuContainer = menuContainer;
        this.taskTitleTxt = taskTitleTxt;
        this.taskContainer = taskContainer;
        this.eWalletTitleTxt = eWalletTitleTxt;
        this.eWalletContainer = eWalletContainer;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        TextView greetingTxt = ViewBindings.findChildViewById(rootView, R.id.greeting_txt);
        if (greetingTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.greeting_txt));
        }
        Button inboxBtn = ViewBindings.findChildViewById(rootView, R.id.inbox_btn);
        if (inboxBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.inbox_btn));
        }
        Button settingsBtn = ViewBindings.findChildViewById(rootView, R.id.settings_btn);
        if (settingsBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.settings_btn));
        }
        TextView totalBalanceTxt = ViewBindings.findChildViewById(rootView, R.id.total_balance_txt);
        if (totalBalanceTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.total_balance_txt));
        }
        RecyclerView accountList = ViewBindings.findChildViewById(rootView, R.id.account_list);
        if (accountList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.account_list));
        }
        Button forexBtn = ViewBindings.findChildViewById(rootView, R.id.forex_btn);
        if (forexBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.forex_btn));
        }
        LinearLayout menuContainer = ViewBindings.findChildViewById(rootView, R.id.menu_container);
        TextView taskTitleTxt = ViewBindings.findChildViewById(rootView, R.id.task_title_txt);
        LinearLayout taskContainer = ViewBindings.findChildViewById(rootView, R.id.task_container);
        TextView eWalletTitleTxt = ViewBindings.findChildViewById(rootView, R.id.e_wallet_title_txt);
        LinearLayout eWalletContainer = ViewBindings.findChildViewById(rootView, R.id.e_wallet_container);
        if (menuContainer == null || taskTitleTxt == null || taskContainer == null || eWalletTitleTxt == null || eWalletContainer == null) {
            throw new NullPointerException("Missing required view of the home tab's sections");
        }
        return new FragmentHomeBinding((NestedScrollView) rootView, greetingTxt, inboxBtn, settingsBtn, totalBalanceTxt, accountList, forexBtn, menuContainer, taskTitleTxt, taskContainer, eWalletTitleTxt, eWalletContainer);
    }
}
