/*
 * Wraps a titled list of STTListBank items as an SHExpandableGroup. The third superclass argument
 * is fixed at true or taken from the expand parameter.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.telegraphicTransfer;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListBank;

import java.util.List;

public class TTBankListBean extends SHExpandableGroup<STTListBank> {
    public TTBankListBean(String title, List<STTListBank> listBanks){
        // Same as calling the three-argument form with expand true.
        super(title, listBanks, true);
    }

    public TTBankListBean(String title, List<STTListBank> listBanks, boolean expand){
        super(title, listBanks, expand);
    }
}
