/*
 * Builds a scrolling dialog page whose rows come from a list of AccountDialogUiBean objects
 * supplied by a serializable controller. newInstance packs the controller and a button listener
 * into the fragment arguments, and onCreate reads them back. onViewCreated wires the OK and close
 * buttons, then turns each bean into a row view through the static UI builders, choosing the
 * builder by the bean's UI type. The rows stack in a vertical LinearLayout inside a
 * NestedScrollView that is passed to the controller before it is attached to llContainer. Icon
 * taps, row buttons and permission results are all forwarded to the controller.
 */
package com.norlanix.brivevex.mbanking2.activity.account.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.uiController.BaseDialogPage;
import com.norlanix.brivevex.mbanking2.activity.share.uiController.IDialogFragmentController;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDialogUiBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;

import java.io.Serializable;
import java.util.ArrayList;

public class AccTranscDetailsDialogFragment extends Fragment {

    /**
     * Restored from the arguments in onCreate. onViewCreated and onRequestPermissionsResult call
     * it with no null check, so the fragment must be created through newInstance.
     */
    private IDialogFragmentController iDialogFragmentController;
    /**
     * Receives "cancel" from both the OK button and the close icon. It is restored from the
     * arguments together with the controller.
     */
    private UI.OnButtonClickListener onButtonClickListener;
    /**
     * The argument bundle keys under which newInstance stores the controller and listener, and
     * onCreate reads them back.
     */
    public final static String KEY_CONTROLLER = "key controller";
    public final static String BUTTON_LISTENER = "button listener";

    /**
     * The controller is cast to BaseDialogPage so that it can be stored as a Serializable. A
     * controller of any other class throws ClassCastException here, before the fragment is
     * returned.
     */
    public static AccTranscDetailsDialogFragment newInstance(IDialogFragmentController iDialogFragmentController, BaseButtonDialogClick baseButtonDialogClick) {
        AccTranscDetailsDialogFragment fragment = new AccTranscDetailsDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CONTROLLER, (BaseDialogPage)iDialogFragmentController);
        bundle.putSerializable(BUTTON_LISTENER, baseButtonDialogClick);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, and state then comes
     * back only through the arguments bundle.
     */
    public AccTranscDetailsDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay null.
        if (getArguments() != null){
            iDialogFragmentController = (IDialogFragmentController) getArguments().getSerializable(KEY_CONTROLLER);
            onButtonClickListener = (UI.OnButtonClickListener) getArguments().getSerializable(BUTTON_LISTENER);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_acc, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        LinearLayout llContainer = view.findViewById(R.id.llContainer);
        ImageView btnClose = view.findViewById(R.id.ivCancel);

        // The scroll view is built in code and handed to the controller through getScrollView
        // before any rows exist. The controller therefore sees it while it is still empty.
        NestedScrollView nsview = new NestedScrollView(getContext());
        nsview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        iDialogFragmentController.getScrollView(nsview);

        final LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        // OK and close send the same "cancel" name, so the listener cannot tell which of the two
        // was pressed.
        GreatMBButtonView btnOk = view.findViewById(R.id.btnOk);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClickListener.onClick("cancel");
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onButtonClickListener.onClick("cancel");
            }
        });

        // Adds one row per bean, in list order. A UI type with no case here adds nothing, because
        // the switch has no default.
        for (AccountDialogUiBean beans : iDialogFragmentController.getAccountDialogFragmentBean()){
            switch (beans.getUiType()){
                case DIALOG_UI_STYLE_1:
                    linearLayout.addView(UI.style1(getContext(), beans.getStyleHeaderValue().getHeader(),
                            beans.getStyleHeaderValue().getValue(), beans.getStyleHeaderValue().getSubValue(), beans));
                    break;
                case DIALOG_UI_STYLE_2:
                    linearLayout.addView(UI.style2(getContext()));
                    break;
                case DIALOG_UI_STYLE_3:
                    linearLayout.addView(UI.style3(getContext(), beans.getStyleHeaderValue().getHeader(),
                            beans.getStyleHeaderValue().getValue()));
                    break;
                case DIALOG_UI_STYLE_4:
                    // Only the second icon of a style-4 row is clickable. The controller gets this
                    // fragment, its context, that icon's drawable id and the tapped view.
                    linearLayout.addView(UI.style4(getContext(), beans.getDrawable(), beans.getDrawable1(), new UI.onIconClickListener() {
                        @Override
                        public void onClick(View v, int drawable) {
                            iDialogFragmentController.onIconClick(AccTranscDetailsDialogFragment.this, getContext(), drawable, v);
                        }
                    }));
                    break;
                case DIALOG_UI_STYLE_5:
                    linearLayout.addView(UI.style5(getContext(), beans.getStyleHeaderValue().getHeader(),
                            beans.getStyleHeaderValue().getValue()));
                    break;
                case DIALOG_UI_STYLE_6:
                    linearLayout.addView(UI.style6(getContext(), beans.getText(), beans.getText1()));
                    break;
                case DIALOG_UI_STYLE_7:
                    // A button's own label is passed on as the button name. For example, a right
                    // button labelled "Share" reaches the controller as onClick(context, "Share").
                    linearLayout.addView(UI.style7(getContext(), beans.getText(), beans.getText1(), new UI.OnButtonClickListener() {
                        @Override
                        public void onClick(String buttonName) {
                            iDialogFragmentController.onClick(getContext(), buttonName);
                        }
                    }));
                    break;
                case DIALOG_UI_STYLE_8:
                    linearLayout.addView(UI.style8(getContext(), beans.getMapPojo()));
                    break;
                case DIALOG_UI_STYLE_9:
                    linearLayout.addView(UI.style9(getContext(), beans.getText()));
                    break;
            }
        }

        // The vertical layout becomes the scroll view's only child. The scroll view is attached to
        // the dialog container only after every row has been added.
        nsview.addView(linearLayout);
        llContainer.addView(nsview);
    }

    /**
     * Passes permission results to the controller along with this fragment and its context, so the
     * fragment keeps no permission logic of its own.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        iDialogFragmentController.onRequestPermissionsResult(this, getContext(), requestCode, permissions, grantResults);
    }

    /**
     * Static row builders. Each one inflates its layout with a null parent, which is why the
     * InflateParams lint check is suppressed. With a null parent, the layout_ attributes on each
     * inflated root are not applied.
     */
    @SuppressLint("InflateParams")
    public static class UI {
        public interface onIconClickListener{
            void onClick(View v, int drawable);
        }

        /**
         * Fills the top, middle and bottom lines of a three-line text view. Only when the bean
         * reports isValueStyled is the middle line resized, given the bold font and coloured, with
         * getValueColor resolved as a colour resource id.
         */
        private static View style1(Context context, String header, String value, String subValue, AccountDialogUiBean beans) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_fragment_list_item_style_1, null);
            GreatMBTextView3T gtvDialog = linearLayout.findViewById(R.id.gtv3TDialog);
            gtvDialog.setTopText(header);
            gtvDialog.setMiddleText(value);
            gtvDialog.setBottomText(subValue);
            if (beans.isValueStyled()){
                gtvDialog.setMiddleSize(beans.getValueTextSize());
                gtvDialog.setMiddleColor(ContextCompat.getColor(context, beans.getValueColor()));
                gtvDialog.setMiddleTypeface("TheSans-B8ExtraBold.otf");
            }
            return linearLayout;
        }

        private static View style2(Context context) {
            return (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_fragment_list_item_style_2, null);
        }

        /**
         * Reuses the style-1 layout but leaves the middle line empty. The value goes on the bottom
         * line at size 20 in black.
         */
        private static View style3(Context context, String header, String value) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_fragment_list_item_style_1, null);
            GreatMBTextView3T gtvDialog = linearLayout.findViewById(R.id.gtv3TDialog);
            gtvDialog.setTopText(header);
            gtvDialog.setBottomText(value);
            gtvDialog.setBottomSize(20);
            gtvDialog.setBottomColor(Color.BLACK);
            return linearLayout;
        }

        /**
         * Both icons are image resource ids. A tap on the second icon reports drawable1, so the
         * receiver identifies the action by which image was shown.
         */
        private static View style4(Context context, final int drawable, final int drawable1, final onIconClickListener listener) {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.dialog_fragment_list_item_style_4, null);
            ImageView ivIcon = relativeLayout.findViewById(R.id.ivIcon);
            ImageView ivIcon1 = relativeLayout.findViewById(R.id.ivIcon1);

            ivIcon.setImageResource(drawable);
            ivIcon1.setImageResource(drawable1);
            ivIcon1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v, drawable1);
                }
            });
            return relativeLayout;
        }

        /**
         * Reuses the style-1 layout with the top line unset. The header goes on the middle line at
         * size 16 and the value on the bottom line at size 14.
         */
        private static View style5(Context context, String header, String value) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_fragment_list_item_style_1, null);
            GreatMBTextView3T gtvDialog = linearLayout.findViewById(R.id.gtv3TDialog);
            gtvDialog.setMiddleText(header);
            gtvDialog.setMiddleSize(16);
            gtvDialog.setBottomText(value);
            gtvDialog.setBottomSize(14);
            return linearLayout;
        }

        private static View style6(Context context, String text, String text2) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_fragment_list_item_style_6, null);
            GreatMBTextView gtvHeader = linearLayout.findViewById(R.id.ItemGtvHeader);
            GreatMBTextView gtvContent = linearLayout.findViewById(R.id.ItemGtvContent);
            gtvHeader.setText(text);
            gtvContent.setText(text2);
            return linearLayout;
        }

        /**
         * Each button reports its own label text, so two buttons with the same text report the
         * same name.
         */
        private static View style7(Context context, final String text, final String text1, final OnButtonClickListener onButtonClickListener) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_fragment_list_item_style_7, null);
            Button btnLeft = linearLayout.findViewById(R.id.btnLeft);
            Button btnRight = linearLayout.findViewById(R.id.btnRight);

            btnLeft.setText(text);
            btnRight.setText(text1);

            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClickListener.onClick(text);
                }
            });

            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onButtonClickListener.onClick(text1);
                }
            });
            return linearLayout;
        }

        /**
         * Adds one three-line text view per MapPojo: the key on top and the HTML value converted
         * to line breaks in the middle. setMargins works in pixels, so each entry gets 10 px above
         * and below. An empty list returns only the inflated layout.
         */
        private static View style8(Context context, ArrayList<MapPojo> mapPojo) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_fragment_list_item_style_8, null);
            for (MapPojo pojo : mapPojo) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 10, 0, 10);

                GreatMBTextView3T textView = new GreatMBTextView3T(context);
                textView.setTopText(pojo.getKey());
                textView.setMiddleText(SHFormatter.HtmlTextView.textHtmlToNewLine(pojo.getValue()));
                textView.setLayoutParams(params);
                linearLayout.addView(textView);
            }
            return linearLayout;
        }

        private static View style9(Context context, String text) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_fragment_list_item_style_9, null);
            GreatMBTextView gtvHeader = linearLayout.findViewById(R.id.ItemGtvHeader);
            gtvHeader.setText(text);
            return linearLayout;
        }

        public interface OnButtonClickListener {
            void onClick(String buttonName);
        }
    }

    /**
     * A no-op listener that is Serializable so that newInstance can put it in the bundle. Callers
     * subclass it and override onClick to react to "cancel".
     */
    public static class BaseButtonDialogClick implements UI.OnButtonClickListener, Serializable{
        @Override
        public void onClick(String buttonName) {}
    }
}
