/*
 * Builds a labelled text input: a header text view above a bordered box that holds a
 * GreatOBEditText, all inside an inner vertical layout with 6 dp side margins. Values come either
 * from XML attributes (header and hint) or from a UiBean through onAction. Both paths store
 * header, hint and text in fields and then call refresh, which pushes them into the child views.
 * In bean mode every edit is written back into the bean's result value and reported to the
 * ViewUpdater. The bean constructor sets uiBean and listener before init, because init only
 * applies the bean when uiBean is non-null.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase_aob.shutil.SHTextWatchBase;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObInputLayoutBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ActionCallback;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewUpdater;
import com.norlanix.brivevex.accountonboarding.dialogs.FontLoader;

public class GreatOBInputLayout extends LinearLayout implements ActionCallback {

    private GreatTextView headerView;
    private GreatOBEditText editText;
    private LinearLayout boxLayout;

    /**
     * These start empty. On the XML path getString returns null for a missing attribute, and
     * refresh hides the header for both null and empty.
     */
    private String header = "";
    private String hint = "";
    private String text = "";

    private UiBean uiBean;
    private ViewUpdater listener;

    public GreatOBInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatOBInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public GreatOBInputLayout(Context context, UiBean bean, ViewUpdater updater) {
        super(context);
        this.uiBean = bean;
        this.listener = updater;
        this.setTag(bean.getTag());
        // Passing null skips the styled-attribute step, so only the bean supplies content.
        init(null);
    }

    private void init(AttributeSet attrs){
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(VERTICAL);

        headerView = new GreatTextView(getContext());
        // The header gets 10 dp padding on the top, right and bottom, and none on the left.
        int padding = SHUtils.applyDimensionDp(getContext(), 10);
        SHUtils.generateViewId(headerView);
        headerView.setPadding(0, padding, padding, padding);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        headerView.setTextColor(ContextCompat.getColor(getContext(), R.color.input_header_text));
        // Fonts are loaded by asset file name through FontLoader, separately for the header and
        // the input.
        headerView.setTypeface(FontLoader.loadTypeface(getContext(), "TheSans-B5Plain.otf"));
        headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        boxLayout = new LinearLayout(getContext());
        boxLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ob_input_box_background));

        int textPadding = SHUtils.applyDimensionDp(getContext(), 12);
        editText = new GreatOBEditText(getContext());
        SHUtils.generateViewId(editText);
        editText.setPadding(textPadding,textPadding, textPadding, textPadding);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        editText.setTextColor(ContextCompat.getColor(getContext(), R.color.input_box_text));
        // Clearing the EditText's own background leaves boxLayout's drawable as the only visible
        // border.
        editText.setBackground(null);
        editText.setTypeface(FontLoader.loadTypeface(getContext(), "TheSans-B6SemiBold.otf"));
        editText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        boxLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        boxLayout.addView(editText);
        linearLayout.addView(headerView);
        linearLayout.addView(boxLayout);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // The inner layout gets 6 dp left and right margins inside this view.
        layoutParams.setMargins(SHUtils.applyDimensionDp(getContext(),6), 0, SHUtils.applyDimensionDp(getContext(),6), 0);
        addView(linearLayout, layoutParams);

        // XML path: text stays empty and there is no bean, so refresh only sets hint and header.
        if(attrs != null) {
            TypedArray styled = getContext().obtainStyledAttributes(attrs, R.styleable.GreatOBInputLayout);
            header = styled.getString(R.styleable.GreatOBInputLayout_obheader);
            hint = styled.getString(R.styleable.GreatOBInputLayout_obhint);
            styled.recycle();

            refresh();
        }

        if(uiBean != null) {
            onAction(uiBean);
        }
    }

    public GreatOBEditText getEditText() {
        return editText;
    }

    /**
     * Copies the stored fields into the views. The enabled state and the box drawable are switched
     * only when a bean is present. If the watcher is already attached, from an earlier onAction,
     * the setText call here fires it. That stores the text as the result value and notifies the
     * updater.
     */
    public void refresh() {
        editText.setHint(hint);
        headerView.setText(header);

        if(uiBean != null){
            if (uiBean.isDisable()) {
                getEditText().setEnabled(false);
                boxLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ob_disable_box_background));
            } else {
                getEditText().setEnabled(true);
                boxLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ob_input_box_background));
            }
            editText.setText(text);
        }else {
            editText.setText(text);
        }

        // TextUtils.isEmpty treats null as empty, so a missing header collapses the header view
        // instead of leaving a blank row.
        if (TextUtils.isEmpty(header)) {
            headerView.setVisibility(GONE);
        } else {
            headerView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onAction(UiBean bean) {
        this.uiBean = bean;
        this.setVisibility(bean.getVisible());
        // Enabling a ViewGroup does not cascade to its children. The EditText's own enabled state
        // is set in refresh.
        this.setEnabled(!bean.isDisable());
        this.header = bean.getUiObInputLayoutBean().getHeader();
        this.hint = bean.getUiObInputLayoutBean().getHint();
        this.text = bean.getUiObInputLayoutBean().getText();

        // refresh runs before the watcher is added below. On the first onAction, setting the
        // initial text therefore does not report a change.
        refresh();

        // Same one-shot margin step as the other components: it waits for the first layout so this
        // view has parent-assigned params, then sets dp-converted margins.
        if(bean.getUiObInputLayoutBean().getMargin() != null){
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if(getLayoutParams() instanceof LinearLayout.LayoutParams){
                        LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams)getLayoutParams();
                        linearLayoutParams.setMargins(SHUtils.applyDimensionDp(getContext(), bean.getUiObInputLayoutBean().getMargin().getLeft()),
                                SHUtils.applyDimensionDp(getContext(), bean.getUiObInputLayoutBean().getMargin().getTop()),
                                SHUtils.applyDimensionDp(getContext(), bean.getUiObInputLayoutBean().getMargin().getRight()),
                                SHUtils.applyDimensionDp(getContext(), bean.getUiObInputLayoutBean().getMargin().getBottom()));
                        setLayoutParams(linearLayoutParams);
                    }
                }
            });
        }

        // Removing before adding keeps a single watcher registered even when onAction is called
        // repeatedly. Removing a watcher that was never added does nothing.
        editText.removeTextChangedListener(textWatcher);
        editText.addTextChangedListener(textWatcher);

        editText.setSingleLine(bean.getUiObInputLayoutBean().isSingleLine());

        // The input type and max length are set last, after single-line mode.
        applyInputType(bean.getUiObInputLayoutBean().getTypeInput(), bean.getUiObInputLayoutBean().getMaxLength());
    }

    /**
     * Maps each TypeInput value to the matching GreatOBEditText mode, passing maxLength through. A
     * null typeInput makes the enum switch throw NullPointerException.
     */
    private void applyInputType(UiObInputLayoutBean.TypeInput typeInput, int maxLength) {
        switch (typeInput){
            case AMOUNT:
                editText.isAmount(maxLength);
                break;
            case NORMAL:
                editText.isNormal(maxLength);
                break;
            case NUMBER:
                editText.isNumeric(maxLength);
                break;
            case EMAIL:
                editText.isEmail(maxLength);
                break;
            case PASSWORD_NUMBER:
                editText.isPasswordNumeric(maxLength);
                break;
            case PASSWORD:
                editText.isPassword(maxLength);
                break;
        }
    }

    /**
     * Copies each edit into the bean's result value, then notifies the updater. It uses the uiBean
     * last applied through onAction and the listener set by the bean constructor.
     */
    private TextWatcher textWatcher = new SHTextWatchBase() {
        @Override
        public void afterTextChanged(Editable editable) {
            // The value is stored before the updater is called, so updateView sees the new text in
            // the bean.
            uiBean.getUiObInputLayoutBean().setResultInputValue(editable.toString());
            listener.updateView(editText, uiBean);
        }
    };

}
