/*
 * Wraps a titled list of STTListCountry items as an SHExpandableGroup. The two constructors differ
 * only in whether the third superclass argument is fixed at true or comes from expand.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.telegraphicTransfer;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListCountry;

import java.util.List;

public class TTCountyListBean extends SHExpandableGroup<STTListCountry> {
    public TTCountyListBean(String title, List<STTListCountry> sttListCountryList){
        // Equivalent to the three-argument form with expand true.
        super(title, sttListCountryList, true);
    }

    public TTCountyListBean(String title, List<STTListCountry> sttListCountryList, boolean expand){
        super(title, sttListCountryList, expand);
    }
}
