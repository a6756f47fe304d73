package com.norlanix.brivevex.eone.bean.request;

import com.norlanix.brivevex.eone.bean.BaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.AddressRB;

/**
 * What the emergency contact screen collects; the address starts empty.
 */
public class EmergencyContactBean extends BaseBean {
    private static final long serialVersionUID = 6629761265606070504L;
    private String name;
    private String phoneNumber;
    private String relationship;
    private AddressRB addressRB = new AddressRB();

    public AddressRB getAddressRB() {
        return addressRB;
    }

    public void setAddressRB(AddressRB addressRB) {
        this.addressRB = addressRB;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }
}
