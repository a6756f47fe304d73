/*
 * Holds content for a paged view: a tag, a current page index and a nested list of UiBean items,
 * one inner list per outer entry. There are no setters, so all three stay fixed after
 * construction, and nothing here checks currentPage against the size of the outer list.
 */
package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;

import java.util.ArrayList;

public class UiObViewPagerBean extends UiBaseBean {
    private static final long serialVersionUID = -4795391985069155791L;

    private String tag;

    private int currentPage;


    private ArrayList<ArrayList<UiBean>> uiBeen;


    public UiObViewPagerBean(String tag, int currentPage, ArrayList<ArrayList<UiBean>> uiBeen) {
        this.tag = tag;
        this.currentPage = currentPage;
        this.uiBeen = uiBeen;
    }

    public String getTag() {
        return tag;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public ArrayList<ArrayList<UiBean>> getUiBeen() {
        return uiBeen;
    }
}
