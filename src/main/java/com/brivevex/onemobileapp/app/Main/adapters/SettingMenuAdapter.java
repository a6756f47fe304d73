/*
 * Builds the settings list. The constructor keeps only settings that report isShow, and getView
 * inflates a new row for each position, choosing a layout first by the header flag and then by the
 * Setting.Menu value of the setting id. The profile row reads its picture, name, email and last
 * login from StaticData. The three switch rows take their initial state from StaticData, secure
 * storage or shared preferences, and they pass each toggle, with the row position, to the
 * OnShareListerner given through setOnShareListerner. Every other row shows a title with a loading
 * state.
 */
package com.brivevex.onemobileapp.app.Main.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.kyleduo.switchbutton.SwitchButton;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispcore.util.SecurityTamper;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.mobile.softwaretoken.utils.SecureStorageUtils;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.Setting;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Date;

public class SettingMenuAdapter extends BaseAdapter {

    /**
     * Holds only the settings whose isShow was true at construction. Positions here, including
     * those passed to OnShareListerner, therefore index this filtered list rather than the
     * caller's list.
     */
    ArrayList<Setting> settings;
    Context context;
    View rowView;
    LayoutInflater inflater;
    /**
     * Must be set through setOnShareListerner before any switch row is toggled, because the switch
     * handlers call it without a null check.
     */
    OnShareListerner shareListener;

    public SettingMenuAdapter(Context context, ArrayList<Setting> settings) {
        this.context =context;

        // Filters once into a new list. With five settings of which two report isShow false,
        // getCount returns 3, and later changes to isShow or to the passed list have no effect.
        ArrayList<Setting> mSettings = new ArrayList<>();
        for (Setting s : settings) {
            if (s.isShow()) {
                mSettings.add(s);
            }
        }

        this.settings = mSettings;
    }

    public void setOnShareListerner(OnShareListerner shareListener){
        this.shareListener = shareListener;
    }

    @Override
    public int getCount() {
        return this.settings.size();
    }

    @Override
    public Object getItem(int position) {
        return this.settings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0L;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rowView = convertView;

        // A row is always built for the setting at this position; a passed-in view is not reused,
        // because its layout and switch listener may belong to a different setting.
        {

            Setting setting = this.settings.get(position);

            if(setting.isSectionHeader()){
                // Header rows take a separate layout and only a title; the id is not consulted.
                rowView = inflater.inflate(R.layout.onemobile_setting_header_adt, null);
                rowView.setClickable(false);

                CTextView tvTitle = (CTextView)rowView.findViewById(R.id.tvTitle);
                tvTitle.setText(setting.getTitle());
            }else{

                // The setting id is mapped to a Setting.Menu value. PROFILE and the three switch
                // kinds get their own layouts, while every other value, including ST_ACTIVATE,
                // uses the plain item layout in default.
                Setting.Menu menu = Setting.Menu.fromString(setting.getId());
                switch (menu){
                    case PROFILE:
                        rowView = inflater.inflate(R.layout.onemobile_setting_profile_adt, null);

                        CircleImageView civProfileImage = (CircleImageView)rowView.findViewById(R.id.civProfileImage);
                        CTextView tvProfileName = (CTextView)rowView.findViewById(R.id.tvProfileName);
                        CTextView tvEmail = (CTextView)rowView.findViewById(R.id.tvEmail);
                        CTextView tvLastLogin = (CTextView)rowView.findViewById(R.id.tvLastLogin);


                        // Profile picture bytes from StaticData are decoded to a bitmap and handed
                        // to Glide as a drawable. A null or zero-length array loads
                        // ic_default_user instead.
                        if(StaticData.imageProfile!=null&&StaticData.imageProfile.length!=0) {
                            Bitmap bitmap = BitmapFactory.decodeByteArray(StaticData.imageProfile, 0, StaticData.imageProfile.length);
                            Drawable profileImage = new BitmapDrawable(this.context.getResources(),bitmap);

                            Glide.with(this.context)
                                    .load(profileImage)
                                    .into(civProfileImage);
                        }else{
                            Glide.with(this.context)
                                    .load(R.drawable.ic_default_user)
                                    .into(civProfileImage);
                        }

                        ProgressBar progressBar = (ProgressBar)rowView.findViewById(R.id.progressSideBar);
                        ImageView ivMore = (ImageView)rowView.findViewById(R.id.ivChevronRight);

                        // StaticData.currentUser must be set before a profile row is drawn, since
                        // its name, email and last login are read from it without a check.
                        tvProfileName.setText(StaticData.currentUser.getDisplayName());
                        tvEmail.setText(StaticData.currentUser.getEmail());

                        //validate if last activity is null
                        String lastActivity;
                        // A missing last login, or one whose toString is empty, falls back to the
                        // current date, so the row always shows some date after the last_activity
                        // label.
                        if(StaticData.currentUser.getCurrentLogin()==null||StaticData.currentUser.getCurrentLogin().toString().isEmpty()){
                            lastActivity = Parser.dateToStringFormat(new Date(),"dd-MMM-yyyy");
                        }else{
                            lastActivity = Parser.dateToStringFormat(StaticData.currentUser.getCurrentLogin(),"dd-MMM-yyyy");
                        }

                        tvLastLogin.setText(this.context.getResources().getString(R.string.last_activity) + " : " + lastActivity);

                        // The same loading swap as the other rows, skipped if the profile layout
                        // lacks either view.
                        if(progressBar!=null&&ivMore!=null){
                            if(setting.isLoading()){
                                progressBar.setVisibility(View.VISIBLE);
                                ivMore.setVisibility(View.GONE);
                            }else{
                                progressBar.setVisibility(View.GONE);
                                ivMore.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                    case ST_USE_TRX:
                        rowView = inflater.inflate(R.layout.onemobile_setting_st_adt, null);

                        CTextView tvTitle = (CTextView)rowView.findViewById(R.id.tvTitle);
                        CTextView tvTitleDesc = (CTextView)rowView.findViewById(R.id.tvTitleDesc);

                        rowView.setClickable(false);

                        SwitchButton st = (SwitchButton)rowView.findViewById(R.id.sbSoftwareToken);
                        // Checked only when transactionUse equals "SW" ignoring case. The state is
                        // set before the listener is attached, so this initial value reaches no
                        // listener on the freshly inflated switch.
                        st.setChecked(StaticData.transactionUse.equalsIgnoreCase("SW"));

                        // Title and description follow the same test: software token text for
                        // "SW", and SMS token text for any other value.
                        if(StaticData.transactionUse.equalsIgnoreCase("SW")){
                            tvTitle.setText(this.context.getResources().getString(R.string.software_token).toUpperCase());
                            tvTitleDesc.setText(this.context.getResources().getString(R.string.software_token_detail));
                        }else{
                            tvTitle.setText(this.context.getResources().getString(R.string.sms_token).toUpperCase());
                            tvTitleDesc.setText(this.context.getResources().getString(R.string.sms_token_detail));
                        }

                        // Forwards each toggle with the row position. The adapter leaves
                        // transactionUse unchanged, so the title switches only once the listener
                        // changes it and the row is drawn again.
                        st.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                            shareListener.onCheckedChangedListerner(compoundButton, b, position);

                            }
                        });
                        break;
                    case USE_FINGERPRINT:
                        rowView = inflater.inflate(R.layout.onemobile_setting_st_adt, null);

                        CTextView tvTitleFp = (CTextView)rowView.findViewById(R.id.tvTitle);
                        CTextView tvTitleDescFp = (CTextView)rowView.findViewById(R.id.tvTitleDesc);

                        tvTitleDescFp.setVisibility(View.GONE);
                        tvTitleFp.setText(setting.getTitle());
                        rowView.setClickable(false);

                        SwitchButton sbFp = (SwitchButton)rowView.findViewById(R.id.sbSoftwareToken);
                        // Defaults to "N" when secure storage holds nothing under the key that
                        // SecurityTamper.getBasicSHA256 derives from "isUseFinger". The switch is
                        // on only for "Y" ignoring case, so "N" or any other stored text leaves it
                        // off.
                        String useFinger = "N";
                        if(SecureStorageUtils.getString(context, SecurityTamper.getBasicSHA256("isUseFinger"))!=null){
                            useFinger = SecureStorageUtils.getString(context, SecurityTamper.getBasicSHA256("isUseFinger"));
                        }

                        sbFp.setChecked(useFinger.equalsIgnoreCase("Y"));
                        // Attached after setChecked, as on the other switch rows, so only changes
                        // made after this point reach onFingerPrintForTransaction.
                        sbFp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                                shareListener.onFingerPrintForTransaction(compoundButton, b, position);

                            }
                        });

                        break;
                    case FINGERPRINT:
                        rowView = inflater.inflate(R.layout.onemobile_setting_st_adt, null);

                        CTextView tvTitleCFp = (CTextView)rowView.findViewById(R.id.tvTitle);
                        CTextView tvTitleDescCFp = (CTextView)rowView.findViewById(R.id.tvTitleDesc);

                        tvTitleDescCFp.setVisibility(View.GONE);
                        tvTitleCFp.setText(setting.getTitle());
                        rowView.setClickable(false);

                        SwitchButton sbCFp = (SwitchButton)rowView.findViewById(R.id.sbSoftwareToken);

                        // Starts checked when SharedPreferencesUtil.checkFingerprintRegisterData
                        // returns true. No listener exists yet, so this does not call
                        // onFingerPrintAccess.
                        sbCFp.setChecked(SharedPreferencesUtil.checkFingerprintRegisterData(context));

                        sbCFp.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                                shareListener.onFingerPrintAccess(compoundButton, b, position);

                            }
                        });

                        break;
                    default:
                        rowView = inflater.inflate(R.layout.onemobile_setting_item_adt, null);

                        CTextView tvTitleChild = (CTextView)rowView.findViewById(R.id.tvTitle);
                        ProgressBar progressSideBar = (ProgressBar)rowView.findViewById(R.id.progressSideBar);
                        ImageView ivChevronRight = (ImageView)rowView.findViewById(R.id.ivChevronRight);

                         // For ST_ACTIVATE the title ignores the setting and depends on
                         // SoftwareTokenUtils.isActivated: the reactivate text once the token is
                         // active, and the activate text otherwise.
                         if (menu==Setting.Menu.ST_ACTIVATE){
                             if(SoftwareTokenUtils.isActivated(context)){
                                 tvTitleChild.setText(this.context.getResources().getString(R.string.reactivate_software_token));
                             }else {
                                 tvTitleChild.setText(this.context.getResources().getString(R.string.activate_software_token));
                             }
                        }else {
                             tvTitleChild.setText(setting.getTitle());
                         }

                        // Loading shows the progress bar in place of the chevron; both are set
                        // only when the item layout has both views.
                        if(progressSideBar!=null&&ivChevronRight!=null){
                            if(setting.isLoading()){
                                progressSideBar.setVisibility(View.VISIBLE);
                                ivChevronRight.setVisibility(View.GONE);
                            }else{
                                progressSideBar.setVisibility(View.GONE);
                                ivChevronRight.setVisibility(View.VISIBLE);
                            }
                        }

                        break;
                }

            }

        }

        return rowView;
    }

    /**
     * Callbacks for the three switch rows: token choice, fingerprint access and fingerprint for
     * transactions. Each receives the switch, its new checked state and the position in the
     * filtered list.
     */
    public interface OnShareListerner {
        public void onCheckedChangedListerner(CompoundButton compoundButton, boolean b, int position);
        public void onFingerPrintAccess(CompoundButton compoundButton, boolean b, int position);
        public void onFingerPrintForTransaction(CompoundButton compoundButton, boolean b, int position);
    }


}
