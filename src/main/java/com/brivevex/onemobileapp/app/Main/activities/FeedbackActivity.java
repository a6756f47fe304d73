/*
 * Collects a feedback message and sends it, with contact details, a category and an optional
 * screenshot. Email and phone are prefilled from the logged-in user when there is one. A category
 * is fetched from the server and picked in a popup. One image can be picked from the device, shown
 * as a 100x70 thumbnail and stored Base64-encoded in feedbackView.listFeedbackImages. On submit
 * the form is checked and sent through DeviceUtilitiesServices.sendToCallCenter, then the form is
 * cleared and SuccessActivity opens. The image list and the categoryID/categoryName fields on
 * feedbackView are the state that the button handlers, onActivityResult and clearForm share.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.DeviceData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Locator.models.CloudToken;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.app.Main.models.DeviceDataModel;
import com.brivevex.onemobileapp.app.Main.models.Feedback;
import com.brivevex.onemobileapp.app.Main.models.FeedbackCategory;
import com.brivevex.onemobileapp.app.Main.models.FeedbackImage;
import com.brivevex.onemobileapp.app.Main.popup.PopUpFeedbackCategory;
import com.brivevex.onemobileapp.app.Main.views.FeedbackView;
import com.brivevex.onemobileapp.app.Main.views.SuccessView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.Base64Result;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.commons.task.Base64Task;
import com.brivevex.onemobileapp.config.Config;
import com.brivevex.onemobileapp.services.AzureModuleService;
import com.brivevex.onemobileapp.services.DeviceUtilitiesServices;
import com.brivevex.onemobileapp.services.LocatorServices;
import com.brivevex.onemobileapp.utils.Formatter;
import com.brivevex.onemobileapp.utils.GalleryUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class FeedbackActivity extends BaseActivity {

    /**
     * Used to read stored parameters by code, such as the current user id under "CUR_USR" and a
     * cloud token under "CLOUD_TOKEN".
     */
    DeviceDataDAO deviceDataDao;

    FeedbackView feedbackView;
    @Override
    public int setLayout() {
        return R.layout.onemobile_feedback;
    }

    @Override
    public void setViewHolder() {
        feedbackView = ViewHolder(FeedbackView.class);
    }

    @Override
    public void setUpDB() {
        deviceDataDao =  new DeviceDataDAO(FeedbackActivity.this);
    }

    @Override
    public void onCreate() {
        btnBackPressed(feedbackView.getIbtnBack());
        // The image list must exist before any click handler or onActivityResult reads its size,
        // so it is created before the listeners are attached.
        feedbackView.listFeedbackImages = new ArrayList<>();
        setContentFeedback();
        btnActionListener();

        // Keeps the soft keyboard hidden when the screen first opens, even though the form starts
        // with editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }
    @Override
    public void onLanguage() {
        feedbackView.getTvToolbarTitle().setText(R.string.feedback_toolbar);
        feedbackView.getTvTitle().setText(R.string.feedback_subtitle);
        feedbackView.getTvDetail().setText(R.string.feedback_desc);
        feedbackView.getBtnSubmit().setText(R.string.submit);
        feedbackView.getBtnClear().setText(R.string.clear);
        feedbackView.getTvCategoryName().setText(R.string.feedback_category);
    }
    private void setContentFeedback()
    {
        // Prefills contact fields only for a logged-in user; otherwise they start empty and must
        // be typed in before submit passes.
        if(StaticData.currentUser != null) {
            feedbackView.getEtEmail().setText(StaticData.currentUser.getEmail());
            // Passes the SMS token number with bounds 4 and length minus 3 to
            // Formatter.phoneNumber; for a 12-character number the second bound is 9.
            feedbackView.getEtPhoneNumber().setText(Formatter.phoneNumber( StaticData.currentUser.smsTokenNumber(),4,StaticData.currentUser.smsTokenNumber().length()-3 ));
        }else{
            feedbackView.getEtEmail().setText("");
            feedbackView.getEtPhoneNumber().setText("");
        }
    }

    private void btnActionListener(){

        feedbackView.getBtnTakePicture().setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only one image is allowed: the picker opens only while the list is empty. The
                // button is disabled so a double tap cannot launch two pickers; onActivityResult
                // turns it back on.
                if (feedbackView.listFeedbackImages.size() < 1) {
                    feedbackView.getBtnTakePicture().setEnabled(false);

                    Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                    galleryIntent.setType("image/*");
                    Intent feedbackIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    feedbackIntent.setType("image/*");

                    // The chooser offers ACTION_GET_CONTENT as its main option and the MediaStore
                    // ACTION_PICK intent as an extra choice. Request code 117 is the one matched
                    // in onActivityResult.
                    Intent chooserIntent = Intent.createChooser(galleryIntent, "Select Image");
                    chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { feedbackIntent });
                    startActivityForResult(chooserIntent, 117);
                }
                else{
                    DialogUtil.showDialog(FeedbackActivity.this, toTranslate(R.string.max_feedback_image), getLanguage(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
            }
        });
        feedbackView.getBtnClear().setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearForm();
            }
        });
        feedbackView.getBtnSubmit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Content, phone and category id must all be non-empty, and email is checked only
                // while its field is visible. The generic message changes only when the email
                // format fails. For example, empty content with email "a@b" gives isValid false,
                // and then the email check replaces the message with invalid_email.
                String msgReturn = toTranslate(R.string.please_completed_your_field);
                Boolean isValid = true;
                if(feedbackView.getEtContent().getText().toString().equalsIgnoreCase(""))
                    isValid = false;
                if(feedbackView.getEtPhoneNumber().getText().toString().equalsIgnoreCase(""))
                    isValid = false;
                if(feedbackView.getTvCategoryId().getText().toString().equalsIgnoreCase(""))
                    isValid = false;
                //only validate when etEmail open for input
                if(feedbackView.getEtEmail().getVisibility() == View.VISIBLE )
                {
                    if(feedbackView.getEtEmail().getText().toString().equalsIgnoreCase(""))
                        isValid = false;
                    else if(!feedbackView.getEtEmail().getText().toString().trim().matches("[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+")) {
                        isValid = false;
                        msgReturn = toTranslate(R.string.invalid_email);
                    }
                }
                if(!isValid)
                {
                    DialogUtil.showDialog(FeedbackActivity.this, msgReturn, getLanguage(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }
                else{
                    sendToCallCenter();
                }
            }
        });
        // Lets the multi-line content field scroll inside a scrolling parent. The parent may not
        // intercept touches until ACTION_UP, which hands control back. Returning false leaves the
        // event to the field's own handling.
        feedbackView.getEtContent().setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                switch (event.getAction() & MotionEvent.ACTION_MASK){
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        feedbackView.getRlCategory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The category list is fetched again on every tap. A selection writes the id into
                // the hidden tvCategoryId, which validation and the request read, and also into
                // categoryID/categoryName, which are used to restore the labels after an image is
                // added.
                Loading.showLoading(FeedbackActivity.this);
                Feedback request = new Feedback();
                request.setLang(getLanguage());
                DeviceUtilitiesServices.feedbackCategory(FeedbackActivity.this, request, new IBaseResponse() {
                    @Override
                    public void onFinnish(boolean isSuccess, BaseResponse response) {
                        if (isSuccess) {

                            ArrayList<FeedbackCategory> listCategory =response.getResponseBody().getListFeedbackCategories();
                            Loading.cancelLoading();

                            PopUpFeedbackCategory.show(FeedbackActivity.this,
                                    listCategory, new PopUpFeedbackCategory.PopUpCallBack() {
                                        @Override
                                        public void onSelected(FeedbackCategory feedbackCategory, PopupWindow popupWindow) {
                                            feedbackView.getTvCategoryId().setText(feedbackCategory.getCategoryID());
                                            feedbackView.categoryID = feedbackCategory.getCategoryID();
                                            feedbackView.getTvCategoryName().setText(feedbackCategory.getCategoryName());
                                            feedbackView.categoryName = feedbackCategory.getCategoryName();
                                            popupWindow.dismiss();

                                        }

                                        @Override
                                        public void onDismiss(PopupWindow popupWindow){

                                            popupWindow.dismiss();

                                        }

                                    });
                        } else {
                            onError(FeedbackActivity.this, response);
                        }
                    }
                });
            }
        });
    }

    private void sendToCallCenter()
    {
        String userId = "";
        // userId stays "" when no current user is stored under "CUR_USR".
        if(deviceDataDao.findByParamCode("CUR_USR") != null) {
            userId = deviceDataDao.findByParamCode("CUR_USR");
        }
        Feedback request = new Feedback();
        if(StaticData.currentUser != null) {
            request.setUserName(userId);
            request.setEmail(feedbackView.getEtEmail().getText().toString());
        }else{
            request.setUserName(userId);
            request.setEmail(feedbackView.getEtEmail().getText().toString());
        }
        request.setContent(feedbackView.getEtContent().getText().toString());
        // Only the first image's Base64 content is sent as the attachment; an empty string is sent
        // when none was picked.
        if (feedbackView.listFeedbackImages.size() > 0){
            request.setAttachment(feedbackView.listFeedbackImages.get(0).getImage());
        }
        else {
            request.setAttachment("");
        }

        // Device id, OS name, model and OS version are added so the request identifies the sending
        // device, along with the current language.
        request.setDeviceId(SharedPreferencesUtil.deviceId(FeedbackActivity.this));
        request.setDeviceOS("Android");
        request.setDeviceModel(DeviceData.DEVICE_MODEL);
        request.setDeviceVersion(DeviceData.DEVICE_OS);
        request.setLang(getLanguage());
        request.setPhoneNumber(feedbackView.getEtPhoneNumber().getText().toString());
        request.setCategoryID(feedbackView.getTvCategoryId().getText().toString());


        Loading.showLoading(FeedbackActivity.this);
        DeviceUtilitiesServices.sendToCallCenter(FeedbackActivity.this, request, new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse response) {
                if (isSuccess) {
                    Loading.cancelLoading();
                    clearForm();
                    // A logged-in user returns to the CustomerService success flow, and anyone
                    // else to InitApp.
                    String from = (StaticData.currentUser != null) ? SuccessView.SuccessType.CustomerService.toString() : SuccessView.SuccessType.InitApp.toString();
                    startActivity(new Intent(FeedbackActivity.this, SuccessActivity.class)
                            .putExtra("after", from)
                            .putExtra("title", toTranslate(R.string.done))
                            .putExtra("desc", toTranslate(R.string.success_feedback))
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    onError(FeedbackActivity.this, response);
                }
            }

        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case 117: {
                // Re-enabled for every result, including a cancelled pick, so the button never
                // stays locked after the picker closes.
                feedbackView.getBtnTakePicture().setEnabled(true);
                if (resultCode == Activity.RESULT_OK) {
                    Bitmap source = GalleryUtil.getBitmapFromUri(FeedbackActivity.this, data.getData());
                    // Scales the picked image to a 100x70 thumbnail for the preview.
                    // OPTIONS_RECYCLE_INPUT recycles the source bitmap, so source must not be used
                    // after this line.
                    final Bitmap bitmap = ThumbnailUtils.extractThumbnail(source,100,70, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);

                    // Encodes the file at the picked image's real path in the background. On
                    // success the encoded entry is stored and a preview row with a close button is
                    // added.
                    new Base64Task(FeedbackActivity.this, new Base64Task.ResultListener() {
                        @Override
                        public void onSuccess(final Base64Result result) {
                            // The "upload photo" hint is hidden only when the first image arrives,
                            // checked before the add.
                            if (feedbackView.listFeedbackImages.size() == 0)
                            {
                                feedbackView.getTvUploadPhoto().setVisibility(View.GONE);
                            }
                            feedbackView.listFeedbackImages.add(new FeedbackImage(result.getId(), result.getContent(), result.getExtention()));
                            LinearLayout llLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.onemobile_feedback_adt, null);
                            Button btnClose = (Button) llLayout.findViewById(R.id.btnClose);
                            //set image
                            final ImageView ivScreenShot = (ImageView) llLayout.findViewById(R.id.ivScreenShot);
                            final TextView tvIdImg = (TextView) llLayout.findViewById(R.id.tvId);
                            // The image id is kept in a hidden text view in the row, so the close
                            // button can find the matching list entry.
                            tvIdImg.setText(result.getId());
                            ivScreenShot.setImageBitmap(bitmap);
                            btnClose.setOnClickListener( new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    removeImageFromList(tvIdImg.getText().toString());
                                    // Climbs three parents from the close button to the row
                                    // container and removes it from its parent. This depends on
                                    // how onemobile_feedback_adt nests its views.
                                    LinearLayout llParent = (LinearLayout) v.getParent().getParent().getParent();
                                    ((ViewGroup)llParent.getParent()).removeView(llParent);
                                }
                            });
                            feedbackView.getLlImageShot().addView(llLayout);
                            // Restores the category labels from the saved fields after the image
                            // is added.
                            feedbackView.getTvCategoryId().setText(feedbackView.categoryID);
                            feedbackView.getTvCategoryName().setText(feedbackView.categoryName);
                        }

                        @Override
                        public void onError(Base64Result result) {

                        }
                    }).execute(GalleryUtil.getRealPathFromURI(this, data.getData()));
                }
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Removes the first entry whose id matches, ignoring case. The loop breaks right after the
     * removal, so the iterator is not advanced over the changed list. The hint reappears once the
     * list is empty.
     */
    private void removeImageFromList(String id) {
        Iterator<FeedbackImage> it = feedbackView.listFeedbackImages.iterator();
        while (it.hasNext()) {
            FeedbackImage i = it.next();
            if (i.getId().equalsIgnoreCase(id)) {
                feedbackView.listFeedbackImages.remove(i);

                break;
            }
        }

        if (feedbackView.listFeedbackImages.size() == 0) feedbackView.getTvUploadPhoto().setVisibility(View.VISIBLE);
    }

    /**
     * Resets the whole form, including the prefilled email and phone, all preview rows, the image
     * list and the category selection back to its placeholder label.
     */
    private void clearForm(){
        feedbackView.getEtContent().setText("");
        feedbackView.getEtEmail().setText("");
        feedbackView.getEtPhoneNumber().setText("");
        LinearLayout llLayout;
        // Runs once per preview row. Each pass removes the item found under child 0, which shifts
        // the next row down to index 0.
        for (int i = feedbackView.getLlImageShot().getChildCount() - 1; i >= 0; i--) {
            llLayout = (LinearLayout) feedbackView.getLlImageShot().getChildAt(0).findViewById(R.id.llImageItem);
            ((ViewGroup)llLayout.getParent()).removeView(llLayout);
        }
        feedbackView.listFeedbackImages = new ArrayList<>();
        feedbackView.getTvUploadPhoto().setVisibility(View.VISIBLE);
        feedbackView.getTvCategoryName().setText(toTranslate(R.string.feedback_category));
        feedbackView.getTvCategoryId().setText("");
        feedbackView.categoryID = "";
        feedbackView.categoryName = toTranslate(R.string.feedback_category);

    }

    //region ---------------------------------- CLOUD TOKEN ----------------------------------
    private void createTokenFeedback() {
        // Reuses a stored CLOUD_TOKEN when one exists. Otherwise it registers for one, saves the
        // returned auth token under "CLOUD_TOKEN" in the DAO and in Config.CLOUD_TOKEN, and then
        // submits.
        Loading.showLoading(FeedbackActivity.this);
        if(deviceDataDao.findByParamCode("CLOUD_TOKEN").isEmpty()) {
            CloudToken cloudToken = new CloudToken();
            cloudToken.setAppAuthKey("YOUR_APP_AUTH_KEY");
            LocatorServices.registerCloudToken(FeedbackActivity.this, cloudToken, new IBaseResponse() {
                @Override
                public void onFinnish(boolean isSuccess, BaseResponse response) {
                    if (isSuccess) {
                        DeviceDataModel model = new DeviceDataModel();
                        model.setParamCode("CLOUD_TOKEN");
                        model.setParamValue(response.getResponseBody().getCloudToken().getAuthToken());
                        deviceDataDao.insert(model);
                        Config.CLOUD_TOKEN = response.getResponseBody().getCloudToken().getAuthToken();
                        submitFeedback();
                    } else {
                        onError(FeedbackActivity.this, response);
                    }
                }
            });
        }else{
            submitFeedback();
        }
    }
    //endregion
    private void submitFeedback(){

        // Builds the same kind of request as sendToCallCenter but with the stored cloud token and
        // the whole image list. It is sent through AzureModuleService, and the success handling
        // matches sendToCallCenter.
        String userId = "";
        if(deviceDataDao.findByParamCode("CUR_USR") != null) {
            userId = deviceDataDao.findByParamCode("CUR_USR");
        }

        Feedback request = new Feedback();
        request.setToken(deviceDataDao.findByParamCode("CLOUD_TOKEN"));
        if(StaticData.currentUser != null) {
            request.setUserID(userId);
            request.setEmail(feedbackView.getEtEmail().getText().toString());
        }else{
            request.setUserID(userId);
            request.setEmail(feedbackView.getEtEmail().getText().toString());
        }
        request.setContent(feedbackView.getEtContent().getText().toString());
        request.setListImage(feedbackView.listFeedbackImages);
        request.setDeviceId(SharedPreferencesUtil.deviceId(FeedbackActivity.this));
        request.setDeviceOS(DeviceData.DEVICE_OS);
        request.setDeviceModel(DeviceData.DEVICE_MODEL);
        request.setDeviceType("Android");
        request.setPhoneNumber(feedbackView.getEtPhoneNumber().getText().toString());

        AzureModuleService.createFeedback(FeedbackActivity.this, request, new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse response) {
                if (isSuccess) {
                    // The loading indicator cancelled here is the one shown at the start of
                    // createTokenFeedback.
                    Loading.cancelLoading();
                    clearForm();
                    String from =  (StaticData.currentUser != null) ? SuccessView.SuccessType.CustomerService.toString() : SuccessView.SuccessType.InitApp.toString();
                    startActivity(new Intent(FeedbackActivity.this, SuccessActivity.class)
                            .putExtra("after", from)
                            .putExtra("title", toTranslate(R.string.done))
                            .putExtra("desc", toTranslate(R.string.success_feedback))
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    onError(FeedbackActivity.this, response);
                }
            }
        });
    }
}
