/*
 * Renders the lite-mode settings list from SettingLite items, choosing a layout per row: section
 * headers get a non-clickable title row, and other rows are mapped by their id to a MenuLite
 * value. The default-account row reads the chosen account from StaticData, and the fingerprint row
 * shows a switch seeded from StaticDataApp that forwards each toggle to the listener set through
 * setOnShareListerner. Any other menu gets a title row with a spinner or a chevron. Rows are
 * rebuilt on every getView call, so a change to the items or to the static values shows once the
 * list is redrawn.
 */
package com.brivevex.onemobileapp.app.litemode.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.kyleduo.switchbutton.SwitchButton;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.litemode.models.SettingLite;
import com.brivevex.onemobileapp.config.StaticDataApp;

import java.util.ArrayList;

public class SettingLiteModeAdapter extends BaseAdapter {

    Context context;
    ArrayList<SettingLite> items;
    LayoutInflater inflater;
    View itemView;
    /**
     * Receives fingerprint switch toggles; the switch callback calls it directly, so it must be
     * set before the user can toggle the switch.
     */
    OnShareListerner shareListener;

    /**
     * Carries the switch that changed, its new checked state and the adapter position of the row
     * that holds it.
     */
    public interface OnShareListerner {
        void onCheckedChangedListerner(CompoundButton compoundButton, boolean isChecked, int position);
    }

    public void setOnShareListerner(OnShareListerner shareListerner) {
        this.shareListener = shareListerner;
    }

    public SettingLiteModeAdapter(Context context, ArrayList<SettingLite> items) {
        this.context    = context;
        this.items      = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Rows are inflated fresh each time so their layout and state always match the item.
        itemView = null;
        if (itemView == null) {

            SettingLite item = items.get(i);
            if (item.isSectionHeader()) {

                // Header rows use the same header layout as the account picker and show the item's
                // own title.
                itemView = inflater.inflate(R.layout.onemobile_setting_header_adt, null);
                itemView.setClickable(false);

                CTextView tvTitle   = (CTextView) itemView.findViewById(R.id.tvTitle);
                tvTitle.setText(item.getTitle());

            } else {

                // The item's id picks the row type: DEFAULT_ACCOUNT and FINGERPRINT_REGISTER get
                // their own layouts, and every other MenuLite value falls to the plain title row.
                SettingLite.MenuLite menuLite = SettingLite.MenuLite.fromString(item.getId());

                // These stay null unless the default branch sets them, which is what limits the
                // loading toggle below to plain title rows.
                ProgressBar loadingSmall = null;
                ImageView ivChevron = null;

                switch (menuLite) {
                    case DEFAULT_ACCOUNT:

                        itemView = inflater.inflate(R.layout.litemode_setting_account_adt, null);

                        CTextView tvTitle                   = (CTextView) itemView.findViewById(R.id.tvLiteMenuAccount);
                        CTextView tvAccountTitleDesc        = (CTextView) itemView.findViewById(R.id.tvLiteMenuDescAccount);
                        CTextView tvAccountTitleRegister    = (CTextView) itemView.findViewById(R.id.tvLiteAccountStatus);
                        CTextView tvAccountSelected         = (CTextView) itemView.findViewById(R.id.tvLiteAccountSelected);

                        tvTitle.setText(this.context.getResources().getString(R.string.fingerprint_menu2));
                        tvAccountTitleDesc.setText(this.context.getResources().getString(R.string.fingerprint_menu2_desc));
                        // An empty default account number counts as nothing selected; otherwise
                        // the raw number itself is shown as the selection.
                        if (StaticData.accountNoDefault.equalsIgnoreCase("")) {
                            tvAccountTitleRegister.setText(this.context.getResources().getString(R.string.account_not_selected));
                            tvAccountSelected.setText(this.context.getResources().getString(R.string.account_please_select));
                        } else {
                            tvAccountTitleRegister.setText(this.context.getResources().getString(R.string.account_selected));
                            tvAccountSelected.setText(StaticData.accountNoDefault);
                        }

                        break;
                    case FINGERPRINT_REGISTER:

                        itemView = inflater.inflate(R.layout.litemode_setting_fingerprint_adt, null);

                        CTextView tvFingerprintTitle        = (CTextView) itemView.findViewById(R.id.tvLiteFingerprintTitle);
                        CTextView tvFingerprintTitleDesc    = (CTextView) itemView.findViewById(R.id.tvLiteFingerprintTitleDesc);
                        SwitchButton sbFingerprint          = (SwitchButton) itemView.findViewById(R.id.sbLiteFingerprint);

                        tvFingerprintTitle.setText(this.context.getResources().getString(R.string.fingerprint_menu1));
                        tvFingerprintTitleDesc.setText(this.context.getResources().getString(R.string.fingerprint_menu1_desc));

                        // The switch state is set before its listener is attached, so seeding it
                        // from StaticDataApp does not fire the callback.
                        if (StaticDataApp.isFingerprintActive) {
                            sbFingerprint.setChecked(true);
                        } else {
                            sbFingerprint.setChecked(false);
                        }

                        sbFingerprint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                // i is captured from this getView call, so the reported position
                                // is the row's index at the time the row was built.
                                shareListener.onCheckedChangedListerner(compoundButton, b, i);
                            }
                        });

                        break;
                    default:

                        itemView = inflater.inflate(R.layout.onemobile_setting_item_adt, null);

                        CTextView title     = (CTextView) itemView.findViewById(R.id.tvTitle);
                        loadingSmall        = (ProgressBar) itemView.findViewById(R.id.progressSideBar);
                        ivChevron           = (ImageView) itemView.findViewById(R.id.ivChevronRight);

                        title.setText(item.getTitle());

                        break;
                }

                // Both views must be found, which only the default branch can do; a loading item,
                // for example, hides the chevron and shows the small progress bar, and a finished
                // one swaps them back.
                if (loadingSmall != null && ivChevron != null) {
                    if (item.isLoading()) {
                        loadingSmall.setVisibility(View.VISIBLE);
                        ivChevron.setVisibility(View.GONE);
                    } else {
                        loadingSmall.setVisibility(View.GONE);
                        ivChevron.setVisibility(View.VISIBLE);
                    }
                }

            }
        }
        return itemView;
    }
}
