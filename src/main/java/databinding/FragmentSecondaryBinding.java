/*
 * View binding of R.layout.fragment_secondary (the layout and this class stand where the build would
 * generate them).
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brivevex.onemobileapp.R;

public final class FragmentSecondaryBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView profileNameTxt;

    @NonNull
    public final Button settingsBtn;

    @NonNull
    public final ListView settingMenuList;

    @NonNull
    public final Button liveAssistanceBtn;

    public FragmentSecondaryBinding(@NonNull LinearLayout rootView, @NonNull TextView profileNameTxt, @NonNull Button settingsBtn, @NonNull ListView settingMenuList, @NonNull Button liveAssistanceBtn) {
        this.rootView = rootView;
        this.profileNameTxt = profileNameTxt;
        this.settingsBtn = settingsBtn;
        this.settingMenuList = settingMenuList;
        this.liveAssistanceBtn = liveAssistanceBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSecondaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSecondaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_secondary, parent, false);
        if (attachToParent && parent != null) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSecondaryBinding bind(@NonNull View rootView) {
        TextView profileNameTxt = ViewBindings.findChildViewById(rootView, R.id.profile_name_txt);
        if (profileNameTxt == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.profile_name_txt));
        }
        Button settingsBtn = ViewBindings.findChildViewById(rootView, R.id.settings_btn);
        if (settingsBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.settings_btn));
        }
        ListView settingMenuList = ViewBindings.findChildViewById(rootView, R.id.setting_menu_list);
        if (settingMenuList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.setting_menu_list));
        }
        Button liveAssistanceBtn = ViewBindings.findChildViewById(rootView, R.id.live_assistance_btn);
        if (liveAssistanceBtn == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.live_assistance_btn));
        }
        return new FragmentSecondaryBinding((LinearLayout) rootView, profileNameTxt, settingsBtn, settingMenuList, liveAssistanceBtn);
    }
}
