package com.norlanix.brivevex.mbanking2.bean.result;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.thoughtworks.xstream.annotations.XStreamAlias;

/**
 * A key/value pair of the server's lists (the "entry" elements, read as "mapPojo"). Only key and
 * value go into a Parcel; isSelected always comes back false after unparcelling.
 */
@XStreamAlias("mapPojo")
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
     * Reads must follow the order writeToParcel writes in: key, then value.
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
     * True when neither a key nor a value is set (an unchosen option).
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(key) && TextUtils.isEmpty(value);
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
