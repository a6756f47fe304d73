/*
 * Builds one account row entirely in code. A 50x48 dp left icon sits beside a vertical column of a
 * three-line product label, a recurring-date line that starts hidden, and a right-aligned amount
 * followed by a 20 dp arrow. When XML attributes are present, their values are read into fields
 * and pushed to the children through applyValues. Each public setter stores its value in a field
 * where one exists and updates the matching child at once.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;

public class GreatMBAccountCustomView extends LinearLayout {

    private ImageView leftIcon;
    private GreatMBTextView3T productText;
    private GreatMBTextView recurringDateText;
    private GreatMBTextView amountText;
    private ImageView rightIcon;
    /**
     * Records the last visibility passed to setVisibilityLeftIcon. initLayout doesn't read it.
     */
    private int leftIconVisibility = VISIBLE;
    private int leftIconRes;
    private String topText;
    private String middleText;
    private String bottomText;
    private String amount;
    private boolean showRightIcon;
    /**
     * Field initializers run before the constructor body, so initLayout applies this typeface and
     * the 10 dp margin below.
     */
    private String amountTypeface = "TheSans-B6SemiBold.otf";
    private int productNameBottomMargin = 10;
    /**
     * Records the last visibility passed to setVisibilityAmountRightIcon.
     */
    private int amountRightIconVisibility = VISIBLE;


    /**
     * Builds the child views with default values and no XML attributes.
     */
    public GreatMBAccountCustomView(Context context) {
        super(context);
        initLayout(null);
    }

    public GreatMBAccountCustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(attrs);
    }

    public GreatMBAccountCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(attrs);
    }


    private void initLayout(AttributeSet attrs) {

        setOrientation(VERTICAL);
        int attributes[] = new int[] { R.attr.selectableItemBackground,
                R.attr.actionBarSize };

        LinearLayout linearLayout = new LinearLayout(getContext());

        TypedArray typedArray = getContext().obtainStyledAttributes(attributes);
        linearLayout.setBackgroundResource(typedArray.getResourceId(0, 0));
        typedArray.recycle();

        int spaceRight = SHUtils.applyDimensionDp(getContext(), 16);
        int spaceTopDefault = SHUtils.applyDimensionDp(getContext(), 20);
        int spaceBottomDefault = SHUtils.applyDimensionDp(getContext(), 11);

        LayoutParams parentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Outer spacing in dp, converted to pixels above: 20 on top, 16 on the right, 11 on the
        // bottom and none on the left.
        parentParams.setMargins(0, spaceTopDefault, spaceRight, spaceBottomDefault);
        LinearLayout parentView = new LinearLayout(getContext());
        parentView.setLayoutParams(parentParams);
        parentView.setOrientation(HORIZONTAL);

        int spaceIconAndText = SHUtils.applyDimensionDp(getContext(), 10);

        int iconSize = SHUtils.applyDimensionDp(getContext(),50);
        int iconHeightSize = SHUtils.applyDimensionDp(getContext(), 48);
        LayoutParams iconParams = new LayoutParams(iconSize, iconHeightSize);
        iconParams.gravity = Gravity.CENTER_VERTICAL;
        iconParams.setMargins(0, 0, spaceIconAndText, 0);
        leftIcon = new ImageView(getContext());
        leftIcon.setLayoutParams(iconParams);


        LinearLayout contentRightView = new LinearLayout(getContext());
        contentRightView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        contentRightView.setOrientation(LinearLayout.VERTICAL);


        int spaceProductName = SHUtils.applyDimensionDp(getContext(),productNameBottomMargin);
        LayoutParams productNameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        productNameParams.setMargins(0, 0, 0, spaceProductName);
        productText = new GreatMBTextView3T(getContext());
        productText.setLayoutParams(productNameParams);

        int spaceRecurringDate = SHUtils.applyDimensionDp(getContext(),10);
        LayoutParams recurringDateParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        recurringDateParams.setMargins(0, 0, 0, spaceRecurringDate);
        recurringDateText = new GreatMBTextView(getContext());
        recurringDateText.setLayoutParams(recurringDateParams);
        // Hidden from the start. Setting its text with setRecurringDateText doesn't show it, so
        // callers must also call setRecurringDateVisibility(VISIBLE).
        recurringDateText.setVisibility(GONE);
        recurringDateText.setTextColor(getResources().getColor(R.color.colorF5A623));

        amountText = new GreatMBTextView(getContext());
        amountText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        amountText.setGravity(Gravity.RIGHT);
        amountText.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF16232C));
        amountText.setTextSize(18);
        amountText.setTypeface(amountTypeface);


        int iconRightSize = SHUtils.applyDimensionDp(getContext(),20);
        int iconRightHeightSize = SHUtils.applyDimensionDp(getContext(), 20);
        LayoutParams rightIconParams = new LayoutParams(iconRightSize, iconRightHeightSize);
        rightIconParams.gravity = Gravity.CENTER_VERTICAL;
        rightIcon = new ImageView(getContext());
        rightIcon.setLayoutParams(rightIconParams);
        // The arrow drawable is always set. Whether it shows depends on the attribute path below
        // or on setVisibilityAmountRightIcon.
        rightIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_arrow_red_right));


        LinearLayout amountRightView = new LinearLayout(getContext());
        amountRightView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        amountRightView.setGravity(Gravity.RIGHT);
        amountRightView.setOrientation(LinearLayout.HORIZONTAL);
        amountRightView.addView(amountText);
        amountRightView.addView(rightIcon);

        contentRightView.addView(productText);
        contentRightView.addView(recurringDateText);
        contentRightView.addView(amountRightView);

        parentView.addView(leftIcon);
        parentView.addView(contentRightView);
        addView(parentView);

        // The attributes are read only when XML attrs exist. Without them applyValues never runs
        // and the arrow stays visible, while with them showRightIcon defaults to false, which
        // hides the arrow.
        if (attrs != null) {
            TypedArray typedAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.GreatMB);
            // 0 means no icon. applyValues then passes 0 to setBackgroundResource.
            leftIconRes = typedAttrs.getResourceId(R.styleable.GreatMB_ocbc2Icon, 0);
            topText = typedAttrs.getString(R.styleable.GreatMB_ocbc2TopText);
            middleText = typedAttrs.getString(R.styleable.GreatMB_ocbc2MiddleText);
            bottomText = typedAttrs.getString(R.styleable.GreatMB_ocbc2BottomText);
            amount = typedAttrs.getString(R.styleable.GreatMB_ocbc2Text);
            showRightIcon = typedAttrs.getBoolean(R.styleable.GreatMB_ocbc2ShowRightIcon, false);
            typedAttrs.recycle();
            applyValues();
        }
    }

    public void setLeftIcon(int resourceId) {
        leftIconRes = resourceId;
        // The resource becomes the view's background, so it fills the whole 50x48 dp icon area.
        leftIcon.setBackgroundResource(resourceId);
    }

    public void setTopText(String topText) {
        this.topText = topText;
        productText.setTopText(topText);
    }

    public void setMiddleText(String middleText) {
        this.middleText = middleText;
        productText.setMiddleText(middleText);
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        productText.setBottomText(bottomText);
    }


    public void setRecurringDateText(String date){
        this.recurringDateText.setText(date);
    }

    public void setRecurringDateVisibility(int visibility){
        recurringDateText.setVisibility(visibility);
    }

    public void setRecurringColor(int color){
        recurringDateText.setTextColor(color);
    }

    public void setAmount(String amount){
        this.amount = amount;
        amountText.setText(amount);
    }

    public void setAmountColor(int amountColor){
        amountText.setTextColor(amountColor);
    }

    public void setAmountTypeface(String typeface){
        this.amountTypeface = typeface;
        amountText.setTypeface(typeface);
    }

    public void setVisibilityLeftIcon(int visibility) {
        leftIconVisibility = visibility;
        leftIcon.setVisibility(visibility);
    }

    public void setProductNameTextBtmMargin(int margin){
        this.productNameBottomMargin = margin;
        // The margin is given in dp and converted here, so setProductNameTextBtmMargin(4) gives a
        // 4 dp gap under the product text. The new LayoutParams replace the old ones completely.
        int spaceProductName = SHUtils.applyDimensionDp(getContext(),productNameBottomMargin);
        LayoutParams productNameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        productNameParams.setMargins(0, 0, 0, spaceProductName);
        productText.setLayoutParams(productNameParams);
    }

    public void setVisibilityAmountRightIcon(int visibility){
        amountRightIconVisibility = visibility;
        rightIcon.setVisibility(visibility);
    }

    /**
     * Pushes the stored values into the child views. The right icon follows showRightIcon here, and
     * setVisibilityAmountRightIcon can change it later.
     */
    private void applyValues() {
        // Uses the values read from the attributes. A missing string attribute arrives as null and
        // is passed to its child as it is.
        leftIcon.setBackgroundResource(leftIconRes);
        productText.setTopText(topText);
        productText.setMiddleText(middleText);
        productText.setBottomText(bottomText);
        amountText.setText(amount);
        rightIcon.setVisibility(showRightIcon ? VISIBLE : GONE);
    }
}
