/*
 * Wraps a titled list of STTListBeneficiaryTT items as an SHExpandableGroup. Both constructors
 * pass true as the third superclass argument.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.telegraphicTransfer;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListBeneficiaryTT;

import java.util.List;

public class TTChooseRecipientBean extends SHExpandableGroup<STTListBeneficiaryTT> {
    public TTChooseRecipientBean(String title, List<STTListBeneficiaryTT> sttListBeneficiaryTTList){
        super(title, sttListBeneficiaryTTList, true);
    }

    public TTChooseRecipientBean(String title, List<STTListBeneficiaryTT> sttListBeneficiaryTTList, boolean expand){
        // Here expand does not replace the third argument, which stays true; it is forwarded as
        // the fourth argument of the superclass constructor.
        super(title, sttListBeneficiaryTTList, true, expand);
    }
}
