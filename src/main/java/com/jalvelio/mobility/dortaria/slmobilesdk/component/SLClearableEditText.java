/*
 * Wraps an EditText and a clear Button, both inflated from edittext_clearable into this
 * RelativeLayout, and keeps the button visible only while the field holds text. The three-argument
 * constructor applies optional styling from the fields, skipping each step while its field still
 * holds its default. It then wires the button to empty the field.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.component;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.jalvelio.mobility.dortaria.slmobilesdk.R;
import com.jalvelio.mobility.dortaria.slmobilesdk.util.SLScreenDensity;

public class SLClearableEditText extends RelativeLayout {

	private LayoutInflater inflater = null;

	private EditText editText;
	private Button clearButton;
	private int spacing = 0;
	private int maxLength;
	private int maxLines;
	private boolean singleLine;
	private Context context;
	private int textColor;
	private int inputType = 0;
	private int backgroundResource;
	private float textSize = -1;


	public SLClearableEditText(Context context) {
		super(context);
		this.context = context;
	 }

	 public SLClearableEditText(final Context context, final AttributeSet attrs) {
		  this(context, attrs, 0);
	}

	/**
	 * This constructor inflates the layout and finds the child views; the two-argument one
	 * delegates here, while the one-argument one leaves editText and clearButton unset.
	 */
	public SLClearableEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// attachToRoot true adds the inflated views as children of this layout, which is why
		// findViewById on this finds them next.
		inflater.inflate(R.layout.edittext_clearable, this, true);
		editText = (EditText) findViewById(R.id.clearable_edit);
		if (inputType != 0) {
			editText.setInputType(inputType);
		}
		if (textColor != 0) {
			editText.setTextColor(textColor);
		}
		if (backgroundResource != 0) {
			editText.setBackgroundResource(backgroundResource);
		}
		// textSize uses -1 rather than 0 as its unset marker. setTextSize(float) reads sp, so the
		// value is passed through pixelsToSp first.
		if (textSize != -1) {
			editText.setTextSize(SLScreenDensity.pixelsToSp(this.context, textSize));
		}
		editText.setMaxLines(maxLines);
		if (maxLength > 0) {
			// setFilters replaces any filters set in XML. With maxLength 10, an eleventh character
			// is rejected.
			editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
		}
		editText.setSingleLine(singleLine);
		clearButton = (Button) findViewById(R.id.clearable_button_clear);
		// INVISIBLE, unlike GONE, keeps the button's space in the layout while it is hidden.
		clearButton.setVisibility(View.INVISIBLE);
		clearButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Emptying the text fires onTextChanged with length 0, which hides the button
				// again.
				editText.setText("");
			};
		});

		// Show the clear button only while there is text
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (s.length() > 0) {
					clearButton.setVisibility(View.VISIBLE);
				} else {
					clearButton.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
	}
	
}
