/*
 * Button that picks its background, text colour, font and size from a ButtonType, given either by
 * an integer XML attribute or by setButtonStyle. The label is kept in a field and reapplied by
 * every applyStyle call, so setText and setButtonStyle both go through applyStyle.
 * updateEnabledColor changes the enabled state, and for TYPE_0 and TYPE_1 it also picks the
 * matching enabled or disabled text colour.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.bean.UiObButtonBean;
import com.norlanix.brivevex.mbanking2.util.FontUtil;

public class GreatMBButtonView extends AppCompatButton
{
    /**
     * Until an attribute or setButtonStyle changes it, this type matches no case in applyStyle,
     * which then only sets the text.
     */
    private UiObButtonBean.ButtonType buttonType = UiObButtonBean.ButtonType.TYPE;
	private String text;
	private int style;

	public GreatMBButtonView(Context context)
	{
		super(context);
		// With no attributes no style is applied, so the plain button look remains until
		// setButtonStyle is called.
		loadAttributes(null);
	}

	public GreatMBButtonView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		loadAttributes(attrs);
	}

	public GreatMBButtonView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
		loadAttributes(attrs);
	}

	private void loadAttributes(AttributeSet attrs) {
		if (attrs != null) {
			TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GreatMBButtonView);
			text = typedArray.getString(R.styleable.GreatMBButtonView_ocbc2ButtonText);
			style = typedArray.getInt(R.styleable.GreatMBButtonView_ocbc2ButtonStyle, -1);
			buttonType = UiObButtonBean.ButtonType.fromId(style);
			typedArray.recycle();
			applyStyle();
		}
	}

    public void applyStyle()
    {
        // Sets the stored label first; it is null unless given by the XML attribute or setText.
        super.setText(text);

        switch (buttonType) {
            case TYPE_0:
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_left_background));
                setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
                setTypeface(FontUtil.getTypeFace(getContext(), "TheSans-B8ExtraBold.otf"));
                setTextSize(16);
                updateEnabledColor(isEnabled());
                break;
            case TYPE_1:
                // No text colour is set here; TYPE_1 gets its colour only from updateEnabledColor.
                setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_right_background));
	            setTypeface(FontUtil.getTypeFace(getContext(), "TheSans-B8ExtraBold.otf"));
                setTextSize(16);
                updateEnabledColor(isEnabled());
                break;
	        case TYPE_2:
		        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_middle_background));
                setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
		        setTypeface(FontUtil.getTypeFace(getContext(), "TheSans-B8ExtraBold.otf"));
		        setTextSize(16);
		        break;
	        case TYPE_3://white background with red text
		        setBackgroundColor(Color.WHITE);
		        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			        // Clearing the state list animator removes the default press and elevation
			        // animation, so the white background stays flat.
			        setStateListAnimator(null);
		        }
		        setTextColor(ContextCompat.getColor(getContext(), android.R.color.holo_red_dark));
		        setTypeface(FontUtil.getTypeFace(getContext(), "TheSans-B8ExtraBold.otf"));
		        setTextSize(16);
		        break;
	        case TYPE_4:
		        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_black_rectangle_frame_white_background));
		        setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
		        setTypeface(FontUtil.getTypeFace(getContext(), "TheSans-B8ExtraBold.otf"));
		        setTextSize(16);
		        break;
	        case TYPE_5:
		        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.btn_middle_background));
		        setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
		        setTypeface(FontUtil.getTypeFace(getContext(), "TheSans-B8ExtraBold.otf"));
		        setTextSize(16);
		        break;
        }
    }

	public void setButtonStyle(UiObButtonBean.ButtonType buttonType)
	{
        if (buttonType == null) {
            return;
        }

		this.buttonType = buttonType;
		applyStyle();
	}

	/**
	 * Stores the label, then restyles the whole button so the text and the type's look stay in
	 * step.
	 */
	public void setText(String text) {
        this.text = text;
        applyStyle();
    }

	public void setTypeface(String openSansTypeface)
	{
		// Skipped in the layout editor preview; applyStyle calls FontUtil directly and is not
		// skipped.
		if (isInEditMode()) {
			return;
		}
		super.setTypeface(FontUtil.getTypeFace(getContext(), openSansTypeface));
	}

    /**
     * Only TYPE_0 and TYPE_1 change text colour; for the other types this only toggles enabled, so
     * they look the same in both states.
     */
    public void updateEnabledColor(boolean isBtnEnable) {
        setEnabled(isBtnEnable);

        if (isBtnEnable) {
            switch (buttonType) {
                case TYPE_0:
                    setTextColor(ContextCompat.getColor(getContext(), android.R.color.black));
                    break;
                case TYPE_1:
                    setTextColor(ContextCompat.getColor(getContext(), R.color.btnWhiteText));
                    break;
            }
        } else {
            switch (buttonType) {
                case TYPE_0:
                    setTextColor(ContextCompat.getColor(getContext(), R.color.colorGray6));
                    break;
                case TYPE_1:
                    setTextColor(ContextCompat.getColor(getContext(), R.color.btnDisabled));
                    break;
            }
        }
    }
}
