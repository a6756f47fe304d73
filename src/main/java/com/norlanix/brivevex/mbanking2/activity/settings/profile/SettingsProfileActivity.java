/*
 * Runs the profile settings screen: it loads nickname, email and picture from a web service, lets
 * the user edit them, and sends the changes back. setupData either calls the load service or
 * restores a serialized SettingsUserProfileBean from saved state, and both paths end in refreshUI.
 * refreshUI binds the views and installs listeners that write each edit straight into that one
 * shared bean; disableSave then recolours the save button from the bean's isEdited result. A new
 * picture comes from the camera or the album through SHCrop and arrives in onActivityResult, while
 * the camera permission answer arrives in onRequestPermissionsResult.
 */
package com.norlanix.brivevex.mbanking2.activity.settings.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shnetwork.SHFiles;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHCrop;
import com.dortaria.greatbase.shutil.SHImageUtil;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.settings.BaseSettingsActivity;
import com.norlanix.brivevex.mbanking2.activity.settings.editProfile.EditUserProfileActivity;
import com.norlanix.brivevex.mbanking2.bean.SettingsUserProfileBean;
import com.norlanix.brivevex.mbanking2.bean.result.setting.profile.sreturn.SProfileReturnMessage;
import com.norlanix.brivevex.mbanking2.bean.result.setting.profile.sreturn.SProfileUserBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.MB2Validate;
import com.norlanix.brivevex.mbanking2.util.PermissionHelper;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingsProfileActivity extends BaseSettingsActivity {

    /**
     * Used only as the saved-state key for the serialized profile bean.
     */
    public static final String KEY_DATA_SETTINGS_PROFILE_BEAN = "key of settings user profile bean";
    /**
     * Read both as an intent extra on first launch and as a saved-state key, with true as the
     * default in both places.
     */
    public static final String KEY_IS_BACK_ACC_OVERVIEW = "key back acc overview";

    /**
     * Holds the profile being shown and edited. It is assigned from saved state or in the load
     * callback, then changed in place by the text watchers and the picture result.
     */
    private SettingsUserProfileBean settingsUserProfileBean;
    private GreatMBButtonView gobvSave;
    /**
     * Chooses where the top-bar back button goes: account overview when true, otherwise
     * backWithRefreshSession.
     */
    private boolean isBackAccountOverview;
    /**
     * Cache file name under which the loaded or default profile picture is stored.
     */
    private final String FILE_NAME_PROFILE_PICTURE = "profilePicture";

    public SettingsProfileActivity() {
    }

    @Override
    protected int innerContentId() {
        return R.layout.content_settings_profile;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeping the bean here lets a recreated activity rebuild the form with the user's unsaved
        // edits instead of calling the service again.
        outState.putSerializable(KEY_DATA_SETTINGS_PROFILE_BEAN, settingsUserProfileBean);
        outState.putBoolean(KEY_IS_BACK_ACC_OVERVIEW, isBackAccountOverview);
    }

    @Override
    protected void setupData() {
        // Views stay hidden until refreshUI calls showAllViews, so an empty form is not shown
        // while the profile loads.
        hideAllViews();

        if (savedInstanceState == null) {
            callPerformLoadUserProfileWS();
            isBackAccountOverview = getIntent().getBooleanExtra(KEY_IS_BACK_ACC_OVERVIEW, true);
        } else {
            settingsUserProfileBean = (SettingsUserProfileBean) savedInstanceState.getSerializable(KEY_DATA_SETTINGS_PROFILE_BEAN);

            // A null bean means state was saved before a profile was ever held, so the service is
            // called again instead of binding nothing.
            if (settingsUserProfileBean == null) {
                callPerformLoadUserProfileWS();
            } else {
                refreshUI(settingsUserProfileBean);
            }
            isBackAccountOverview = savedInstanceState.getBoolean(KEY_IS_BACK_ACC_OVERVIEW, true);
        }
    }

    @Override
    protected void setupLayout() {
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBackAccountOverview) {
                    backToAccountOverview();
                } else {
                    backWithRefreshSession();
                }
            }
        });

        showTitle(getString(R.string.mb2_settings_lbl_ibmbInformation));

        setOverlayTopbar();

        // Kept as a field because both refreshUI and disableSave use the save button.
        gobvSave = findViewById(R.id.gobvSave);
    }

    private void refreshUI(final SettingsUserProfileBean userProfileBean) {
        showAllViews();

        final CircleImageView civProfilePicture = findViewById(R.id.civProfilePicture);
        GreatMBTextView gtvProfileName = findViewById(R.id.gtvProfileName);
        gtvProfileName.setTypeface("TheSans-B7Bold.otf");
        final GreatMBInputLayout gilEmailAddress = findViewById(R.id.gilEmailAddress);
        final GreatMBInputLayout gilNickName = findViewById(R.id.gilNickName);
        GreatMBTextView gtvProfileDescription = findViewById(R.id.gtvProfileDescription);

        // The nickname is trimmed for display and for the input, but the bean keeps its untrimmed
        // value until the user types.
        gtvProfileName.setText(userProfileBean.getNickName().trim());
        gilEmailAddress.getContentInput().setText(userProfileBean.getEmail());
        gilNickName.getContentInput().setText(userProfileBean.getNickName().trim());

        // Tapping the link opens EditUserProfileActivity and finishes this screen; updateDrawState
        // paints the link text red.
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {

                Intent iEditUserProfile = new Intent(SettingsProfileActivity.this, EditUserProfileActivity.class);
                startActivity(iEditUserProfile);
                finish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.RED);
            }
        };

        String clickHere = getString(R.string.mb2_settings_lbl_clickHere);
        // The description string is formatted with the click-here text inserted into it.
        // lastIndexOf finds its last occurrence, so if the result were "Tap Click here" with
        // "Click here" (length 10), the span would run from 4 to 14.
        String profileInformation = getString(R.string.mb2_settings_lbl_profileDescription, clickHere);

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        ssb.append(profileInformation);
        ssb.setSpan(clickableSpan, profileInformation.lastIndexOf(clickHere), profileInformation.lastIndexOf(clickHere) + clickHere.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        gtvProfileDescription.setText(ssb);
        // Without a LinkMovementMethod, taps on the TextView would not reach the ClickableSpan.
        gtvProfileDescription.setMovementMethod(new LinkMovementMethod());

        // The image path is stored in the shared ISubject holder first, and the image view then
        // reads its URI back from that holder.
        ISubject.getInstance().setImageUri(userProfileBean.getImagePath());

        civProfilePicture.setImageURI(Uri.parse(ISubject.getInstance().getImageUri()));
        civProfilePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The chosen option is matched by comparing its label string, not its position;
                // any label other than camera falls through to the album.
                new PopListView(SettingsProfileActivity.this, civProfilePicture,
                        new String[]{getString(R.string.mb2_settings_lbl_camera), getString(R.string.mb2_settings_lbl_album)},
                        new PopListView.OnSelectedStringPosition() {
                            @Override
                            public void onSelected(int position, String item) {

                                if (item.equals(getString(R.string.mb2_settings_lbl_camera))) {
                                    if (PermissionHelper.canAccessCamera(SettingsProfileActivity.this)) {
                                        SHCrop.imageCapture(SettingsProfileActivity.this);
                                    } else {
                                        // Runtime permission requests exist only from API 23;
                                        // below that, this branch does nothing when the camera
                                        // check fails.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            // Request code CAMERA_REQUEST must match the check in
                                            // onRequestPermissionsResult.
                                            requestPermissions(PermissionHelper.CAMERA_PERMS, PermissionHelper.CAMERA_REQUEST);
                                        }
                                    }
                                } else {
                                    SHCrop.pickImage(SettingsProfileActivity.this);
                                }
                            }
                        }
                );
            }
        });

        // Each change copies the text into the bean and refreshes the save button. These listeners
        // are added after the setText calls above, so filling the form does not fire them.
        gilNickName.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                userProfileBean.setNickName(s.toString());
                disableSave();
            }
        });

        gilEmailAddress.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                userProfileBean.setEmail(s.toString());
                disableSave();
            }
        });

        gobvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email is trimmed in the bean before validation, so the trimmed value is the
                // one that is checked and sent.
                userProfileBean.setEmail(userProfileBean.getEmail().trim());

                // If validation fails, no loading indicator is shown and no request is made.
                if (MB2Validate.isValidEmail(SettingsProfileActivity.this, userProfileBean.getEmail(), true)) {
                    Loading.showLoading(SettingsProfileActivity.this);
                    SetupWS setupWS = new SetupWS();
                    // Sends the nickname, the picture file under the name icon_image.png and the
                    // email. On a result it always returns to account overview, whatever
                    // isBackAccountOverview holds.
                    setupWS.performUpdateUserProfile(userProfileBean.getNickName(),
                            new SHFiles("icon_image.png", userProfileBean.getImagePath()),
                            userProfileBean.getEmail(),
                            new SimpleSoapResult<SProfileReturnMessage>(SettingsProfileActivity.this) {
                                @Override
                                public void taskEndResult(SProfileReturnMessage pSoap) {
                                    backToAccountOverview();
                                    Loading.cancelLoading();
                                }
                            }
                    );
                }
            }
        });

        // Sets the button's initial look from the bean right after binding.
        disableSave();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored. SHCrop.activityResult receives the request code
        // and returns the cropped image under the name picture.png.
        if (resultCode == RESULT_OK) {
            SHCrop.activityResult(this, requestCode, data, "picture.png", new SHCrop.OnActivityResult() {
                @Override
                public void onResult(Bitmap bitmap, String filename, String filePath, int rotate) {

                    // An image that fails the size check shows an error and leaves the bean and
                    // the displayed picture unchanged.
                    if (MB2Validate.isValidImageFileSize(filePath)) {
                        settingsUserProfileBean.setImagePath(filePath);
                        ISubject.getInstance().setImageUri(settingsUserProfileBean.getImagePath());
                        CircleImageView civProfilePicture = findViewById(R.id.civProfilePicture);
                        civProfilePicture.setImageBitmap(bitmap);

                        // The edited flag is set before the button refresh, so a change of picture
                        // alone counts as an edit.
                        settingsUserProfileBean.setProfileEdited(true);
                        disableSave();
                    } else {
                        SHAlert.showAlertDialog(SettingsProfileActivity.this, getString(R.string.mb2_share_lbl_error), getString(R.string.mb2_share_lbl_invalidImageFileSize));
                    }
                }
            });
        }
    }

    private void callPerformLoadUserProfileWS() {
        Loading.showLoading(this);
        SetupWS setupWS = new SetupWS();
        setupWS.performLoadUserProfile(new SimpleSoapResult<SProfileUserBean>(SettingsProfileActivity.this) {
            @Override
            public void taskEndResult(SProfileUserBean profileUserBean) {
                // The service returns the picture as a string, which is turned into bytes; null or
                // empty bytes fall back to the bundled ic_profile drawable.
                byte[] bytes = SHImageUtil.stringToByteArray(profileUserBean.getImagePath());
                String filePath;

                if (bytes == null || bytes.length == 0) {
                    Bitmap bmImg = BitmapFactory.decodeResource(
                            getResources(), R.drawable.ic_profile);

                    filePath = SHImageUtil.storeImageToCacheDir(SettingsProfileActivity.this, bmImg, FILE_NAME_PROFILE_PICTURE, R.drawable.ic_profile);
                } else {
                    // The same string is converted again here and decoded into a bitmap, which is
                    // written to the same cache file name.
                    byte[] iconBytes = SHImageUtil.stringToByteArray(profileUserBean.getImagePath());
                    Bitmap picture = SHImageUtil.convertByteArrayToBitmap(iconBytes);
                    filePath = SHImageUtil.storeImageToCacheDir(SettingsProfileActivity.this, picture, FILE_NAME_PROFILE_PICTURE, R.drawable.ic_profile);
                }

                // The bean holds the cache file path rather than the image data, and iniClone runs
                // before refreshUI and before any edit.
                settingsUserProfileBean = new SettingsUserProfileBean(profileUserBean.getNickName(), profileUserBean.getEmail(), filePath);
                settingsUserProfileBean.iniClone();
                refreshUI(settingsUserProfileBean);

                // The loading indicator is dismissed only after the UI has been bound.
                Loading.cancelLoading();
            }
        });
    }

    /**
     * Despite its name, this passes isEdited to the button, so an edited bean gets the enabled
     * colour.
     */
    private void disableSave() {
        gobvSave.updateEnabledColor(settingsUserProfileBean.isEdited());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the camera request code is handled; if the permission is still denied, nothing
        // happens.
        if (requestCode == PermissionHelper.CAMERA_REQUEST) {
            if (PermissionHelper.canAccessCamera(this)) {
                SHCrop.imageCapture(this);
            }
        }
    }

}
