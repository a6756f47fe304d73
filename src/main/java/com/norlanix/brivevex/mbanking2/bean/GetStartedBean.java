/*
 * Read-only content for one get-started page: an icon, a header, a description and a button label,
 * all fixed by the constructor.
 */
package com.norlanix.brivevex.mbanking2.bean;

import androidx.annotation.DrawableRes;

public class GetStartedBean extends BaseBean{

    private static final long serialVersionUID = 7359110727632440044L;
    private int icon;
    private String header;
    private String description;
    private String button;

    public GetStartedBean(@DrawableRes int icon, String header, String description, String button){
        this.icon           = icon;
        this.header         = header;
        this.description    = description;
        this.button         = button;
    }

    public int getIcon() {
        return icon;
    }

    public String getHeader() {
        return header;
    }

    public String getDescription() {
        return description;
    }

    public String getButton() {
        return button;
    }
}
