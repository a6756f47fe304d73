/*
 * Subclass of SHEditText that adds nothing and passes each constructor's arguments to the matching
 * parent constructor.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.content.Context;
import android.util.AttributeSet;

import com.dortaria.greatbase_aob.component.SHEditText;

public class GreatOBEditText extends SHEditText {

    public GreatOBEditText(Context context) {
        super(context);
    }

    public GreatOBEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreatOBEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
