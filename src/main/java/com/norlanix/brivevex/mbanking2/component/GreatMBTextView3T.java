/*
 * Stacks three text lines (top, middle, bottom), each with its own text, size, color, gravity and
 * font, plus optional icons beside the top and middle lines. Fields hold the wanted state. Each
 * setter changes one field and calls refreshViews, which rewrites all three views from the fields
 * and hides any line whose text is null or empty. The middle line can carry one clickable phrase
 * and the top line can be shown bold, both through GreatMBTextView span methods. These run after
 * setText inside refreshViews because those methods read the text already set. Icons and max lines
 * go straight to the child views and are not re-applied by the refresh.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;

public class GreatMBTextView3T extends LinearLayout {

    private String topText = null;
    private int topSize = 13;
    private int topColor;
    /**
     * Gravity values are Gravity constants. topGravity is set on topRow's gravity, while the
     * middle and bottom values are set on their text views.
     */
    private int topGravity = Gravity.LEFT;
    private String topTypeface = "TheSans-B4SemiLight.otf";

    private String middleText;
    /**
     * The click text, its color and clickListener are kept so refreshViews can re-apply the span
     * after each setText resets the middle text.
     */
    private String clickText;
    private int middleSize = 16;
    private int clickTextColor;
    private int middleColor;
    private int middleGravity = Gravity.LEFT;
    private String middleTypeface = "TheSans-B8ExtraBold.otf";

    private String bottomText;
    private int bottomSize = 13;
    private int bottomColor;
    private int bottomGravity = Gravity.LEFT;
    private String bottomTypeface = "TheSans-B4SemiLight.otf";
    /**
     * When true, each refresh turns the whole top text into a bold span.
     */
    private boolean boldTop;

    private GreatMBTextView topView;
    private GreatMBTextView middleView;
    private GreatMBTextView bottomView;
    private LinearLayout topRow;
    private LinearLayout middleRow;
    private LinearLayout bottomRow;
    private ImageView topImage;
    private ImageView middleImage;

    private OnClickListener clickListener;

    public GreatMBTextView3T(Context context) {
        super(context);
        initViews(null);
    }

    public GreatMBTextView3T(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public GreatMBTextView3T(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    /**
     * Default colors are resolved first so the attribute reads can fall back to them. Typefaces,
     * bold top and the clickable phrase have no XML attribute here and are set only through
     * setters.
     */
    private void initViews(AttributeSet attrs) {
        topColor = ContextCompat.getColor(getContext(), R.color.colorC9333333);
        middleColor = ContextCompat.getColor(getContext(), R.color.color333333);
        bottomColor = ContextCompat.getColor(getContext(), R.color.color7F333333);
        setOrientation(VERTICAL);

        topView = new GreatMBTextView(getContext());
        middleView = new GreatMBTextView(getContext());
        bottomView = new GreatMBTextView(getContext());

        topRow = new LinearLayout(getContext());
        topRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        topRow.setOrientation(HORIZONTAL);

        middleRow = new LinearLayout(getContext());
        middleRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        middleRow.setOrientation(HORIZONTAL);

        bottomRow = new LinearLayout(getContext());
        bottomRow.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        bottomRow.setOrientation(HORIZONTAL);

        // Both icons are 18dp squares and share this one params object. Its left margin of 10 is
        // in raw pixels and is not passed through applyDimensionDp.
        int dimension = SHUtils.applyDimensionDp(getContext(), 18);
        LayoutParams params = new LayoutParams(dimension, dimension);
        params.setMargins(10, 0, 0, 0);

        topImage = new ImageView(getContext());
        topImage.setLayoutParams(params);
        topImage.setVisibility(GONE);

        middleImage = new ImageView(getContext());
        middleImage.setLayoutParams(params);
        middleImage.setVisibility(GONE);

        // topRow holds topView and then topImage. middleRow holds middleView and then bottomRow,
        // which holds only middleImage, aligned to the end. bottomView is added directly under
        // middleRow.
        topRow.addView(topView);
        topRow.addView(topImage);

        bottomRow.addView(middleImage);
        bottomRow.setGravity(Gravity.END);

        middleRow.addView(middleView);
        middleRow.addView(bottomRow);

        addView(topRow);
        addView(middleRow);
        addView(bottomView);

        // Only text, size, color and gravity of each line come from XML. Absent text attributes
        // leave the field null, which hides that line.
        if (attrs != null) {
            TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.GreatMB);
            topText = styledAttributes.getString(R.styleable.GreatMB_ocbc2TopText);
            topSize = styledAttributes.getInt(R.styleable.GreatMB_ocbc2TopSize, topSize);
            topColor = styledAttributes.getColor(R.styleable.GreatMB_ocbc2TopColor, topColor);
            topGravity = styledAttributes.getInt(R.styleable.GreatMB_ocbc2TopGravity, topGravity);
            middleText = styledAttributes.getString(R.styleable.GreatMB_ocbc2MiddleText);
            middleSize = styledAttributes.getInt(R.styleable.GreatMB_ocbc2MiddleSize, middleSize);
            middleColor = styledAttributes.getColor(R.styleable.GreatMB_ocbc2MiddleColor, middleColor);
            middleGravity = styledAttributes.getInt(R.styleable.GreatMB_ocbc2MiddleGravity, middleGravity);
            bottomText = styledAttributes.getString(R.styleable.GreatMB_ocbc2BottomText);
            bottomSize = styledAttributes.getInt(R.styleable.GreatMB_ocbc2BottomSize, bottomSize);
            bottomColor = styledAttributes.getColor(R.styleable.GreatMB_ocbc2BottomColor, bottomColor);
            bottomGravity = styledAttributes.getInt(R.styleable.GreatMB_ocbc2BottomGravity, bottomGravity);
            styledAttributes.recycle();
        }

        refreshViews();

    }

    public void setTopText(@Nullable String topText) {
        this.topText = topText;
        refreshViews();
    }

    public void setTopSize(int topSize) {
        this.topSize = topSize;
        refreshViews();
    }

    public void setTopColor(int topColor) {
        this.topColor = topColor;
        refreshViews();
    }

    public void setTopGravity(int topGravity) {
        this.topGravity = topGravity;
        refreshViews();
    }


    /**
     * Makes the icon visible. refreshViews never hides it again, even when the top text is empty.
     */
    public void setTopTextImage(int value) {
        topImage.setVisibility(VISIBLE);
        topImage.setImageResource(value);
    }

    public void setMiddleTextImage(int value){
        middleImage.setVisibility(VISIBLE);
        middleImage.setImageResource(value);
    }

    /**
     * Affects only the top icon; setMiddleImageClick handles the middle icon.
     */
    public void setImageClick(OnClickListener clickListener){
        topImage.setOnClickListener(clickListener);
    }

    public void setMiddleImageClick(OnClickListener clickListener){
        middleImage.setOnClickListener(clickListener);
    }

    public void setMiddleText(@Nullable String middleText) {
        this.middleText = middleText;
        refreshViews();
    }

    /**
     * The span covers the first occurrence of clickText in the current middle text. If the phrase
     * is not present, nothing becomes clickable.
     */
    public void setMiddleClickableText(String clickText, int clickTextColor, OnClickListener clickListener) {
        this.clickText = clickText;
        this.clickTextColor = clickTextColor;
        this.clickListener = clickListener;
        refreshViews();
    }

    /**
     * Applied directly and not stored. refreshViews never resets it, so it lasts across refreshes.
     */
    public void setMiddleMaxLines(int maxLine) {
        middleView.setMaxLines(maxLine);
    }

    /**
     * Returns the number of lines actually laid out, which is 0 before the first layout pass. It
     * is not the value given to setMiddleMaxLines.
     */
    public int getMiddleMaxLines() {
        return middleView.getLineCount();
    }

    public void setMiddleSize(int middleSize) {
        this.middleSize = middleSize;
        refreshViews();
    }

    public void setMiddleColor(int middleColor) {
        this.middleColor = middleColor;
        refreshViews();
    }

    public void setMiddleGravity(int middleGravity) {
        this.middleGravity = middleGravity;
        refreshViews();
    }

    public void setBottomText(@Nullable String bottomText) {
        this.bottomText = bottomText;
        refreshViews();
    }

    public void setBottomSize(int bottomSize) {
        this.bottomSize = bottomSize;
        refreshViews();
    }

    public void setBottomColor(int bottomColor) {
        this.bottomColor = bottomColor;
        refreshViews();
    }

    public void setBottomGravity(int bottomGravity) {
        this.bottomGravity = bottomGravity;
        refreshViews();
    }

    public void setTopTypeface(String topTypeface) {
        this.topTypeface = topTypeface;
        refreshViews();
    }

    public void setMiddleTypeface(String middleTypeface) {
        this.middleTypeface = middleTypeface;
        refreshViews();
    }

    public void setBottomTypeface(String bottomTypeface) {
        this.bottomTypeface = bottomTypeface;
        refreshViews();
    }

    public void setBoldTopText(boolean isBold){
        this.boldTop = isBold;
        refreshViews();
    }

    /**
     * Rewrites all three views from the fields on each call. Span work comes after the plain
     * setText calls, because those calls replace any earlier spans.
     */
    private void refreshViews() {
        topView.setText(topText);
        topView.setTextSize(topSize);
        topView.setTextColor(topColor);
        topView.setTypeface(topTypeface);

        // Replaces the top text with a bold span over all of topText, colored topColor, with no
        // tap action. It reads the text set just above.
        if(boldTop){
            topView.setClickableBoldText(topText, topColor, false, null);
        }

        topRow.setGravity(topGravity);
        middleView.setText(middleText);
        middleView.setTextSize(middleSize);
        middleView.setTextColor(middleColor);
        middleView.setTypeface(middleTypeface);
        middleView.setGravity(middleGravity);
        bottomView.setText(bottomText);
        bottomView.setTextSize(bottomSize);
        bottomView.setTextColor(bottomColor);
        bottomView.setGravity(bottomGravity);
        bottomView.setTypeface(bottomTypeface);

        // Runs after middleView.setText, so the remembered phrase is made clickable again on every
        // refresh.
        if(!TextUtils.isEmpty(clickText)){
            middleView.setClickableText(clickText, clickTextColor, false, clickListener);
        }

        // An empty or null line is set to GONE, so the rows below move up. Only the text view is
        // hidden; the icons beside it keep their own visibility.
        if (TextUtils.isEmpty(topText)) {
            topView.setVisibility(GONE);
        } else {
            topView.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(middleText)) {
            middleView.setVisibility(GONE);
        } else {
            middleView.setVisibility(VISIBLE);
        }

        if (TextUtils.isEmpty(bottomText)) {
            bottomView.setVisibility(GONE);
        } else {
            bottomView.setVisibility(VISIBLE);
        }
    }
}
