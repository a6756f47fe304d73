package com.jalvelio.mobility.dortaria.slmobilesdk.object;

import java.io.Serializable;

public class ObjPickerSelectedItem<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * corresponding position to the arrayList
     */
    private int position;
    /**
     * string value selected from the picker
     */
    private String value;
    /**
     * Object to pass into the interface call back
     */
    private T object;
    /**
     * if picker is used for multiple request use this to identify that request
     */
    private int requestCode;

    public int getRequestCode() {
        return requestCode;
    }


    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public T getObject() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    @Override
    public String toString() {
        return "ObjPickerSelectedItem{" +
                "value='" + value + '\'' +
                ", position=" + position +
                ", object=" + object +
                ", requestCode=" + requestCode +
                '}';
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
