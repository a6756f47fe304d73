/*
 * Shows one document as a bordered row with an icon, a bold header, an optional label, a content
 * line and a check mark. The completed or pending look comes only from isCompleted() on the held
 * ImageInfoListRB, which refresh() reads each time. setDocImage, setDocDesc and setImageInfoListRB
 * all end in refresh(), while setOptional and setDocType change state without redrawing. Images
 * and texts for the two looks are kept separately, so both variants should be set before the state
 * changes.
 */
package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.ImageInfoListRB;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

public class GreatEODocumentSelected extends LinearLayout {
    private ImageView icon;
    private GreatEOTextView header, content, optionalLabel;
    private ImageView checkIcon;
    /**
     * -1 marks an image as not set, and setSuccess then leaves the icon's current image in place.
     */
    private int disabledImage = -1, enabledImage = -1;
    /**
     * headerText starts empty; disabledContent can come from XML, while enabledContent is only set
     * through setDocDesc.
     */
    private String headerText = "", disabledContent, enabledContent;
    private boolean success, optional;
    private DocType docType;
    public enum DocType {
        KTP,SKTP,NPWP,SIGN, BC, NONE
    }

    /**
     * Holds the upload state for this document; its isCompleted() value picks the enabled or
     * disabled look on every refresh.
     */
    private ImageInfoListRB imageInfoListRB;

    public GreatEODocumentSelected(Context context) {
        super(context);
        init(null);
    }

    public GreatEODocumentSelected(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatEODocumentSelected(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        int paddingSize = SHUtils.applyDimensionDp(getContext(), 10);

        setOrientation(HORIZONTAL);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.eo_enable_input_box_background));
        setPadding(paddingSize, paddingSize, paddingSize, paddingSize);
        icon = new ImageView(getContext());
        int iconSize = SHUtils.applyDimensionDp(getContext(), 30);
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(iconSize, iconSize);
        param.gravity = Gravity.CENTER;
        icon.setLayoutParams(param);

        LinearLayout texts = new LinearLayout(getContext());
        texts.setOrientation(VERTICAL);
        // Zero width with weight 5 lets the text column take the space left after the fixed 30dp
        // icon and 24dp check icon.
        LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 5);
        int leftMargin = SHUtils.applyDimensionDp(getContext(), 10);
        texts.setLayoutParams(param2);

        // This local row named header shadows the field, so the text view below is reached as
        // this.header.
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(HORIZONTAL);

        this.header = new GreatEOTextView(getContext());
        this.header.setTextSize(20);
        // The 10dp left padding, reused on the content line, spaces the texts away from the icon.
        this.header.setPadding(leftMargin,0,0,0);
        this.header.setTypeface(Typeface.DEFAULT_BOLD);
        this.header.setTextColor(ContextCompat.getColor(getContext(), R.color.docHeaderColor));
        optionalLabel = new GreatEOTextView(getContext());
        optionalLabel.setTextSize(15);
        optionalLabel.setText(R.string.eo_lbl_optional);
        optionalLabel.setTextColor(ContextCompat.getColor(getContext(), R.color.docContentColor));

        header.addView(this.header);
        header.addView(optionalLabel);

        content = new GreatEOTextView(getContext());
        content.setTextColor(ContextCompat.getColor(getContext(), R.color.docContentColor));
        content.setPadding(leftMargin,0,0,0);

        texts.addView(header);
        texts.addView(content);

        checkIcon = new ImageView(getContext());
        iconSize = SHUtils.applyDimensionDp(getContext(),24);
        param = new LinearLayout.LayoutParams(iconSize, iconSize);
        param.rightMargin = 0;
        param.gravity = Gravity.CENTER;
        checkIcon.setImageResource(R.drawable.ic_checked_circle);
        checkIcon.setLayoutParams(param);
        // Stays hidden until setSuccess(true) shows it.
        checkIcon.setVisibility(GONE);

        addView(icon);
        addView(texts);
        addView(checkIcon);

        if (attrs != null) {
            TypedArray typedArray = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.GreatEODocumentSelected);
            headerText = typedArray.getString(R.styleable.GreatEODocumentSelected_eo_ds_header);
            // The XML content attribute fills only the disabled text; the enabled text stays null
            // until setDocDesc.
            disabledContent = typedArray.getString(R.styleable.GreatEODocumentSelected_eo_ds_content);
            success = typedArray.getBoolean(R.styleable.GreatEODocumentSelected_eo_ds_isSuccess, false);
            optional = typedArray.getBoolean(R.styleable.GreatEODocumentSelected_eo_ds_isOptional, false);
            typedArray.recycle();
        }
        // A new view starts as NONE with a fresh ImageInfoListRB built from that name, so
        // refresh() has an object to read.
        docType = DocType.NONE;
        imageInfoListRB = new ImageInfoListRB(docType.name());
        refresh();
    }

    /**
     * Switches the look as a unit: content text, background, icon image and check mark. For
     * example, with enabledImage set and disabledImage still -1, going to false after true leaves
     * the enabled icon showing.
     */
    private void setSuccess(boolean success) {
        if (success) {
            content.setText(enabledContent);
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.eo_enable_input_box_background));
            if (enabledImage != -1) {
                icon.setImageResource(enabledImage);
            }
            checkIcon.setVisibility(VISIBLE);
        } else {
            content.setText(disabledContent);
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.eo_disable_input_box_background));
            if (disabledImage != -1) {
                icon.setImageResource(disabledImage);
            }
            checkIcon.setVisibility(GONE);
        }
    }

    public void setDocImage(int disabledImage, int enabledImage) {
        this.disabledImage = disabledImage;
        this.enabledImage = enabledImage;
        refresh();
    }

    public void setDocDesc(String header, String disabledContent, String enabledContent) {
        this.headerText = header;
        this.disabledContent = disabledContent;
        this.enabledContent = enabledContent;
        refresh();
    }

    public void setOptional(boolean optional){
        // Only stores the flag; the optional label changes on the next refresh(), which
        // setDocImage, setDocDesc or setImageInfoListRB trigger.
        this.optional = optional;
    }

    public boolean isOptional() {
        return optional;
    }

    /**
     * Re-applies the header text and the optional label visibility, then draws the completed or
     * pending look from the current ImageInfoListRB.
     */
    private void refresh() {
        this.header.setText(headerText);
        if(optional){
            optionalLabel.setVisibility(VISIBLE);
        }else{
            optionalLabel.setVisibility(GONE);
        }
        setSuccess(imageInfoListRB.isCompleted());
    }

    public ImageInfoListRB getImageInfoListRB() {
        return imageInfoListRB;
    }

    /**
     * Replaces the state object and redraws; docType is not written into the new object here, only
     * setDocType does that.
     */
    public void setImageInfoListRB(ImageInfoListRB imageInfoListRB) {
        this.imageInfoListRB = imageInfoListRB;
        refresh();
    }

    public DocType getDocType() {
        return docType;
    }

    /**
     * Passes the enum name to the held ImageInfoListRB, so KTP becomes "KTP"; the view itself is
     * not refreshed.
     */
    public void setDocType(DocType docType) {
        this.docType = docType;
        imageInfoListRB.setImageDocType(docType.name());
    }
}
