/*
 * Holds the display state for one selected pay slip entry: the image info it came from, a name
 * read out of that image data, a label from string resources, a margin and which click action
 * applies. The constructor fills every field, and the setters let callers change each one
 * afterwards. typeAction starts at NONE until a caller sets DELETE or VIEW.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.ImageInfoListRB;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseBean;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;

public class UiObPaySlipSelectBean extends UiBaseBean {

    private ImageInfoListRB imageInfoListRB;
    private String paySlipName, actionText;
    private TypeActionClick typeAction;

    /**
     * Which action a click on the entry should trigger; NONE is the state a freshly built bean
     * has.
     */
    public enum TypeActionClick {
        DELETE,
        VIEW,
        NONE
    }


    private Margin margin;

    private static final long serialVersionUID = -307726309098879087L;

    @SuppressLint("RtlHardcoded")
    public UiObPaySlipSelectBean(Context context, ImageInfoListRB imageInfoListRB) {
        this.imageInfoListRB = imageInfoListRB;
        this.paySlipName = imageInfoListRB.getImageData().getName();
        this.actionText = context.getString(R.string.ob_lbl_tap_to_view_payslip);
        this.typeAction = TypeActionClick.NONE;

        this.margin = new Margin(5, 5, 5, 5);
    }

    public ImageInfoListRB getImageInfoListRB() {
        return imageInfoListRB;
    }

    public void setImageInfoListRB(ImageInfoListRB imageInfoListRB) {
        this.imageInfoListRB = imageInfoListRB;
    }

    public String getPaySlipName() {
        return paySlipName;
    }

    public void setPaySlipName(String paySlipName) {
        this.paySlipName = paySlipName;
    }

    public String getActionText() {
        return actionText;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public Margin getMargin() {
        return margin;
    }

    public void setMargin(Margin margin) {
        this.margin = margin;
    }

    public TypeActionClick getTypeAction() {
        return typeAction;
    }

    public void setTypeAction(TypeActionClick typeAction) {
        this.typeAction = typeAction;
    }
}
