/*
 * Shows one document-upload tile: a document icon, a bold header with an optional-label line
 * beneath it, a status text and a check icon. Its success or failure look is derived by
 * refreshView from the attached image list through allImagesUploaded. That list must be non-empty,
 * and each entry must carry image data and a non-empty uuid. The text, icon and image setters end
 * in refreshView, so the tile restyles after each. getImageInfoListRBs stamps the current DocType
 * name onto each entry before returning the list.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.cache.subbean.ImageInfoListRB;

import java.util.ArrayList;
import java.util.Arrays;

public class GreatMBDoc extends LinearLayout {

    /**
     * Set to NONE in init. setDocType does not refresh the view and only affects the names stamped
     * by getImageInfoListRBs.
     */
    private DocType docType;
    private ImageView docIcon;

    public enum DocType { KTP, SKTP, NPWP, SIGN, BC, TRAVELLER, INCOMEDOC, KK, SPKTP, MCERT, PASSPORT, NONE, BOKTP }

    private GreatMBTextView headerText, optionalText, contentText;
    public ImageView statusIcon;

    /**
     * header starts as "" but is overwritten by the XML value whenever attributes are present.
     */
    private String header = "", failureContent, successContent;
    private boolean success, optional;
    /**
     * -1 means no icon chosen; setSuccess then leaves docIcon's image untouched, so before
     * setDocImage the icon stays empty.
     */
    private int disabledIconRes = -1, successIconRes = -1, checkedIconRes = R.drawable.ic_checked_circle;
    private ArrayList<ImageInfoListRB> imageInfoList;

    public GreatMBDoc(Context context) {
        super(context);
        init(null);
    }

    public GreatMBDoc(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatMBDoc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        int smallPadding = SHUtils.applyDimensionDp(getContext(),10);
        setOrientation(HORIZONTAL);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_box_background));
        setPadding(smallPadding, smallPadding, smallPadding, smallPadding);

        int iconSize = 0;

        docIcon = new ImageView(getContext());
        iconSize = SHUtils.applyDimensionDp(getContext(),30);
        LayoutParams docParams = new LayoutParams(iconSize, iconSize);
        docParams.gravity = Gravity.CENTER;
        docIcon.setLayoutParams(docParams);

        LinearLayout mainTextLayout = new LinearLayout(getContext());
        mainTextLayout.setOrientation(VERTICAL);
        // Width 0 with weight 5 lets the text column take all width left by the fixed 30 dp and 24
        // dp icons, since it is the only weighted child.
        LayoutParams mainLayoutParam = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5f);
        int leftPadding = SHUtils.applyDimensionDp(getContext(), 10);
        mainTextLayout.setLayoutParams(mainLayoutParam);

        LinearLayout headerTextLayout = new LinearLayout(getContext());
        headerTextLayout.setOrientation(VERTICAL);

        headerText = new GreatMBTextView(getContext());
        headerText.setTextSize(20);
        headerText.setPadding(leftPadding, 0, 0, 0);
        headerText.setTypeface(Typeface.DEFAULT_BOLD);
        headerText.setTextColor(ContextCompat.getColor(getContext(), R.color.docHeaderColor));

        optionalText = new GreatMBTextView(getContext());
        optionalText.setTextSize(15);
        optionalText.setPadding(leftPadding, 0, 0, 0);
        optionalText.setText(R.string.mb2_lbl_optional);
        optionalText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray2));

        headerTextLayout.addView(headerText);
        headerTextLayout.addView(optionalText);

        contentText = new GreatMBTextView(getContext());
        contentText.setTextColor(ContextCompat.getColor(getContext(), R.color.docContentColor));
        contentText.setPadding(leftPadding, 0, 0, 0);
        mainTextLayout.addView(headerTextLayout);
        mainTextLayout.addView(contentText);

        iconSize = SHUtils.applyDimensionDp(getContext(),24);
        LayoutParams iconParams = new LayoutParams(iconSize, iconSize);
        iconParams.rightMargin = 0;
        statusIcon = new ImageView(getContext());
        iconParams.gravity = Gravity.CENTER;
        statusIcon.setImageResource(checkedIconRes);
        statusIcon.setLayoutParams(iconParams);
        statusIcon.setVisibility(View.GONE);


        addView(docIcon);
        addView(mainTextLayout);
        addView(statusIcon);

        if (attrs != null) {
            TypedArray TA = getContext().obtainStyledAttributes(attrs, R.styleable.GreatMBDoc);
            header = TA.getString(R.styleable.GreatMBDoc_mb_ds_header);
            failureContent = TA.getString(R.styleable.GreatMBDoc_mb_ds_content);
            success = TA.getBoolean(R.styleable.GreatMBDoc_mb_ds_isSuccess, false);
            optional = TA.getBoolean(R.styleable.GreatMBDoc_mb_ds_isOptional, false);
            TA.recycle();
        }
        // The list must exist before refreshView reads it; because it starts empty, the first
        // refresh always renders the failure state.
        docType = DocType.NONE;
        imageInfoList = new ArrayList<>();
        refreshView();
    }

    /**
     * Public, so callers can force either look, but the next refreshView from any setter
     * recomputes it from the image list. Success shows successContent, the normal background,
     * successIconRes if set and the status icon; failure shows failureContent, the disabled
     * background and disabledIconRes if set.
     */
    public void setSuccess(boolean success) {
        if (success) {
            contentText.setText(successContent);
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_box_background));
            if (successIconRes != -1) docIcon.setImageResource(successIconRes);
            statusIcon.setVisibility(View.VISIBLE);
        } else {
            contentText.setText(failureContent);
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_box_background_disable));
            if (disabledIconRes != -1) docIcon.setImageResource(disabledIconRes);
            statusIcon.setVisibility(View.GONE);
        }
    }

    /**
     * failureRes is stored as disabledIconRes; passing -1 for either leaves docIcon unchanged in
     * that state.
     */
    public void setDocImage(int failureRes, int successRes) {
        this.disabledIconRes = failureRes;
        this.successIconRes = successRes;
        refreshView();
    }


    /**
     * The only way to set successContent; null values reach the text view as they are.
     */
    public void setDocDesc(String headerText, String contentFail, String contentSuccess) {
        this.header = headerText;
        this.failureContent = contentFail;
        this.successContent = contentSuccess;
        refreshView();
    }

    /**
     * Updates the label directly without a full refresh.
     */
    public void setOptional(boolean optional) {
        this.optional = optional;
        optionalText.setVisibility(optional ? View.VISIBLE : View.GONE);
    }

    public boolean isOptional() {
        return optional;
    }

    private void refreshView() {
        headerText.setText(header);
        if (optional) {
            optionalText.setVisibility(View.VISIBLE);
        } else {
            optionalText.setVisibility(View.GONE);
        }
        setSuccess(allImagesUploaded());
    }

    /**
     * Mutates every entry on each call; with docType NONE each entry gets "NONE". The internal
     * list itself is returned, so caller edits affect allImagesUploaded on the next refresh.
     */
    public ArrayList<ImageInfoListRB> getImageInfoListRBs() {
        for (ImageInfoListRB b : imageInfoList) {
            b.setImageDocType(docType.name());
        }
        return imageInfoList;
    }

    /**
     * Replaces the contents, not the list object; null or empty input leaves the list empty, which
     * shows the failure state.
     */
    public void setImageInfoListRBAll(ArrayList<ImageInfoListRB> data) {
        imageInfoList.clear();
        if (data != null && data.size() > 0) {
            imageInfoList.addAll(data);
        }
        refreshView();
    }

    /**
     * Varargs form of the above; calling it with no arguments clears the list.
     */
    public void setImageInfoListRB(ImageInfoListRB... data) {
        imageInfoList.clear();
        if (data.length > 0) {
            imageInfoList.addAll(Arrays.asList(data));
        }
        refreshView();
    }

    /**
     * Changes only the status icon's image, not its visibility.
     */
    public void setIconCheckedCircle(int icon) {
        this.checkedIconRes = icon;
        statusIcon.setImageResource(icon);
    }

    public DocType getDocType() {
        return docType;
    }

    public String getHeader() {
        return header;
    }

    public void setDocType(DocType documentType) {
        this.docType = documentType;
    }

    /**
     * Example: two entries where the second has image data but uuid "" give false. An empty list
     * also gives false, so a tile with no images never shows success.
     */
    private boolean allImagesUploaded() {
        if (imageInfoList == null || imageInfoList.size() < 1) return false;
        for (ImageInfoListRB b : imageInfoList) {
            if (b.getImageData() == null || TextUtils.isEmpty(b.getUuid())) {
                return false;
            }
        }
        return true;
    }
}
