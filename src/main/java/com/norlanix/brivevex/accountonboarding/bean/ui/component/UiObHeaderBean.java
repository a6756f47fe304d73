/*
 * Holds a window title with optional numbering text and the action a click on the title performs.
 * The constructor sets the numbering flag and text together, and only the click action can be
 * changed afterwards.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseBean;

/**
 * Title of the window with its click action
 *
 */
public class UiObHeaderBean extends UiBaseBean {

    private static final long serialVersionUID = 156220078185911838L;
    private String text;
    private boolean isNumbering;
    private String numberingText;

    private TypeActionClick typeActionClick;

    /**
     * The parameters take numberingText before isNumbering, the reverse of the field order.
     */
    public UiObHeaderBean(String text, String numberingText, boolean isNumbering, TypeActionClick typeActionClick) {
        this.text = text;
        this.numberingText = numberingText;
        this.isNumbering = isNumbering;
        this.typeActionClick = typeActionClick;
    }

    public String getText() {
        return text;
    }

    public String getNumberingText() {
        return numberingText;
    }

    public boolean isNumbering() {
        return isNumbering;
    }

    public TypeActionClick getTypeActionClick() {
        return typeActionClick;
    }

    public void setTypeActionClick(TypeActionClick typeActionClick) {
        this.typeActionClick = typeActionClick;
    }

    /**
     * Action type
     *
     */
    public enum TypeActionClick {
        BACK(0),
        CANCEL(1),
        NONE(-1);
        int id;

        TypeActionClick(int id) {
        this.id = id;
        }

        /**
         * Walks the constants and returns the one with the given id: 0 gives BACK, 1 gives CANCEL
         * and -1 gives NONE. Any other id throws IllegalArgumentException.
         */
        public static TypeActionClick fromId(int id) {
            for (TypeActionClick type : values()) {
                if (type.id == id)
                    return type;
            }
        throw new IllegalArgumentException();
        }
    }
}
