/*
 * Lets the user rename an existing community, replace its logo and background, and submit the edit
 * for approval. onCreate reads the community ID, name and an optional encoded background from
 * intent extras. It then fetches the logo (and the background when none was passed) and the member
 * list from the server, and wires up the rename popup and the submit controls. New images go from
 * camera or gallery through a crop step in onActivityResult, which marks them CHANGED. Submit
 * passes through the inherited token step before confirmEdit posts every field. Static fields are
 * shared with the static showWaitingApproval and are reset in onCreate.
 */
package com.tormero.onevcn_android;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.tormero.onevcn_android.adapter.CommunityMemberAdapter;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.constants.Settings;
import com.tormero.onevcn_android.customview.FontEditText;
import com.tormero.onevcn_android.customview.RoundImageView;
import com.tormero.onevcn_android.helper.ActionBarHelper;
import com.tormero.onevcn_android.helper.ConnectionHelper;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.helper.ImageHelper;
import com.tormero.onevcn_android.helper.StringHelper;
import com.tormero.onevcn_android.model.ApprovalCommunityResponse;
import com.tormero.onevcn_android.model.ApprovalCommunityResponseDetail;
import com.tormero.onevcn_android.model.CommunityCreateResponse;
import com.tormero.onevcn_android.model.ErrorCode;
import com.tormero.onevcn_android.model.ImageCardCommunityResponse;
import com.tormero.onevcn_android.session.Session;
import com.theartofdev.edmodo.cropper.CropImage;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends ParentActivity. Its token callbacks onFinishToken, onFailureToken and onCancelToken are
 * overridden below to continue the update, report a failure, or abandon it.
 */
public class VDCCommunityEdit extends ParentActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    // Change community logo & background
    private static final int CAMERA_CHANGE_IMAGE_REQUEST_CODE = 1711;
    private static final int CAMERA_CHANGE_BACKGROUND_REQUEST_CODE = 1712;
    /**
     * Gallery picks use 1707 for the logo and 1708 for the background. onActivityResult forwards
     * the picked URI to a crop started with 1709 or 1710.
     */
    private static final int CAMERA_CHANGE_IMAGE_REQUEST = 1707;
    private static final int CAMERA_CHANGE_BACKGROUND_REQUEST = 1708;
    /**
     * Crop results come back under 1709 for the logo and 1710 for the background. Camera captures
     * are started with 1711 (logo) and 1712 (background) and are also forwarded to these crops.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 1709;
    private static final int CAMERA_CAPTURE_IMAGE_BACKGROUND_REQUEST_CODE = 1710;

    /**
     * Public static so the static showWaitingApproval can reach them. They point at the views of
     * whichever instance ran onCreate last.
     */
    public static TextView txtHowTo;
    public static TextView txtHowToDesc;
    public static LinearLayout howto;
    RoundImageView communityLogo;
    ImageView communityBackground;
    TextView communityName;
    ListView lvMember;
    ImageView ivBlur;
    /**
     * The circular submit button. Its click logic is the same as the edit_com menu item in
     * onOptionsItemSelected.
     */
    ImageView btnCheck;
    /**
     * Becomes true only after a successful crop or a new name that differs from the original. It
     * is never set back to false, and submit shows a warning while it is false.
     */
    boolean isChanged = false;

    ImageView btnClose;
    FontEditText etCommunityName;
    RelativeLayout popupCommunityChangeName;

    TextView tvSoundsNice;
    Session session;

    TextView communityId;
    String mCurrentPhotoPath;

    Animation fadeIn, fadeOut;

    /**
     * Holds only member details whose local membership status is exactly "Member". It stays null
     * until addData gets a successful response.
     */
    List<ApprovalCommunityResponseDetail> members = null;

    CommunityMemberAdapter memberAdapter;

    /**
     * Captured once in onCreate and reapplied through LocaleHelper after each successful crop
     * returns to this screen.
     */
    String language;

    // For EDIT Menu
    public static Context context;
    /**
     * Output URIs of the last successful crops. confirmEdit reads their paths only when the
     * matching status field is non-null.
     */
    public static Uri uriLogo;
    public static Uri uriBackground;
    /**
     * Images loaded from the server or the intent. confirmEdit re-encodes them when the image was
     * not replaced. onCreate nulls them because, being static, they would otherwise keep an
     * earlier screen's images.
     */
    public static Bitmap bitmapLogo;
    public static Bitmap bitmapBackground;
    /**
     * null means the image is untouched, and "CHANGED" is set after a successful crop. confirmEdit
     * only tests these fields for null.
     */
    public String logoStatus = null;
    public String backgroundStatus = null;
    /**
     * Set true after a successful update. The next submit press then closes this screen and
     * returns to VDCComInfo instead of sending again. It is reset in onCreate.
     */
    public static boolean submited = false;
    /**
     * The last name accepted from the popup. confirmEdit sends the communityName label text rather
     * than this field.
     */
    public static String newName = "";
    /**
     * Target file of the latest camera capture. onActivityResult reads it back for codes 1711 and
     * 1712 to feed the cropper.
     */
    File photoFile = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        language = LocaleHelper.getLanguage(this);
        // Installs the Calligraphy interceptor, which reads the fontPath attribute. It must run
        // before setContentView inflates the layout; attachBaseContext supplies the wrapper that
        // applies it.
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(
                        new CalligraphyConfig.Builder()
                                .setFontAttrId(com.brivevex.mobile.softwaretoken.R.attr.fontPath)
                                .build()))
                .build());

        setContentView(R.layout.activity_community_edit);

        // Resets the static state each time the screen opens, so a previous instance's submission
        // or images do not carry over.
        context = getApplicationContext();
        submited = false;
        bitmapLogo = null;
        bitmapBackground = null;
        session = new Session(getApplicationContext());

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the layout's toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        btnClose = findViewById(R.id.close_btn_change_name);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing via the X discards the typed text: communityName and isChanged stay as
                // they were.
                showPopup(false);

            }
        });

        howto = findViewById(R.id.community_how);
        txtHowTo = findViewById(R.id.how_to);
        txtHowToDesc = findViewById(R.id.how_to_description);
        lvMember = findViewById(R.id.listMember);
        ivBlur = findViewById(R.id.ivBlur);
        btnCheck = findViewById(R.id.iv_circle_submit);
        communityLogo = findViewById(R.id.communityEditLogo);
        communityBackground = findViewById(R.id.communityEditBackground);
        communityName = findViewById(R.id.tvCommunityName);
        communityId = findViewById(R.id.tvCommunityId);
        etCommunityName = findViewById(R.id.etCommunityName);
        // Restricts typed or pasted input to letters, digits and space (see filter below).
        etCommunityName.setFilters(new InputFilter[]{filter});
        popupCommunityChangeName = findViewById(R.id.popupCommunityChangeName);
        tvSoundsNice = findViewById(R.id.tv_sounds_nice);

        fadeIn = AnimationUtils.loadAnimation(this, R.anim.fadein);
        fadeOut = AnimationUtils.loadAnimation(this, R.anim.fadeout);

        // edit
        if(getIntent().hasExtra("1808") && getIntent().hasExtra("1812") && getIntent().hasExtra("1809"))
        {
            // The logo is always fetched from the server using the ID extra "1812".
            requestCommunityLogo(this, getIntent().getStringExtra("1812"));
            // A non-empty "1808" extra is decoded and shown as the background. A null or empty
            // value falls back to a server request with the same ID.
            if(getIntent().getStringExtra("1808") != null)
            {
                if(getIntent().getStringExtra("1808").length() > 0)
                {
                    communityBackground.setImageBitmap(ImageHelper.decodeImage(getIntent().getStringExtra("1808")));
                    bitmapBackground = ImageHelper.decodeImage(getIntent().getStringExtra("1808"));
                }
                else
                {
                    requestCommunityBackground(this, getIntent().getStringExtra("1812"));
                }
            }
            else
            {
                requestCommunityBackground(this, getIntent().getStringExtra("1812"));
            }

            // The "1809" extra is also the baseline that btnChangeName compares the new name
            // against.
            communityName.setText(getIntent().getStringExtra("1809"));
            communityId.setText(StringHelper.formatCommunityId(getIntent().getStringExtra("1812")));
            // Starting the field empty keeps the "sounds nice" hint hidden until the user types.
            etCommunityName.setText("");

        }

        etCommunityName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // INVISIBLE rather than GONE keeps the hint's space in the layout, so the popup
                // does not shift while typing.
                if(etCommunityName.length() > 0){
                    tvSoundsNice.setVisibility(View.VISIBLE);
                }else {
                    tvSoundsNice.setVisibility(View.INVISIBLE);
                }
            }
        });

        communityName.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                changeName(view);
            }
        });

        btnCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three outcomes. Nothing edited shows a warning. Edited but not yet sent starts
                // the token step. Already sent finishes this screen and returns to VDCComInfo.
                if(isChanged)
                {
                    if(submited)
                    {
                        Intent intent = new Intent(getApplicationContext(), VDCComInfo.class);
                        // CLEAR_TOP removes the activities above an existing VDCComInfo in the
                        // task, so the user lands on that instance rather than a stacked copy.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        submited = false;
                        finish();
                        startActivity(intent);
                    }
                    else
                        sendToken(VDCCommunityEdit.this);
                }
                else{
                    DialogHelper.showWarning(VDCCommunityEdit.this, getString(R.string.no_edited_data));
                }
            }
        });

        // The member list request and the camera permission prompt both start every time the
        // screen is created.
        addData();
        requestPermission();
    }

    /**
     * true blurs the screen, passes false to popupHandler and shows the rename popup; false
     * reverses all three. The flag given to popupHandler is always the opposite of status.
     */
    public void showPopup(boolean status){
        if(status){
            showBlur(true);
            popupHandler(false);
            popupCommunityChangeName.setVisibility(View.VISIBLE);
        }else{
            showBlur(false);
            popupHandler(true);
            popupCommunityChangeName.setVisibility(View.GONE);
        }
    }

    private void showBlur(boolean status){
        if(status){
            // cropAndBlur builds the blurred bitmap from this activity. Clearing it with null
            // drops the bitmap from the view.
            Bitmap blurBitmap = new ImageHelper().cropAndBlur(this);
            ivBlur.setImageBitmap(blurBitmap);
        }else {
            ivBlur.setImageBitmap(null);
        }
    }

    private void popupHandler(boolean status){
        ActionBarHelper.actionBarPopupHandler(this, status);
    }

    /**
     * Static, so it works only after onCreate has set context and the how-to views. It also sets
     * submited, so the next submit press navigates away.
     */
    public static void showWaitingApproval()
    {
        // Show Waiting for Approval text in community info page
        submited = true;
        howto.setVisibility(View.VISIBLE);
        txtHowTo.setText(context.getString(R.string.edit_community_waitingapproval));
        txtHowToDesc.setText(context.getString(R.string.edit_community_waitingapproval_desc));
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context is what lets the ViewPump interceptor from onCreate restyle
        // inflated views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.com_edit_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Home goes through onBackPressed, so an open rename popup is closed instead of leaving
        // the screen. The call then falls through to the superclass.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Same decision as the btnCheck click listener: warning, token step, or return to
        // VDCComInfo.
        if (id == R.id.edit_com) {
            if(isChanged)
            {
                if(submited)
                {
                    Intent intent = new Intent(getApplicationContext(), VDCComInfo.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    submited = false;
                    finish();
                    startActivity(intent);
                }
                else
                    sendToken(VDCCommunityEdit.this);
            }
            else{
                DialogHelper.showWarning(VDCCommunityEdit.this, getString(R.string.no_edited_data));
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A gallery pick returns its content URI in data. A camera capture writes into photoFile,
        // so those branches build a file URI instead.
        if (requestCode == CAMERA_CHANGE_IMAGE_REQUEST){
            if(resultCode == RESULT_OK) {
                // Logo crops are fixed at 1:1, and background crops at 16:9.
                startActivityForResult(CropImage.activity(data.getData()).setAspectRatio(1, 1).setFixAspectRatio(true).getIntent(getApplicationContext()), CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            }
        } else if (requestCode == CAMERA_CHANGE_BACKGROUND_REQUEST){
            if(resultCode == RESULT_OK) {
                startActivityForResult(CropImage.activity(data.getData()).setAspectRatio(16, 9).setFixAspectRatio(true).getIntent(getApplicationContext()), CAMERA_CAPTURE_IMAGE_BACKGROUND_REQUEST_CODE);
            }
        } else if(requestCode == CAMERA_CHANGE_IMAGE_REQUEST_CODE) {
            if(resultCode == RESULT_OK) {
                startActivityForResult(CropImage.activity(Uri.fromFile(photoFile)).setAspectRatio(1, 1).setFixAspectRatio(true).getIntent(getApplicationContext()), CAMERA_CAPTURE_IMAGE_REQUEST_CODE);
            }
        }else if (requestCode == CAMERA_CHANGE_BACKGROUND_REQUEST_CODE){
            if(resultCode == RESULT_OK) {
                startActivityForResult(CropImage.activity(Uri.fromFile(photoFile)).setAspectRatio(16, 9).setFixAspectRatio(true).getIntent(getApplicationContext()), CAMERA_CAPTURE_IMAGE_BACKGROUND_REQUEST_CODE);
            }
        } else if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE) {
            // Whenever the cropper returns, the camera file remembered under temp_logo is deleted,
            // whatever the crop outcome. The image used later is the cropper's own result URI.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if(session.has("temp_logo")){
                ImageHelper.deleteImage(new File(Uri.parse(session.get("temp_logo", "")).getPath()));
            }

            // A cancelled crop matches neither branch, so the logo, logoStatus and isChanged all
            // stay as they were.
            if (resultCode == Activity.RESULT_OK) {
                uriLogo = result.getUri();
                communityLogo.setImageURI(uriLogo);
                logoStatus = "CHANGED";

                isChanged = true;
                if (language.length() > 0)
                    LocaleHelper.setLocale(getApplicationContext(), language);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // The crop error's localized message is shown as a warning, and nothing else
                // changes.
                DialogHelper.showWarning(this, result.getError().getLocalizedMessage());
            }
        } else if (requestCode == CAMERA_CAPTURE_IMAGE_BACKGROUND_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            // Same as the logo branch, but keyed on temp_bg, and on success it sets
            // backgroundStatus.
            if(session.has("temp_bg")){
                ImageHelper.deleteImage(new File(Uri.parse(session.get("temp_bg", "")).getPath()));
            }

            if (resultCode == Activity.RESULT_OK) {
                uriBackground = result.getUri();
                communityBackground.setImageURI(uriBackground);
                backgroundStatus = "CHANGED";

                isChanged = true;
                if (language.length() > 0)
                    LocaleHelper.setLocale(getApplicationContext(), language);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                DialogHelper.showWarning(this, result.getError().getLocalizedMessage());
            }
        }

    }

    /**
     * Posts the community ID (empty when the "1812" extra is missing), session ID and username to
     * getListMemberCommunity. The progress dialog is dismissed on every response path.
     */
    public void addData() {
        final ProgressDialog dialog = ProgressDialog.show(this, "", getString(R.string.loading));
        Map<String, String> param = new HashMap<>();
        if(getIntent().hasExtra("1812"))
            param.put("instrCommunityID", getIntent().getStringExtra("1812"));
        else
            param.put("instrCommunityID", "");
        param.put("instrSessionID", CommonCons.SESSION_ID);
        param.put("instrUsername", CommonCons.USERNAME);

        new AsyncHttpCall(false, Settings.isByPassSSL()).post(this,
                Settings.getURL() + "getListMemberCommunity",
                new JSONObject(param).toString(), true, true, new AsyncHttpResponse() {
                    @Override
                    public void response(boolean success, String result) {
                        // A body containing the text errorCode is parsed as an ErrorCode. Only 403
                        // acts, logging the user out with a session-expired message; any other
                        // code just closes the dialog.
                        if (result.contains("errorCode")) {
                            dialog.dismiss();
                            ErrorCode errorCode = new Gson().fromJson(result.toString(),
                                    ErrorCode.class);
                            if (errorCode.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(VDCCommunityEdit.this, getString(R.string.msg_session_expired));
                            }
                        } else {

                            ApprovalCommunityResponse response = new Gson().fromJson(result.toString(), ApprovalCommunityResponse.class);
                            if (response.isSuccess()) {
                                members = new ArrayList<>();

                                // When details is null, members stays an empty list and no adapter
                                // is attached, so the list shows nothing.
                                if(response.getData().getDetails() != null) {
                                    for (ApprovalCommunityResponseDetail detail : response.getData().getDetails())
                                    {
                                        // For example, details with statuses Member, Admin and
                                        // Member give two rows. Any other value, including a
                                        // different letter case, is skipped.
                                        if (detail.getLocalMembershipStatus().equals("Member"))
                                        {
                                            members.add(detail);
                                        }
                                    }
                                    memberAdapter = new CommunityMemberAdapter(VDCCommunityEdit.this, members);
                                    lvMember.setAdapter(memberAdapter);
                                    // The selection listener only writes a debug log line and has
                                    // no effect on the screen.
                                    lvMember.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                                            Log.d("test", "test");
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> arg0) {

                                        }
                                    });
                                }

                                dialog.dismiss();
                            } else {
                                // Handle error message
                                dialog.dismiss();
                                String lang = LocaleHelper.getLanguage(getApplicationContext());
                                // The language tag "en", in any case, shows the message text;
                                // every other language shows the messageID field instead.
                                if (lang.equalsIgnoreCase("en")) {
                                    DialogHelper.showErrorDialog(VDCCommunityEdit.this, response.getMessage());
                                } else {
                                    DialogHelper.showErrorDialog(VDCCommunityEdit.this, response.getMessageID());
                                }
                            }
                        }
                    }
                });
    }

    public void gotit(View view) {
        // Also hides the waiting-for-approval notice, because showWaitingApproval reuses the same
        // how-to views.
        howto.setVisibility(View.GONE);
    }

    public void changeLogo(View view){

        // Item indexes drive the choice: 0 takes a camera photo, 1 picks from the gallery, 2 only
        // dismisses the dialog.
        final CharSequence[] items = {getString(R.string.take_photo_from_camera), getString(R.string.take_photo_from_library),
                getString(R.string.take_photo_cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.take_photo_title));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    // false marks this capture as a logo: code 1711, session key temp_logo.
                    dispatchTakePictureIntent(false);
                } else if (item == 1) {
                    Intent takePictureIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The gallery pick comes back under 1707 and goes on to a square crop.
                    startActivityForResult(takePictureIntent, CAMERA_CHANGE_IMAGE_REQUEST);
                } else if(item == 2) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    public void changeName(View view){

        // Unlike showPopup(true), this does not call popupHandler, so only the blur and the popup
        // change.
        ivBlur.setImageBitmap(null);
        Bitmap blurBitmap = new ImageHelper().cropAndBlur(this);
        ivBlur.setImageBitmap(blurBitmap);
        popupCommunityChangeName.setVisibility(View.VISIBLE);
    }

    public void changeBackground(View view){

        final CharSequence[] items = {getString(R.string.take_photo_from_camera), getString(R.string.take_photo_from_library),
                getString(R.string.take_photo_cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.take_photo_title));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (item == 0) {
                    // true marks this capture as a background: code 1712, session key temp_bg.
                    dispatchTakePictureIntent(true);
                } else if (item == 1) {
                    Intent takePictureIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    // The gallery pick comes back under 1708 and goes on to a 16:9 crop.
                    startActivityForResult(takePictureIntent, CAMERA_CHANGE_BACKGROUND_REQUEST);
                } else if(item == 2) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    private File createImageFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        // Only a File object in the app cache directory is built; nothing is created on disk, and
        // the camera app writes the file. The method never returns null.
        File storageDir = new File(getApplicationContext().getCacheDir() + "");
        File image = new File(storageDir, imageFileName);

        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    private void dispatchTakePictureIntent(boolean isBackground) {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // When no activity handles image capture, the method does nothing and the user gets no
        // feedback.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            photoFile = createImageFile();
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The FileProvider authority comes from Settings. The returned content URI is what
                // lets another app write into this app's cache file.
                Uri uri = FileProvider.getUriForFile(VDCCommunityEdit.this, Settings.getPhotoURIProvider(), photoFile);
                List<ResolveInfo> resInfoList = getApplicationContext().getPackageManager().queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY);
                // Read and write access to the URI is granted to every activity that can handle
                // the capture intent, since the one the user picks is not known in advance.
                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    getApplicationContext().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                if(isBackground){
                    // The path saved in the session lets onActivityResult delete the raw capture
                    // once the crop returns.
                    session.set("temp_bg", photoFile.getPath());
                    startActivityForResult(takePictureIntent, CAMERA_CHANGE_BACKGROUND_REQUEST_CODE);
                } else {
                    session.set("temp_logo", photoFile.getPath());
                    startActivityForResult(takePictureIntent, CAMERA_CHANGE_IMAGE_REQUEST_CODE);
                }
            }
        }
    }

    private void requestPermission() {
        // We don't have permission so prompt the user
        if (ContextCompat.checkSelfPermission(VDCCommunityEdit.this,
                android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                    VDCCommunityEdit.this,
                    new String[]{android.Manifest.permission.CAMERA},
                    CAMERA_CHANGE_BACKGROUND_REQUEST_CODE);
            ActivityCompat.requestPermissions(
                    VDCCommunityEdit.this,
                    new String[]{android.Manifest.permission.CAMERA},
                    CAMERA_CHANGE_IMAGE_REQUEST_CODE);
        }
    }

    public void btnChangeName(View view){
        // An empty name shows a warning and leaves the popup open.
        if(etCommunityName.getText().toString().length() > 0)
        {
            newName = etCommunityName.getText().toString();
            // A name equal to the original "1809" extra updates the label but does not set
            // isChanged. For example, retyping the original name unchanged still leaves submit
            // warning that nothing was edited.
            if(!newName.equals(getIntent().getStringExtra("1809")))
            {
                isChanged = true;
            }
            communityName.setText(newName);
            ivBlur.setImageBitmap(null);
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides the keyboard using the tapped view's window token before closing the popup.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            popupCommunityChangeName.setVisibility(View.GONE);
        } else {
            DialogHelper.showWarning(VDCCommunityEdit.this, getString(R.string.msg_pls_input_comm_name));
        }
    }

    /**
     * Asks getImageCommunity for the logo (type "1") with an empty panNumber. The activity
     * parameter is not used; the callbacks refer to this screen directly.
     */
    public void requestCommunityLogo(final Activity activity, final String communityId){
        Map<String, Object> param = new HashMap<>();
        param.put("communityId", communityId);
        param.put("panNumber", "");
        param.put("type", "1");
        param.put("instrSessionID", CommonCons.SESSION_ID);
        param.put("instrUsername", CommonCons.USERNAME);
        new AsyncHttpCall(false, Settings.isByPassSSL()).post(this, Settings.getURL() + "getImageCommunity", new JSONObject(param).toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String result) {
                if (result.contains("errorCode")) {
                    ErrorCode errorCode = new Gson().fromJson(result.toString(),
                            ErrorCode.class);
                    // Only errorCode 403 acts here, logging out with the session-expired message.
                    // Other error codes leave the default logo without a message.
                    if (errorCode.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VDCCommunityEdit.this, getString(R.string.msg_session_expired));
                    }
                } else {
                    ImageCardCommunityResponse response = new Gson().fromJson(result.toString(), ImageCardCommunityResponse.class);
                    if (response.isSuccess()) {

                        // A null or empty image string leaves the layout's default logo and
                        // bitmapLogo null, so confirmEdit would then send an empty logo.
                        if(response.getData().getImageStr() != null && response.getData().getImageStr().length() > 0) {
                            bitmapLogo = ImageHelper.decodeImage(response.getData().getImageStr());
                            communityLogo.setImageBitmap(bitmapLogo);
                        }
                    } else {
                        // Handle error message
                        String lang = LocaleHelper.getLanguage(getApplicationContext());
                        if(lang.equalsIgnoreCase("en")){
                            DialogHelper.showErrorDialog(VDCCommunityEdit.this, response.getMessage());
                        }else{
                            DialogHelper.showErrorDialog(VDCCommunityEdit.this, response.getMessageID());
                        }
                    }
                }
            }
        });
    }

    /**
     * Same request as requestCommunityLogo, but with type "2", and it fills bitmapBackground.
     */
    public void requestCommunityBackground(final Activity activity, final String communityId){
        Map<String, Object> param = new HashMap<>();
        param.put("communityId", communityId);
        param.put("panNumber", "");
        param.put("type", "2");
        param.put("instrSessionID", CommonCons.SESSION_ID);
        param.put("instrUsername", CommonCons.USERNAME);
        new AsyncHttpCall(false, Settings.isByPassSSL()).post(this, Settings.getURL() + "getImageCommunity", new JSONObject(param).toString(), true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String result) {
                if (result.contains("errorCode")) {
                    ErrorCode errorCode = new Gson().fromJson(result.toString(),
                            ErrorCode.class);
                    if (errorCode.getErrorCode().equals("403")) {
                        ConnectionHelper.logout(VDCCommunityEdit.this, getString(R.string.msg_session_expired));
                    }
                } else {
                    ImageCardCommunityResponse response = new Gson().fromJson(result.toString(), ImageCardCommunityResponse.class);
                    if (response.isSuccess()) {
                        // Unlike the logo response, only a null string is skipped here.
                        if(response.getData().getImageStr() != null) {
                            bitmapBackground = ImageHelper.decodeImage(response.getData().getImageStr());
                            communityBackground.setImageBitmap(bitmapBackground);
                        }
                    } else {
                        // Handle error message
                        String lang = LocaleHelper.getLanguage(getApplicationContext());
                        if(lang.equalsIgnoreCase("en")){
                            DialogHelper.showErrorDialog(VDCCommunityEdit.this, response.getMessage());
                        }else{
                            DialogHelper.showErrorDialog(VDCCommunityEdit.this, response.getMessageID());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The first Back closes an open rename popup; Back with the popup hidden finishes the
        // screen.
        if(popupCommunityChangeName.getVisibility() == View.VISIBLE){
            showPopup(false);
        }else {
            finish();
        }
    }

    @Override
    protected void onFinishToken(final Activity activity) {
        // Passes on the activity handed over by the token step, which confirmEdit finishes first.
        confirmEdit(activity);
    }

    @Override
    public void onFailureToken(final Activity activity, String errorMessage) {
        // Shows the error in a single-button dialog in the current language, and finishes the
        // given activity when the button is pressed.
        DialogUtil.showDialog(activity, errorMessage, LocaleHelper.getLanguage(activity.getApplicationContext()), new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog ONeDialog) {
                activity.finish();
            }
        });
    }

    @Override
    public void onCancelToken(Activity activity) {
        // Cancelling finishes only the activity passed in, leaving this edit screen and its
        // changes in place.
        activity.finish();
    }

    /**
     * Runs after the token step succeeds. The activity handed in by the token callback is finished
     * first; the progress dialog and the update request then run on this screen. A logo or
     * background left untouched is resent from the bitmap loaded at start, or sent empty when
     * none was loaded.
     */
    public void confirmEdit(final Activity activity)
    {
        activity.finish();
        final ProgressDialog dialog = ProgressDialog.show(VDCCommunityEdit.this, "", getString(R.string.loading));
        Map<String, String> param = new HashMap<>();
        // The ID comes from the "1812" extra.
        param.put("instrCommunityID", getIntent().getStringExtra("1812"));
        // The name is read from the displayed label, so an unchanged name is resent as shown.
        param.put("instrCommunityName", communityName.getText().toString());
        if (logoStatus != null) {
            // A replaced logo is re-encoded from the crop file at 400 by 400.
            param.put("instrCommunityLogo", ImageHelper.encodeImage(uriLogo.getPath(), 400, 400));
        } else {
            param.put("instrCommunityLogo", bitmapLogo == null ? "" : ImageHelper.encodeBitmapImageScaled(bitmapLogo, 400, 400));
        }
        if (backgroundStatus != null) {
            // The background is encoded at 640 by 360. 640/360 reduces to 16/9, the same ratio as
            // the background crop.
            param.put("instrCommunityBackground", ImageHelper.encodeImage(uriBackground.getPath(), 640, 360));
        } else {
            param.put("instrCommunityBackground", bitmapBackground == null ? "" : ImageHelper.encodeBitmapImageScaled(bitmapBackground, 640, 360));
        }
        param.put("instrSessionID", CommonCons.SESSION_ID);
        param.put("instrUsername", CommonCons.USERNAME);

        new AsyncHttpCall(false, Settings.isByPassSSL()).post(this,
                Settings.getURL() + "updateCommunityInfo",
                new JSONObject(param).toString(), true, true, new AsyncHttpResponse() {
                    @Override
                    public void response(boolean success, String result) {
                        if (result.contains("errorCode")) {
                            // Errors mirror addData: 403 logs out, and any other error code only
                            // closes the progress dialog.
                            dialog.dismiss();
                            ErrorCode errorCode = new Gson().fromJson(result.toString(),
                                    ErrorCode.class);
                            if (errorCode.getErrorCode().equals("403")) {
                                ConnectionHelper.logout(VDCCommunityEdit.this, getString(R.string.msg_session_expired));
                            }
                        } else {

                            CommunityCreateResponse response = new Gson().fromJson(result.toString(), CommunityCreateResponse.class);
                            if (response.isSuccess()) {
                                dialog.dismiss();
                                // On success the waiting-for-approval notice appears, and the
                                // screen stays open. The next submit press returns to VDCComInfo.
                                showWaitingApproval();
                                submited = true;
                                // Jangan panggil ke page info
                            } else {
                                // Handle error message
                                dialog.dismiss();
                                String lang = LocaleHelper.getLanguage(getApplicationContext());
                                // As in addData, "en" shows the message text and any other
                                // language shows the messageID.
                                if (lang.equalsIgnoreCase("en")) {
                                    DialogHelper.showErrorDialog(VDCCommunityEdit.this, response.getMessage());
                                } else {
                                    DialogHelper.showErrorDialog(VDCCommunityEdit.this, response.getMessageID());
                                }
                            }
                        }
                    }
                });
    }

    private String blockCharacterSet = "\"-±!@#$%^&*()_+{}:|<>?§[];',./\\\\~";
    // Only letters, digits and space are accepted in the community name
    private String allowedCharSet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890 ";

    /**
     * Accepts an edit by returning null and rejects it by returning "". The inserted text is kept
     * only if every character of it is allowed, so typing "a" passes and "@" is dropped. Deletions
     * pass, because "" is contained in any string.
     */
    private InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // A single disallowed character rejects the whole insertion. For example, pasting
            // "ab-c" inserts nothing, not "abc".
            if (source.length() > 0) {
                // Only the inserted range from start to end of source is checked; text already in
                // dest is not re-examined.
                for (int i = start; i < end; i++) {
                    if (allowedCharSet.indexOf(source.charAt(i)) < 0) {
                        return "";
                    }
                }
                return null;
            }

            // Reached only when source is empty.
            if (source != null && allowedCharSet.contains("" + source)) {
                return source;
            } else {
                return "";
            }
        }
    };

}
