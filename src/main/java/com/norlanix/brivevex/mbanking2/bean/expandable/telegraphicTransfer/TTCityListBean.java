/*
 * Wraps a titled list of STTListCity items as an SHExpandableGroup. The third superclass argument
 * is either fixed at true or taken from the caller's expand flag.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.telegraphicTransfer;

import com.dortaria.greatbase.shutil.SHExpandableGroup;
import com.norlanix.brivevex.mbanking2.bean.result.telegraphicTransfer.STTListCity;

import java.util.List;

public class TTCityListBean extends SHExpandableGroup<STTListCity> {
    public TTCityListBean(String title, List<STTListCity> sttListCityList){
        // Matches the three-argument constructor called with expand true.
        super(title, sttListCityList, true);
    }

    public TTCityListBean(String title, List<STTListCity> sttListCityList, boolean expand){
        super(title, sttListCityList, expand);
    }

}
