/*
 * Holds one key/value pair that can be joined into, or split from, a single key|value string and
 * passed between Android components as a Parcelable. Only the key and value go into the parcel, so
 * a copy rebuilt through CREATOR starts with isSelected false.
 */
package com.norlanix.brivevex.eone.bean.result.share;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.norlanix.brivevex.eone.bean.result.SoapBaseBean;

public class STncValue extends SoapBaseBean implements Parcelable {
	private static final long serialVersionUID = -43145523245657659L;

	public static final Creator<STncValue> CREATOR = new Creator<STncValue>() {
		@Override
		public STncValue createFromParcel(Parcel in) {
			return new STncValue(in);
		}

		@Override
		public STncValue[] newArray(int size) {
			return new STncValue[size];
		}
	};
	private String tncKey, tncValue;
	private boolean isSelected;

	public STncValue(String key, String value) {
		tncKey = key;
		tncValue = value;
	}

	public STncValue() {
	}

	/**
	 * Reads key then value, the same order writeToParcel writes them; changing only one of the two
	 * orders swaps the fields.
	 */
	protected STncValue(Parcel in) {
		tncKey = in.readString();
		tncValue = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getKey() {
		return tncKey;
	}

	public String getValue() {
		return tncValue;
	}

	public void setKey(String key) {
		this.tncKey = key;
	}

	public void setValue(String value) {
		this.tncValue = value;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeString(tncKey);
		parcel.writeString(tncValue);
	}

	public String getKeyValue() {
		return tncKey + "|" + tncValue;
	}

	public void splitStringToMapPojo(String value) {
		if (TextUtils.isEmpty(value)) {
			return;
		}

		// indexOf gives -1 when there is no bar, so keyLength is 0: "abc" gives value "abc" and
		// key "", and "a|b|c" splits at the first bar into "a" and "b|c".
		int keyLength = value.indexOf("|") + 1;
		tncValue = value.substring(keyLength, value.length());
		// key is the text before the separator, without the separator itself
		tncKey = value.substring(0, Math.max(0, keyLength - 1));
	}

	public static String retrieveValue(String value) {
		if (TextUtils.isEmpty(value)) {
			return "";
		}

		// Same split as splitStringToMapPojo, returning only the text after the first bar.
		int keyLength = value.indexOf("|") + 1;
		return value.substring(keyLength, value.length());
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}
}
