/*
 * Describes one entry of an address list: four raw address lines, a type, a sequence, a
 * main-address marker, and region names and codes, all as Strings. Every getter returns its field
 * untouched. Values missing from the source are null, and numeric-looking ones such as postalCode
 * or staySince must be parsed by the caller.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SListAddress extends SoapBaseBean {
    String addressCode;
    String addressForeign;
    String addressLine1;
    String addressLine2;
    String addressLine3;
    String addressLine4;
    String addressSID;
    /**
     * Same name and type as the addressSeq field in NtiCache; any matching between the two is left
     * to callers.
     */
    String addressSeq;
    String addressType;
    /**
     * alamat sits beside addressLine1 to addressLine4. Nothing here derives one from the others,
     * so each is read on its own.
     */
    String alamat;
    String kecamatan;
    String kelurahan;
    String kodeKota;
    String kodePekerjaan;
    String kodePropinsi;
    String kota;
    /**
     * A String, not a boolean, so checking it means comparing text. It is null when not supplied.
     */
    String mainAddress;
    String postalCode;
    String provinsi;
    String staySince;

    public String getAddressCode() {
        return addressCode;
    }

    public String getAddressForeign() {
        return addressForeign;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressLine3() {
        return addressLine3;
    }

    public String getAddressLine4() {
        return addressLine4;
    }

    public String getAddressSID() {
        return addressSID;
    }

    public String getAddressSeq() {
        return addressSeq;
    }

    public String getAddressType() {
        return addressType;
    }

    public String getAlamat() {
        return alamat;
    }

    public String getKodeKota() {
        return kodeKota;
    }

    public String getKodePekerjaan() {
        return kodePekerjaan;
    }

    public String getKodePropinsi() {
        return kodePropinsi;
    }

    public String getMainAddress() {
        return mainAddress;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getStaySince() {
        return staySince;
    }

    public String getKota() {
        return kota;
    }

    public String getProvinsi() {
        return provinsi;
    }

    public String getKelurahan() {
        return kelurahan;
    }

    public String getKecamatan() {
        return kecamatan;
    }
}
