/*
 * Lazily creates and returns one VDCInterface shared through a static field.
 */
package com.tormero.onevcn_android;

public class VDCHeader {

    public static VDCInterface instance ;

    public static VDCInterface sharedInstance(){
        if (instance == null)
            instance = new VDCInterface();
        return instance;
    }
}
