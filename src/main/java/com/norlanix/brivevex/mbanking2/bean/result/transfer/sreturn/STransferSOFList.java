/*
 * Maps a return element listing transfer accounts, gathered from repeated children through
 * @XStreamImplicit. The getter gives an unstored empty list when none were read, so iteration
 * needs no null check.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferAcc;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STransferSOFList extends SoapShareBaseBean {

    private static final long serialVersionUID = -426017254838797791L;

    @XStreamImplicit
    private ArrayList<STransferAcc> obAccountList;

    public ArrayList<STransferAcc> getObAccountList() {
        return obAccountList == null ? new ArrayList<>() : obAccountList;
    }
}
