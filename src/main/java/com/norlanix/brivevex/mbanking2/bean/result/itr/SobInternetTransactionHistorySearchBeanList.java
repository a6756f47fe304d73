/*
 * Represents one row of a transaction-history search result. Every field except the amount is
 * returned as received, and the amount is passed through the shared amount formatter on each read.
 */
package com.norlanix.brivevex.mbanking2.bean.result.itr;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SobInternetTransactionHistorySearchBeanList extends SoapBaseBean {

    private static final long serialVersionUID = 7585833340611662860L;

    private String id;
    private String paramCode;
    private String refNo;
    private String remark;
    private String statusDesc;
    private String trxAmount;
    private String trxCcy;
    private String trxDate;
    private String trxType;

    public String getId() {
        return id;
    }

    public String getParamCode() {
        return paramCode;
    }

    public String getRefNo() {
        return refNo;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTrxAmount() {
        // Formats the raw amount on every call, so the unformatted value cannot be read back
        // through this class.
        return SHFormatter.Amount.format(trxAmount);
    }

    public String getTrxCcy() {
        return trxCcy;
    }

    public String getTrxDate() {
        // Returned as raw text. The detail bean, in contrast, reformats its transfer date.
        return trxDate;
    }

    public String getTrxType() {
        return trxType;
    }

}
