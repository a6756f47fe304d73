/*
 * Builds a six-digit passcode entry: a centred row of six circle icons sits above a hidden numeric
 * input, so the user sees progress dots instead of digits. Typed text goes to the GreatRegEditText
 * returned by getEditText, and the layout never listens to it itself. The owner must watch that
 * field and pass its length to setFilledCount, which redraws the circles. The icon list keeps
 * creation order, which is also the left-to-right order on screen.
 */
package com.norlanix.brivevex.registration.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase_reg.shutil.SHUtils;
import com.norlanix.brivevex.registration.R;

import java.util.ArrayList;

public class GreatPasscodeLayout extends LinearLayout {

    private GreatRegEditText editText;
    private ImageView lastIcon;
    private ArrayList<ImageView> iconList;

    public GreatPasscodeLayout(Context context) {
        super(context);
        initView(null);
    }

    public GreatPasscodeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs){
        setOrientation(VERTICAL);

        // One padding value applied on all four sides of the icon row.
        int padding = SHUtils.applyDimensionDp(getContext(), 10);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        linearLayout.setPadding(padding, padding, padding, padding);
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setOrientation(HORIZONTAL);

        // hidden input that receives the typed digits; the icons show its progress
        editText = new GreatRegEditText(getContext());
        // The limit of 6 here matches the six icons built in the loop below; keep both numbers in
        // step or the dots and the accepted digits drift apart.
        editText.isPasswordNumeric(6);
        // With this flag set, GreatRegEditText.onKeyPreIme returns true, so keys such as back are
        // consumed by the field before the soft keyboard can act on them.
        editText.setStickKeyboard(true);
        editText.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        editText.setTextColor(getResources().getColor(android.R.color.transparent));
        editText.setCursorVisible(false);
        editText.requestFocus();

        iconList = new ArrayList<>();
        for(int i=0;i<6;i++){
            int iconPadding = SHUtils.applyDimensionDp(getContext(), 10);
            // Reassigned on every pass, so after the loop lastIcon refers to the sixth, rightmost
            // icon.
            lastIcon = new ImageView(getContext());
            lastIcon.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
            lastIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.doc_circle_non_focus));
            iconList.add(lastIcon);
            linearLayout.addView(lastIcon);
        }
        // The row is added before the input, so in this vertical layout the dots sit above the
        // hidden field.
        addView(linearLayout);
        addView(editText);
    }

    public GreatRegEditText getEditText() {
        return editText;
    }

    public ArrayList<ImageView> getIconList(){
        return iconList;
    }

    /**
     * Redraws every icon on each call, so a deleted digit is handled by calling again with a
     * smaller count. Example: filledCount 3 gives indices 0 to 2 the focused circle and 3 to 5 the
     * unfocused one. Zero or negative clears all six; 6 or more fills all six.
     */
    public void setFilledCount(int filledCount){
        for(int i=0;i<getIconList().size();i++){
            if(i<filledCount){
                getIconList().get(i).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.doc_circle_focus));
            }else {
                getIconList().get(i).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.doc_circle_non_focus));
            }
        }
    }
}
