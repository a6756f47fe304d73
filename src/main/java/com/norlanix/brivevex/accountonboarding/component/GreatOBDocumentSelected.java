/*
 * Builds a horizontal document tile in code, made of a 30dp icon, a vertical column with a title
 * and a description, and a 24dp check mark that starts hidden. Its state comes either from XML
 * attributes read in init or from a UiBean pushed through onAction, which copies the bean's
 * document fields into the instance and then calls refresh. refresh sets the title and passes the
 * success flag to setSuccess, which switches the description, background, icon and check
 * visibility between the two states. When the tile is built from a UiBean, the bean's tag becomes
 * the view tag and clicks go to the ViewBinder.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ActionCallback;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBinder;
import com.norlanix.brivevex.accountonboarding.dialogs.FontLoader;

public class GreatOBDocumentSelected extends LinearLayout implements ActionCallback {

    private ImageView iconView;
    private ImageView checkView;
    private GreatTextView titleView;
    private GreatTextView descView;
    /**
     * Chosen-state flag copied from the last bean, and read by refresh when it calls setSuccess.
     */
    private boolean success;
    private String headerText = "";
    private String text = "";
    /**
     * Stays -1 until an XML attribute or a bean supplies a drawable id.
     */
    private int iconRes = -1;
    /**
     * docDesc is shown in the unselected state and as the fallback in the selected state;
     * docDescSuccess is shown only when the bean lists at least one image.
     */
    private String docDesc;
    private String docDescSuccess;
    private int iconResSuccess = -1;
    private UiBean uiBean;
    private ViewBinder listener;

    public GreatOBDocumentSelected(Context context) {
        super(context);
        init(null);
    }

    public GreatOBDocumentSelected(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatOBDocumentSelected(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Bean and binder are stored before init, so the last step of init can apply the bean through
     * onAction.
     */
    public GreatOBDocumentSelected(Context context, UiBean uiBean, ViewBinder listener) {
        super(context);
        this.uiBean = uiBean;
        this.listener = listener;
        setTag(uiBean.getTag());
        init(null);
    }

    private void init(AttributeSet attrs) {
        int p = SHUtils.applyDimensionDp(getContext(), 10);
        setOrientation(HORIZONTAL);
        setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ob_input_box_background));
        setPadding(p, p, p, p);

        iconView = new ImageView(getContext());
        int s = SHUtils.applyDimensionDp(getContext(), 30);
        // The icon has a fixed 30dp width plus weight 1, so any space left after the icon and
        // check widths is shared 1:5:1 among icon, text column and check; the zero-width column
        // gets five sevenths of it.
        LayoutParams lpIcon = new LayoutParams(s, s, 1f);
        lpIcon.gravity = Gravity.CENTER;
        iconView.setLayoutParams(lpIcon);

        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(VERTICAL);
        LayoutParams lpContainer = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 5f);
        int pt = SHUtils.applyDimensionDp(getContext(), 10);
        container.setLayoutParams(lpContainer);

        titleView = new GreatTextView(getContext());
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
        titleView.setPadding(pt, 0, 0, 0);
        titleView.setTypeface(FontLoader.loadTypeface(getContext(), "TheSans-B7Bold.otf"));
        titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.color333333));

        descView = new GreatTextView(getContext());
        // text is still the empty string here; XML text reaches the screen later through docDesc
        // and setSuccess.
        descView.setText(text);
        descView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f);
        descView.setTextColor(ContextCompat.getColor(getContext(), R.color.colorB3333333));
        descView.setPadding(pt, 0, 0, 0);
        descView.setTypeface(FontLoader.loadTypeface(getContext(), "TheSans-B4SemiLight.otf"));

        container.addView(titleView);
        container.addView(descView);

        checkView = new ImageView(getContext());
        int cs = SHUtils.applyDimensionDp(getContext(), 24);
        LayoutParams lpCheck = new LayoutParams(cs, cs, 1f);
        lpCheck.rightMargin = 0;
        lpCheck.gravity = Gravity.CENTER;
        checkView.setImageResource(R.drawable.ic_checked_circle);
        checkView.setLayoutParams(lpCheck);
        // Stays hidden until setSuccess(true) shows it.
        checkView.setVisibility(GONE);

        addView(iconView);
        addView(container);
        addView(checkView);

        // Attributes are read only after the child views exist, because refresh writes into them;
        // success is still false here, so the unselected look is applied with the XML icon and
        // text.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.GreatOBDocumentSelected);
            headerText = ta.getString(R.styleable.GreatOBDocumentSelected_ob_doc_header);
            text = ta.getString(R.styleable.GreatOBDocumentSelected_ob_doc_text);
            // Copied into docDesc because setSuccess reads docDesc, not text.
            docDesc = text;
            iconRes = ta.getResourceId(R.styleable.GreatOBDocumentSelected_ob_doc_icon, -1);
            ta.recycle();
            refresh();
        }

        if (uiBean != null)
            onAction(uiBean);
    }

    /**
     * A true value shows the success icon, the normal box background and the check mark; false
     * shows the base icon and the disabled background and hides the check. In the true case the
     * description depends on the bean's image list, e.g. one image shows docDescSuccess and zero
     * images show docDesc.
     */
    private void setSuccess(boolean success) {
        if (success) {
            if (uiBean.getUiObDocumentSelectedBean().getImageInfoListRBs().size() > 0)
                descView.setText(docDescSuccess);
            else descView.setText(docDesc);
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ob_input_box_background));
            iconView.setImageResource(iconResSuccess);
            checkView.setVisibility(VISIBLE);
        } else {
            descView.setText(docDesc);
            setBackground(ContextCompat.getDrawable(getContext(), R.drawable.ob_disable_box_background));
            iconView.setImageResource(iconRes);
            checkView.setVisibility(GONE);
        }
    }

    @Override
    public void onAction(UiBean bean) {
        // Each call overwrites every document field, so the view shows only the latest bean.
        success = bean.getUiObDocumentSelectedBean().isSuccess();
        iconRes = bean.getUiObDocumentSelectedBean().getIconDocRes();
        iconResSuccess = bean.getUiObDocumentSelectedBean().getIconDocResSuccess();
        docDesc = bean.getUiObDocumentSelectedBean().getDocDesc();
        docDescSuccess = bean.getUiObDocumentSelectedBean().getDocDescSuccess();
        headerText = bean.getUiObDocumentSelectedBean().getHeaderText();

        setVisibility(bean.getVisible());

        // Clicks go to the ViewBinder with this view and the bean; without CLICK the listener is
        // cleared, so rebinding a bean drops an earlier handler.
        if (bean.getUiAction().contains(UiBean.Ui1Action.CLICK)) {
            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.bindView(GreatOBDocumentSelected.this, getContext(), bean);
                }
            });
        } else this.setOnClickListener(null);

        if (bean.getUiObDocumentSelectedBean().getMargin() != null) {
            // Margins are applied after a global layout, once the parent has assigned layout
            // params; the listener removes itself, so it runs once per onAction call, and only
            // parents with LinearLayout params get the margins.
            ViewTreeObserver vto = getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    if (getLayoutParams() instanceof LinearLayout.LayoutParams) {
                        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) getLayoutParams();
                        // Bean margins go through applyDimensionDp side by side, the same
                        // conversion used for the fixed sizes in init.
                        param.setMargins(
                                SHUtils.applyDimensionDp(getContext(),
                                        bean.getUiObDocumentSelectedBean().getMargin().getLeft()),
                                SHUtils.applyDimensionDp(getContext(),
                                        bean.getUiObDocumentSelectedBean().getMargin().getTop()),
                                SHUtils.applyDimensionDp(getContext(),
                                        bean.getUiObDocumentSelectedBean().getMargin().getRight()),
                                SHUtils.applyDimensionDp(getContext(),
                                        bean.getUiObDocumentSelectedBean().getMargin().getBottom()));
                        setLayoutParams(param);
                    }
                }
            });
        }

        // Runs last so the title and state use the fields copied above.
        refresh();
    }

    private void refresh() {
        titleView.setText(headerText);
        setSuccess(success);
    }
}
