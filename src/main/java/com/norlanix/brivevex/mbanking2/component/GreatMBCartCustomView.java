/*
 * Builds, entirely in code, a list-row card: a profile icon at the left, a three-line text block
 * that stretches to fill the row, a right-hand cluster of edit/delete icons plus a detail label
 * and favourite heart, and right-aligned amount and tenure lines underneath. Text and visibility
 * values are kept in fields, so XML attributes read during init and later setter calls go through
 * the same state. refreshViews pushes that state onto the child views once construction finishes.
 * The amount and tenure lines show only when their text is non-empty, and the favourite flag only
 * picks which heart image is drawn. Clicks are handed to callers through listener setters.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;

public class GreatMBCartCustomView extends LinearLayout {

    private int icon;
    private String topText, middleText, bottomText, amountText, tenureText;

    /**
     * Visibility values are View constants and start as GONE, so without XML attributes every
     * optional part is hidden until a setter or non-empty text changes it.
     */
    private int editDeleteVisibility = View.GONE;
    private int favouriteVisibility = View.GONE;
    private int amountVisibility = View.GONE;
    private int tenureVisibility = View.GONE;

    /**
     * Only selects the heart drawable; whether the heart is shown at all is governed by
     * favouriteVisibility.
     */
    private boolean favourite;

    private GreatMBProfile gmpLeftIcon;
    private ImageView editIcon, deleteIcon, favouriteIcon;
    private LinearLayout editDeleteLayout, favouriteLayout;
    private GreatMBTextView gmbDetail;
    private GreatMBTextView3T textView3T;
    /**
     * Declared as GreatMBTextView but built as GreatMBAmountView instances in init, so
     * GreatMBAmountView is a subtype of it.
     */
    private GreatMBTextView amountView, tenureView;

    public GreatMBCartCustomView(Context context) {
        super(context);
        // All constructors funnel into init; this one passes null, so no XML attributes are read
        // and the field defaults stay in effect.
        init(null);
    }

    public GreatMBCartCustomView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatMBCartCustomView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(VERTICAL);

        int[] attrs2 = new int[] {R.attr.selectableItemBackground, R.attr.actionBarSize};
        LinearLayout backgroundLayout = new LinearLayout(getContext());
        TypedArray ta = getContext().obtainStyledAttributes(attrs2);
        backgroundLayout.setBackgroundResource(ta.getResourceId(0, 0));
        ta.recycle();
        int smallGap = SHUtils.applyDimensionDp(getContext(), 14);
        // Unqualified LayoutParams in this class resolves to LinearLayout.LayoutParams, inherited
        // from the superclass; the 14 dp top and bottom margins set the card's vertical spacing.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        param.setMargins(0,smallGap,0,smallGap);
        LinearLayout parentLayout = new LinearLayout(getContext());
        parentLayout.setLayoutParams(param);
        parentLayout.setOrientation(HORIZONTAL);

        // Stacks the icon/text row above the amount and tenure lines.
        LinearLayout cartLayout = new LinearLayout(getContext());
        cartLayout.setLayoutParams(new LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        cartLayout.setOrientation(VERTICAL);

        //LAYOUT 2
        LinearLayout layout2 = new LinearLayout(getContext());
        layout2.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        layout2.setOrientation(HORIZONTAL);
        int minPadding = SHUtils.applyDimensionDp(getContext(), 16);
        LayoutParams layoutParam = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // No left margin because the icon sits at the row's leading edge; 16 dp separates it from
        // the text and pads above and below.
        layoutParam.setMargins(0, minPadding, minPadding, minPadding);
        layoutParam.gravity = Gravity.CENTER_VERTICAL;
        gmpLeftIcon = new GreatMBProfile(getContext());
        gmpLeftIcon.setLayoutParams(layoutParam);
        // A new params object is needed here, because editing the icon's object would also change
        // the icon's layout. Width 0 with weight 1 makes the text block take whatever width the
        // icon and right-hand container leave.
        layoutParam = new LayoutParams(0,LayoutParams.WRAP_CONTENT,1.0f);
        layoutParam.gravity = Gravity.CENTER;
        textView3T = new GreatMBTextView3T(getContext());
        textView3T.setLayoutParams(layoutParam);

        // Matches the row height, so favouriteLayout inside it has room to centre vertically.
        RelativeLayout gtvTextLayout = new RelativeLayout(getContext());
        gtvTextLayout.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));

        layout2.addView(gmpLeftIcon);
        layout2.addView(textView3T);
        layout2.addView(gtvTextLayout);

        // Children of the RelativeLayout take RelativeLayout.LayoutParams; no position rules are
        // set, so this group and favouriteLayout both anchor at the container's top-left. The
        // group starts GONE, and refreshViews later replaces that with editDeleteVisibility.
        editDeleteLayout = new LinearLayout(getContext());
        editDeleteLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));
        editDeleteLayout.setOrientation(HORIZONTAL);
        editDeleteLayout.setVisibility(GONE);
        gtvTextLayout.addView(editDeleteLayout);

        int iconSize = SHUtils.applyDimensionDp(getContext(), 24);
        int iconPadding = SHUtils.applyDimensionDp(getContext(), 10);
        LayoutParams iconlayoutParams = new LayoutParams(iconSize, iconSize);
        // The 10 dp right margin spaces the edit icon from the delete icon.
        iconlayoutParams.setMargins(0, 0, iconPadding, 0);
        editIcon = new ImageView(getContext());
        editIcon.setLayoutParams(iconlayoutParams);
        editIcon.setImageResource(R.drawable.ic_edit);

        editDeleteLayout.addView(editIcon);
        iconSize = SHUtils.applyDimensionDp(getContext(), 24);
        deleteIcon = new ImageView(getContext());
        deleteIcon.setLayoutParams(new LayoutParams(iconSize, iconSize));
        deleteIcon.setImageResource(R.drawable.ic_delete);

        editDeleteLayout.addView(deleteIcon);

        favouriteLayout = new LinearLayout(getContext());
        LayoutParams textLayout = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        favouriteLayout.setOrientation(LinearLayout.HORIZONTAL);
        textLayout.gravity = Gravity.CENTER_VERTICAL;
        favouriteLayout.setLayoutParams(textLayout);

        iconSize = SHUtils.applyDimensionDp(getContext(), 24);
        LayoutParams favOuterLayout = new LayoutParams(iconSize, iconSize);
        favOuterLayout.gravity = Gravity.CENTER_VERTICAL;

        favouriteIcon = new ImageView(getContext());
        favouriteIcon.setLayoutParams(favOuterLayout);
        // Starts as the outline heart, matching favourite == false until setFavourite or
        // toggleFavourite runs.
        favouriteIcon.setImageResource(R.drawable.ic_favorite_white_outline);
        favouriteIcon.setVisibility(View.GONE);

        int detailHorizPadding = SHUtils.applyDimensionDp(getContext(), 6);
        LayoutParams textParam = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Red rounded label with fixed resource text. It is hidden here and nothing in this class
        // shows it, so callers reach it through getGmbDetail.
        gmbDetail = new GreatMBTextView(getContext());
        textParam.gravity = Gravity.CENTER_VERTICAL;
        gmbDetail.setPadding(detailHorizPadding, detailHorizPadding,
                detailHorizPadding, detailHorizPadding);
        gmbDetail.setLayoutParams(textParam);
        gmbDetail.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.corner_red_detail));
        gmbDetail.setText(getContext().getString(R.string.mb2_share_lbl_detail));
        gmbDetail.setTextColor(ContextCompat.getColor(getContext(), R.color.btnWhiteText));
        gmbDetail.setTextSize(12);
        gmbDetail.setVisibility(View.GONE);

        // Added before the heart, so the label sits to the heart's left.
        favouriteLayout.addView(gmbDetail);
        favouriteLayout.addView(favouriteIcon);

        gtvTextLayout.addView(favouriteLayout);

        // Full width with right gravity keeps the amount text aligned to the card's right edge
        // beneath the row.
        amountView = new GreatMBAmountView(getContext());
        amountView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        amountView.setGravity(Gravity.RIGHT);
        amountView.setTextColor(ContextCompat.getColor(getContext(),R.color.colorFF16232C));
        amountView.setTextSize(16);
        amountView.setTypeface("TheSans-B6SemiBold.otf");
        amountView.setVisibility(View.GONE);

        tenureView = new GreatMBAmountView(getContext());
        tenureView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        tenureView.setGravity(Gravity.RIGHT);
        tenureView.setTextColor(ContextCompat.getColor(getContext(),R.color.colorD0021BRed));
        tenureView.setTextSize(14);
        tenureView.setTypeface("TheSans-B6SemiBold.otf");
        tenureView.setVisibility(View.GONE);

        // Resulting tree: this > parentLayout > cartLayout > {layout2, amountView, tenureView}.
        cartLayout.addView(layout2);
        cartLayout.addView(amountView);
        cartLayout.addView(tenureView);
        parentLayout.addView(cartLayout);
        addView(parentLayout);
        // Attributes are read only after the children exist, because refreshViews writes to them.
        // Amount and tenure both read ocbc2Text, and both visibility fields read
        // ocbc2VisibilityTextView, so from XML the two lines start with identical values.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GreatMB);
            icon = a.getResourceId(R.styleable.GreatMB_ocbc2Icon, 0);
            topText = a.getString(R.styleable.GreatMB_ocbc2TopText);
            middleText = a.getString(R.styleable.GreatMB_ocbc2MiddleText);
            bottomText = a.getString(R.styleable.GreatMB_ocbc2BottomText);
            amountText = a.getString(R.styleable.GreatMB_ocbc2Text);
            tenureText = a.getString(R.styleable.GreatMB_ocbc2Text);
            // When an attribute is absent, getInt returns the current field value, GONE.
            editDeleteVisibility = a.getInt(R.styleable.GreatMB_ocbc2VisibilityEditDeleteIcon, editDeleteVisibility);
            favouriteVisibility = a.getInt(R.styleable.GreatMB_ocbc2VisibilityFavIcon, favouriteVisibility);
            amountVisibility = a.getInt(R.styleable.GreatMB_ocbc2VisibilityTextView, amountVisibility);
            tenureVisibility = a.getInt(R.styleable.GreatMB_ocbc2VisibilityTextView, tenureVisibility);
            a.recycle();
        }
        // Runs on every constructor path, including null attrs, so the initial GONE visibilities
        // and null texts reach the children.
        refreshViews();
    }

    /**
     * Copies all stored state to the children, then replaces the amount and tenure visibilities
     * using the text rule. For example, ocbc2VisibilityTextView set to visible with no ocbc2Text
     * leaves both lines GONE. Any non-empty text makes its line VISIBLE whatever the attribute
     * said. Edit/delete and favourite visibility are not overridden.
     */
    private void refreshViews() {
        textView3T.setTopText(topText);
        textView3T.setMiddleText(middleText);
        textView3T.setBottomText(bottomText);
        amountView.setText(amountText);
        tenureView.setText(tenureText);
        editDeleteLayout.setVisibility(editDeleteVisibility);
        favouriteIcon.setVisibility(favouriteVisibility);
        amountView.setVisibility(amountVisibility);
        tenureView.setVisibility(tenureVisibility);

        if (!TextUtils.isEmpty(amountText)) {
            setVisibilityGtvAmount(View.VISIBLE);
        } else {
            setVisibilityGtvAmount(View.GONE);
        }

        if (!TextUtils.isEmpty(tenureText)) {
            setVisibilityGtvTenure(View.VISIBLE);
        } else {
            setVisibilityGtvTenure(View.GONE);
        }
    }

    /**
     * Stores the text so a later refresh keeps it, then forwards it to the three-line block; the
     * middle and bottom setters follow the same pattern.
     */
    public void setTopText(String text) {
        topText = text;
        textView3T.setTopText(topText);
    }

    public void setMiddleText(String text) {
        middleText = text;
        textView3T.setMiddleText(middleText);
    }

    public void setBottomText(String text) {
        bottomText = text;
        textView3T.setBottomText(bottomText);
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so setAmount(null) or setAmount("") hides the
     * line and records GONE in amountVisibility; setTenure follows the same rule.
     */
    public void setAmount(String text) {
        amountText = text;
        if (!TextUtils.isEmpty(amountText)) {
            setVisibilityGtvAmount(View.VISIBLE);
        } else {
            setVisibilityGtvAmount(View.GONE);
        }
        amountView.setText(amountText);
    }

    public void setTenure(String text) {
        tenureText = text;
        if (!TextUtils.isEmpty(tenureText)) {
            setVisibilityGtvTenure(View.VISIBLE);
        } else {
            setVisibilityGtvTenure(View.GONE);
        }
        tenureView.setText(tenureText);
    }

    public GreatMBProfile getGmpLeftIcon() {
        return gmpLeftIcon;
    }

    /**
     * Expects a View visibility constant; the value is stored so refreshViews reapplies it.
     */
    public void setVisibilityEditDelete(int visibility) {
        editDeleteVisibility = visibility;
        editDeleteLayout.setVisibility(visibility);
    }

    public void setVisibilityFav(int visibility) {
        favouriteVisibility = visibility;
        favouriteIcon.setVisibility(visibility);
    }

    public GreatMBTextView getGmbDetail() {
        return gmbDetail;
    }

    /**
     * setAmount and refreshViews also call this, so a value set here is replaced on the next
     * setAmount call.
     */
    public void setVisibilityGtvAmount(int visibility) {
        amountVisibility = visibility;
        amountView.setVisibility(visibility);
    }

    public void setVisibilityGtvTenure(int visibility) {
        tenureVisibility = visibility;
        tenureView.setVisibility(visibility);
    }

    /**
     * Changes only the drawable; no click listener is invoked.
     */
    public void setFavourite(boolean favourite) {
        this.favourite = favourite;
        updateFavouriteIcon();
    }

    /**
     * Tapping the heart does not flip the state by itself, so a listener passed to
     * setFavouriteClick must call this or setFavourite to change the image.
     */
    public void toggleFavourite() {
        this.favourite = !favourite;
        updateFavouriteIcon();
    }

    private void updateFavouriteIcon() {
        if (favourite) {
            favouriteIcon.setImageResource(R.drawable.ic_favorite_red);
        } else {
            favouriteIcon.setImageResource(R.drawable.ic_favorite_white_outline);
        }
    }

    public boolean isFavourite() {
        return favourite;
    }

    public void setEditClick(OnClickListener listener) {
        editIcon.setOnClickListener(listener);
    }

    public void setDeleteClick(OnClickListener listener) {
        deleteIcon.setOnClickListener(listener);
    }

    public void setFavouriteClick(OnClickListener listener) {
        favouriteIcon.setOnClickListener(listener);
    }
}
