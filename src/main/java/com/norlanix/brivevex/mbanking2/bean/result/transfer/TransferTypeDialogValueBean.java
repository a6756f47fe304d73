/*
 * Pairs a transfer-type service list, fixed at construction, with a single service detail that is
 * set later through setsTransferServiceDetails and stays null until then.
 */
package com.norlanix.brivevex.mbanking2.bean.result.transfer;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.sreturn.STransferTypeServiceList;

public class TransferTypeDialogValueBean extends BaseBean {

    private static final long serialVersionUID = -251882292784502918L;

    private STransferServiceDetails sTransferServiceDetails;
    private STransferTypeServiceList sTransferTypeServiceLists;

    public TransferTypeDialogValueBean(STransferTypeServiceList sTransferTypeServiceLists) {
        this.sTransferTypeServiceLists = sTransferTypeServiceLists;
    }

    public STransferServiceDetails getsTransferServiceDetails() {
        return sTransferServiceDetails;
    }

    public void setsTransferServiceDetails(STransferServiceDetails sTransferServiceDetails) {
        this.sTransferServiceDetails = sTransferServiceDetails;
    }

    /**
     * Returns the list given to the constructor as is, so it is null if null was passed.
     */
    public STransferTypeServiceList getsTransferServiceLists() {
        return sTransferTypeServiceLists;
    }
}
