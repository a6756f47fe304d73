/*
 * Builds a unit trust card in code, with no XML layout. The first row has a risk label pinned
 * right and a three-line text block to its left. The second row has an amount pinned right and a
 * one-line description to its left. Each setter stores its value in a field and pushes it into the
 * matching child view. A risk profile string is mapped to a TypeRiskProfile, which sets the
 * label's text, its rounded background colour and whether it is shown. The setters write into
 * children created by initLayout, so that method must have run first.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;

/**
 * Card showing a unit trust's title block, risk profile label, amount and description.
 */
public class GreatMBUnitTrustCustomView extends LinearLayout {
    private GreatMBTextView riskLabel;
    private GreatMBTextView3T textBlock;
    private GreatMBTextView amountView,
            descriptionView;
    private String title,
            topText,
            bottomText,
            amount,
            description,
            riskProfile;


    public GreatMBUnitTrustCustomView(Context context) {
        super(context);
    }

    public GreatMBUnitTrustCustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(attrs);
    }

    public GreatMBUnitTrustCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(attrs);
    }

    private void initLayout(AttributeSet attributeSet) {
        TypedArray typedArray;
        // The background comes from the theme's selectableItemBackground, which is index 0 of the
        // attrs array; getResourceId falls back to 0 if the attribute does not resolve.
        LinearLayout shadowLayout = new LinearLayout(getContext());

        int[] attrs = {R.attr.selectableItemBackground,
                R.attr.actionBarSize};
        typedArray = shadowLayout.getContext().obtainStyledAttributes(attrs);
        shadowLayout.setBackgroundResource(typedArray.getResourceId(0, 0));
        typedArray.recycle();


        int marginLeft, marginTop, marginBottom;
        marginLeft = SHUtils.applyDimensionDp(getContext(), 16);
        marginTop = SHUtils.applyDimensionDp(getContext(), 20);
        marginBottom = SHUtils.applyDimensionDp(getContext(), 11);

        LinearLayout.LayoutParams layoutParams;
        layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Left and right both use marginLeft, so the card is inset equally on both sides.
        layoutParams.setMargins(marginLeft,
                marginTop,
                marginLeft,
                marginBottom);

        // the background is applied to shadowLayout, but contentLayout is the one added to the view
        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setLayoutParams(layoutParams);
        contentLayout.setOrientation(LinearLayout.VERTICAL);


        RelativeLayout riskLabelLayout = new RelativeLayout(getContext());
        int pad = SHUtils.applyDimensionDp(getContext(), 5);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        riskLabel = new GreatMBTextView(getContext());
        // riskLabel needs an id before the LEFT_OF rule below is built, because that rule anchors
        // on riskLabel.getId().
        SHUtils.generateViewId(riskLabel);
        riskLabel.setPadding(pad, pad, pad, pad);
        riskLabel.setTextColor(Color.WHITE);
        riskLabel.setLayoutParams(layoutParams1);
        // The label stays hidden until a risk profile setter resolves to a type other than NONE.
        riskLabel.setVisibility(View.GONE);
        riskLabel.setTextSize(12);
        riskLabel.setTypeface("TheSans-B7Bold.otf");

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        // LEFT_OF keeps the text block from running under the label, and the middle line is capped
        // at one line.
        layoutParams2.addRule(RelativeLayout.LEFT_OF, riskLabel.getId());

        textBlock = new GreatMBTextView3T(getContext());
        textBlock.setMiddleColor(ContextCompat.getColor(getContext(), R.color.blackBackground));
        textBlock.setMiddleMaxLines(1);
        textBlock.setMiddleSize(16);
        textBlock.setMiddleTypeface("TheSans-B8ExtraBold.otf");
        textBlock.setLayoutParams(layoutParams2);


        // second row
        int marginBottom1 = SHUtils.applyDimensionDp(getContext(), 10);


        RelativeLayout secondRow = new RelativeLayout(getContext());
        LinearLayout.LayoutParams layoutParams3;

        layoutParams3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(0,
                marginBottom1,
                0,
                0);

        secondRow.setLayoutParams(layoutParams3);


        RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        amountView = new GreatMBTextView(getContext());
        // amountView needs an id because the description's LEFT_OF rule and
        // setDescriptionBelowAmount's BELOW rule both anchor on it.
        SHUtils.generateViewId(amountView);
        amountView.setLayoutParams(layoutParams4);
        amountView.setTextColor(Color.BLACK);
        amountView.setTextSize(16);
        amountView.setTypeface("TheSans-B6SemiBold.otf");
        amountView.setVisibility(View.GONE);


        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams5.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams5.addRule(RelativeLayout.LEFT_OF, amountView.getId());

        descriptionView = new GreatMBTextView(getContext());
        descriptionView.setMaxLines(1);
        // Long descriptions are cut to one line, with an ellipsis at the end.
        descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        descriptionView.setFocusableInTouchMode(true);
        descriptionView.setFocusable(true);
        descriptionView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_utGreen));
        descriptionView.setTextSize(12);
        descriptionView.setTypeface("TheSans-B7Bold.otf");
        descriptionView.setLayoutParams(layoutParams5);
        // INVISIBLE, unlike GONE, keeps the description's space in the second row before
        // setDescription is called.
        descriptionView.setVisibility(View.INVISIBLE);


        secondRow.addView(amountView);
        secondRow.addView(descriptionView);


        riskLabelLayout.addView(riskLabel);
        riskLabelLayout.addView(textBlock);
        contentLayout.addView(riskLabelLayout);
        contentLayout.addView(secondRow);

        addView(contentLayout);
    }

    /**
     * Re-parses the stored raw string with the exact-match fromText. A value given to
     * setEditedRiskProfile in other spacing or case can return NONE here while the label shows a
     * type. For example, "menengah-tinggi" shows a Menengah - Tinggi label but returns NONE.
     */
    public TypeRiskProfile getRiskProfile() {
        return TypeRiskProfile.fromText(riskProfile);
    }

    public void setRiskProfile(String riskProfile) {
        this.riskProfile = riskProfile;
        // Null or empty input gives NONE, which hides the label. Otherwise the value must match a
        // constant's text exactly, case and spaces included.
        TypeRiskProfile type = (!TextUtils.isEmpty(riskProfile) ? TypeRiskProfile.fromText(riskProfile) : TypeRiskProfile.NONE);
        setRiskProfileLayout(type);
    }

    public void setEditedRiskProfile(String riskProfile) {
        this.riskProfile = riskProfile;
        // Same as setRiskProfile, but matches through fromNormalizedText, so case, spaces and
        // dashes in the input are ignored.
        TypeRiskProfile type = (!TextUtils.isEmpty(riskProfile) ? TypeRiskProfile.fromNormalizedText(riskProfile) : TypeRiskProfile.NONE);
        setRiskProfileLayout(type);
    }

    public String getTitle() {
        return title;
    }

    public void setTopText(String topText) {
        this.topText = topText;
        textBlock.setTopText(topText);
    }

    public void setMiddleText(String title) {
        // The middle line is stored as title, which is what getTitle returns.
        this.title = title;
        textBlock.setMiddleText(title);
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
        textBlock.setBottomText(bottomText);
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
        descriptionView.setText(description);
        // The description is made visible even for null or empty text. Call setDescVisibility
        // afterwards to hide it again.
        descriptionView.setVisibility(View.VISIBLE);
    }

    /**
     * position is added as a parent-relative verb with no anchor, for example
     * RelativeLayout.ALIGN_PARENT_LEFT. The new params replace the LEFT_OF placement, so the
     * description moves under the amount with a different size and typeface.
     */
    public void setDescriptionBelowAmount(int position) {
        RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        layoutParams5.addRule(position);
        layoutParams5.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams5.addRule(RelativeLayout.BELOW, amountView.getId());

        descriptionView.setTextSize(13);
        descriptionView.setTypeface("TheSans-B4SemiLight.otf");
        descriptionView.setLayoutParams(layoutParams5);
    }

    public void setDescTextColor(@ColorRes int color) {
        descriptionView.setTextColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Takes any View visibility constant, not only GONE.
     */
    public void setDescVisibility(int visibilityGone) {
        descriptionView.setVisibility(visibilityGone);
    }


    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
        amountView.setText(amount);
        amountView.setVisibility(View.VISIBLE);
    }

    /**
     * A new drawable is made on each call, with an 8 px corner radius. The label text is the
     * constant's own value, not the caller's string: setEditedRiskProfile("rendah") gives
     * CONSERVATIVE_ID and shows "Rendah" on the conservative colour.
     */
    private void setRiskProfileLayout(TypeRiskProfile type) {
        GradientDrawable gd = new GradientDrawable();

        gd.setCornerRadius(8);
        switch (type) {
            case GROWTH:
            case MODERATETOHIGH:
            case MENENGAH_TINGGI:
            case GROWTH_ID:
                gd.setColor(ContextCompat.getColor(getContext(), R.color.color_growth));
                riskLabel.setBackground(gd);
                riskLabel.setText(type.getValue());
                riskLabel.setVisibility(View.VISIBLE);
                break;
            case BALANCED:
            case BALANCED_ID:
                gd.setColor(ContextCompat.getColor(getContext(), R.color.color_balance));
                riskLabel.setBackground(gd);
                riskLabel.setText(type.getValue());
                riskLabel.setVisibility(View.VISIBLE);
                break;
            case EXTRAORDINARILY_VERY_HIGH:
            case LUAR_BIASA_SANGAT_TINGGI:
            case AGGRESSIVE:
            case AGGRESSIVE2:
            case AGGRESSIVE_ID:
                gd.setColor(ContextCompat.getColor(getContext(), R.color.color_aggressive));
                riskLabel.setBackground(gd);
                riskLabel.setText(type.getValue());
                riskLabel.setVisibility(View.VISIBLE);
                break;
            case CONSERVATIVE:
            case LOWTOMODERATE:
            case RENDAH_MENENGAH:
            case CONSERVATIVE_ID:
                gd.setColor(ContextCompat.getColor(getContext(), R.color.color_conservative));
                riskLabel.setBackground(gd);
                riskLabel.setText(type.getValue());
                riskLabel.setVisibility(View.VISIBLE);
                break;
            case SANGAT_TINGGI:
            case HIGHLY_AGGRESSIVE:
                gd.setColor(ContextCompat.getColor(getContext(), R.color.colorBlack));
                riskLabel.setBackground(gd);
                riskLabel.setText(type.getValue());
                riskLabel.setVisibility(View.VISIBLE);
                break;
            case NONE:
                // NONE only hides the label; the previous text and background stay on the view.
                riskLabel.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Several constants share a value: GROWTH_ID and MENENGAH_TINGGI, and BALANCED_ID and
     * RENDAH_MENENGAH. The lookups below walk values() in declaration order, so the constant
     * declared first wins.
     */
    public enum TypeRiskProfile {
        GROWTH("Growth"),
        GROWTH_ID("Menengah - Tinggi"),
        MODERATETOHIGH("Moderate to High"),
        MENENGAH_TINGGI("Menengah - Tinggi"),
        BALANCED("Balance"),
        BALANCED_ID("Rendah - Menengah"),
        LOWTOMODERATE("Low to Moderate"),
        RENDAH_MENENGAH("Rendah - Menengah"),
        AGGRESSIVE("Aggresive"),
        AGGRESSIVE2("Aggressive"),
        AGGRESSIVE_ID("Tinggi"),
        SANGAT_TINGGI("Sangat Tinggi"),
        HIGHLY_AGGRESSIVE("Highly Aggressive"),
        EXTRAORDINARILY_VERY_HIGH("Extraordinarily Very High"),
        LUAR_BIASA_SANGAT_TINGGI("Luar Biasa Sangat Tinggi"),
        CONSERVATIVE("Conservative"),
        CONSERVATIVE_ID("Rendah"),
        NONE("None");

        private String value = "";

        TypeRiskProfile(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Case-sensitive exact match, so "Menengah - Tinggi" resolves to GROWTH_ID. Null or
         * unknown text gives NONE.
         */
        public static TypeRiskProfile fromText(String text) {
            for (TypeRiskProfile type : TypeRiskProfile.values()) {
                if (type.getValue().equals(text)) {
                    return type;
                }
            }
            return NONE;
        }

        // Matches ignoring case, spaces and dashes
        public static TypeRiskProfile fromNormalizedText(String text) {
            for (TypeRiskProfile type : TypeRiskProfile.values()) {
                // Both sides drop spaces and dashes and are then compared ignoring case. For
                // example, "MENENGAH-TINGGI" becomes "MENENGAHTINGGI", which equals
                // "MenengahTinggi". The text must not be null here.
                if (type.getValue().replace(" ", "").replace("-", "").equalsIgnoreCase(text.replace(" ", "").replace("-", ""))) {
                    // The two shared values first match the _ID constants, which are declared
                    // earlier, and are redirected here. So this method never returns BALANCED_ID
                    // or GROWTH_ID.
                    if (type == TypeRiskProfile.BALANCED_ID) return TypeRiskProfile.RENDAH_MENENGAH;
                    if (type == TypeRiskProfile.GROWTH_ID) return TypeRiskProfile.MENENGAH_TINGGI;
                    return type;
                }
            }
            return NONE;
        }
    }


}
