/*
 * Holds the widgets of a feedback form, found once in the constructor from the root view it is
 * given, and hands them out through getters. Each lookup searches that root for a resource id; a
 * missing id leaves the field null, and a widget of another type makes the cast throw
 * ClassCastException. The form's state is kept alongside the widgets in public fields: the
 * attached images and the chosen category id and name. No code here fills that state or keeps it
 * in step with the widgets.
 */
package com.brivevex.onemobileapp.app.Main.views;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lib.ocbcnispmodule.component.ui.CButton;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.models.FeedbackImage;
import com.brivevex.onemobileapp.commons.BaseView;

import java.util.List;

public class FeedbackView extends BaseView {
    CTextView
        titleView,
        detailView,
        uploadPhotoView,
        categoryIdView,
        categoryNameView;
    EditText
        emailInput,
        phoneNumberInput,
        contentInput;
    Button
        takePictureButton,
        clearButton,
        submitButton;
    LinearLayout imageShotLayout;
    RelativeLayout categoryLayout;

    /**
     * The constructor never assigns this, so it stays null until some caller sets it; check for
     * null or assign it before adding images.
     */
    public List<FeedbackImage> listFeedbackImages;

    /**
     * Plain strings, apart from the category text views; setting them does not update the text
     * shown on screen.
     */
    public String
            categoryID,
            categoryName;

    /**
     * All lookups run against the given root, so it must be the inflated feedback layout; the
     * getters just return whatever these lookups found.
     */
    public FeedbackView(View view) {
        super(view);

        titleView = (CTextView) view.findViewById(R.id.tvTitle);
        detailView = (CTextView) view.findViewById(R.id.tvDetail);
        uploadPhotoView = (CTextView) view.findViewById(R.id.tvUploadPhoto);
        categoryIdView = (CTextView) view.findViewById(R.id.tvCategoryId);
        categoryNameView = (CTextView) view.findViewById(R.id.tvCategoryName);
        emailInput = (EditText) view.findViewById(R.id.etEmail);
        phoneNumberInput = (EditText) view.findViewById(R.id.etPhoneNumber);
        contentInput = (EditText) view.findViewById(R.id.etContent);
        takePictureButton = (Button) view.findViewById(R.id.btnTakePicture);
        // Both of these casts need a CButton in the layout, even though the fields and their
        // getters expose only Button.
        clearButton = (CButton) view.findViewById(R.id.btnClear);
        submitButton = (CButton) view.findViewById(R.id.btnSubmit);
        imageShotLayout = (LinearLayout) view.findViewById(R.id.llImageShot);
        categoryLayout = (RelativeLayout) view.findViewById(R.id.rlCategory);
    }

    public CTextView getTvTitle() {
        return titleView;
    }

    public CTextView getTvDetail() {
        return detailView;
    }

    public CTextView getTvUploadPhoto() {
        return uploadPhotoView;
    }

    public CTextView getTvCategoryId() {
        return categoryIdView;
    }

    public CTextView getTvCategoryName() {
        return categoryNameView;
    }

    public EditText getEtEmail() {
        return emailInput;
    }

    public EditText getEtPhoneNumber() {
        return phoneNumberInput;
    }

    public EditText getEtContent() {
        return contentInput;
    }

    public Button getBtnTakePicture() {
        return takePictureButton;
    }

    public Button getBtnClear() {
        return clearButton;
    }

    public Button getBtnSubmit() {
        return submitButton;
    }

    public LinearLayout getLlImageShot() {
        return imageShotLayout;
    }

    public RelativeLayout getRlCategory() {
        return categoryLayout;
    }

}
