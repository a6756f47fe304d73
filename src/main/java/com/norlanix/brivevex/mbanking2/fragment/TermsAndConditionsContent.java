/*
 * Builds a terms-and-conditions screen inside an activity that a subclass supplies. It shows HTML
 * terms in a web view, adds checkboxes described by a UiTncBean, and recolors the confirm button
 * as boxes change. setupData must run before showTnc, because every later view lookup goes through
 * the activity it stores. showTnc keeps the bean, finds the views and wires the listeners. The
 * view-more link, showRiplayImage and the content-only flag can each clear toDisableScroll, which
 * the web view's touch listener reads to block touches. Checkbox clicks write their state back
 * into the bean and call checkValidation, which asks isEmpty whether any requirement is still
 * unmet.
 */
package com.norlanix.brivevex.mbanking2.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBWebView;
import com.norlanix.brivevex.mbanking2.component.bean.UiTncBean;
import com.norlanix.brivevex.mbanking2.util.PdfDownloaderURL;

import java.util.ArrayList;

public abstract class TermsAndConditionsContent {

    //Common
    public static final String KEY_TNC_CONTENT_DATA = "key_tnc_content_data";
    /**
     * Starts true, so the web view consumes every touch until one of three paths sets it false.
     * The touch listener reads this field on each event, so a change takes effect without
     * registering the listener again.
     */
    private boolean toDisableScroll = true;
    /**
     * Set by showTnc. The checkbox flags inside this bean are written by the click listeners and
     * read by isEmpty, so the bean holds the live selection state.
     */
    private UiTncBean uiTncBean;

    //View
    private BaseTopbarActivity baseTopbarActivity;
    private LinearLayout llBottom;
    private LinearLayout llBottomContainer;
    private GreatMBTextView gtvViewMore;
    private GreatMBButtonView gobvConfirm;
    private GreatMBButtonView govCancelClick;

    private GreatMBWebView wvtnc;

    /**
     * Whichever layout is inflated must contain every id that showTnc looks up. showRiplayImage
     * does nothing when IvRiplay is absent.
     */
    public static int innerContentId(){
        return R.layout.content_terms_n_conditions;
    }
    public static int innerContentIdRiplay(){
        return R.layout.content_terms_n_conditions_with_riplay;
    }

    //Event
    public abstract void onConfirmClick();
    public abstract void onCancelClick();

    //Setup
    public void setupData() {
        // Must run before showTnc or any setter below, since each of them dereferences this field.
        baseTopbarActivity = baseTopbarActivity();
    }

    /**
     * Needs setupData to have run first, or baseTopbarActivity is still null.
     */
    public void changeTopBarShowBackIcon(int rscback) {
        baseTopbarActivity.showBack(rscback);
    }


    //On Create
    public abstract BaseTopbarActivity baseTopbarActivity();

    @SuppressLint("ClickableViewAccessibility")
    public void showTnc(final UiTncBean uiTncBean) {
        this.uiTncBean = uiTncBean;
        baseTopbarActivity.setTopbarWhite();
        baseTopbarActivity.showBack(R.drawable.ic_arrow_red_left);
        baseTopbarActivity.showTitle(setTitle());
        llBottomContainer = baseTopbarActivity.findViewById(R.id.llBottomContainer);
        llBottom = baseTopbarActivity.findViewById(R.id.llCheckBoxContainer);
        gobvConfirm = baseTopbarActivity.findViewById(R.id.gobvConfirm);
        govCancelClick = baseTopbarActivity.findViewById(R.id.govCancelClick);
        gtvViewMore = baseTopbarActivity.findViewById(R.id.gtvViewMore);
        gtvViewMore.setTypeface("TheSans-B6SemiBold.otf");
        gtvViewMore.setText(setViewMoreText());
        wvtnc = baseTopbarActivity.findViewById(R.id.wvtnc);
        wvtnc.setVisibility(View.VISIBLE);
        // Loads the bean's terms as HTML. While toDisableScroll is true the user cannot scroll it.
        wvtnc.setHtmlContent(uiTncBean.getTnc());
        wvtnc.getWebView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consume touches (blocking scroll) until "view more" is pressed
                return toDisableScroll;
            }
        });
        // Measures the web view once, after its first layout pass. The listener removes itself
        // first, so the setLayoutParams calls below, which trigger another layout, do not run this
        // code again.
        wvtnc.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                wvtnc.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = wvtnc.getMeasuredHeight();
                SHLog.i("height :"+height);

                // Compares the measured pixel height with the result of applyDimensionDp for 250.
                // For example, if that call returns 750 and the web view measures 600, the branch
                // runs. Otherwise the layout is left as inflated.
                if (height < SHUtils.applyDimensionDp(baseTopbarActivity, 250)) {
                    // A height of 0 with weight 1.0 on both views makes them split the parent
                    // LinearLayout's leftover height equally.
                    wvtnc.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                    llBottomContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
                }
            }
        });
        gobvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });
        govCancelClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
            }
        });
        // Hides itself and unlocks scrolling. setButtonViewMore can show the link again but does
        // not set toDisableScroll back to true.
        gtvViewMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gtvViewMore.setVisibility(View.GONE);
                toDisableScroll = false;
            }
        });
        // Both paths add every checkbox to llBottom. The flag only decides whether the hyperlink
        // boxes come before or after the plain ones.
        if (uiTncBean.isCheckBoxLinkFirst()){
            makeAccountWithCheckBoxLinkAtTheTop();
        } else {
            makeAccount();
        }
        // Content-only mode hides the whole bottom area and unlocks scrolling directly.
        if (uiTncBean.isShowTncContentOnly()){
            llBottomContainer.setVisibility(View.GONE);
            toDisableScroll = false;
        }
    }

    /**
     * Overridable hook that showTnc calls while building the screen, so an override can only rely
     * on baseTopbarActivity.
     */
    public String setViewMoreText() {
        return baseTopbarActivity.getString(R.string.mb2_share_lbl_viewAllCaps);
    }

    /**
     * Call only after showTnc, because both buttons are found there and are null before.
     */
    public void setButtonTexts(String continueText, String cancelText) {
        gobvConfirm.setText(continueText);
        govCancelClick.setText(cancelText);
    }

    /**
     * Forces the enabled color regardless of checkbox state. The next checkbox click recomputes it
     * through checkValidation.
     */
    public void setButtonContinueEnable() {
        gobvConfirm.updateEnabledColor(true);
    }

    public void setButtonViewMore(boolean status) {
        if (status) {
            gtvViewMore.setVisibility(View.VISIBLE);
        } else {
            gtvViewMore.setVisibility(View.GONE);
        }
    }

    /**
     * Overridable hook that showTnc reads for the top bar title.
     */
    public String setTitle() {
        return baseTopbarActivity.getString(R.string.mb2_transfer_lbl_termsAndConditions);
    }

    private void makeAccount() {
        // Creates one view per bean and copies the bean's checked state into it. The click
        // listener copies the box's new state back before validating, so isEmpty sees the change.
        for (final UiTncBean.CheckboxBean checkboxBean : uiTncBean.getCheckboxList()) {
            final GreatMBCheckBoxView gmbCheckBoxView = new GreatMBCheckBoxView(baseTopbarActivity);
            gmbCheckBoxView.setDescription(SHFormatter.HtmlTextView.getHtmlText(checkboxBean.getCbText()));
            gmbCheckBoxView.setChecked(checkboxBean.isCheck());
            gmbCheckBoxView.setLayoutParams(generateCheckboxParam());
            gmbCheckBoxView.getCheckBox().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkboxBean.setCheck(gmbCheckBoxView.getCheckBox().isChecked());
                    checkValidation();
                }
            });
            llBottom.addView(gmbCheckBoxView);
        }

        if (uiTncBean.isUseHyperlinkCheckBox()) {
            addHyperlinkCheckBox();
        }
    }

    /**
     * Same work as makeAccount, except the hyperlink boxes are added before the plain boxes.
     */
    private void makeAccountWithCheckBoxLinkAtTheTop() {
        if (uiTncBean.isUseHyperlinkCheckBox()) {
            addHyperlinkCheckBox();
        }
        for (final UiTncBean.CheckboxBean checkboxBean : uiTncBean.getCheckboxList()) {
            final GreatMBCheckBoxView gmbCheckBoxView = new GreatMBCheckBoxView(baseTopbarActivity);
            gmbCheckBoxView.setDescription(SHFormatter.HtmlTextView.getHtmlText(checkboxBean.getCbText()));
            gmbCheckBoxView.setChecked(checkboxBean.isCheck());
            gmbCheckBoxView.setLayoutParams(generateCheckboxParam());
            gmbCheckBoxView.getCheckBox().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    checkboxBean.setCheck(gmbCheckBoxView.getCheckBox().isChecked());
                    checkValidation();
                }
            });
            llBottom.addView(gmbCheckBoxView);
        }
    }

    /**
     * Returns a new params object on each call, because each checkbox view gets its own. The
     * bottom margin is the applyDimensionDp result for 10.
     */
    private LinearLayout.LayoutParams generateCheckboxParam() {
        int bottomMargin = SHUtils.applyDimensionDp(baseTopbarActivity, 10);
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linearLayoutParams.setMargins(0, 0, 0, bottomMargin);
        return linearLayoutParams;
    }

    private void addHyperlinkCheckBox() {
        // This list is shared across loop iterations and only grows. The second bean's call
        // therefore receives two clickable texts. The text.equals check in the listener makes sure
        // only the bean's own text starts its download.
        final ArrayList<String> cbTextClickable = new ArrayList<>();
        for (final UiTncBean.HyperlinkCheckboxBean hyperlinkBean : uiTncBean.getHyperlinkCheckBoxList()) {
            final GreatMBCheckBoxView gmbCheckBoxView = new GreatMBCheckBoxView(baseTopbarActivity);
            gmbCheckBoxView.setDescription(SHFormatter.HtmlTextView.getHtmlText(hyperlinkBean.getCbText()));

            cbTextClickable.add(hyperlinkBean.getCbTextClickable());
            // The placeholder is passed only for beans that use a pattern; otherwise null is
            // passed.
            String termPlaceholderAdditional = null;
            if (hyperlinkBean.isUsingPattern()) {
                termPlaceholderAdditional = hyperlinkBean.getTermPlaceholder();
            }
            gmbCheckBoxView.setMultiTextClickListener(cbTextClickable, termPlaceholderAdditional, Color.RED, false, new GreatMBTextView.TextClickListener() {
                @Override
                public void onClick(String text) {
                    /*
                     * Handle this with PDFDownloader
                     */
                    if (text.equals(hyperlinkBean.getCbTextClickable())) {
                        // Starts the download with the bean's URL and file name, then clears the
                        // disable flag. A hyperlink box stays locked until its own link has been
                        // tapped.
                        new PdfDownloaderURL(baseTopbarActivity).execute(hyperlinkBean.getUrl(), hyperlinkBean.getFileName());
                        hyperlinkBean.setDisable(false);
                    }
                }
            });

            gmbCheckBoxView.setChecked(hyperlinkBean.isCheck());
            gmbCheckBoxView.setLayoutParams(generateCheckboxParam());
            gmbCheckBoxView.getCheckBox().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // While the bean is disabled, the click is undone by restoring the bean's
                    // stored state. The box cannot be ticked before the document is opened, and
                    // validation is skipped.
                    if (hyperlinkBean.isDisable()) {
                        gmbCheckBoxView.setChecked(hyperlinkBean.isCheck());
                    } else {
                        hyperlinkBean.setCheck(gmbCheckBoxView.getCheckBox().isChecked());
                        checkValidation();
                    }
                }
            });
            llBottom.addView(gmbCheckBoxView);
        }
    }

    /**
     * isEmpty returns true when any requirement is unmet, and that maps to the disabled color.
     */
    private void checkValidation() {
        if (isEmpty()) {
            gobvConfirm.updateEnabledColor(false);
        } else {
            gobvConfirm.updateEnabledColor(true);
        }
    }

    /**
     * Returns true when any non-optional plain box is unchecked, or when any hyperlink box is
     * still disabled or unchecked. Hyperlink boxes have no optional check, so each one is
     * required. Example: one optional plain box left unchecked, one required plain box checked,
     * and one hyperlink box ticked after its link was tapped gives false, and the button gets the
     * enabled color.
     */
    private boolean isEmpty() {
        for (UiTncBean.CheckboxBean checkBoxBean : uiTncBean.getCheckboxList()) {
            if (!checkBoxBean.isOptional() && !checkBoxBean.isCheck()) {
                return true;
            }
        }

        for (UiTncBean.HyperlinkCheckboxBean checkBoxBean : uiTncBean.getHyperlinkCheckBoxList()) {
            if (checkBoxBean.isDisable() || !checkBoxBean.isCheck()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Acts only when the inflated layout has IvRiplay. It hides view-more and unlocks scrolling,
     * because the image replaces that gate. A tap on the thumbnail shows the preview overlay, and
     * the close button hides it again.
     */
    public void showRiplayImage(int imageResource) {

        if (baseTopbarActivity.findViewById(R.id.IvRiplay)!=null) {
            final ImageView showRiplayImage = baseTopbarActivity.findViewById(R.id.IvRiplay);
            final LinearLayout riplayPreviewScreen = baseTopbarActivity.findViewById(R.id.llRiplayPreviewScreen);
            final ImageView closeButton = baseTopbarActivity.findViewById(R.id.llRiplayPreviewScreenClose);
            PhotoView previewImage = baseTopbarActivity.findViewById(R.id.llRiplayPreviewScreenImage);

            gtvViewMore.setVisibility(View.GONE);
            toDisableScroll = false;

            showRiplayImage.setVisibility(View.VISIBLE);
            // The same drawable resource fills both the thumbnail and the zoomable PhotoView
            // preview.
            showRiplayImage.setImageDrawable(baseTopbarActivity.getDrawable(imageResource));
            previewImage.setImageDrawable(baseTopbarActivity.getDrawable(imageResource));
            showRiplayImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    riplayPreviewScreen.setVisibility(View.VISIBLE);
                }
            });
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    riplayPreviewScreen.setVisibility(View.GONE);
                }
            });
        }
    }
}
