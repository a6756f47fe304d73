package com.norlanix.brivevex.mbanking2.bean;

/**
 * One FAQ row: type 0 is a section header, 1 an entry under it.
 */
public class FaqBean extends BaseBean {
    private static final long serialVersionUID = -2317735290416580374L;

    public int type;
    public String text;

    public FaqBean(int type, String text) {
        this.type = type;
        this.text = text;
    }

    public int getType() {
        return type;
    }
}
