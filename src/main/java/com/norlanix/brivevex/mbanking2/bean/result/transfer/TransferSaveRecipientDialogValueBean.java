/*
 * Immutable holder for a dialog's title, subtitle, name and account text. The constructor sets all
 * four and there are no setters, so changing any of them needs a new instance.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class TransferSaveRecipientDialogValueBean extends BaseBean {

    private static final long serialVersionUID = 6036781884526091836L;
    private String title;
    private String subTitle;
    private String name;
    private String account;

    public TransferSaveRecipientDialogValueBean(String title, String subTitle, String name, String account) {
        this.title = title;
        this.subTitle = subTitle;
        this.name = name;
        this.account = account;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getName() {
        return name;
    }

    public String getAccount() {
        return account;
    }
}
