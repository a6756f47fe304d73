/*
 * TextView that defaults to the plain face through the SHTextView init hook and adds a setTypeface
 * overload taking a font file name. Both paths load through FontUtils2 and skip loading in the
 * layout editor, where isInEditMode is true.
 */
package com.norlanix.brivevex.registration.component;

import android.content.Context;
import android.util.AttributeSet;

import com.dortaria.greatbase_reg.component.SHTextView;
import com.norlanix.brivevex.registration.util.FontUtils2;

public class GreatRegTextView extends SHTextView {

    @Override
    public void init(AttributeSet attrs) {
        // In the editor preview the font is not loaded and the default face is kept.
        if(!isInEditMode()){
            super.setTypeface(FontUtils2.createTypeface(getContext(),"TheSans-B5Plain.otf"));
        }
    }

    public GreatRegTextView(Context context) {
        super(context);
    }

    public GreatRegTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreatRegTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Overload taking a font file name rather than a Typeface; in edit mode the call does nothing.
     */
    public void setTypeface(String fontName) {
        if(!isInEditMode()) {
            super.setTypeface(FontUtils2.createTypeface(getContext(),fontName));
        }
    }
}
