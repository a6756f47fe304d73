/*
 * Describes one row of an onboarding screen. Each row carries layout settings: tag, visibility,
 * disabled flag, background color, margin, height, action list and container section. It also
 * carries at most one component bean. The constructors set the tag and call defaultValue before
 * iniValue. iniValue picks a component field by the object's runtime class and records the
 * matching Ui1Type, or LINE when nothing matches. A reader of the row checks getUi1Type and then
 * calls the matching getter. The other component getters return null because no setters exist for
 * them.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui;

import android.graphics.Color;
import android.view.View;

import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObCheckBoxBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObDocumentSelectedBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObImageBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObInputLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObPaySlipSelectBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObProductSelectedBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSeekbarBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextWithDotBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObViewPagerBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObWebViewBean;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

/**
 * T only bounds the constructor argument, and the stored field is chosen at runtime by instanceof
 * rather than by T.
 */
public class UiBean<T extends UiBaseBean> extends UiBaseBean {
    private static final long serialVersionUID = -6543419512593762969L;

    private int height;
    private String tag;
    /**
     * Holds a View visibility constant, which defaultValue sets to View.VISIBLE.
     */
    private int visible;
    private boolean disable;
    private int color;
    /**
     * Stays null unless the view-pager constructor or setMargin assigns it.
     */
    private Margin margin;

    /**
     * Stays null until setUiContainerType is called, because no constructor sets it.
     */
    private UiContainerType uiContainerType;
    /**
     * Only the three-argument constructor sets this, so it is null for every other row.
     */
    private String groupVisibleTag;

    private Ui1Type ui1Type;
    /**
     * defaultValue starts this as [NONE], and iniValue replaces it for input and check-box rows.
     */
    private ArrayList<Ui1Action> ui1Action;
    /**
     * Starts as an empty list, and the view-pager constructor replaces it with the caller's list
     * reference.
     */
    private ArrayList<UiObViewPagerBean> uiBeenViewPager = new ArrayList<>();

    /**
     * iniValue fills at most one of these component fields, the one matching ui1Type, and the rest
     * stay null.
     */
    private UiObTextBean uiObTextBean;
    private UiObHeaderBean uiObHeaderBean;
    private UiObSubHeaderBean uiObSubHeaderBean;
    private UiObTextLayoutBean uiObTextLayoutBean;
    private UiObInputLayoutBean uiObInputLayoutBean;
    private UiObImageBean uiObImageBean;
    private UiObButtonBean uiObButtonBean;
    private UiObCheckBoxBean uiObCheckBoxBean;
    private UiObDocumentSelectedBean uiObDocumentSelectedBean;
    private UiObProductSelectedBean uiObProductSelectedBean;
    private UiObPaySlipSelectBean uiObPaySlipSelectBean;
    private UiObSeekbarBean uiObSeekbarBean;
    private UiObTextWithDotBean uiObTextWithDotBean;
    private UiObWebViewBean uiObWebViewBean;


    /**
     * Leaves tag, ui1Type and ui1Action null and color at 0, since defaultValue is not called.
     */
    public UiBean() {
    }

    /**
     * defaultValue must run before iniValue, otherwise the action lists set for input and
     * check-box rows would be reset to [NONE].
     */
    public UiBean(String tag, T object) {
        this.tag = tag;
        defaultValue();
        iniValue(object);
    }

    /**
     * Builds a row with no component bean, only a type, so every component getter returns null.
     */
    public UiBean(String tag, Ui1Type ui1Type) {
        this.tag = tag;
        defaultValue();
        this.ui1Type = ui1Type;
    }

    public UiBean(String tag, String groupVisibleTag, T object) {
        this.tag = tag;
        this.groupVisibleTag = groupVisibleTag;
        defaultValue();
        iniValue(object);
    }

    /**
     * Margin, height and type are assigned before defaultValue, which touches none of them, so
     * they survive. A null list is stored as given.
     */
    public UiBean(String tag, ArrayList<UiObViewPagerBean> viewPagerBeen) {
        this.tag = tag;
        uiBeenViewPager = viewPagerBeen;
        this.margin = new Margin(0, 15, 0, 10);
        this.height = 250;
        this.ui1Type = Ui1Type.VIEW_PAGER;
        defaultValue();
    }

    /**
     * Shared defaults: visible, enabled, actions [NONE], white background. Margin, height and type
     * are not touched.
     */
    private void defaultValue() {
        this.visible = View.VISIBLE;
        this.disable = false;
        this.ui1Action = new ArrayList<>();
        this.ui1Action.add(Ui1Action.NONE);
        this.color = Color.WHITE;
    }

    /**
     * The unchecked warning comes from the raw ArrayList built for INPUT_WITH_HEADER rows.
     */
    @SuppressWarnings("unchecked")
    private void iniValue(T object) {
        // The checks run in order and the first match wins. A null object matches none and becomes
        // LINE. Example: passing a UiObCheckBoxBean gives type CHECK_BOX and actions [CLICK], and
        // every other component field stays null.
        if (object instanceof UiObTextBean) {
            this.uiObTextBean = (UiObTextBean) object;
            this.ui1Type = Ui1Type.TEXT;
        } else if (object instanceof UiObHeaderBean) {
            this.uiObHeaderBean = (UiObHeaderBean) object;
            this.ui1Type = Ui1Type.HEADER;
        } else if (object instanceof UiObSubHeaderBean) {
            this.uiObSubHeaderBean = (UiObSubHeaderBean) object;
            this.ui1Type = Ui1Type.SUB_HEADER;
        } else if (object instanceof UiObTextLayoutBean) {
            this.uiObTextLayoutBean = (UiObTextLayoutBean) object;
            this.ui1Type = Ui1Type.TEXT_WITH_HEADER;
        } else if (object instanceof UiObInputLayoutBean) {
            this.uiObInputLayoutBean = (UiObInputLayoutBean) object;
            this.ui1Type = Ui1Type.INPUT_WITH_HEADER;
            // Replaces the default [NONE] with a one-element mutable list [INPUT_NORMAL].
            this.ui1Action = new ArrayList(Collections.singletonList(Ui1Action.INPUT_NORMAL));
        } else if (object instanceof UiObImageBean) {
            this.uiObImageBean = (UiObImageBean) object;
            this.ui1Type = Ui1Type.IMAGE;
        } else if (object instanceof UiObButtonBean) {
            this.uiObButtonBean = (UiObButtonBean) object;
            this.ui1Type = Ui1Type.BUTTON;
        } else if (object instanceof UiObCheckBoxBean) {
            this.uiObCheckBoxBean = (UiObCheckBoxBean) object;
            // Goes through setUiAction, which swaps the default list for a new [CLICK] list.
            this.setUiAction(Ui1Action.CLICK);
            this.ui1Type = Ui1Type.CHECK_BOX;
        } else if (object instanceof UiObDocumentSelectedBean) {
            this.uiObDocumentSelectedBean = (UiObDocumentSelectedBean) object;
            this.ui1Type = Ui1Type.SELECT_DOC;
        } else if (object instanceof UiObProductSelectedBean) {
            this.uiObProductSelectedBean = (UiObProductSelectedBean) object;
            this.ui1Type = Ui1Type.PRODUCT_SELECT;
        } else if (object instanceof UiObPaySlipSelectBean) {
            this.uiObPaySlipSelectBean = (UiObPaySlipSelectBean) object;
            this.ui1Type = Ui1Type.PAYSLIP_SELECT;
        } else if (object instanceof UiObSeekbarBean) {
            this.uiObSeekbarBean = (UiObSeekbarBean) object;
            this.ui1Type = Ui1Type.SEEKBAR;
        } else if (object instanceof UiObTextWithDotBean) {
            this.uiObTextWithDotBean = (UiObTextWithDotBean) object;
            this.ui1Type = Ui1Type.TEXT_WITH_DOT;
        } else if (object instanceof UiObWebViewBean) {
            this.uiObWebViewBean = (UiObWebViewBean) object;
            this.ui1Type = Ui1Type.WEB_VIEW;
        } else {
            this.ui1Type = Ui1Type.LINE;
        }
    }

    public enum Ui1Action {
        NONE, CLICK, INPUT_NORMAL
    }

    public enum UiContainerType {
        HEADER, CONTENT, FOOTER
    }

    public enum Ui1Type {
        TEXT, HEADER, SUB_HEADER, TEXT_WITH_HEADER, INPUT_WITH_HEADER, LINE, VIEW_PAGER, IMAGE, BUTTON,
        CHECK_BOX, SELECT_DOC, PRODUCT_SELECT, PAYSLIP_SELECT, SEEKBAR, TEXT_WITH_DOT, WEB_VIEW
    }

    public UiContainerType getUiContainerType() {
        return uiContainerType;
    }

    public void setUiContainerType(UiContainerType uiContainerType) {
        this.uiContainerType = uiContainerType;
    }

    public String getGroupVisibleTag() {
        return groupVisibleTag;
    }

    public String getTag() {
        return tag;
    }

    public Ui1Type getUi1Type() {
        return ui1Type;
    }

    public void setVisible(int visible) {
        this.visible = visible;
    }

    public void setDisable(boolean disable) {
        this.disable = disable;
    }

    /**
     * Copies the varargs into a fresh mutable list. Calling with no arguments leaves an empty
     * list, not [NONE].
     */
    public void setUiAction(Ui1Action... ui1Action) {
        this.ui1Action = new ArrayList<>(Arrays.asList(ui1Action));
    }

    public int getVisible() {
        return visible;
    }

    public boolean isDisable() {
        return disable;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Returns the bean's own list, so a caller that changes it changes this row's actions.
     */
    public ArrayList<Ui1Action> getUiAction() {
        return ui1Action;
    }

    public ArrayList<UiObViewPagerBean> getUiBeenViewPager() {
        return uiBeenViewPager;
    }

    /**
     * Reads 0 unless the view-pager constructor set it to 250.
     */
    public int getHeight() {
        return height;
    }

    public Margin getMargin() {
        return margin;
    }

    public void setMargin(Margin margin) {
        this.margin = margin;
    }

    public UiObTextBean getUiObTextBean() {
        return uiObTextBean;
    }

    public UiObHeaderBean getUiObHeaderBean() {
        return uiObHeaderBean;
    }

    public UiObSubHeaderBean getUiObSubHeaderBean() {
        return uiObSubHeaderBean;
    }

    public UiObTextLayoutBean getUiObTextLayoutBean() {
        return uiObTextLayoutBean;
    }

    public UiObInputLayoutBean getUiObInputLayoutBean() {
        return uiObInputLayoutBean;
    }

    /**
     * Returns the same list as getUiBeenViewPager.
     */
    public ArrayList<UiObViewPagerBean> getUiObViewPagerBean() {
        return uiBeenViewPager;
    }

    public UiObImageBean getUiObImageBean() {
        return uiObImageBean;
    }

    public UiObButtonBean getUiObButtonBean() {
        return uiObButtonBean;
    }

    public UiObCheckBoxBean getUiObCheckBoxBean() {
        return uiObCheckBoxBean;
    }

    public UiObDocumentSelectedBean getUiObDocumentSelectedBean() {
        return uiObDocumentSelectedBean;
    }

    public UiObProductSelectedBean getUiObProductSelectedBean() {
        return uiObProductSelectedBean;
    }

    public UiObPaySlipSelectBean getUiObPaySlipSelectBean() {
        return uiObPaySlipSelectBean;
    }

    public UiObSeekbarBean getUiObSeekbarBean() {
        return uiObSeekbarBean;
    }

    public UiObTextWithDotBean getUiObTextWithDotBean() {
        return uiObTextWithDotBean;
    }

    public UiObWebViewBean getUiObWebViewBean() {
        return uiObWebViewBean;
    }
}
