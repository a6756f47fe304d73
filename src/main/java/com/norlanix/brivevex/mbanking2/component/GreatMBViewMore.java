/*
 * Shows a three-line text block whose middle text can be folded to four lines, with a link below
 * that toggles between "view more" and "view less". The collapsed flag names the state the next
 * toggle will apply. The constructor sets it to true and toggles once, so the view starts folded
 * and the flag is left false.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.mbanking2.R;

public class GreatMBViewMore extends LinearLayout {
    private GreatMBTextView3T contentText;
    private GreatMBTextView viewMoreLink;

    private int collapsedMaxLines = 4;
    private boolean collapsed;


    public GreatMBViewMore(Context context) {
        super(context);

        initViews();
    }

    public GreatMBViewMore(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public GreatMBViewMore(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        setOrientation(LinearLayout.VERTICAL);

        contentText = new GreatMBTextView3T(getContext());
        viewMoreLink = new GreatMBTextView(getContext());
        viewMoreLink.setTextColor(ContextCompat.getColor(getContext(), R.color.colorRed));
        viewMoreLink.setTextSize(16);

        viewMoreLink.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleExpanded();
            }
        });

        collapsed = true;
        toggleExpanded();



        addView(contentText);
        addView(viewMoreLink);
    }

    public void setTopText(String text) {
        contentText.setTopText(text);
    }

    public void setMiddleText(String text) {
        contentText.setMiddleText(text);

        // hide and show view more link
        contentText.post(new Runnable() {
            @Override
            public void run() {
                int actualLines = contentText.getMiddleMaxLines();

                if (actualLines <= collapsedMaxLines) {
                    viewMoreLink.setVisibility(GONE);
                } else {
                    viewMoreLink.setVisibility(VISIBLE);
                }
            }
        });
    }

    public void setBottomText(String text) {
        contentText.setBottomText(text);
    }

    /**
     * When collapsed is true, this applies the four-line limit and the "view more" text; otherwise
     * it removes the limit with Integer.MAX_VALUE. In both cases it then flips the flag, so
     * successive clicks alternate.
     */
    public void toggleExpanded() {
        if (collapsed) {
            // collapse it
            viewMoreLink.setText(getContext().getString(R.string.mb2_ao_lbl_viewMoreCap));
            contentText.setMiddleMaxLines(collapsedMaxLines);
        } else {
            // expand it
            viewMoreLink.setText(getContext().getString(R.string.mb2_ao_lbl_viewLessCap));
            contentText.setMiddleMaxLines(Integer.MAX_VALUE);
        }

        collapsed = !collapsed;
    }
}
