/*
 * Shows a dialog-style screen inside a fragment, built from a serializable dialog bean passed in
 * the arguments bundle. onAttach takes the host activity as both the interaction listener and the
 * checkbox listener, and onCreate reads the bean back from the arguments. onViewCreated chooses a
 * layout builder by the bean's concrete type and adds the built view under the main container.
 * Button clicks and the cancel icon report to the host through onFragmentInteraction, with the
 * dialog bean and an action string. Checkbox picks go to the checkbox listener instead.
 */
package com.norlanix.brivevex.mbanking2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.component.CbUpdateListener;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBSelectionCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.bean.UiBaseButtonStyle;
import com.norlanix.brivevex.mbanking2.component.bean.UiButtonStyle1Bean;
import com.norlanix.brivevex.mbanking2.component.bean.UiButtonStyle2Bean;
import com.norlanix.brivevex.mbanking2.component.bean.UiDialogBaseBean;
import com.norlanix.brivevex.mbanking2.component.bean.UiDialogStyle1Bean;
import com.norlanix.brivevex.mbanking2.component.bean.UiDialogStyle2Bean;
import com.norlanix.brivevex.mbanking2.component.bean.UiSelectionCheckBoxBean;

import java.util.ArrayList;

/**
 * Create it through newInstance so the arguments carry the dialog bean; onViewCreated reads the
 * bean's cancelable flag and type before building anything.
 */
public class BaseDialogFragment extends Fragment {

    private LinearLayout mainContainer;
    private ImageView cancelIcon;
    private DialogInteractionListener listener;
    private CbUpdateListener checkBoxListener;
    /**
     * Holds the bean restored in onCreate. Its concrete subclass decides which layout is built,
     * and this same instance is passed back to the host on every interaction.
     */
    private UiDialogBaseBean dialogBean;
    /**
     * Key under which newInstance stores the dialog bean and onCreate reads it back; both sides
     * must use this same key.
     */
    public static String DIALOG_BEAN_ARG_KEY = "DIALOG_BEAN";

    /**
     * Keeps the bean in the arguments bundle rather than a field, so it is still available when
     * the framework recreates the fragment through its no-argument constructor.
     */
    public static BaseDialogFragment newInstance(UiDialogBaseBean DialogBaseBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DIALOG_BEAN_ARG_KEY, DialogBaseBean);
        BaseDialogFragment fragment = new BaseDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getSerializable returns Object, hence the cast. The bean comes back as the subclass
        // given to newInstance, so the instanceof checks in onViewCreated still tell the styles
        // apart.
        if (getArguments() != null) dialogBean = (UiDialogBaseBean) getArguments().getSerializable(DIALOG_BEAN_ARG_KEY);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_base_dialog, container, false);
        mainContainer = view.findViewById(R.id.llMainContainer);
        cancelIcon = view.findViewById(R.id.ivCancel);
        cancelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cancel icon sends the fixed action "exit_" rather than a button label, so
                // the host can tell it apart from a button press.
                listener.onFragmentInteraction(dialogBean, "exit_");
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // GONE removes the icon's space as well, so a non-cancelable dialog offers no way to send
        // "exit_".
        if (dialogBean.isCancelable())
            cancelIcon.setVisibility(View.VISIBLE);
        else
            cancelIcon.setVisibility(View.GONE);

        // A bean matching neither style adds no content view to the main container.
        if (dialogBean instanceof UiDialogStyle2Bean)
            mainContainer.addView(DialogViewFactory.buildStyle2View(getContext(), (UiDialogStyle2Bean) dialogBean, listener, checkBoxListener));
        else if (dialogBean instanceof UiDialogStyle1Bean)
            mainContainer.addView(DialogViewFactory.buildStyle1View(getContext(), (UiDialogStyle1Bean) dialogBean, listener));
    }

    /**
     * Adds one row per button bean, in list order. Each bean is checked against both styles
     * separately, so a bean of neither style is skipped. The dialog bean is passed down so each
     * click reports which dialog it came from.
     */
    private static void addButtons(final Context context, final UiDialogBaseBean dialogBean, final ArrayList<UiBaseButtonStyle> uiBaseButtonStyles, final LinearLayout linearLayout, final DialogInteractionListener listener) {
        for (UiBaseButtonStyle uiBaseButtonStyle : uiBaseButtonStyles) {
            if (uiBaseButtonStyle instanceof UiButtonStyle1Bean) {
                linearLayout.addView(DialogViewFactory.buildButtonStyle1View(context, dialogBean, (UiButtonStyle1Bean) uiBaseButtonStyle, listener));
            }
            if (uiBaseButtonStyle instanceof UiButtonStyle2Bean) {
                linearLayout.addView(DialogViewFactory.buildButtonStyle2View(context, dialogBean, (UiButtonStyle2Bean) uiBaseButtonStyle, listener));
            }
        }
    }

    /**
     * Rebuilds the checkbox column from scratch and makes the boxes act as a single-choice group.
     * Clicking a selectable box marks its bean as default, clears the flag on every other box in
     * the container, and rebinds each box so its look follows its bean.
     */
    private static void addCheckBoxes(final Context context, final ArrayList<UiSelectionCheckBoxBean> uiSelectionCheckBoxBeans, final LinearLayout linearLayout, final CbUpdateListener checkBoxListener, final GreatMBTextView interestDescView, final GreatMBTextView errorView) {
        linearLayout.removeAllViews();
        for (final UiSelectionCheckBoxBean uiSelectionCheckBoxBean : uiSelectionCheckBoxBeans) {
            final GreatMBSelectionCheckBoxView greatMBSelectionCheckBoxView = new GreatMBSelectionCheckBoxView(context, uiSelectionCheckBoxBean);
            linearLayout.addView(greatMBSelectionCheckBoxView);
            greatMBSelectionCheckBoxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks on a non-selectable box change nothing and send no callback.
                    if (uiSelectionCheckBoxBean.isSelectable()) {
                        // Walks the container's children, so the flags change on the beans held by
                        // the boxes on screen. Children that are not checkbox views are skipped.
                        for (int i = 0; i < linearLayout.getChildCount(); i++) {
                            if (linearLayout.getChildAt(i) instanceof GreatMBSelectionCheckBoxView) {
                                GreatMBSelectionCheckBoxView box = (GreatMBSelectionCheckBoxView) linearLayout.getChildAt(i);
                                // Identity comparison, so only the clicked view becomes default.
                                // Example: with three boxes and the second clicked, the default
                                // flags become false, true, false.
                                if (greatMBSelectionCheckBoxView == box) {
                                    box.getUiSelectionCheckBoxBean().setDefault(true);
                                    greatMBSelectionCheckBoxView.bindData();
                                } else {
                                    box.getUiSelectionCheckBoxBean().setDefault(false);
                                    box.bindData();
                                }
                            }
                        }

                        // The interest description uses INVISIBLE rather than GONE, so it keeps
                        // its space and the views below it stay in place as the choice changes.
                        if (uiSelectionCheckBoxBean.isWithInterestCompound()) {
                            interestDescView.setVisibility(View.VISIBLE);
                        } else {
                            interestDescView.setVisibility(View.INVISIBLE);
                        }
                        // Making a choice hides any error message before the host is told which
                        // bean was picked.
                        errorView.setVisibility(View.INVISIBLE);
                        checkBoxListener.onCbUpdateListener(uiSelectionCheckBoxBean);
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must implement DialogInteractionListener, and it is also cast to
        // CbUpdateListener, so it has to implement both interfaces.
        if (context instanceof DialogInteractionListener) {
            listener = (DialogInteractionListener) context;
            checkBoxListener = (CbUpdateListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnTransferSaveRecipientFragmentCallback");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both references are cleared so the fragment no longer holds the activity after it
        // detaches.
        listener = null;
        checkBoxListener = null;
    }

    /**
     * Implemented by the host. action is "exit_" from the cancel icon, or the text shown on the
     * button that was clicked.
     */
    public interface DialogInteractionListener {
        void onFragmentInteraction(UiDialogBaseBean dialogBean, String action);
    }

    /**
     * Builds the content view for each dialog style and button style from its layout. All methods
     * are static and keep no state.
     */
    private static class DialogViewFactory {

        private static View buildStyle1View(Context context, UiDialogStyle1Bean uiDialogStyle1Bean, DialogInteractionListener dialogInteractionListener) {
            // Inflated with a null parent, so the root's XML layout attributes are dropped and
            // mainContainer's default layout params apply when the view is added.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_style_1, null);
            GreatMBTextView tvHeader = linearLayout.findViewById(R.id.gtvHeader);
            GreatMBTextView tvDesc = linearLayout.findViewById(R.id.gtvDesc);
            LinearLayout llButtonContainer = linearLayout.findViewById(R.id.llButtonContainer);

            tvHeader.setText(uiDialogStyle1Bean.getTxtHeader());
            tvDesc.setText(uiDialogStyle1Bean.getTxtDescription());

            // Typefaces are set on the custom text view by asset file name.
            tvHeader.setTypeface("TheSans-B8ExtraBold.otf");
            tvDesc.setTypeface("TheSans-B4SemiLight.otf");

            addButtons(context, uiDialogStyle1Bean, uiDialogStyle1Bean.getButtonList(), llButtonContainer, dialogInteractionListener);
            return linearLayout;
        }

        private static View buildStyle2View(Context context, UiDialogStyle2Bean uiDialogStyle2Bean, DialogInteractionListener dialogInteractionListener, CbUpdateListener checkBoxListener) {
            // Style 2 uses the dialog_style_4 layout, which adds a second description, an error
            // message and a checkbox container.
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_style_4, null);
            GreatMBTextView tvHeader = linearLayout.findViewById(R.id.gtvHeader);
            GreatMBTextView tvDesc = linearLayout.findViewById(R.id.gtvDesc);
            GreatMBTextView tvDesc1 = linearLayout.findViewById(R.id.gtvDesc1);
            GreatMBTextView tvErrorMsg = linearLayout.findViewById(R.id.gtvErrorMsg);
            LinearLayout llCheckBoxContainer = linearLayout.findViewById(R.id.llCheckBoxContainer);
            LinearLayout llButtonContainer = linearLayout.findViewById(R.id.llButtonContainer);

            tvHeader.setText(uiDialogStyle2Bean.getTxtHeader());
            tvDesc.setText(uiDialogStyle2Bean.getTxtDescription());

            // Only the Syariah variant fills the second description from a string resource;
            // otherwise it keeps the text from the layout. When hidden it uses INVISIBLE, so its
            // space is kept.
            if (uiDialogStyle2Bean.isShowTxtDesc1()) {
                if (uiDialogStyle2Bean.isSyariah()) {
                    tvDesc1.setText(context.getString(R.string.mb2_ao_lbl_maturityInstructionDescWithInterestSyariah));
                }
                tvDesc1.setVisibility(View.VISIBLE);
            } else {
                tvDesc1.setVisibility(View.INVISIBLE);
            }

            tvHeader.setTypeface("TheSans-B8ExtraBold.otf");
            tvDesc.setTypeface("TheSans-B4SemiLight.otf");
            tvDesc1.setTypeface("TheSans-B4SemiLight.otf");

            // The second description and the error view are passed in so checkbox clicks can show
            // or hide them. Checkboxes are added before the buttons.
            addCheckBoxes(context, uiDialogStyle2Bean.getCheckBoxList(), llCheckBoxContainer, checkBoxListener, tvDesc1, tvErrorMsg);
            addButtons(context, uiDialogStyle2Bean, uiDialogStyle2Bean.getButtonList(), llButtonContainer, dialogInteractionListener);
            return linearLayout;
        }

        /**
         * Builds one row with two buttons that share one listener. The action sent is the text of
         * whichever button was clicked, so the host tells left from right only by label.
         */
        private static View buildButtonStyle1View(Context context, final UiDialogBaseBean dialogBean, final UiButtonStyle1Bean uiButtonStyle1Bean, final DialogInteractionListener dialogInteractionListener) {
            LinearLayout llButtonStyle1 = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.button_style_1, null);
            GreatMBButtonView gmbLeftButton = llButtonStyle1.findViewById(R.id.gobvButton1);
            GreatMBButtonView gmbRightButton = llButtonStyle1.findViewById(R.id.gobvButton2);
            gmbLeftButton.setText(uiButtonStyle1Bean.getBtnLeftText());
            gmbRightButton.setText(uiButtonStyle1Bean.getBtnRightText());

            gmbLeftButton.setButtonStyle(uiButtonStyle1Bean.getBtnStyleLeft());
            gmbRightButton.setButtonStyle(uiButtonStyle1Bean.getBtnStyleRight());

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The shared listener receives a plain View; both buttons it is set on are
                    // GreatMBButtonView, so the cast holds.
                    GreatMBButtonView greatMBButtonView = (GreatMBButtonView) view;
                    dialogInteractionListener.onFragmentInteraction(dialogBean, greatMBButtonView.getText().toString());
                }
            };
            gmbLeftButton.setOnClickListener(onClickListener);
            gmbRightButton.setOnClickListener(onClickListener);

            return llButtonStyle1;
        }

        /**
         * Builds a single-button row. The action is the button's text read at click time, not the
         * bean text captured when the row was built.
         */
        private static View buildButtonStyle2View(Context context, final UiDialogBaseBean dialogBean, final UiButtonStyle2Bean uiButtonStyle2Bean, final DialogInteractionListener dialogInteractionListener) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.button_style_2, null);
            final GreatMBButtonView greatMBButtonView = linearLayout.findViewById(R.id.gobvButton);
            greatMBButtonView.setText(uiButtonStyle2Bean.getBtnText());
            greatMBButtonView.setButtonStyle(uiButtonStyle2Bean.getBtnStyle());
            greatMBButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogInteractionListener.onFragmentInteraction(dialogBean, greatMBButtonView.getText().toString());
                }
            });
            return linearLayout;
        }
    }


}
