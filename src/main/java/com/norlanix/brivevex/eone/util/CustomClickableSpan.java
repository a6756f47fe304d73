package com.norlanix.brivevex.eone.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * An underlined link span that hands the tap to a listener.
 */
public class CustomClickableSpan extends ClickableSpan {
    private final SpanClickListener listener;

    public CustomClickableSpan(SpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View widget) {
        listener.onClick();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
    }

    public interface SpanClickListener {
        void onClick();
    }
}
