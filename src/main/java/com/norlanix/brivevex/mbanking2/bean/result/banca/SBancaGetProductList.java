package com.norlanix.brivevex.mbanking2.bean.result.banca;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

/**
 * Product list result read from a "return" element. allowProcess stays false if its element is
 * absent.
 */
@XStreamAlias("return")
public class SBancaGetProductList extends SoapShareBaseBean {

    private boolean allowProcess;

    /**
     * The COT start, end and error message are kept as received text. Nothing here compares times.
     */
    private String errorMessageCOT;

    //start and end cot
    private String endCOT;
    private String startCOT;

    @XStreamImplicit
    private ArrayList<SListBancaType> listBancaType;

    public boolean isAllowProcess() {
        return allowProcess;
    }

    public String getStartCOT() {
        return startCOT;
    }

    public String getEndCOT() {
        return endCOT;
    }

    public String getErrorMessageCOT() {
        return errorMessageCOT;
    }

    public ArrayList<SListBancaType> getListBancaType() {
        return listBancaType;
    }
}
