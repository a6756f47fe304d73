/*
 * Carries the identity fields returned alongside a NIK check in SNtiInquiryCheckNik as plain
 * strings. Unlike SDukcapilData, its getters return the raw fields, so absent values come back as
 * null rather than an empty string.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SDataResponseDukcapil extends SoapBaseBean {
    String alamat;
    String jenisKelamin;
    String namaLengkap;
    String namaLengkapIbu;
    String nomorEKTP;
    String tanggalLahir;
    String tempatLahir;

    public String getNomorEKTP() {
        return nomorEKTP;
    }

    public String getTanggalLahir() {
        return tanggalLahir;
    }

    public String getJenisKelamin() {
        return jenisKelamin;
    }

    public String getNamaLengkap() {
        return namaLengkap;
    }

    public String getNamaLengkapIbu() {
        return namaLengkapIbu;
    }

    public String getTempatLahir() {
        return tempatLahir;
    }

    public String getAlamat() {
        return alamat;
    }
}
