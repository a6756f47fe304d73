/*
 * Base text view that applies one bundled font when constructed and adds two span helpers.
 * appendViewMore waits for a measured layout, cuts the text at a line limit and puts a label on a
 * new line; buildViewMoreText then makes that label a ClickableSpan. Clicking the label restores
 * the saved text through SHFormatter's HTML conversion and calls appendViewMore again, so
 * expanding and collapsing alternate. setClickableText attaches a click listener, and optionally a
 * color, to the first occurrence of a phrase in the current text. Both helpers rely on
 * LinkMovementMethod so their spans receive taps.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.dortaria.greatbase_aob.component.SHTextView;
import com.dortaria.greatbase_aob.shutil.SHFormatter;
import com.norlanix.brivevex.accountonboarding.dialogs.FontLoader;

public class GreatTextView extends SHTextView {

    public GreatTextView(Context context) {
        super(context);
        applyFont();
    }

    public GreatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public GreatTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * Apply default font family
     */
    public void applyFont() {
        // The font is not loaded when isInEditMode is true, so the layout editor preview renders
        // without the font asset.
        if (!isInEditMode()) {
            super.setTypeface(FontLoader.
                    loadTypeface(getContext(), "TheSans-B5Plain.otf"));
        }
    }

    /**
     * The label's click handler restores this text. It is shared across calls, so each
     * appendViewMore call overwrites it.
     */
    private String originalText;

    /**
     * @param line line to split
     * @param more String need be append to end of line
     */
    public void appendViewMore(int line, String more, boolean viewLess) {
        // Read before the listener runs, so it holds the text exactly as the caller set it, before
        // any truncation.
        originalText = this.getText().toString();
        final TextView textView = this;
        final int lines = line;
        final String moreText = more;
        final boolean expandable = viewLess;
        this.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // Without a layout (view not measured yet) wait for a later layout pass.
                        if (textView.getLayout() == null) {
                            return;
                        }
                        // The listener is removed only after a layout exists. The cut then happens
                        // once per appendViewMore call, even though the setText calls below
                        // trigger more layouts.
                        textView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        // lines == 0 keeps only the first line, using the same steps as the next
                        // branch with line index 0.
                        if (lines == 0) {
                            int lineEndIndex = textView.getLayout().getLineEnd(0);
                            String text = textView.getText().subSequence(0, lineEndIndex -
                                    moreText.length() + 1) + " " + "\n" + moreText;
                            // The text is set twice: first as the joined plain string, then
                            // rebuilt from that string with the label turned into a clickable
                            // span.
                            textView.setText(text);
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            textView.setText(buildViewMoreText(textView.getText().toString(),
                                    lines, moreText, expandable), TextView.BufferType.SPANNABLE);
                        } else if (lines > 0 && textView.getLineCount() > lines) {
                            int lineEndIndex = textView.getLayout().getLineEnd(lines - 1);
                            String text = textView.getText().subSequence(0, lineEndIndex -
                                    moreText.length() + 1) + " " + "\n" + moreText;
                            textView.setText(text);
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            textView.setText(buildViewMoreText(textView.getText().toString(),
                                    lines, moreText, expandable), TextView.BufferType.SPANNABLE);
                        } else {
                            // Reached for negative `lines` or text no longer than requested. The
                            // whole text is kept and the label goes on a new line.
                            int lineEndIndex = textView.getLayout().getLineEnd(textView.getLayout().getLineCount() - 1);
                            String text = textView.getText().subSequence(0, lineEndIndex) + " " + "\n" + moreText;
                            textView.setText(text);
                            textView.setMovementMethod(LinkMovementMethod.getInstance());
                            textView.setText(buildViewMoreText(textView.getText().toString(), lineEndIndex, moreText, expandable),
                                    TextView.BufferType.SPANNABLE);
                        }
                    }
                });
    }

    private SpannableStringBuilder buildViewMoreText(String sentence, int mEndPosition,
                                                     String more, final boolean expandable) {
        final TextView textView = this;
        String mSentence = sentence.toString();
        SpannableStringBuilder str = new SpannableStringBuilder(sentence);
        // If the label is not in the text, the builder is returned with no span. Only the label's
        // first occurrence gets the span, which can fall inside the body if the body contains the
        // same words.
        if (mSentence.contains(more)) {
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // When expandable is true, the full text is shown and appendViewMore reruns
                    // with lines -1 and label "", which takes its last branch and keeps every
                    // line. When false, the text collapses back to 3 lines with a "View More"
                    // label, whose click expands it again.
                    if (expandable) {
                        // Setting the same params again requests a new layout, so the rerun
                        // listener measures the restored text.
                        textView.setLayoutParams(textView.getLayoutParams());
                        textView.setText(SHFormatter.HtmlTextView.getHtmlText(originalText), TextView.BufferType.SPANNABLE);
                        textView.invalidate();
                        appendViewMore(-1, "", false);
                    } else {
                        textView.setLayoutParams(textView.getLayoutParams());
                        textView.setText(SHFormatter.HtmlTextView.getHtmlText(originalText), TextView.BufferType.SPANNABLE);
                        textView.invalidate();
                        appendViewMore(3, "View More", true);
                    }
                }
            };
            str.setSpan(clickableSpan, mSentence.indexOf(more), mSentence.indexOf(more) + more.length(), 0);
        }
        return str;
    }

    public void setClickableText(String textClick, final int color, final boolean underlineText, final View.OnClickListener listener) {
        // The text is rebuilt from getText().toString(), so spans already on it, such as a
        // view-more link, are not kept. If textClick is absent, the text is left untouched.
        String text = getText().toString();
        if (!text.contains(textClick)) {
            return;
        }

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // This overrides the underline that ClickableSpan's default drawing turns on.
                ds.setUnderlineText(underlineText);
            }
        };

        // Example: for text "Read terms here" and textClick "terms", the span covers indices 5 to
        // 10; only this first occurrence is linked.
        int indexOf = text.indexOf(textClick);
        int end = indexOf + textClick.length();
        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(clickableSpan, indexOf, end, 0);
        // With color 0, the link keeps the color ClickableSpan draws by default; any other value
        // adds a ForegroundColorSpan over the same range.
        if (color != 0) {
            spannableString.setSpan(new ForegroundColorSpan(color), indexOf, end, 0 /* flags */);
        }

        setText(spannableString);
        // Without this movement method, ClickableSpan.onClick receives no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
