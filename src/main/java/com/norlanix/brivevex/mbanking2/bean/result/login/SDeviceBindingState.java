/*
 * Maps the return root of a device-binding state query to an implicit list of SDeviceCif entries.
 */
package com.norlanix.brivevex.mbanking2.bean.result.login;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SDeviceBindingState extends SoapShareBaseBean {

    private static final long serialVersionUID = 7654135116508404547L;

    /**
     * Stays null when the response lists no devices. The entries' own getters never return null.
     */
    @XStreamImplicit()
    private ArrayList<SDeviceCif> deviceListing;

    public ArrayList<SDeviceCif> getDeviceListing() {
        return deviceListing;
    }
}
