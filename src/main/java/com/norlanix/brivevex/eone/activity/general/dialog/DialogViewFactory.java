/*
 * Builds the content views for several kinds of dialog from layout resources, filling text and
 * icons from a dialog bean and sending each user choice to a ShareDialogCallback after writing
 * that choice onto the same bean. Most inflate methods hide optional views when the bean's text is
 * empty or its icon id is -1, then append a vertical block of button rows built by
 * createButtonContainer into llButtonContainer; the card dialog fills that container with
 * selection boxes instead. The input dialog then enables or disables its "key action continue"
 * button through updateButtonState as the text changes, which depends on that nested row layout.
 * The remaining static helpers place a dialog container inside a RelativeLayout parent and clear
 * focus from its input fields.
 */
package com.norlanix.brivevex.eone.activity.general.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment.ShareDialogCallback;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.bean.uibean.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.eone.bean.uibean.dialog.CardUiDialogBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.CardViewUiDialogBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.CompletionUiBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.DeliverySelectionBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.FeeAndRateDialogBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.InputUiDialogBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.eone.bean.uibean.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOInputLayout;
import com.norlanix.brivevex.eone.component.GreatEOSelectionBoxView;
import com.norlanix.brivevex.eone.component.GreatEOTextView;
import com.norlanix.brivevex.eone.component.GreatEOTitleValueView;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHFormatter;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHTextWatchBase;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

import java.util.ArrayList;

/**
 * Factory for manipulating and inflate GreatEO's dialog view
 *
 */

public class DialogViewFactory {

    /**
     * Generate input dialog flow
     *
     * @param context      current context
     * @param dialogbean   dialog bean that holds the dialog data
     * @param actionCallback      action callback that will listen user event
     * @return current inflate layout
     */
    public static View inflateInputDialog(final Context context,
                                          final InputUiDialogBean dialogbean,
                                          final ShareDialogCallback actionCallback) {

        // Inflated with a null parent, so the XML root's layout params are not applied until the
        // caller attaches the view somewhere.
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.eo_fragment_input_base, null);

        ImageView ivIcon                    = inflate.findViewById(R.id.ivIcon);
        final GreatEOTextView gtvTitle      = inflate.findViewById(R.id.gtvTitle);
        final GreatEOTextView gtvContent    = inflate.findViewById(R.id.gtvContent);
        final GreatEOInputLayout gitInput   = inflate.findViewById(R.id.gitInput);
        final GreatEOTextView gtvError    = inflate.findViewById(R.id.gtvError);
        final LinearLayout llButtonContainer = inflate.findViewById(R.id.llButtonContainer);
        final GreatEOTextView gtvBottomHint = inflate.findViewById(R.id.gtvBottomHint);

        // A resource id of -1 means the dialog has no icon; any other value is loaded as an image
        // resource.
        if (dialogbean.getResId() == -1) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(dialogbean.getResId());
        }

        // Title, content and bottom hint are each hidden when empty, so the layout collapses
        // around whatever text the bean supplies.
        if (TextUtils.isEmpty(dialogbean.getTitle())) {
            gtvTitle.setVisibility(View.GONE);
        } else {
            gtvTitle.setVisibility(View.VISIBLE);
            gtvTitle.setText(dialogbean.getTitle());
        }

        if (TextUtils.isEmpty(dialogbean.getContent())) {
            gtvContent.setVisibility(View.GONE);
        } else {
            gtvContent.setVisibility(View.VISIBLE);
            // With highlighting on, the content is parsed as HTML; otherwise the subtitle and
            // content are joined on two lines, e.g. subtitle "A" and content "B" display as
            // "A\nB". Only the content decides visibility here, not the subtitle.
            if(dialogbean.isHighlightedDescriptions()){
                gtvContent.setText(Html.fromHtml(dialogbean.getContent()));
            } else {
                gtvContent.setText(dialogbean.getSubTitle()+"\n"+dialogbean.getContent());
            }
        }

        if (TextUtils.isEmpty(dialogbean.getBottomHints())) {
            gtvBottomHint.setVisibility(View.GONE);
        } else {
            gtvBottomHint.setVisibility(View.VISIBLE);
            gtvBottomHint.setText(dialogbean.getBottomHints());
        }

        // A style of -1 keeps the edit text's own input type; any other value replaces it.
        if (dialogbean.getStyle() != -1) {
            gitInput.getGtEditText().setInputType(dialogbean.getStyle());
        }

        // A max length of 0 means unset, so the field falls back to a limit of 100 characters.
        if (dialogbean.getMaxLength() != 0) {
            gitInput.getGtEditText().setMaxLength(dialogbean.getMaxLength());
        } else {
            gitInput.getGtEditText().setMaxLength(100);
        }

        // The hint is changed only when the bean supplies one, otherwise the input layout keeps
        // its default.
        if (!TextUtils.isEmpty(dialogbean.getEditTextHints())) {
            gitInput.setHint(dialogbean.getEditTextHints());
        }

        // The header slot is blanked and the bean's header text is shown in the sub-header
        // position instead.
        if (!TextUtils.isEmpty(dialogbean.getEditTextHeader())) {
            gitInput.setHeader("");
            gitInput.setSubHeader(dialogbean.getEditTextHeader());
        }

        // Each edit mirrors the text into both bean fields and then re-evaluates the continue
        // button, so the bean always holds the latest input when the callback fires.
        gitInput.getGtEditText().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable editable) {
                dialogbean.setInputString(editable.toString());
                dialogbean.setResultInputValue(editable.toString());

                // With phone validation on, the continue button is enabled only for 10 to 13
                // characters, all digits, starting with "08": "0812345678" enables it, while
                // "0712345678" or "08123" disables it. Without phone validation, any non-empty
                // text enables it.
                if (dialogbean.isValidatephoneNumber()) {
                    String number = editable.toString();
                    if (!TextUtils.isEmpty(number) && number.length() >= 10 && number.length() <= 13 && number.matches("[0-9]+$") &&
                            number.startsWith("08")) {
                        // A state of false here means enabled; updateButtonState treats true as
                        // disabled.
                        updateButtonState(dialogbean, llButtonContainer, "key action continue", false, actionCallback);
                    } else {
                        updateButtonState(dialogbean, llButtonContainer, "key action continue", true, actionCallback);
                    }
                } else if (TextUtils.isEmpty(editable.toString())) {
                    updateButtonState(dialogbean, llButtonContainer, "key action continue", true, actionCallback);
                } else {
                    updateButtonState(dialogbean, llButtonContainer, "key action continue", false, actionCallback);
                }
            }
        });

        // Gaining focus wipes the field, both bean values and the error text; the setText call
        // also fires the watcher above, which disables the continue button because the text is now
        // empty. Losing focus shows the error view again.
        gitInput.getGtEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    gitInput.getGtEditText().setFocusable(true);
                    gitInput.getGtEditText().setText("");
                    gtvError.setVisibility(View.GONE);
                    dialogbean.setInputString("");
                    dialogbean.setResultInputValue("");
                } else {
                    gtvError.setVisibility(View.VISIBLE);
                }
            }
        });

        // The bottom hint doubles as an action: its visible text becomes the action id handed to
        // the callback.
        gtvBottomHint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialogbean.setActionId(gtvBottomHint.getText().toString());
                actionCallback.onActionSelected(dialogbean);
            }
        });

        // The buttons must be added before updateButtonState runs, because it reads the first row
        // of this block; the continue button therefore starts disabled until text is entered.
        llButtonContainer.addView(createButtonContainer(context, dialogbean, actionCallback));
        updateButtonState(dialogbean, llButtonContainer, "key action continue", true, actionCallback);
        return inflate;
    }

    /**
     * Generate normal dialog flow
     * @param context      current context
     * @param dialogbean   dialog bean that holds the dialog data
     * @param actionCallback      action callback that will listen user event
     * @return current inflate layout
     */
    public static View inflateNormalDialog(Context context,
                                           final NormalUiDialogBean dialogbean,
                                           final ShareDialogCallback actionCallback) {

        // Same icon and text rules as the input dialog, with a second content line and no input
        // field or button state handling.
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.eo_fragment_select_base, null);

        ImageView ivIcon                    = inflate.findViewById(R.id.ivIcon);
        final GreatEOTextView gtvTitle      = inflate.findViewById(R.id.gtvTitle);
        final GreatEOTextView gtvContent    = inflate.findViewById(R.id.gtvContent);
        final GreatEOTextView gtvContent2   = inflate.findViewById(R.id.gtvContent2);
        final LinearLayout llButtonContainer = inflate.findViewById(R.id.llButtonContainer);

        if (dialogbean.getResId() == -1) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(dialogbean.getResId());
        }

        if (TextUtils.isEmpty(dialogbean.getTitle())) {
            gtvTitle.setVisibility(View.GONE);
        } else {
            gtvTitle.setVisibility(View.VISIBLE);
            gtvTitle.setText(dialogbean.getTitle());
        }

        if (TextUtils.isEmpty(dialogbean.getContent())) {
            gtvContent.setVisibility(View.GONE);
        } else {
            gtvContent.setVisibility(View.VISIBLE);
            gtvContent.setText(dialogbean.getContent());
        }

        // The second content line is shown only when the bean supplies it, independent of the
        // first.
        if (TextUtils.isEmpty(dialogbean.getContent2())) {
            gtvContent2.setVisibility(View.GONE);
        } else {
            gtvContent2.setVisibility(View.VISIBLE);
            gtvContent2.setText(dialogbean.getContent2());
        }


        llButtonContainer.addView(createButtonContainer(context, dialogbean, actionCallback));
        return inflate;
    }


    /**
     * Generate Pick Image type Dialog flow
     * @param context      current context
     * @param dialogbean   dialog bean that holds the dialog data
     * @param actionCallback      action callback that will listen user event
     * @return current inflate layout
     */
    public static View inflatePicTypeDialog(Context context,
                                                final PicTypeUiDialogBean dialogbean,
                                                final ShareDialogCallback actionCallback) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.eo_fragment_select_pic_type_base, null);

        ImageView ivIcon                    = inflate.findViewById(R.id.ivIcon);
        final GreatEOTextView gtvTitle      = inflate.findViewById(R.id.gtvTitle);
        final GreatEOTextView gtvContent    = inflate.findViewById(R.id.gtvContent);
        final LinearLayout llButtonContainer = inflate.findViewById(R.id.llButtonContainer);

        // Icon and content follow the same hide-when-missing rules as the other dialogs.
        if (dialogbean.getResId() == -1) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(dialogbean.getResId());
        }

        if (TextUtils.isEmpty(dialogbean.getTitle())) {
            gtvTitle.setVisibility(View.GONE);
        } else {
            gtvTitle.setVisibility(View.VISIBLE);
            // This dialog alone shows its title upper-cased, using the default locale's case
            // rules.
            gtvTitle.setText(dialogbean.getTitle().toUpperCase());
        }

        if (TextUtils.isEmpty(dialogbean.getContent())) {
            gtvContent.setVisibility(View.GONE);
        } else {
            gtvContent.setVisibility(View.VISIBLE);
            gtvContent.setText(dialogbean.getContent());
        }

        // Buttons come straight from the bean's button style array; no state is toggled
        // afterwards.
        llButtonContainer.addView(createButtonContainer(context, dialogbean, actionCallback));
        return inflate;
    }


    /**
     * Generate card dialog flow
     *
     * @param context      current context
     * @param dialogbean   dialog bean that holds the dialog data
     * @param actionCallback      action callback that will listen user event
     * @return current inflate layout
     */
    public static View inflateCardDialog(Context context,
                                         final CardUiDialogBean dialogbean,
                                         final ShareDialogCallback actionCallback) {
        LayoutInflater inflater                      = LayoutInflater.from(context);
        View inflate                                 = inflater.inflate(R.layout.eo_fragment_card_style_base, null);
        final GreatEOTextView gtvTitle               = inflate.findViewById(R.id.gtvTitle);
        final GreatEOTextView gtvContent             = inflate.findViewById(R.id.gtvContent);
        final LinearLayout llButtonContainer         = inflate.findViewById(R.id.llButtonContainer);
        final GreatEOTextView contentBelow              = inflate.findViewById(R.id.gtvContentBelow);
        // Title, subtitle and the out-of-area label are set without emptiness checks; the label
        // keeps the layout's own visibility until a disallowed option makes it visible.
        gtvTitle.setText(dialogbean.getTitle());
        gtvContent.setText(dialogbean.getSubTitle());
        contentBelow.setText(R.string.eo_lbl_locationOutOfArea);
        // One selection box per delivery option is added, in list order, into the container the
        // other dialogs use for buttons.
        for (int i = 0; i < dialogbean.getDeliverySelection().size(); i++) {
            final DeliverySelectionBean b         = dialogbean.getDeliverySelection().get(i);
            final GreatEOSelectionBoxView cv    = new GreatEOSelectionBoxView(context);
            cv.setKey(b.getKey());
            cv.setTxtHeader(b.getTitle());
            cv.setTxtDescription(b.getContent());
            cv.setSelect(b.isSelected());
            // Tapping an allowed option records that option's map and title on the bean before
            // calling back, so the choice travels through setSelected and setValue rather than
            // through an action id.
            if (b.isAllow()){
                cv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialogbean.setSelected(b.getMapPojo());
                        dialogbean.setValue(b.getTitle());
                        actionCallback.onActionSelected(dialogbean);
                    }
                });
            } else {
                // A disallowed option is disabled and given no click listener, and any one of them
                // is enough to reveal the out-of-area note.
                cv.disableView();
                cv.setOnClickListener(null);
                contentBelow.setVisibility(View.VISIBLE);
            }

            llButtonContainer.addView(cv);
        }
        return inflate;
    }

    /**
     * Generate completion dialog flow
     *
     * @param context current context
     * @param dialogbean dialog bean that holds the dialog data
     * @param actionCallback action callback that will listen user event
     * @return current inflate layout
     */
    public static View inflateCompletionDialog(Context context,
                                               final CompletionUiBean dialogbean,
                                               final ShareDialogCallback actionCallback) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate                                 = inflater.inflate(R.layout.eo_fragment_completion, null);
        final LinearLayout llButtonContainer         = inflate.findViewById(R.id.llButtonContainer);
        final GreatEOTextView gtvTitle               = inflate.findViewById(R.id.gtvTitle);
        final GreatEOTextView gtvDesc                = inflate.findViewById(R.id.gtvDesc);

        // Title and description are set directly with no hiding, so empty values leave empty text
        // views in place.
        gtvTitle.setText(dialogbean.getTitle());
        gtvDesc.setText(dialogbean.getDescription());

        llButtonContainer.addView(createButtonContainer(context, dialogbean, actionCallback));

        return inflate;
    }

    /**
     * Generate fee & Rate Dialog
     * @param context                   Current context
     * @param dialogbean                Dialog bean that will use as data bean
     * @param actionCallback                  Action Callback that will provide callback event
     * @return View layout that will be displayed
     */
    public static View inflateFeeAndRateDialog(Context context,
                                                 final FeeAndRateDialogBean dialogbean,
                                                 final ShareDialogCallback actionCallback) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View                inflate = inflater.inflate(R.layout.eo_fragment_fee_rate, null);
        final LinearLayout llButtonContainer         = inflate.findViewById(R.id.llButtonContainer);
        final GreatEOTextView gtvTitle               = inflate.findViewById(R.id.gtvTitle);
        final GreatEOTextView gtvDesc                = inflate.findViewById(R.id.gtvDesc);
        final GreatEOTitleValueView getvTransferRate = inflate.findViewById(R.id.getvTransferRate);
        final GreatEOTitleValueView getvInterestRate = inflate.findViewById(R.id.getvInterestRate);
        final GreatEOTitleValueView getvProvinceRate = inflate.findViewById(R.id.getvProvinceRate);
        final GreatEOTitleValueView getvAdminFee     = inflate.findViewById(R.id.getvAdminFee);

        // Title and description are set unconditionally, as in the completion dialog.
        gtvTitle.setText(dialogbean.getTitle());
        gtvDesc.setText(dialogbean.getDescription());


        // When the bean has no rates, the four rate rows keep whatever the layout shows. The
        // interest rate is stored as a fraction and scaled to a percentage, e.g. "0.015" becomes
        // 1.5; the provision rate is used as given. A value that is not a number makes parseDouble
        // throw.
        if (dialogbean.getsFeeAndRates() != null) {
            String adminfee                  = "Free";
            String transfer                  = "Free";
            Double interestRate              = Double.parseDouble(dialogbean.getsFeeAndRates().getInterestRate()) * 100;
            Double provinceRate              = Double.parseDouble(dialogbean.getsFeeAndRates().getProvisionRate());

            // A fee of exactly "0" (compared as text) is shown as "Free"; any other value is shown
            // as the currency label followed by the formatted amount, so "0.00" is not treated as
            // free.
            if (!dialogbean.getsFeeAndRates().getAdminFee().equalsIgnoreCase("0")) {
                adminfee = context.getString(R.string.eo_lbl_idr) + SHFormatter.Amount.format(dialogbean.getsFeeAndRates().getAdminFee());
            }

            if (!dialogbean.getsFeeAndRates().getTransferFee().equalsIgnoreCase("0")) {
                transfer = context.getString(R.string.eo_lbl_idr) + SHFormatter.Amount.format(dialogbean.getsFeeAndRates().getTransferFee());
            }

            // Both rates are formatted using the app language held by ISubject.
            getvInterestRate.setChild1(SHFormatter.Amount.formatRate(interestRate, ISubject.getInstance().getLanguage()));
            getvTransferRate.setChild1(transfer);
            getvProvinceRate.setChild1(SHFormatter.Amount.formatRate(provinceRate, ISubject.getInstance().getLanguage()));
            getvAdminFee.setChild1(adminfee);
        }

        llButtonContainer.addView(createButtonContainer(context, dialogbean, actionCallback));

        return inflate;
    }



    /**
     * Generate card view dialog flow
     * @param context      current context
     * @param dialogbean   dialog bean that holds the dialog data
     * @param actionCallback      action callback that will listen user event
     * @return current inflate layout
     */
    public static View inflateCardViewDialog(Context context,
                                           final CardViewUiDialogBean dialogbean,
                                           final ShareDialogCallback actionCallback) {

        LayoutInflater inflater = LayoutInflater.from(context);
        View inflate = inflater.inflate(R.layout.eo_fragment_card_view_base, null);

        ImageView ivIcon                    = inflate.findViewById(R.id.ivIcon);
        ImageView ivIcon2                   = inflate.findViewById(R.id.ivIcon2);
        final GreatEOTextView gtvTitle      = inflate.findViewById(R.id.gtvTitle);
        final GreatEOTextView gtvContent    = inflate.findViewById(R.id.gtvContent);
        final GreatEOTextView gtvContent2   = inflate.findViewById(R.id.gtvContent2);
        final LinearLayout llButtonContainer = inflate.findViewById(R.id.llButtonContainer);

        // The two icons are independent; each is hidden when its own id is -1.
        if (dialogbean.getResId() == -1) {
            ivIcon.setVisibility(View.GONE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            ivIcon.setImageResource(dialogbean.getResId());
        }

        if (dialogbean.getResId2() == -1) {
            ivIcon2.setVisibility(View.GONE);
        } else {
            ivIcon2.setVisibility(View.VISIBLE);
            ivIcon2.setImageResource(dialogbean.getResId2());
        }

        if (TextUtils.isEmpty(dialogbean.getTitle())) {
            gtvTitle.setVisibility(View.GONE);
        } else {
            gtvTitle.setVisibility(View.VISIBLE);
            gtvTitle.setText(dialogbean.getTitle());
        }

        if (TextUtils.isEmpty(dialogbean.getContent())) {
            gtvContent.setVisibility(View.GONE);
        } else {
            gtvContent.setVisibility(View.VISIBLE);
            gtvContent.setText(dialogbean.getContent());
        }

        // The second content line follows the same hide-when-empty rule as the normal dialog.
        if (TextUtils.isEmpty(dialogbean.getContent2())) {
            gtvContent2.setVisibility(View.GONE);
        } else {
            gtvContent2.setVisibility(View.VISIBLE);
            gtvContent2.setText(dialogbean.getContent2());
        }


        llButtonContainer.addView(createButtonContainer(context, dialogbean, actionCallback));
        return inflate;
    }

    /**
     * Builds one horizontal row of buttons per entry of the bean's button style array,
     * each button tagged with its action id.
     */
    private static ViewGroup createButtonContainer(final Context context,
                                                   final UIDialogBeanBase bean,
                                                   final ShareDialogCallback callback) {

        // The outer vertical layout holds one horizontal row per inner list, e.g. [[A, B], [C]]
        // produces a row with A and B side by side and a row with C alone.
        LinearLayout llButtonContainer = new LinearLayout(context);
        llButtonContainer.setOrientation(LinearLayout.VERTICAL);
        llButtonContainer.removeAllViews();

        final ArrayList<ArrayList<ButtonStyleDialog>> bases = bean.getButtonStyleArray();

        for (int i = 0; i < bases.size(); i++) {

            LinearLayout llView = new LinearLayout(context);
            llView.setOrientation(LinearLayout.HORIZONTAL);

            for (int j = 0; j < bases.get(i).size(); j++) {
                final ButtonStyleDialog buttonStyleDialog = bases.get(i).get(j);
                final GreatEOButtonView button = new GreatEOButtonView(context, buttonStyleDialog.getTitle(), buttonStyleDialog.getStyle());
                // Width 0 with weight 1 splits a row's width equally among its buttons, so two
                // buttons each take half; each button gets a 5 dp margin on every side through
                // SHUtils.applyDimensionDp.
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                int defaultMargin = SHUtils.applyDimensionDp(context, 5);
                buttonParams.setMargins(defaultMargin, defaultMargin, defaultMargin, defaultMargin);
                button.setLayoutParams(buttonParams);
                // The tag carries the action id: the click handler reads it back into the bean
                // before calling back, and updateButtonState finds buttons by this same tag.
                button.setTag(buttonStyleDialog.getActionId());
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        bean.setActionId(button.getTag().toString());
                        callback.onActionSelected(bean);
                    }
                });

                llView.addView(button);
            }

            llButtonContainer.addView(llView);
        }
        return llButtonContainer;
    }

    /**
     * Enables or disables the button of the first row whose tag matches the given action id.
     */
    private static void updateButtonState(final InputUiDialogBean dialogbean,
                                          final LinearLayout llButtonContainer,
                                          String actionIdKey,
                                          boolean state,
                                          final ShareDialogCallback actionCallback) {
        // Treats child 0 of llButtonContainer as the block built by createButtonContainer and
        // child 0 of that as its first row, so at least one button row must exist. Only that row
        // is searched, and tags are matched ignoring case.
        LinearLayout viewContainer = ((LinearLayout) llButtonContainer.getChildAt(0));
        LinearLayout v = (LinearLayout) viewContainer.getChildAt(0);
        for (int i = 0; i < v.getChildCount(); i++) {
            View buttonView = v.getChildAt(i);
            if (buttonView instanceof GreatEOButtonView) {
                if (((GreatEOButtonView) buttonView).getTag().toString().equalsIgnoreCase(actionIdKey)) {
                    GreatEOButtonView buttonView1 = (GreatEOButtonView) buttonView;
                    // Disabling also removes the click listener so taps do nothing; enabling
                    // installs a listener that, like the one from createButtonContainer, writes
                    // the tag as the action id and calls back.
                    if (state) {
                        buttonView1.setDisabledState(state);
                        buttonView1.setOnClickListener(null);
                    } else {
                        buttonView1.setDisabledState(false);
                        buttonView1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialogbean.setActionId(view.getTag().toString());
                                actionCallback.onActionSelected(dialogbean);
                            }
                        });
                    }
                }
            }
        }
    }

    public static void applyDialogStyle(final Context context,
                                        LinearLayout llContainer) {
        // Centres the container in a RelativeLayout parent at full width with 30 dp side margins
        // and the dialog background drawable, replacing any layout params it already had.
        int margin = SHUtils.applyDimensionDp(context, 30);
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rlParams.setMargins(margin, 0, margin, 0);
        llContainer.setLayoutParams(rlParams);
        llContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.eo_shape_dialog));
    }

    public static void applyBottomAlignment(final Context context,
                                            LinearLayout llContainer) {

        // Pins the container to the bottom of a RelativeLayout parent at full width with no
        // margins; unlike applyDialogStyle, the background is left untouched.
        RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlParams.setMargins(0, 0, 0, 0);
        rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        llContainer.setLayoutParams(rlParams);
    }

    /**
     * Clears focus from every input layout placed inside a RelativeLayout of the container's first child.
     */
    public static void clearInputFocus(LinearLayout llContainer) {

        // Requires the container's first child to be a LinearLayout. Only direct RelativeLayout
        // children of it are searched, one level deep, so input layouts nested further or under
        // other view types keep their focus.
        LinearLayout v = (LinearLayout) llContainer.getChildAt(0);
        for (int i = 0; i < v.getChildCount(); i++) {
            View view = v.getChildAt(i);
            if (view instanceof RelativeLayout) {
                ViewGroup viewGroup = (ViewGroup) view;
                for (int j = 0; j < viewGroup.getChildCount(); j++) {
                    if (viewGroup.getChildAt(j) instanceof GreatEOInputLayout) {
                        GreatEOInputLayout layout = (GreatEOInputLayout) viewGroup.getChildAt(j);
                        layout.getGtEditText().clearFocus();
                    }

                }
            }
        }
    }

}
