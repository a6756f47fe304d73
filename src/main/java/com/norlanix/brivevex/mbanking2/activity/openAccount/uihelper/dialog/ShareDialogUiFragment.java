/*
 * Shows a dialog body inside a fragment. The body is built from a serializable dialog bean, and
 * its kind is chosen by the bean's runtime type. onCreate reads the bean from the arguments, or
 * from saved state when there are none. onCreateView inflates the base layout and wires the
 * optional cross icon. onViewCreated hands the bean to one of the static GenerateDialogUI builders
 * and adds the returned view to the middle container. Each builder hides fields whose source is
 * empty and adds clickable rows. A click writes an action id, input text or selection into that
 * same bean and passes it to OnShareDialogFragmentCallback, which is set by newInstance or taken
 * from the host in onAttach.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.uihelper.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHLog;
import com.dortaria.greatbase.shutil.SHSoftKeyBoard;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.ButtonStyleDialog;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.CardUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.DeliverySelectionBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.InputUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.PicTypeUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBSelectionCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.bean.UiSelectionCheckBoxBean;

import java.util.ArrayList;

/**
 * UI fragment template create helper
 */
public class ShareDialogUiFragment extends Fragment {

    /**
     * Bundle key used for two things: the bean in the fragment arguments and the bean in the saved
     * instance state, so onCreate can read either one the same way.
     */
    public static final String KEY_DIALOG = "key_dialog";

    /**
     * Shared by the fragment and all builder listeners. Clicks and text edits change this instance
     * in place (action id, input string, selection) before it is handed to the callback, so the
     * receiver reads the user's choice from it.
     */
    private UIDialogBeanBase uiDialogBeanBase;
    /**
     * Plain field that is not written to any Bundle. When the fragment is recreated it is empty
     * again, and onAttach must then get it from the host context.
     */
    private OnShareDialogFragmentCallback mListener;

    /**
     * Holds the view returned by the chosen builder. It stays null until onCreateView has run.
     */
    private LinearLayout llMiddleContainer;

    /**
     * The one callback for every dialog action. It always receives the same bean the fragment was
     * built with, updated with what the user did.
     */
    public interface OnShareDialogFragmentCallback {
        void onActionClickListener(UIDialogBeanBase uiDialogBeanBase);
    }

    /**
     * Puts the bean into the arguments so the system can rebuild the fragment from them. The
     * listener is set directly on the field, so it lasts only as long as this instance is
     * attached.
     */
    public static ShareDialogUiFragment newInstance(UIDialogBeanBase uiDialogBeanBase, OnShareDialogFragmentCallback listener) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_DIALOG, uiDialogBeanBase);
        ShareDialogUiFragment shareDialogUiFragment = new ShareDialogUiFragment();
        shareDialogUiFragment.mListener = listener;
        shareDialogUiFragment.setArguments(args);
        return shareDialogUiFragment;
    }

    /**
     * Saves the current bean, including any input string or action id set by clicks, under the
     * same key the arguments use.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(KEY_DIALOG, uiDialogBeanBase);
    }

    /**
     * The arguments win whenever they are present. Because newInstance always sets them, the
     * savedInstanceState branch is only used for a fragment created without arguments.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            uiDialogBeanBase = (UIDialogBeanBase) getArguments().getSerializable(KEY_DIALOG);
        } else {
            uiDialogBeanBase = (UIDialogBeanBase) savedInstanceState.getSerializable(KEY_DIALOG);
        }
    }

    /**
     * Inflates the common frame, keeps a reference to the middle container for onViewCreated, and
     * sets up the cross icon from the bean's flags.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_base, container, false);

        ImageView imageView = view.findViewById(R.id.ivCancel);
        llMiddleContainer = view.findViewById(R.id.llMiddleContainer);

        if (uiDialogBeanBase.hasCrossBtn()) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a cross action, the click does not close anything itself. It reports
                    // action id "_exit" and leaves dismissal to the listener. Without one, the
                    // fragment removes itself.
                    if (uiDialogBeanBase.hasCrossAction()) {
                        uiDialogBeanBase.setActionId("_exit");
                        mListener.onActionClickListener(uiDialogBeanBase);
                    } else {
                        dismiss();
                    }
                }
            });
        } else {
            // The click listener is cleared together with hiding the icon, so a hidden icon never
            // reacts to touches.
            imageView.setVisibility(View.GONE);
            imageView.setOnClickListener(null);
        }

        return view;
    }

    /**
     * Only the four known bean types produce content. Any other subclass leaves the middle
     * container empty, with its layout params and background unchanged from the inflated layout.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if (uiDialogBeanBase instanceof NormalUiDialogBean) {
            GenerateDialogUI.middleLStyleSetup(getContext(), llMiddleContainer);
            llMiddleContainer.addView(GenerateDialogUI.normalDialogStyle(getActivity(), (NormalUiDialogBean) uiDialogBeanBase, mListener));
        } else if (uiDialogBeanBase instanceof InputUiDialogBean) {
            GenerateDialogUI.middleLStyleSetup(getContext(), llMiddleContainer);
            llMiddleContainer.addView(GenerateDialogUI.inputDialogStyle(getActivity(), (InputUiDialogBean) uiDialogBeanBase, mListener));
        } else if (uiDialogBeanBase instanceof CardUiDialogBean) {
            GenerateDialogUI.middleLStyleSetup(getContext(), llMiddleContainer);
            llMiddleContainer.addView(GenerateDialogUI.cardDialogStyle(getActivity(), (CardUiDialogBean) uiDialogBeanBase, mListener));
        } else if (uiDialogBeanBase instanceof PicTypeUiDialogBean) {
            GenerateDialogUI.middleLStyleSetup(getContext(), llMiddleContainer);
            llMiddleContainer.addView(GenerateDialogUI.selectPicStyleDialogStyle(getActivity(), (PicTypeUiDialogBean) uiDialogBeanBase, mListener));
        }
    }

    /**
     * Looks the fragment up by the bean's tag, not by this instance. If it was added under a
     * different tag, or none, the lookup returns null and nothing is removed.
     */
    public void dismiss() {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(uiDialogBeanBase.getTag());
        if (fragment != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(fragment).commit();
        }
    }

    /**
     * Lets callers such as setEditTextSetFocus reach the built body. It returns null before
     * onCreateView.
     */
    public LinearLayout getLlMiddleContainer() {
        return llMiddleContainer;
    }

    /**
     * A listener passed through newInstance takes priority. Otherwise the host context must
     * implement the callback, or attaching fails with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mListener == null) {
            if (context instanceof OnShareDialogFragmentCallback) {
                mListener = (OnShareDialogFragmentCallback) context;
            } else {
                throw new RuntimeException(context.toString() + " must implement OnShareDialogFragmentCallback");
            }
        }
    }

    /**
     * Drops the reference so the fragment does not hold the host after detaching. On the next
     * attach, onAttach takes the listener from the context, because the newInstance one is gone.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Stateless builders that return views built from a bean. Each builder inflates its layout
     * with a null parent and then fills its llButtonContainer, either through generateButtonStyle
     * or with checkbox rows.
     */
    public static class GenerateDialogUI {

        /**
         * Builds an icon, title, content and one text input with buttons. The button tagged "key
         * action continue" has its enabled look switched on whether the input is empty. _context
         * must be an Activity when the Syariah Zakat flag is set, because it is cast for the
         * keyboard listener.
         */
        public static View inputDialogStyle(final Context _context, final InputUiDialogBean inputUiDialogBean, final OnShareDialogFragmentCallback mListener) {
            View view = LayoutInflater.from(_context).inflate(R.layout.dialog_fragment_input_base, null);
            final ImageView ivIcon = view.findViewById(R.id.ivIcon);
            GreatMBTextView gtvTitle = view.findViewById(R.id.gtvTitle);
            GreatMBTextView gtvContent = view.findViewById(R.id.gtvContent);
            final GreatMBInputLayout gitInput = view.findViewById(R.id.gitInput);
            final GreatMBTextView gtvError = view.findViewById(R.id.gtvError);
            final LinearLayout llButtonContainer = view.findViewById(R.id.llButtonContainer);

            // A resource id of -1 means no icon, and any other value is loaded as a drawable.
            if (inputUiDialogBean.getResId() == -1) {
                ivIcon.setVisibility(View.GONE);
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(inputUiDialogBean.getResId());
            }

            if (TextUtils.isEmpty(inputUiDialogBean.getTitle())) {
                gtvTitle.setVisibility(View.GONE);
            } else {
                gtvTitle.setVisibility(View.VISIBLE);
                gtvTitle.setText(inputUiDialogBean.getTitle());
            }

            // Visibility depends only on the content. The shown text joins subtitle and content
            // with a newline, so subtitle "A" and content "B" appear on two lines as "A" then "B".
            if (TextUtils.isEmpty(inputUiDialogBean.getContent())) {
                gtvContent.setVisibility(View.GONE);
            } else {
                gtvContent.setVisibility(View.VISIBLE);
                gtvContent.setText(inputUiDialogBean.getSubTitle() + "\n" + inputUiDialogBean.getContent());
            }

            if (!TextUtils.isEmpty(inputUiDialogBean.getInputTitle())) {
                gitInput.setHeaderText(inputUiDialogBean.getInputTitle());
            }
            if (!TextUtils.isEmpty(inputUiDialogBean.getInputHint())) {
                gitInput.getContentInput().setHint(inputUiDialogBean.getInputHint());
            }

            // This pre-fill runs before the text watcher is attached, so it does not update the
            // button. The button state for it is set explicitly after the buttons exist.
            if (!TextUtils.isEmpty(inputUiDialogBean.getInputString())) {
                gitInput.getContentInput().setText(inputUiDialogBean.getInputString());
            }

            // Caps the input at 100 characters for both branches below.
            gitInput.getContentInput().setMaxLength(100);

            // Amount mode: when the soft keyboard hides while this input is the target, focus is
            // cleared. The amount listener is set up with the arguments 2 and "%" exactly as
            // given, and it copies each reported value into the bean's input string.
            if (inputUiDialogBean.isSyariahZakatAmountTextWatcherListener()){
                SHSoftKeyBoard.setKeyboardListener(((Activity)_context), new SHSoftKeyBoard.OnKeyboardVisibilityListener() {
                    @Override
                    public void onVisibilityChanged(boolean visible, View forView) {
                        if (forView == gitInput.getContentInput() && !visible) {
                            gitInput.getContentInput().clearFocus();
                        }
                    }
                });
                SHAmountTextChangeListener.get2DecimalCustomLimitListener(gitInput.getContentInput(), new SHAmountTextChangeListener.SpecialAmountListener() {
                    @Override
                    public void onAmountChanged(String value) {
                        inputUiDialogBean.setInputString(value);
                        SHLog.e("SHAmountTextChangeListener: "+value);
                    }
                },2,"%");
            } else {
                // Text mode: gaining focus wipes the field, the bean's input string and the error
                // label, so a pre-filled value is cleared on first focus. Losing focus always
                // shows the error label, whatever the text is.
                gitInput.getContentInput().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean b) {
                        if (b) {
                            gitInput.getContentInput().setFocusable(true);
                            gitInput.getContentInput().setText("");
                            gtvError.setVisibility(View.GONE);
                            inputUiDialogBean.setInputString("");
                        } else {
                            gtvError.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }


            // Mirrors every edit into the bean. It then enables the continue button when the text
            // is non-empty and disables it when empty. For example, deleting the last character
            // turns it off.
            gitInput.getContentInput().addTextChangedListener(new SHTextWatchBase() {
                @Override
                public void afterTextChanged(Editable s) {
                    inputUiDialogBean.setInputString(s.toString());
                    if (TextUtils.isEmpty(s.toString())) {
                        refreshButtonEnable(inputUiDialogBean, llButtonContainer, "key action continue", false, mListener);
                    } else {
                        refreshButtonEnable(inputUiDialogBean, llButtonContainer, "key action continue", true, mListener);
                    }
                }
            });


            // Must happen before refreshButtonEnable, which reads the first child of
            // llButtonContainer and would find nothing otherwise.
            llButtonContainer.addView(generateButtonStyle(_context, inputUiDialogBean, mListener));

            // Sets the starting button state from the current input string. This covers a value
            // that was pre-filled before the watcher existed.
            if (!TextUtils.isEmpty(inputUiDialogBean.getInputString())) {
                refreshButtonEnable(inputUiDialogBean, llButtonContainer, "key action continue", true, mListener);
            } else {
                refreshButtonEnable(inputUiDialogBean, llButtonContainer, "key action continue", false, mListener);
            }

            return view;
        }

        /**
         * Builds a read-only summary: icon, title, subtitle, three content/value pairs, a sub
         * content line and bottom text. Each row is shown only when its bean value is non-empty.
         * Buttons come from the bean's button rows.
         */
        public static View normalDialogStyle(Context _context, NormalUiDialogBean normalUiDialogBean, final OnShareDialogFragmentCallback mListener) {
            View view = LayoutInflater.from(_context).inflate(R.layout.dialog_fragment_select_base, null);
            final ImageView ivIcon = view.findViewById(R.id.ivIcon);
            final GreatMBTextView gtvTitle = view.findViewById(R.id.gtvTitle);
            final GreatMBTextView gtvSub = view.findViewById(R.id.gtvSub);
            GreatMBTextView gtvContent = view.findViewById(R.id.gtvContent);
            GreatMBTextView gtvValue = view.findViewById(R.id.gtvValue);
            GreatMBTextView gtvContent2 = view.findViewById(R.id.gtvContent2);
            GreatMBTextView gtvValue2 = view.findViewById(R.id.gtvValue2);
            GreatMBTextView gtvSubContent = view.findViewById(R.id.gtvSubContent);
            GreatMBTextView gtvContent3 = view.findViewById(R.id.gtvContent3);
            GreatMBTextView gtvValue3 = view.findViewById(R.id.gtvValue3);
            final LinearLayout llButtonContainer = view.findViewById(R.id.llButtonContainer);
            GreatMBTextView gtvBottomText = view.findViewById(R.id.gtvBottomText);

            // The title font is chosen by asset file name. The component resolves the name, so
            // renaming the font file needs this string changed too.
            gtvTitle.setTypeface("TheSans-B8ExtraBold.otf");

            if (normalUiDialogBean.getResId() == -1) {
                ivIcon.setVisibility(View.GONE);
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(normalUiDialogBean.getResId());
            }

            if (TextUtils.isEmpty(normalUiDialogBean.getTitle())) {
                gtvTitle.setVisibility(View.GONE);
            } else {
                gtvTitle.setVisibility(View.VISIBLE);
                gtvTitle.setText(normalUiDialogBean.getTitle());
            }

            if (TextUtils.isEmpty(normalUiDialogBean.getSubTitle())) {
                gtvSub.setVisibility(View.GONE);
            } else {
                gtvSub.setVisibility(View.VISIBLE);
                gtvSub.setText(normalUiDialogBean.getSubTitle());
            }

            if (TextUtils.isEmpty(normalUiDialogBean.getContent())) {
                gtvContent.setVisibility(View.GONE);
            } else {
                gtvContent.setVisibility(View.VISIBLE);
                gtvContent.setText(normalUiDialogBean.getContent());
            }

            if (TextUtils.isEmpty(normalUiDialogBean.getValue())) {
                gtvValue.setVisibility(View.GONE);
            } else {
                gtvValue.setVisibility(View.VISIBLE);
                gtvValue.setText(normalUiDialogBean.getValue());
            }

            if (TextUtils.isEmpty(normalUiDialogBean.getContent2())) {
                gtvContent2.setVisibility(View.GONE);
            } else {
                gtvContent2.setVisibility(View.VISIBLE);
                gtvContent2.setText(normalUiDialogBean.getContent2());
            }

            if (TextUtils.isEmpty(normalUiDialogBean.getValue2())) {
                gtvValue2.setVisibility(View.GONE);
            } else {
                gtvValue2.setVisibility(View.VISIBLE);
                gtvValue2.setText(normalUiDialogBean.getValue2());
            }

            if (TextUtils.isEmpty(normalUiDialogBean.getSubContent())) {
                gtvSubContent.setVisibility(View.GONE);
            } else {
                gtvSubContent.setVisibility(View.VISIBLE);
                gtvSubContent.setText(normalUiDialogBean.getSubContent());
            }

            if (TextUtils.isEmpty(normalUiDialogBean.getContent3())) {
                gtvContent3.setVisibility(View.GONE);
            } else {
                gtvContent3.setVisibility(View.VISIBLE);
                gtvContent3.setText(normalUiDialogBean.getContent3());
            }

            if (TextUtils.isEmpty(normalUiDialogBean.getValue3())) {
                gtvValue3.setVisibility(View.GONE);
            } else {
                gtvValue3.setVisibility(View.VISIBLE);
                gtvValue3.setText(normalUiDialogBean.getValue3());
            }

            // Same empty-means-hidden rule as the rows above, written without braces on the if
            // branch.
            if (TextUtils.isEmpty(normalUiDialogBean.getBottomText()))
                gtvBottomText.setVisibility(View.GONE);
            else {
                gtvBottomText.setVisibility(View.VISIBLE);
                gtvBottomText.setText(normalUiDialogBean.getBottomText());
            }

            // Buttons are the last child, so they appear below all text rows in the inflated
            // layout order.
            llButtonContainer.addView(generateButtonStyle(_context, normalUiDialogBean, mListener));
            return view;
        }

        /**
         * Builds a short chooser with icon, title and content, plus the bean's buttons. The title
         * is upper-cased with the default locale before display.
         */
        public static View selectPicStyleDialogStyle(final Context _context, final PicTypeUiDialogBean picTypeUiDialogBean, final OnShareDialogFragmentCallback mListener) {
            View view = LayoutInflater.from(_context).inflate(R.layout.dialog_fragment_select_pic_type_base, null);
            final ImageView ivIcon = view.findViewById(R.id.ivIcon);
            final GreatMBTextView gtvTitle = view.findViewById(R.id.gtvTitle);
            final GreatMBTextView gtvContent = view.findViewById(R.id.gtvContent);
            final LinearLayout llButtonContainer = view.findViewById(R.id.llButtonContainer);

            if (picTypeUiDialogBean.getResId() == -1) {
                ivIcon.setVisibility(View.GONE);
            } else {
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(picTypeUiDialogBean.getResId());
            }

            if (TextUtils.isEmpty(picTypeUiDialogBean.getTitle())) {
                gtvTitle.setVisibility(View.GONE);
            } else {
                gtvTitle.setVisibility(View.VISIBLE);
                gtvTitle.setText(picTypeUiDialogBean.getTitle().toUpperCase());
            }

            if (TextUtils.isEmpty(picTypeUiDialogBean.getContent())) {
                gtvContent.setVisibility(View.GONE);
            } else {
                gtvContent.setVisibility(View.VISIBLE);
                gtvContent.setText(picTypeUiDialogBean.getContent());
            }


            llButtonContainer.addView(generateButtonStyle(_context, picTypeUiDialogBean, mListener));
            return view;
        }

        /**
         * Title and subtitle are set even when empty. Instead of action buttons, each delivery
         * selection becomes a checkbox row in llButtonContainer. Clicking a row records that row's
         * code and header as the bean's selection and reports the bean without setting an action
         * id.
         */
        public static View cardDialogStyle(Context _context, final CardUiDialogBean cardUiDialogBean, final OnShareDialogFragmentCallback mListener) {
            View view = LayoutInflater.from(_context).inflate(R.layout.dialog_fragment_card_style_base, null);
            GreatMBTextView gtvTitle = view.findViewById(R.id.gtvTitle);
            GreatMBTextView gtvContent = view.findViewById(R.id.gtvContent);
            final LinearLayout llButtonContainer = view.findViewById(R.id.llButtonContainer);

            gtvTitle.setText(cardUiDialogBean.getTitle());
            gtvContent.setText(cardUiDialogBean.getSubTitle());

            for (int index = 0; index < cardUiDialogBean.getDeliverySelection().size(); index++) {
                DeliverySelectionBean deliverySelectionBean = cardUiDialogBean.getDeliverySelection().get(index);
                UiSelectionCheckBoxBean bean = new UiSelectionCheckBoxBean(deliverySelectionBean.getTitle(), deliverySelectionBean.getContent(), deliverySelectionBean.getKey(), deliverySelectionBean.isSelected());
                GreatMBSelectionCheckBoxView greatMBSelectionCheckBoxView = new GreatMBSelectionCheckBoxView(_context, bean);
                // The checked state comes from the same isSelected flag that is passed into the
                // row's bean, so the view and its data start in agreement.
                greatMBSelectionCheckBoxView.getCheckBox().setChecked(deliverySelectionBean.isSelected());
                greatMBSelectionCheckBoxView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the clicked view's own data rather than the loop variable, so each
                        // listener reports the row that was actually tapped.
                        UiSelectionCheckBoxBean data = ((GreatMBSelectionCheckBoxView) v).getUiSelectionCheckBoxBean();
                        cardUiDialogBean.setSelected(new MapPojo(data.getSelectedMaturityCode(), data.getTxtHeader()));
                        mListener.onActionClickListener(cardUiDialogBean);
                    }
                });
                llButtonContainer.addView(greatMBSelectionCheckBoxView);
            }


            return view;
        }

        /**
         * Turns the bean's list of button rows into a vertical layout of horizontal rows. Each
         * button has width 0 and weight 1, so buttons in a row share its width equally. Two
         * buttons each get half, minus 5dp margins on every side. An empty outer list returns an
         * empty container.
         */
        private static ViewGroup generateButtonStyle(Context context, final UIDialogBeanBase uiDialogBeanBase, final OnShareDialogFragmentCallback mListenr) {
            LinearLayout rootButtonContainer = new LinearLayout(context);
            rootButtonContainer.setOrientation(LinearLayout.VERTICAL);
            rootButtonContainer.removeAllViews();
            ArrayList<ArrayList<ButtonStyleDialog>> array = uiDialogBeanBase.getButtonStyleArray();


            for (int index = 0; index < array.size(); index++) {
                LinearLayout llButtonContainer = new LinearLayout(context);
                llButtonContainer.setOrientation(LinearLayout.HORIZONTAL);
                for (int j = 0; j < array.get(index).size(); j++) {
                    final ButtonStyleDialog buttonStyleDialog = array.get(index).get(j);
                    final GreatMBButtonView greatMBButtonView = new GreatMBButtonView(context);
                    greatMBButtonView.setButtonStyle(buttonStyleDialog.getStyle());
                    greatMBButtonView.setText(buttonStyleDialog.getTitle());
                    LinearLayout.LayoutParams lpHospitalButtonView = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
                    int margin = SHUtils.applyDimensionDp(context, 5);
                    lpHospitalButtonView.setMargins(margin, margin, margin, margin);
                    greatMBButtonView.setLayoutParams(lpHospitalButtonView);
                    // The action id lives in the view tag. The click handler reads it back from
                    // the tag rather than from buttonStyleDialog, and refreshButtonEnable matches
                    // on it.
                    greatMBButtonView.setTag(buttonStyleDialog.getActionId());
                    greatMBButtonView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The tag is copied into the shared bean before the callback, so the
                            // listener learns which button was pressed from the bean's action id.
                            uiDialogBeanBase.setActionId(greatMBButtonView.getTag().toString());
                            mListenr.onActionClickListener(uiDialogBeanBase);
                        }
                    });
                    llButtonContainer.addView(greatMBButtonView);
                }

                rootButtonContainer.addView(llButtonContainer);
            }
            return rootButtonContainer;
        }

        /**
         * Walks llButtonContainer to the root from generateButtonStyle, then to its first row.
         * Only that row is searched. Its buttons whose tag equals actionId ignoring case, for
         * example "Key Action Continue" for "key action continue", get their enabled color
         * updated. It expects generateButtonStyle's output as the first child.
         */
        private static void refreshButtonEnable(UIDialogBeanBase uiDialogBeanBase, LinearLayout llButtonContainer, String actionId, boolean enable, OnShareDialogFragmentCallback mListenr) {
            LinearLayout childOne = (LinearLayout) llButtonContainer.getChildAt(0);
            LinearLayout childTwo = (LinearLayout) childOne.getChildAt(0);
            for (int index = 0; index < childTwo.getChildCount(); index++) {
                View childThree = childTwo.getChildAt(index);
                if (childThree instanceof GreatMBButtonView) {
                    GreatMBButtonView b = (GreatMBButtonView) childThree;
                    if (b.getTag().toString().equalsIgnoreCase(actionId)) {
                        b.updateEnabledColor(enable);
                    }
                }
            }
        }

        /**
         * Uses RelativeLayout params, so the middle container's parent must be a RelativeLayout.
         * It centers the body, adds 30dp side margins and applies the rounded dialog background.
         */
        public static void middleLStyleSetup(Context context, LinearLayout llMiddleContainer) {
            int margin = SHUtils.applyDimensionDp(context, 30);
            RelativeLayout.LayoutParams lpMiddle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpMiddle.addRule(RelativeLayout.CENTER_IN_PARENT);
            lpMiddle.setMargins(margin, 0, margin, 0);
            llMiddleContainer.setLayoutParams(lpMiddle);
            llMiddleContainer.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_dialog));
        }

        /**
         * Docks the container at the bottom of its RelativeLayout parent with no margins. Unlike
         * the centered setup, it leaves the background as it is.
         */
        public static void bottomStyleSetup(Context context, LinearLayout llMiddleContainer) {
            RelativeLayout.LayoutParams lpMiddle = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lpMiddle.setMargins(0, 0, 0, 0);
            lpMiddle.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            llMiddleContainer.setLayoutParams(lpMiddle);
        }

        /**
         * Expects the middle container's first child to be a builder's root LinearLayout. It
         * checks only that root's direct RelativeLayout children for a GreatMBInputLayout directly
         * inside them, and clears focus on each one found.
         */
        public static void setEditTextSetFocus(LinearLayout llMiddleContainer) {
            LinearLayout childOne = (LinearLayout) llMiddleContainer.getChildAt(0);
            for (int i = 0; i < childOne.getChildCount(); i++) {
                View view = childOne.getChildAt(i);
                if (view instanceof RelativeLayout) {
                    ViewGroup viewGroup = (ViewGroup) view;
                    for (int t = 0; t < viewGroup.getChildCount(); t++) {
                        if (viewGroup.getChildAt(t) instanceof GreatMBInputLayout) {
                            ((GreatMBInputLayout) viewGroup.getChildAt(t)).getContentInput().clearFocus();
                        }
                    }
                }
            }
        }

    }
}
