/*
 * Holds one string key and value with a selection flag, as a Parcelable so Android components can
 * pass it. getKeyValue joins the pair with a bar, while splitStringToMapPojo and retrieveValue
 * split at the first bar, so a key that contains a bar comes back split differently.
 */
package com.norlanix.brivevex.eone.bean.result;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class MapPojo extends SoapBaseBean implements Parcelable {
    private static final long serialVersionUID = -43145523245657659L;

    private String key;
    private String value;

    private boolean isSelected;

    public MapPojo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public MapPojo() {

    }

    /**
     * Must read key and then value, the same order that writeToParcel writes them.
     */
    protected MapPojo(Parcel in) {
        key = in.readString();
        value = in.readString();
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }

    public static final Creator<MapPojo> CREATOR = new Creator<MapPojo>() {
        @Override
        public MapPojo createFromParcel(Parcel in) {
            return new MapPojo(in);
        }

        @Override
        public MapPojo[] newArray(int size) {
            return new MapPojo[size];
        }
    };

    public String getKeyValue() {
        return key + "|" + value;
    }

    /**
     * Splits at the first bar, so "A|B|C" gives key "A" and value "B|C". With no bar, indexOf
     * returns -1, so value takes the whole string and Math.max makes key empty. Null or empty
     * input leaves both fields unchanged.
     */
    public void splitStringToMapPojo(String strs) {

        if (TextUtils.isEmpty(strs)) {
            return;
        }

        int index = strs.indexOf("|");
        value = strs.substring(index + 1, strs.length());
        key = strs.substring(0, Math.max(index, 0));
    }

    /**
     * Makes the same split without an instance: "A|B" gives "B", text without a bar comes back
     * whole, and null or empty gives "".
     */
    public static String retrieveValue(String strs) {

        if (TextUtils.isEmpty(strs)) {
            return "";
        }

        int index = strs.indexOf("|");
        return strs.substring(index + 1, strs.length());
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
