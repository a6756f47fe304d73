/*
 * Wraps a single string for a sub-header; the text is set once in the constructor and only read
 * afterwards.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseBean;

public class UiObSubHeaderBean extends UiBaseBean {

    private static final long serialVersionUID = 156220078185911838L;

    private String text;

    public UiObSubHeaderBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
