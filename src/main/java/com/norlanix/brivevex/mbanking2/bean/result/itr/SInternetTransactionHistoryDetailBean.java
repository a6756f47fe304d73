/*
 * Holds the detail of one internet transaction-history entry, read from a SOAP response whose root
 * element is return. The reference number and status fields come back exactly as received. The
 * transfer date is reformatted each time it is read.
 */
package com.norlanix.brivevex.mbanking2.bean.result.itr;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SInternetTransactionHistoryDetailBean extends SoapShareBaseBean {

    private static final long serialVersionUID = -4873806604793995810L;

    /**
     * Implicit list: the repeated elements sit directly under the root with no wrapper element.
     * The field has no initializer, so it stays null unless the deserializer fills it.
     */
    @XStreamImplicit()
    private ArrayList<MapPojo> mapPojo;

    private String referenceNo;
    private String status;
    private String statusDesc;
    private String transferDate;

    public ArrayList<MapPojo> getMapPojo() {
        return mapPojo;
    }

    public String getReferenceNo() {
        return referenceNo;
    }

    public String getStatus() {
        return status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public String getTransferDate() {
        // Parses the stored text as month name, day, year and 12-hour time with seconds, then
        // rewrites it as weekday name, day/month/year and hours:minutes with the AM/PM marker,
        // dropping the seconds; the raw text is never exposed.
        return SHDateTime.Formatter.fromValueToValue(transferDate, "MMM dd, yyyy hh:mm:ss a", "EEEE dd/MM/yyyy, hh:mma");
    }
}
