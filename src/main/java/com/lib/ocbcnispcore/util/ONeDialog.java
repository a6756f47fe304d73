/*
 * A full-screen dialog configured through a fluent Builder. The builder holds every setting, and
 * the constructor applies window setup, inflates the chosen layout and looks up the optional
 * views. show() then copies the builder's values into those views just before displaying. Each
 * looked-up view may be null when the layout lacks that id, so every step in show() checks for
 * null and skips. The buttons run the supplied callbacks or, when none is set, dismiss the dialog.
 * A supplied activity is forced into portrait orientation both when it is set and again on every
 * show.
 */
package com.lib.ocbcnispcore.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.lib.ocbcnispcore.R;

/**
 * show() reads mBuilder on every call, so later builder changes still reach the views. The layout,
 * cancelable flag and background are applied once in init.
 */
public class ONeDialog extends Dialog {

  protected final Builder mBuilder;
  /**
   * Filled by setViewHolder; each is null when the layout has no view with that id.
   */
  TextView tvMessage, tvToolbarTitle, tvTitle;
  Button btnOK, btnCancel;
  ImageView ivDialog;

  /**
   * show() only tests for NONE, which hides the image; every other value shows the builder's icon.
   */
  public enum ImageType {
    SESSION_TIMEOUT, CONNECTION_TIMEOUT, SOMETHING_WRONG, NO_INTERNET_CONNECTION, NONE
  }

  /**
   * Only ONE_BUTTON changes behavior, by hiding the cancel button; DEFAULT and TWO_BUTTON both
   * show it.
   */
  public enum Type {
    DEFAULT, ONE_BUTTON, TWO_BUTTON
  }

  /**
   * Receives the dialog so the callback can dismiss it; once a callback is set, the dialog no
   * longer dismisses itself on that button.
   */
  public interface SingleButtonCallback {
    void onClick(@NonNull ONeDialog eDialog);
  }

  public static class Builder {

    protected Context context;
    protected Activity activity;
    protected CharSequence title, subTitle, content, positiveText, negativeText, contentClickable;
    protected int customView, icon, contentClickableColor;
    protected boolean cancelable, contentClickableUnderline, isTitleAllCaps, contentClickableBold;
    protected SingleButtonCallback onPositiveCallback, onNegativeCallback;
    protected View.OnClickListener contentClickableListener;
    protected Drawable drawable;
    protected Type buttonType;
    protected ImageType imageType;

    /**
     * The defaults give a two-button dialog with placeholder title and message, the general error
     * icon and a visible image. The toolbar title hides only when the title is set to an empty
     * string.
     */
    public Builder(Context context) {
      title = "title";
      subTitle = "";
      content = "message";
      contentClickable = "";
      positiveText = "OK";
      negativeText = "Cancel";
      customView = R.layout.dialog_custom;
      icon = R.drawable.ic_general_error;
      contentClickableColor = 0;
      cancelable = true;
      isTitleAllCaps = true;
      contentClickableUnderline = false;
      contentClickableBold = false;
      buttonType = Type.DEFAULT;
      imageType = ImageType.SOMETHING_WRONG;

      this.context = context;
    }

    /**
     * Requests portrait orientation on the activity immediately. build also prefers this activity
     * over the context.
     */
    public Builder activity(@NonNull Activity activity) {
      this.activity = activity;
      this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      return this;
    }

    public Builder title(@NonNull CharSequence title) {
      this.title = title;
      return this;
    }

    public Builder subTitle(@NonNull CharSequence title) {
      this.subTitle = title;
      return this;
    }

    public Builder setTitleAllCaps(boolean isAllCaps) {
      this.isTitleAllCaps = isAllCaps;
      return this;
    }

    public Builder content(@NonNull CharSequence content) {
      this.content = content;
      return this;
    }

    public Builder positiveText(@NonNull CharSequence positiveText) {
      this.positiveText = positiveText;
      return this;
    }

    public Builder negativeText(@NonNull CharSequence negativeText) {
      this.negativeText = negativeText;
      return this;
    }

    public Builder customView(@LayoutRes int layoutRes) {
      this.customView = layoutRes;
      return this;
    }

    public Builder icon(@DrawableRes int layoutRes) {
      this.icon = layoutRes;
      return this;
    }

    public Builder cancelable(boolean cancel) {
      this.cancelable = cancel;
      return this;
    }

    public Builder onPositive(@NonNull SingleButtonCallback callback) {
      onPositiveCallback = callback;
      return this;
    }

    public Builder onNegative(@NonNull SingleButtonCallback callback) {
      onNegativeCallback = callback;
      return this;
    }

    public Builder drawable(Drawable drawable) {
      this.drawable = drawable;
      return this;
    }

    /**
     * These setters are package-private, so only code in this package can choose the button type,
     * image type and clickable content.
     */
    Builder buttonType(Type type) {
      this.buttonType = type;
      return this;
    }

    Builder imageType(ImageType type) {
      this.imageType = type;
      return this;
    }

    /**
     * Text inside content to turn into a link. It becomes clickable only when it is non-empty and
     * found in content.
     */
    Builder contentClickable(String content) {
      this.contentClickable = content;
      return this;
    }

    Builder isContentClickableBold(boolean isBold) {
      this.contentClickableBold = isBold;
      return this;
    }

    Builder isContentClickableUnderline(boolean isUnderline) {
      this.contentClickableUnderline = isUnderline;
      return this;
    }

    Builder contentClickableListener(View.OnClickListener listener) {
      this.contentClickableListener = listener;
      return this;
    }

    /**
     * The value is passed straight to ForegroundColorSpan as a color; 0 keeps the link's default
     * color.
     */
    Builder contentClickableColor(int colorRes) {
      this.contentClickableColor = colorRes;
      return this;
    }

    @UiThread
    public ONeDialog build() {
      return new ONeDialog(activity != null ? activity : context, this);
    }

    @UiThread
    public ONeDialog show() {
      ONeDialog dialog = build();
      dialog.show();
      return dialog;
    }
  }

  /**
   * All window setup and view lookup happen here, before show() fills in the views.
   */
  public ONeDialog(@NonNull Context context, @NonNull Builder builder) {
    super(context);
    this.mBuilder = builder;
    init(this);
  }

  private void init(ONeDialog dialog) {
    // Android requires window features to be requested before setContentView, so this order must
    // stay.
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCancelable(dialog.mBuilder.cancelable);
    dialog.setContentView(dialog.mBuilder.customView);

    // The window takes the display's full pixel size; for example, a 1080 by 2340 display gives a
    // 1080 by 2340 window.
    DisplayMetrics displayMetrics = new DisplayMetrics();
    dialog.getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    int height = displayMetrics.heightPixels;
    int width = displayMetrics.widthPixels;
    dialog.getWindow().setLayout(width, height);

    // Without a custom drawable the window is transparent, so only the layout itself is drawn.
    if (mBuilder.drawable == null) {
      dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    } else {
      dialog.getWindow().setBackgroundDrawable(mBuilder.drawable);
    }

    setViewHolder(dialog);
  }

  private void setViewHolder(ONeDialog dialog) {
    tvMessage = dialog.findViewById(R.id.tvMessage);
    tvToolbarTitle = dialog.findViewById(R.id.tvToolbarTitle);
    tvTitle = dialog.findViewById(R.id.tvTitle);
    btnOK = dialog.findViewById(R.id.btnOK);
    btnCancel = dialog.findViewById(R.id.btnCancel);
    ivDialog = dialog.findViewById(R.id.ivDialog);
  }


  @Override
  public void show() {

    if (this.mBuilder.activity != null) {
      this.mBuilder.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    // Hidden first, then shown only when the title is non-null and non-empty.
    if (tvToolbarTitle != null) {
      tvToolbarTitle.setVisibility(View.GONE);
      if (mBuilder.title != null && !mBuilder.title.toString().isEmpty()) {
        tvToolbarTitle.setVisibility(View.VISIBLE);
        tvToolbarTitle.setText(mBuilder.title);
        tvToolbarTitle.setAllCaps(mBuilder.isTitleAllCaps);
      }
    }

    if (tvTitle != null) {
      // An empty subtitle hides the view; a non-empty one only sets the text and leaves visibility
      // as the layout defines it.
      if (mBuilder.subTitle.toString().equalsIgnoreCase("")) {
        tvTitle.setVisibility(View.GONE);
      } else {
        tvTitle.setText(mBuilder.subTitle);
      }
    }

    if (mBuilder.imageType == ImageType.NONE) {
      if (ivDialog != null) {
        ivDialog.setVisibility(View.GONE);
      }
    } else {
      if (ivDialog != null) {
        ivDialog.setImageResource(mBuilder.icon);
      }
    }

    if (tvMessage != null) {
      tvMessage.setText(mBuilder.content);
      // The plain content set above stays when no clickable text is set or the content does not
      // contain it.
      if (mBuilder.contentClickable.toString().isEmpty()
          || !mBuilder.content.toString().contains(mBuilder.contentClickable)) {
        // not clickable;
      } else {
        String content = mBuilder.content.toString();
        if (!content.contains(mBuilder.contentClickable)) {
          return;
        }

        ClickableSpan clickableSpan = new ClickableSpan() {
          @Override
          public void onClick(View view) {
            if (mBuilder.contentClickableListener != null) {
              mBuilder.contentClickableListener.onClick(view);
            }
          }

          @Override
          public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(mBuilder.contentClickableUnderline);
          }
        };

        // Only the first occurrence becomes a link. For example, content "Read the terms here"
        // with clickable "terms" gives start 9 and end 14.
        int startIndex = content.indexOf(mBuilder.contentClickable.toString());
        int endIndex = startIndex + mBuilder.contentClickable.length();
        SpannableString spannableString = new SpannableString(content);
        spannableString.setSpan(clickableSpan, startIndex, endIndex, 0);
        if (mBuilder.contentClickableColor != 0) {
          ForegroundColorSpan fgcspan = new ForegroundColorSpan(mBuilder.contentClickableColor);
          spannableString.setSpan(fgcspan, startIndex, endIndex, 0);
        }
        tvMessage.setText(spannableString);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
      }
    }

    if (btnOK != null) {
      btnOK.setText(mBuilder.positiveText);
      // A final copy of the dialog is needed because inside the anonymous listener this refers to
      // the listener.
      final ONeDialog oNeDialog = this;
      btnOK.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (mBuilder.onPositiveCallback != null) {
            mBuilder.onPositiveCallback.onClick(oNeDialog);
          } else {
            oNeDialog.dismiss();
          }
        }
      });
    }

    // With ONE_BUTTON the cancel button is hidden and never gets a listener.
    if (mBuilder.buttonType == Type.ONE_BUTTON) {
      if (btnCancel != null) {
        btnCancel.setVisibility(View.GONE);
      }
    } else {
      if (btnCancel != null) {
        btnCancel.setText(mBuilder.negativeText);
        final ONeDialog oNeDialog = this;
        btnCancel.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            if (mBuilder.onNegativeCallback != null) {
              mBuilder.onNegativeCallback.onClick(oNeDialog);
            } else {
              oNeDialog.dismiss();
            }
          }
        });
      }
    }

    // Called last so the dialog appears with every view already filled in.
    super.show();
  }

}
