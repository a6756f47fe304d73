package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dortaria.greatbase.shutil.SHUtils;

/**
 * The round badge in front of a recipient or biller: a coloured circle with the name's initials,
 * or an image when one is set (setImageResource(0) goes back to the initials).
 */
public class GreatMBProfile extends AppCompatImageView {
    private static final int SIZE_DP = 40;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String initials = "";

    public GreatMBProfile(Context context) {
        super(context);
        init();
    }

    public GreatMBProfile(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GreatMBProfile(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        circlePaint.setColor(Color.GRAY);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(SHUtils.applyDimensionDp(getContext(), 16));
    }

    public void setDefaultColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    /**
     * Shows up to two initials: the first letters of the first two words ("Budi Santoso" gives
     * "BS"); a single word or symbol gives its first character.
     */
    public void setText(String name) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(name)) {
            for (String word : name.trim().split("\\s+")) {
                if (!word.isEmpty() && sb.length() < 2) {
                    sb.append(Character.toUpperCase(word.charAt(0)));
                }
            }
        }
        initials = sb.toString();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = SHUtils.applyDimensionDp(getContext(), SIZE_DP);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() != null) {
            super.onDraw(canvas);
            return;
        }
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(initials, getWidth() / 2f, y, textPaint);
    }
}
