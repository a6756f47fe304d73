/*
 * Wraps a titled list of secured-loan ListAccount items as an SHExpandableGroup. The third
 * superclass argument is either fixed at true or supplied by the caller.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.openAccount;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.ListAccount;

import java.util.List;

public class OASecuredLoanExpandBean extends SHExpandableGroup<ListAccount> {
    public OASecuredLoanExpandBean(String title, List<ListAccount> iSAccList){
        // Same result as calling the three-argument constructor with isExpand true.
        super(title, iSAccList, true);
    }

    public OASecuredLoanExpandBean(String title, List<ListAccount> iSAccList, boolean isExpand){
        super(title, iSAccList, isExpand);
    }
}
