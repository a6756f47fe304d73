/*
 * Wraps a titled list of STTOBAccountList items as an SHExpandableGroup. The third superclass
 * argument is either fixed at true or given by the caller.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.telegraphicTransfer;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTOBAccountList;

import java.util.List;

public class TTAccountListBean extends SHExpandableGroup<STTOBAccountList> {

    public TTAccountListBean(String title, List<STTOBAccountList> accountList){
        // Equivalent to the three-argument constructor with expand set to true.
        super(title, accountList, true);
    }

    public TTAccountListBean(String title, List<STTOBAccountList> accountList, boolean expand){
        super(title, accountList, expand);
    }
}
