package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.util.CustomClickableSpan;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

/**
 * A view which handle layout for check, description and learn more link.
 */

public class GreatEOCheckBoxView extends LinearLayout {
    /**
     * Simple view to handle description for the check,
     * you could show or hide by using {@link GreatEOTextView#setVisibility(int)}
     * <b>It is empty at first, normally it is used to show learn more *</b>
     */
    private GreatEOTextView gtvDescription;
    /**
     * Simple view to handle description2 for the check,
     * you could show or hide by using {@link GreatEOTextView#setVisibility(int)}
     * <b>It is empty at first, normally it is used to show additional description *</b>
     */
    private GreatEOTextView gtvDescription2;

    /**
     * Check box view shown on the left side
     */
    private CheckBox checkBox;

    /**
     * This is used to store status of the check,
     * initial value is false
     * <b>You could set true or false by passing into {@link GreatEOCheckBoxView#setChecked(boolean)}</b>
     */
    private boolean checked;

    /**
     * Listener of Change Check Listener to handle when user activity checked
     */
    private CheckListener checkListener;

    /**
     * description text, default value is passed by xml
     */
    private String description;
    /**
     * default string value by passing from XML
     * additional description to show on the screen
     * just to be information that available in the screen
     */
    private String description2;

    /**
     * PRIVATE listener to handle click of the view,
     * to change the status of isChecked value.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Flips through setChecked so the field and the CheckBox always end in the same state,
            // even after the CheckBox has already toggled itself on its own click.
            setChecked(!checked);
            if (checkListener!=null) {
                // The listener gets the new state, read after the view has been updated.
                checkListener.onCheckedChanged(isChecked());
            }
        }
    };

    /**
     * Listener to handle action for Learn more link if the view use learn more
     * default initial value is not set, so it is null
     */
    private LearnMoreListener learnMoreListener;

    /**
     * Create view programmatically
     * @param context is currently screen context
     */
    public GreatEOCheckBoxView(Context context) {
        super(context);
        // No attributes here, so init leaves both descriptions null.
        init(null);
    }

    /**
     * Create view with XML declaration for this view
     * @param context is currently screen context
     */
    public GreatEOCheckBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Create view with XML declaration with style for this view
     * @param context is currently screen context
     */
    public GreatEOCheckBoxView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * initial method to build the views and read the xml attributes,
     * left check image = eo_check_box_red
     * @param attrs to get value of xml
     */
    private void init(AttributeSet attrs) {
        // set main view to horizontal
        setOrientation(HORIZONTAL);
        // --------------- left side check image ------------------------
        checkBox = new CheckBox(getContext());
        // Replaces the platform check mark; the red box drawable carries the checked and unchecked
        // looks.
        checkBox.setButtonDrawable(R.drawable.eo_check_box_red);
        // 10dp, used as the left and right margin of the check box and as the horizontal padding
        // of description 2.
        int margin = SHUtils.applyDimensionDp(getContext(), 10);
        // set params to be wrap content
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(margin, 0, margin, 0);
        checkBox.setLayoutParams(params);

        // --------------- right side layout -----------------------------
        // initial layout to contain for description and desc 2
        // set orientation to vertical
        LinearLayout rightLayout = new LinearLayout(getContext());
        rightLayout.setOrientation(LinearLayout.VERTICAL);

        // horizontal row holding the description
        LinearLayout topLayout = new LinearLayout(getContext());
        topLayout.setOrientation(LinearLayout.HORIZONTAL);

        int marginTop = SHUtils.applyDimensionDp(getContext(), 4);
        gtvDescription = new GreatEOTextView(getContext());
        // Weight 1 lets the description take the rest of the top row's width.
        LinearLayout.LayoutParams descParam = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
        gtvDescription.setLayoutParams(descParam);

        topLayout.addView(gtvDescription);
        // add description 2 of this view
        gtvDescription2 = new GreatEOTextView(getContext());
        gtvDescription2.setPadding(margin, 0, margin, 0);
        // Order sets the layout: the description row on top, description 2 below it.
        rightLayout.addView(topLayout);
        rightLayout.addView(gtvDescription2);

        // set view to main view under LinearLayout
        addView(checkBox);
        // The check box comes first, so it sits left of the text column.
        addView(rightLayout);
        // read xml attributes
        if (attrs != null) {
            TypedArray typedArray = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.GreatEOCheckBoxView);
            // getString gives null when the attribute is not set in XML.
            description = typedArray.getString(R.styleable.GreatEOCheckBoxView_eo_cb_desc);
            description2 = typedArray.getString(R.styleable.GreatEOCheckBoxView_eo_cb_desc2);
            // recycle it
            typedArray.recycle();
        }

        // Passing null installs the internal toggle on both the check box and the whole view. It
        // needs checkBox to exist already.
        setDefaultClickListener(null);
        // A null listener only stores null; the description stays plain text.
        setLearnMoreListener(null);
        // Runs after the attributes are read, so the XML texts are shown at once.
        updateTexts();
    }

    /**
     * Get value of boolean checked view.
     * @return true for checked state.
     */
    public boolean isChecked() {
        return checked;
    }

    /**
     * Change value of description, will update on view immediately
     * @param description the actual string text from main view
     */
    public void setDescription(String description) {
        this.description = description;
        updateTexts();
    }

    /**
     * Set the View of this object to be checked or not,
     * Will update View immediately
     * @param checked the value of checked TRUE will be selected otherwise FALSE
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
        checkBox.setChecked(checked);
    }

    /**
     * Installs the internal toggle listener on the check box and the main view
     * when the given listener is null.
     * @param clickListener to handle on click event.
     */
    public void setDefaultClickListener(View.OnClickListener clickListener) {
        // Only null installs the toggle; a non-null argument is ignored.
        if (clickListener == null) {
            checkBox.setOnClickListener(this.clickListener);
            setOnClickListener(this.clickListener);
        }
    }

    /**
     * Set Check Listener
     * @param checkListener to set checked listener
     */
    public void setCheckListener(CheckListener checkListener) {
        this.checkListener = checkListener;
    }

    /**
     * Set Listener of LearnMore link if you used learn more for the checked view.
     * @param learnMoreListener to handle action on click learn more.
     */
    public void setLearnMoreListener(LearnMoreListener learnMoreListener) {
        this.learnMoreListener = learnMoreListener;
        if(learnMoreListener!=null){
            // Removes the whole-view toggle so taps on the text can reach the link. The check box
            // keeps its own listener.
            setOnClickListener(null);
            // Uses the description as set now. A later setDescription or updateTexts puts plain
            // text back and drops the link, so set the description before the listener.
            gtvDescription.setText(buildDescription(description));
            gtvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * @return the view of desc 2
     */
    public GreatEOTextView getGtvDescription2(){
        return gtvDescription2;
    }

    /**
     * Update the texts on the view by passing the real value,
     * If desc 2 is empty, then desc 2 will be hide, otherwise will show on view desc 2.
     */
    public void updateTexts(){
        gtvDescription.setText(description);

        // Covers both null and "", so an unset attribute hides the view.
        if (TextUtils.isEmpty(description2)) {
            gtvDescription2.setVisibility(GONE);
        } else {
            gtvDescription2.setVisibility(VISIBLE);
        }
        // Text is set even when hidden, so a later setVisibility(VISIBLE) shows the current value.
        gtvDescription2.setText(description2);
    }

    /**
     * build the description with learn more text.
     * @param description to handle learn more with the description.
     * @return Spannable string which already map the description with learn more link.
     */
    private SpannableStringBuilder buildDescription(String description){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (description != null) {
            ssb.append(description);
        }
        // Keeps the description and the learn more label apart.
        ssb.append(" ");
        CustomClickableSpan clickableSpan = new CustomClickableSpan(new CustomClickableSpan.SpanClickListener() {
            @Override
            public void onClick() {
                // The listener is read at click time. It is always non-null here, because the span
                // is only built after a non-null listener is stored.
                GreatEOCheckBoxView.this.learnMoreListener.onLearnMore();
            }
        });
        SpannableString string = new SpannableString(getContext().getString(R.string.eo_lbl_learnMore));
        // EXCLUSIVE_EXCLUSIVE limits the clickable part to the label; the description text in
        // front is not clickable.
        string.setSpan(clickableSpan, 0, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(string);
        return ssb;
    }

    /**
     * Callback used to notify check listener
     */
    public interface CheckListener {
        /**
         * method used when check state has been changed
         * @param isChecked the state you checked
         */
        void onCheckedChanged(boolean isChecked);
    }

    /**
     * Callback used to notify a click on the learn more label
     */
    public interface LearnMoreListener {
        /**
         * called when the learn more link is clicked
         */
        void onLearnMore();
    }
}
