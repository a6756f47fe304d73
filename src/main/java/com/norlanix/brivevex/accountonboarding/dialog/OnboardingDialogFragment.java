/*
 * Hosts a single onboarding dialog inside a Fragment: the caller passes a serializable dialog bean
 * through newInstance, onCreate reads it back from the arguments, and onViewCreated picks a
 * builder in the nested DialogViewFactory by the bean's concrete style class. Each builder
 * inflates its own layout, fills or hides its text, image and input views from the bean, and adds
 * a row of button views through addButtons. Every tap is reported to the host's
 * DialogActionListener as the bean plus a string key, which is usually the tapped view's visible
 * text. For styles with an input field, each text change writes the value into the bean and
 * rebuilds the buttons in an enabled or disabled state.
 */
package com.norlanix.brivevex.accountonboarding.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dortaria.greatbase_aob.shutil.SHTextWatchBase;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle3Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle1Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiDialogStyle3Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiDialogStyle4Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiDialogStyle5Bean;
import com.norlanix.brivevex.accountonboarding.component.GreatOBButtonView;
import com.norlanix.brivevex.accountonboarding.component.GreatOBDotTextView;
import com.norlanix.brivevex.accountonboarding.component.GreatOBEditText;
import com.norlanix.brivevex.accountonboarding.component.GreatTextView;
import com.norlanix.brivevex.accountonboarding.dialogs.FontLoader;

import java.util.ArrayList;

/**
 * The host Context must implement DialogActionListener; onAttach enforces this before any view is
 * built, so builders always receive the listener that was attached at build time.
 */
public class OnboardingDialogFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the dialog bean and onCreate reads it back; both
     * sides must use the same key.
     */
    public static String dialogBeanKey = "DIALOG_BEAN";

    /**
     * Parent that receives exactly one styled dialog view from onViewCreated; setHeaderText and
     * clearEditFocus read its first child.
     */
    private LinearLayout containerLayout;
    private ImageView cancelButton;
    /**
     * Read from the arguments in onCreate; input fields write their current value into it, and it
     * is the object handed to every listener callback.
     */
    private UiDialogBaseBean dialogBean;
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private DialogActionListener listener;

    /**
     * Callback for every user action in the dialog; the key is "exit_" for the close icon, a
     * button's displayed text for buttons, and the hint's text or a click-here string for hint
     * taps.
     */
    public interface DialogActionListener {
        /**
         * key action as filter
         *
         * @param dialogBean as the parameter data
         * @param Key as the key of action listener
         */
        void onDialogAction(UiDialogBaseBean dialogBean, String Key);
    }

    /**
     * Stores the bean in the arguments bundle rather than a field, so the Fragment framework can
     * restore it when it recreates the fragment and onCreate can read it again.
     */
    public static OnboardingDialogFragment newInstance(UiDialogBaseBean dialogBeanParam) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(dialogBeanKey, dialogBeanParam);
        OnboardingDialogFragment fragment = new OnboardingDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments dialogBean stays null, and onViewCreated would then fail on
        // isCancelable; newInstance is the route that guarantees the bean is set.
        if (getArguments() != null) {
            dialogBean = (UiDialogBaseBean) getArguments().getSerializable(dialogBeanKey);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.ob_fragment_base_dialog, container, false);
        containerLayout = (LinearLayout) view.findViewById(R.id.llMainContainer);
        cancelButton = (ImageView) view.findViewById(R.id.ivCancel);
        // The listener field is read at click time, so the cancel callback goes to whichever host
        // is attached when the icon is tapped.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogAction(dialogBean, "exit_");
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The close icon is hidden entirely for non-cancelable dialogs, so the only way out is one
        // of the dialog's own buttons.
        if (dialogBean.isCancelable()) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        // Exactly one builder runs, chosen by the bean's runtime class; a bean of any other
        // subtype leaves containerLayout empty, which affects setHeaderText and clearEditFocus.
        if (dialogBean instanceof UiDialogStyle1Bean) {
            containerLayout.addView(DialogViewFactory.buildStyle1(getContext(), (UiDialogStyle1Bean) dialogBean, listener));
        } else if (dialogBean instanceof UiDialogStyle2Bean) {
            containerLayout.addView(DialogViewFactory.buildStyle2(getContext(), (UiDialogStyle2Bean) dialogBean, listener));
        } else if (dialogBean instanceof UiDialogStyle3Bean) {
            containerLayout.addView(DialogViewFactory.buildStyle3(getContext(), (UiDialogStyle3Bean) dialogBean, listener));
        } else if (dialogBean instanceof UiDialogStyle4Bean) {
            containerLayout.addView(DialogViewFactory.buildStyle4(getContext(), (UiDialogStyle4Bean) dialogBean, listener));
        }else if (dialogBean instanceof UiDialogStyle5Bean) {
            containerLayout.addView(DialogViewFactory.buildStyle5(getContext(), (UiDialogStyle5Bean) dialogBean, listener));
        }
    }

    /**
     * Rebuilds the whole button row from the bean's button list; disabled reaches style 1 and
     * style 2 buttons only, and style 3 buttons are always built fully clickable.
     */
    private static void addButtons(Context context, UiDialogBaseBean dialogBean, ArrayList<UiBaseButtonStyle> buttonList, LinearLayout buttonsContainer, DialogActionListener listener, boolean disabled) {
        // Clearing first is what makes repeated calls from the text watchers replace the row
        // instead of appending a second copy on every keystroke.
        buttonsContainer.removeAllViews();
        // Buttons are added in list order, so the list order is the on-screen order; entries of
        // any other button type are skipped and an empty list leaves the row empty.
        for (UiBaseButtonStyle buttonBaseBean : buttonList) {
            if (buttonBaseBean instanceof UiButtonStyle1Bean) {
                UiButtonStyle1Bean buttonBean = (UiButtonStyle1Bean) buttonBaseBean;
                View buttonView = DialogViewFactory.buildButtonStyle1(context, dialogBean, buttonBean, listener, disabled);
                buttonsContainer.addView(buttonView);
            }

            if (buttonBaseBean instanceof UiButtonStyle2Bean) {
                UiButtonStyle2Bean buttonBean = (UiButtonStyle2Bean) buttonBaseBean;
                View buttonView = DialogViewFactory.buildButtonStyle2(context, dialogBean, buttonBean, listener, disabled);
                buttonsContainer.addView(buttonView);
            }

            // No disabled argument is passed here, so input validation never changes style 3
            // buttons.
            if (buttonBaseBean instanceof UiButtonStyle3Bean) {
                UiButtonStyle3Bean buttonBean = (UiButtonStyle3Bean) buttonBaseBean;
                View buttonView = DialogViewFactory.buildButtonStyle3(context, dialogBean, buttonBean, listener);
                buttonsContainer.addView(buttonView);
            }
        }
    }

    /**
     * Works only when the first child's tag is a GreatTextView; the shown builders tag their views
     * with the edit text, so for them this call changes nothing.
     */
    public void setHeaderText(String headerText) {
        // Must run after onViewCreated has added the dialog view, because getChildAt(0) returns
        // null on an empty container and getTag would then throw.
        View view = containerLayout.getChildAt(0);
        Object tag = view.getTag();
        if (tag != null) {
            if (tag instanceof GreatTextView) {
                GreatTextView gtvDialogHeader = (GreatTextView) tag;
                gtvDialogHeader.setText(headerText);
            }
        }
    }

    /**
     * Styles 1, 4 and 5 tag their root view with the edit text, so this clears its focus; for
     * styles 2 and 3 the tag is null and nothing happens.
     */
    public void clearEditFocus() {
        View view = containerLayout.getChildAt(0);
        Object tag = view.getTag();
        if (tag != null) {
            if (tag instanceof GreatOBEditText) {
                GreatOBEditText goetEditText = (GreatOBEditText) tag;
                goetEditText.clearFocus();
            }
        }
    }

    /**
     * Runs before onCreateView, so the listener is in place before the builders capture it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof DialogActionListener) {
            listener = (DialogActionListener) context;
        } else {
            // Failing fast here keeps every later listener call from acting on a host that cannot
            // receive dialog actions.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the reference stops the fragment holding on to a detached host; callbacks that
        // read this field afterwards would see null.
        listener = null;
    }

    /**
     * Stateless builders that turn a bean into a view tree; all state lives in the bean, the views
     * and the listener closures created per build.
     */
    private static class DialogViewFactory {
        /**
         * Dialog with optional header, image, two description lines, a tappable hint and an
         * optional text input; buttons are enabled only while the input holds text.
         */
        private static View buildStyle1(final Context context, UiDialogStyle1Bean dialogBean, final DialogActionListener listener) {
            // Inflated without a parent, so the root's layout params come from
            // containerLayout.addView rather than from the layout file.
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ob_dialog_style_1, null);

            final ImageView ivDrawableImage = (ImageView) view.findViewById(R.id.ivDrawableImage);
            GreatTextView gtvHeader = (GreatTextView) view.findViewById(R.id.gtvHeader);
            GreatTextView gtvDesc = (GreatTextView) view.findViewById(R.id.gtvDesc);
            GreatTextView gtvDesc1 = (GreatTextView) view.findViewById(R.id.gtvDesc1);
            GreatTextView gtvHint = (GreatTextView) view.findViewById(R.id.gtvHint);
            final RelativeLayout rlEditText = (RelativeLayout) view.findViewById(R.id.rlEditText);
            final GreatOBEditText goetEditText = (GreatOBEditText) view.findViewById(R.id.goetEditText);
            final GreatTextView gtvError = (GreatTextView) view.findViewById(R.id.gtvError);
            final GreatTextView gtvHintDesc = (GreatTextView) view.findViewById(R.id.gtvHintDesc);
            final LinearLayout llButtonContainer = (LinearLayout) view.findViewById(R.id.llButtonContainer);
            // Final alias so the anonymous watcher and focus listener can capture the bean and
            // write the input value into it.
            final UiDialogStyle1Bean bean = dialogBean;

            // Each optional text follows the same rule: an empty or null string hides its view,
            // otherwise the view is shown with the text, and the header also gets the bold font.
            if (TextUtils.isEmpty(dialogBean.getTxtHeader())) {
                gtvHeader.setVisibility(View.GONE);
            } else {
                gtvHeader.setVisibility(View.VISIBLE);
                Typeface typeFace = FontLoader.loadTypeface(context, "TheSans-B8ExtraBold.otf");
                gtvHeader.setTypeface(typeFace);
                gtvHeader.setText(dialogBean.getTxtHeader());
            }

            // An image id of 0 hides the image view; any other id is shown.
            if (dialogBean.getImageId() == 0) {
                ivDrawableImage.setImageResource(dialogBean.getImageId());
                ivDrawableImage.setVisibility(View.GONE);
            } else {
                ivDrawableImage.setImageResource(dialogBean.getImageId());
                ivDrawableImage.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(dialogBean.getTxtDescription())) {
                gtvDesc.setVisibility(View.GONE);
            } else {
                gtvDesc.setVisibility(View.VISIBLE);
                gtvDesc.setText(dialogBean.getTxtDescription());
            }

            if (TextUtils.isEmpty(dialogBean.getTxtDescription1())) {
                gtvDesc1.setVisibility(View.GONE);
            } else {
                gtvDesc1.setVisibility(View.VISIBLE);
                gtvDesc1.setText(dialogBean.getTxtDescription1());
            }

            if (TextUtils.isEmpty(dialogBean.getTxtHint())) {
                gtvHint.setVisibility(View.GONE);
            } else {
                gtvHint.setVisibility(View.VISIBLE);
                gtvHint.setText(dialogBean.getTxtHint());
            }

            // Style 1 always caps input at 100 characters; only style 4 lets the bean choose the
            // limit.
            goetEditText.setMaxLength(100);
            // The input area is shown only when the bean has an input hint; without one every
            // button starts enabled and the area keeps whatever visibility the layout gives it.
            if (!TextUtils.isEmpty(dialogBean.getEtHint())) {
                rlEditText.setVisibility(View.VISIBLE);
                goetEditText.setHint(dialogBean.getEtHint());
                gtvHintDesc.setText(dialogBean.getEtHintDesc());

                // Sets the first button state from the current text: an empty field means the
                // gated buttons start disabled until the user types.
                if (TextUtils.isEmpty(goetEditText.getText().toString())) {
                    addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, true);
                } else {
                    addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, false);
                }

            } else {
                addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, false);
            }

            // On every edit the value is copied into the bean and the button row is rebuilt, for
            // example typing "a" enables the buttons and deleting it disables them again.
            goetEditText.addTextChangedListener(new SHTextWatchBase() {
                @Override
                public void afterTextChanged(Editable s) {
                    bean.setResultInputValue(s.toString());
                    if (TextUtils.isEmpty(s.toString())) {
                        addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, true);
                    } else {
                        addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, false);
                    }
                }
            });

            // An empty click listener makes the input area clickable, so taps on it are consumed
            // there instead of reaching the views behind it.
            if (rlEditText.getVisibility() == View.VISIBLE) {
                rlEditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Do Nothing
                    }
                });
            }
            // Gaining focus wipes the text; setText("") fires the watcher, which stores "" in the
            // bean and rebuilds the buttons disabled. Losing focus makes the error view visible.
            goetEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        goetEditText.setFocusable(true);
                        goetEditText.setText("");
                        gtvError.setVisibility(View.GONE);
                        bean.setResultInputValue("");
                    } else {
                        gtvError.setVisibility(View.VISIBLE);
                    }
                }
            });

            // The hint reports its own displayed text as the action key, so the host matches on
            // that text.
            gtvHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogAction(dialogBean, gtvHint.getText().toString());
                }
            });

            // Tagging the root with the edit text lets clearEditFocus reach it through
            // containerLayout's first child.
            view.setTag(goetEditText);

            return view;
        }

        /**
         * Dialog without a text input: header, description, image, second description, a hint that
         * is either plain clickable text or a checkbox row, a numbered bullet list, and buttons
         * that are always enabled.
         */
        private static View buildStyle2(final Context context, UiDialogStyle2Bean dialogBean, final DialogActionListener listener) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ob_dialog_style_2, null);

            GreatTextView gtvHeader = (GreatTextView) view.findViewById(R.id.gtvHeader);
            GreatTextView gtvDesc = (GreatTextView) view.findViewById(R.id.gtvDesc);
            ImageView ivDrawableImage = (ImageView) view.findViewById(R.id.ivDrawableImage);
            GreatTextView gtvDesc1 = (GreatTextView) view.findViewById(R.id.gtvDesc1);
            LinearLayout llButtonContainer = (LinearLayout) view.findViewById(R.id.llButtonContainer);
            final GreatTextView gtvHint = (GreatTextView) view.findViewById(R.id.gtvHint);
            LinearLayout llBulletTextContainer = (LinearLayout) view.findViewById(R.id.llBulletTextContainer);
            final CheckBox checkBoxHint = (CheckBox) view.findViewById(R.id.cbHint);
            final UiDialogStyle2Bean bean = dialogBean;


            if (TextUtils.isEmpty(dialogBean.getTxtHeader())) {
                gtvHeader.setVisibility(View.GONE);
            } else {
                gtvHeader.setVisibility(View.VISIBLE);
                gtvHeader.setText(dialogBean.getTxtHeader());
                Typeface typeFace = FontLoader.loadTypeface(context, "TheSans-B8ExtraBold.otf");
                gtvHeader.setTypeface(typeFace);
            }

            if (TextUtils.isEmpty(dialogBean.getTxtDescription())) {
                gtvDesc.setVisibility(View.GONE);
            } else {
                gtvDesc.setVisibility(View.VISIBLE);
                gtvDesc.setText(dialogBean.getTxtDescription());
            }

            if (dialogBean.getImageId() == 0) {
                ivDrawableImage.setImageResource(dialogBean.getImageId());
                ivDrawableImage.setVisibility(View.GONE);
            } else {
                ivDrawableImage.setImageResource(dialogBean.getImageId());
                ivDrawableImage.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(dialogBean.getTxtDescription1())) {
                gtvDesc1.setVisibility(View.GONE);
            } else {
                gtvDesc1.setVisibility(View.VISIBLE);
                gtvDesc1.setText(dialogBean.getTxtDescription1());
            }

            // The checkbox is tied to the hint: with no hint text both the hint and the checkbox
            // are hidden.
            if (TextUtils.isEmpty(dialogBean.getTxtHint())) {
                gtvHint.setVisibility(View.GONE);
                checkBoxHint.setVisibility(View.GONE);
            } else {
                gtvHint.setVisibility(View.VISIBLE);
                gtvHint.setText(dialogBean.getTxtHint());

                // Checkbox mode shows a title from a string resource, draws the hint in black and
                // wires two separate actions.
                if (dialogBean.isCheckBoxHint()) {
                    final GreatTextView gtvHintTitle = (GreatTextView) view.findViewById(R.id.gtvHintTitle);
                    gtvHintTitle.setVisibility(View.VISIBLE);
                    checkBoxHint.setVisibility(View.VISIBLE);
                    gtvHintTitle.setText(context.getResources().getString(R.string.ob_lbl_share_jo_fragment_dont_have_npwp));
                    gtvHint.setTextColor(ContextCompat.getColor(context, android.R.color.black));
                    // Tapping the checkbox sends the hint's text as the key, the same key the
                    // plain hint mode uses.
                    checkBoxHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onDialogAction(dialogBean, gtvHint.getText().toString());
                        }
                    });

                    String clickableTxt = context.getString(R.string.ob_dialog_no_npwp_click_here);

                    // Only the clickable-text portion inside the hint, drawn in red, is tappable
                    // here, and it sends that resource string as the key, so the host can tell it
                    // apart from the checkbox tap.
                    gtvHint.setClickableText(clickableTxt, Color.RED, false, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onDialogAction(dialogBean, context.getString(R.string.ob_dialog_no_npwp_click_here));
                        }
                    });
                } else {
                    // Without checkbox mode the whole hint is one tap target that sends its text.
                    checkBoxHint.setVisibility(View.GONE);
                    gtvHint.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onDialogAction(dialogBean, gtvHint.getText().toString());
                        }
                    });

                }

            }

            // The bean's bullet text is shown as a numbered list in its own view added under the
            // bullet container.
            GreatOBDotTextView obDotTextView = new GreatOBDotTextView(context, dialogBean.getBulletPointText(), GreatOBDotTextView.DotStyle.NUMBERING);
            llBulletTextContainer.addView(obDotTextView);

            // Passing false means no button in this style is ever disabled, since there is no
            // input to validate.
            addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, false);


            return view;
        }

        /**
         * Minimal dialog: an optional image loaded from a path string, a header in the bold font,
         * and enabled buttons.
         */
        private static View buildStyle3(Context context, UiDialogStyle3Bean dialogBean, final DialogActionListener listener) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ob_dialog_style_3, null);

            ImageView ivDrawableImage = (ImageView) view.findViewById(R.id.ivDrawableImage);
            GreatTextView gtvHeader = (GreatTextView) view.findViewById(R.id.gtvHeader);
            LinearLayout llButtonContainer = (LinearLayout) view.findViewById(R.id.llButtonContainer);
            final UiDialogStyle3Bean bean = dialogBean;

            // The image is set only for a non-empty path, parsed as a URI; otherwise the view
            // keeps whatever the layout gives it.
            if (dialogBean.getImagePath() != null && !TextUtils.isEmpty(dialogBean.getImagePath())) {
                ivDrawableImage.setImageURI(Uri.parse(dialogBean.getImagePath()));
            }

            // Unlike the other styles the header is never hidden, so an empty header leaves an
            // empty text view in place.
            gtvHeader.setText(dialogBean.getTxtHeader());
            Typeface typeFace = FontLoader.loadTypeface(context, "TheSans-B8ExtraBold.otf");
            gtvHeader.setTypeface(typeFace);

            addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, false);

            return view;
        }

        /**
         * Same structure as style 1, plus an HTML description, a configurable input type and
         * length, and an optional phone-number check that gates the buttons.
         */
        private static View buildStyle4(final Context context, UiDialogStyle4Bean dialogBean, final DialogActionListener listener) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ob_dialog_style_4, null);

            final ImageView ivDrawableImage = (ImageView) view.findViewById(R.id.ivDrawableImage);
            GreatTextView gtvHeader = (GreatTextView) view.findViewById(R.id.gtvHeader);
            GreatTextView gtvDesc = (GreatTextView) view.findViewById(R.id.gtvDesc);
            GreatTextView gtvDesc1 = (GreatTextView) view.findViewById(R.id.gtvDesc1);
            GreatTextView gtvHint = (GreatTextView) view.findViewById(R.id.gtvHint);
            final RelativeLayout rlEditText = (RelativeLayout) view.findViewById(R.id.rlEditText);
            final GreatOBEditText goetEditText = (GreatOBEditText) view.findViewById(R.id.goetEditText);
            final GreatTextView gtvError = (GreatTextView) view.findViewById(R.id.gtvError);
            final GreatTextView gtvHintDesc = (GreatTextView) view.findViewById(R.id.gtvHintDesc);
            final LinearLayout llButtonContainer = (LinearLayout) view.findViewById(R.id.llButtonContainer);
            final UiDialogStyle4Bean bean = dialogBean;


            if (TextUtils.isEmpty(dialogBean.getTxtHeader())) {
                gtvHeader.setVisibility(View.GONE);
            } else {
                gtvHeader.setVisibility(View.VISIBLE);
                Typeface typeFace = FontLoader.loadTypeface(context, "TheSans-B8ExtraBold.otf");
                gtvHeader.setTypeface(typeFace);
                gtvHeader.setText(dialogBean.getTxtHeader());
            }

            if (dialogBean.getImageId() == 0) {
                ivDrawableImage.setImageResource(dialogBean.getImageId());
                ivDrawableImage.setVisibility(View.GONE);
            } else {
                ivDrawableImage.setImageResource(dialogBean.getImageId());
                ivDrawableImage.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(dialogBean.getTxtDescription())) {
                gtvDesc.setVisibility(View.GONE);
            } else {
                gtvDesc.setVisibility(View.VISIBLE);
                // When the highlighted flag is set the description is parsed as HTML, so markup in
                // it is rendered as styled text instead of shown as tags.
                if(dialogBean.isHighlightedDescriptions()){
                    gtvDesc.setText(Html.fromHtml(dialogBean.getTxtDescription()));
                }else{
                    gtvDesc.setText(dialogBean.getTxtDescription());
                }
            }

            if (TextUtils.isEmpty(dialogBean.getTxtDescription1())) {
                gtvDesc1.setVisibility(View.GONE);
            } else {
                gtvDesc1.setVisibility(View.VISIBLE);
                gtvDesc1.setText(dialogBean.getTxtDescription1());
            }

            if (TextUtils.isEmpty(dialogBean.getTxtHint())) {
                gtvHint.setVisibility(View.GONE);
            } else {
                gtvHint.setVisibility(View.VISIBLE);
                gtvHint.setText(dialogBean.getTxtHint());
            }
            // -1 means keep the layout's input type; any other value is applied as an input type.
            if(dialogBean.getStyle()!=-1) {
            goetEditText.setInputType(dialogBean.getStyle());
            }
            // A max length of 0 means no limit was chosen and falls back to 100; for example 13
            // caps input at 13 characters.
            if(dialogBean.getMaxLength()!=0) {
                goetEditText.setMaxLength(dialogBean.getMaxLength());
            }else{
                goetEditText.setMaxLength(100);
            }
            if (!TextUtils.isEmpty(dialogBean.getEtHint())) {
                rlEditText.setVisibility(View.VISIBLE);
                goetEditText.setHint(dialogBean.getEtHint());
                gtvHintDesc.setText(dialogBean.getEtHintDesc());

                if (TextUtils.isEmpty(goetEditText.getText().toString())) {
                    addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, true);
                } else {
                    addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, false);
                }

            } else {
                addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, false);
            }

            goetEditText.addTextChangedListener(new SHTextWatchBase() {
                @Override
                public void afterTextChanged(Editable s) {
                    bean.setResultInputValue(s.toString());
                    // With phone validation on, the buttons are enabled only for a number that
                    // passes the check below; otherwise any non-empty text enables them.
                    if (bean.isValidatephoneNumber()) {
                        String phoneNumber = s.toString();

                        // Valid means 10 to 13 characters, all digits, starting with "08":
                        // "0812345678" passes, while "0712345678" (wrong prefix), "08123" (too
                        // short) and "08-123456789" (non-digit) all fail and disable the buttons.
                        boolean isValid = !TextUtils.isEmpty(phoneNumber) && (phoneNumber.length() >= 10) && (phoneNumber.length() <= 13) && phoneNumber.matches("[0-9]+$") && phoneNumber.startsWith("08");
                        if (isValid) {
                            addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, false);
                        } else {
                            addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, true);
                        }
                    } else {
                        // Plain rule without validation: empty text disables the gated buttons and
                        // any text enables them.
                        if (TextUtils.isEmpty(s.toString())) {
                            addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, true);
                        } else {
                            addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, false);
                        }
                    }
                }
            });

            if (rlEditText.getVisibility() == View.VISIBLE) {
                rlEditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Do Nothing
                    }
                });
            }
            // Same reset as style 1; with validation on, the cleared text fails the length check,
            // so the buttons still end up disabled.
            goetEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        goetEditText.setFocusable(true);
                        goetEditText.setText("");
                        gtvError.setVisibility(View.GONE);
                        bean.setResultInputValue("");
                    } else {
                        gtvError.setVisibility(View.VISIBLE);
                    }
                }
            });

            gtvHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogAction(dialogBean, gtvHint.getText().toString());
                }
            });

            // The edit text tag lets clearEditFocus find this style's input.
            view.setTag(goetEditText);

            return view;
        }

        /**
         * Like style 1 with a second image; it inflates its own layout and the hint is a tap
         * target that sends its text.
         */
        private static View buildStyle5(final Context context, UiDialogStyle5Bean dialogBean, final DialogActionListener listener) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ob_dialog_style_6, null);

            final ImageView ivDrawableImage = (ImageView) view.findViewById(R.id.ivDrawableImage);
            final ImageView ivDrawableImage2 = (ImageView) view.findViewById(R.id.ivDrawableImage2);
            GreatTextView gtvHeader = (GreatTextView) view.findViewById(R.id.gtvHeader);
            GreatTextView gtvDesc = (GreatTextView) view.findViewById(R.id.gtvDesc);
            GreatTextView gtvDesc1 = (GreatTextView) view.findViewById(R.id.gtvDesc1);
            GreatTextView gtvHintDesc = (GreatTextView) view.findViewById(R.id.gtvHintDesc);
            final RelativeLayout rlEditText = (RelativeLayout) view.findViewById(R.id.rlEditText);
            final GreatOBEditText goetEditText = (GreatOBEditText) view.findViewById(R.id.goetEditText);
            final GreatTextView gtvError = (GreatTextView) view.findViewById(R.id.gtvError);
            final LinearLayout llButtonContainer = (LinearLayout) view.findViewById(R.id.llButtonContainer);
            final GreatTextView gtvHint = (GreatTextView) view.findViewById(R.id.gtvHint);
            final UiDialogStyle5Bean bean = dialogBean;

            if (TextUtils.isEmpty(dialogBean.getTxtHeader())) {
                gtvHeader.setVisibility(View.GONE);
            } else {
                gtvHeader.setVisibility(View.VISIBLE);
                Typeface typeFace = FontLoader.loadTypeface(context, "TheSans-B8ExtraBold.otf");
                gtvHeader.setTypeface(typeFace);
                gtvHeader.setText(dialogBean.getTxtHeader());
            }

            if (dialogBean.getImageId() == 0) {
                ivDrawableImage.setImageResource(dialogBean.getImageId());
                ivDrawableImage.setVisibility(View.GONE);
            } else {
                ivDrawableImage.setImageResource(dialogBean.getImageId());
                ivDrawableImage.setVisibility(View.VISIBLE);
            }

            // The second image follows the same rule as the first: id 0 hides it.
            if (dialogBean.getImageId2() == 0) {
                ivDrawableImage2.setImageResource(dialogBean.getImageId2());
                ivDrawableImage2.setVisibility(View.GONE);
            } else {
                ivDrawableImage2.setImageResource(dialogBean.getImageId2());
                ivDrawableImage2.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(dialogBean.getTxtDescription())) {
                gtvDesc.setVisibility(View.GONE);
            } else {
                gtvDesc.setVisibility(View.VISIBLE);
                gtvDesc.setText(dialogBean.getTxtDescription());
            }

            if (TextUtils.isEmpty(dialogBean.getTxtDescription1())) {
                gtvDesc1.setVisibility(View.GONE);
            } else {
                gtvDesc1.setVisibility(View.VISIBLE);
                gtvDesc1.setText(dialogBean.getTxtDescription1());
            }

            if (TextUtils.isEmpty(dialogBean.getTxtHint())) {
                gtvHint.setVisibility(View.GONE);
            } else {
                gtvHint.setVisibility(View.VISIBLE);
                gtvHint.setText(dialogBean.getTxtHint());
            }


            // Fixed 100-character cap, as in style 1.
            goetEditText.setMaxLength(100);
            if (!TextUtils.isEmpty(dialogBean.getEtHint())) {
                rlEditText.setVisibility(View.VISIBLE);
                goetEditText.setHint(dialogBean.getEtHint());
                gtvHintDesc.setText(dialogBean.getEtHintDesc());

                if (TextUtils.isEmpty(goetEditText.getText().toString())) {
                    addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, true);
                } else {
                    addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, false);
                }

            } else {
                addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, false);
            }

            // Same watcher as style 1: stores the text in the bean and enables the buttons only
            // while the text is non-empty.
            goetEditText.addTextChangedListener(new SHTextWatchBase() {
                @Override
                public void afterTextChanged(Editable s) {
                    bean.setResultInputValue(s.toString());
                    if (TextUtils.isEmpty(s.toString())) {
                        addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, true);
                    } else {
                        addButtons(context, bean, bean.getButtonList(), llButtonContainer, listener, false);
                    }
                }
            });

            if (rlEditText.getVisibility() == View.VISIBLE) {
                rlEditText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Do Nothing
                    }
                });
            }

            // Gaining focus clears the text and the stored value, which through the watcher
            // disables the buttons; losing focus shows the error view.
            goetEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        goetEditText.setFocusable(true);
                        goetEditText.setText("");
                        gtvError.setVisibility(View.GONE);
                        bean.setResultInputValue("");
                    } else {
                        gtvError.setVisibility(View.VISIBLE);
                    }
                }
            });

            gtvHint.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onDialogAction(dialogBean, gtvHint.getText().toString());
                }
            });

            view.setTag(goetEditText);

            return view;
        }

        /**
         * Two side-by-side buttons whose styles come from the bean; only the right button is gated
         * by disabled, and the left one is always clickable.
         */
        private static View buildButtonStyle1(Context context, final UiDialogBaseBean dialogBean, UiButtonStyle1Bean buttonBean, final DialogActionListener listener, boolean disabled) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ob_button_style_1, null);

            GreatOBButtonView gobvButton1 = (GreatOBButtonView) view.findViewById(R.id.gobvButton1);
            GreatOBButtonView gobvButton2 = (GreatOBButtonView) view.findViewById(R.id.gobvButton2);

            gobvButton1.setText(buttonBean.getBtnLeftText());
            gobvButton2.setText(buttonBean.getBtnRightText());

            gobvButton1.setButtonStyle(buttonBean.getBtnStyleLeft());
            gobvButton2.setButtonStyle(buttonBean.getBtnStyleRight());

            // One shared listener sends the tapped button's label as the key, so two buttons with
            // the same label would send the same key.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GreatOBButtonView buttonView = (GreatOBButtonView) v;
                    listener.onDialogAction(dialogBean, buttonView.getText().toString());
                }
            };

            gobvButton1.setOnClickListener(onClickListener);
            // When disabled, the right button gets no click listener at all and its text color is
            // switched to the disabled look; enabled, it gets the shared listener and normal
            // colors.
            if (disabled) {
                gobvButton2.applyTextColor(true);
            } else {
                gobvButton2.setOnClickListener(onClickListener);
                gobvButton2.applyTextColor(false);
            }

            return view;
        }

        /**
         * Single full-width button; the disabled flag affects it only when the bean asks for an
         * empty-input check, and otherwise it is always shown enabled.
         */
        private static View buildButtonStyle2(Context context, final UiDialogBaseBean dialogBean, UiButtonStyle2Bean buttonBean, final DialogActionListener listener, boolean disabled) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ob_button_style_2, null);

            GreatOBButtonView gobvButton = (GreatOBButtonView) view.findViewById(R.id.gobvButton);

            gobvButton.setText(buttonBean.getBtnText());
            gobvButton.setButtonStyle(buttonBean.getBtnStyle());

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GreatOBButtonView buttonView = (GreatOBButtonView) v;
                    listener.onDialogAction(dialogBean, buttonView.getText().toString());

                }
            };


            gobvButton.setOnClickListener(onClickListener);

            // With the empty check on, disabled sets the button's disabled state and enabled
            // clears it; with the check off, disabled is ignored and the default state stays.
            if (buttonBean.isEmptyChecked()) {
                if (disabled) {
                    gobvButton.setDisabledState(true);
                } else {
                    gobvButton.setOnClickListener(onClickListener);

                    gobvButton.setDisabledState(false);
                }
            }

            return view;
        }

        /**
         * Two stacked buttons, both always clickable, each sending its own label as the action
         * key.
         */
        private static View buildButtonStyle3(Context context, final UiDialogBaseBean dialogBean, UiButtonStyle3Bean buttonBean, final DialogActionListener listener) {
            LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ob_button_style_3, null);

            GreatOBButtonView gobvButtonTop = (GreatOBButtonView) view.findViewById(R.id.gobvButton1);
            GreatOBButtonView gobvButtonBottom = (GreatOBButtonView) view.findViewById(R.id.gobvButton2);

            gobvButtonTop.setText(buttonBean.getBtnTextTop());
            gobvButtonBottom.setText(buttonBean.getBtnTextBottom());


            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GreatOBButtonView buttonView = (GreatOBButtonView) v;
                    listener.onDialogAction(dialogBean, buttonView.getText().toString());
                }
            };

            gobvButtonTop.setOnClickListener(onClickListener);
            gobvButtonBottom.setOnClickListener(onClickListener);

            return view;
        }
    }


}
