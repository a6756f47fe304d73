/*
 * One transaction record option that wraps a MapPojo key and value. Alternatively it is a
 * select-all entry with its own label, a newly constructed MapPojo, and a selected state.
 */
package com.norlanix.brivevex.mbanking2.bean.itr;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;

public class ITRTransRecordBean extends BaseFilterBean {
    private static final long serialVersionUID = -3243686844780257940L;

    private MapPojo mapPojo;
    private String displayValue;
    private boolean isSelectedAll;

    public ITRTransRecordBean(@NonNull MapPojo mapPojo, boolean isSelected) {
        this.mapPojo = mapPojo;
        setSelected(isSelected);
        isSelectedAll = false;
    }

    public ITRTransRecordBean(String displayValue) {
        this.mapPojo = new MapPojo();
        this.isSelectedAll = true;
        setSelected(true);
        this.displayValue = displayValue;
    }

    public boolean isSelectedAll() {
        return isSelectedAll;
    }

    public String getDisplayValue() {
        // A concrete record's label comes from the MapPojo value. The select-all entry uses the
        // stored displayValue, which concrete records never set.
        return isSelectedAll ? displayValue : mapPojo.getValue();
    }

    /**
     * On the select-all entry this reads the key of a newly constructed MapPojo, so test
     * isSelectedAll first.
     */
    public String getKey() {
        return mapPojo.getKey();
    }
}
