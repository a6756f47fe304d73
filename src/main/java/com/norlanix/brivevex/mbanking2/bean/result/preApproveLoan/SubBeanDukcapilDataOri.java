/*
 * Holds one person's record as 29 private string fields, each with exactly one getter that returns
 * the field unchanged. With no setters, fields can only be set from inside the class or by
 * reflection, and any field left unset reads as null. When SubBeanAccountOnBoardingForm has no
 * stored record it hands back a new instance of this class, and every getter on that instance
 * returns null.
 */
package com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SubBeanDukcapilDataOri extends SoapBaseBean {
    private String agama;
    private String alamat;
    private String dusun;
    /**
     * Its getter is spelled geteKTPStatus, with a lowercase e after get, so search for that exact
     * name.
     */
    private String eKTPStatus;
    private String golonganDarah;
    private String jenisKelamin;
    private String jenisPekerjaan;
    private String kabName;
    private String kecamatanName;
    private String kelurahanName;
    private String kodePos;
    private String namaLengkap;
    private String namaLengkapAyah;
    private String namaLengkapIbu;
    private String nik;
    private String noKK;
    private String noKabupaten;
    private String noKecamatan;
    private String noKelurahan;
    private String noProvinsi;
    private String noRT;
    private String noRW;
    private String pendidikanAkhir;
    private String penyandangCacat;
    private String provinsiName;
    private String statusHubKel;
    private String statusKawin;
    /**
     * Values such as tanggalLahir, kodePos, noRT and nik are plain text, so nothing here parses or
     * checks their format, and leading zeros are kept as given.
     */
    private String tanggalLahir;
    private String tempatLahir;

    public String getAgama() {
        return agama;
    }

    public String getAlamat() {
        return alamat;
    }

    public String getDusun() {
        return dusun;
    }

    public String getGolonganDarah() {
        return golonganDarah;
    }

    public String getJenisKelamin() {
        return jenisKelamin;
    }

    public String getKabName() {
        return kabName;
    }

    public String getKecamatanName() {
        return kecamatanName;
    }

    public String getKelurahanName() {
        return kelurahanName;
    }

    public String getKodePos() {
        return kodePos;
    }

    public String getNamaLengkap() {
        return namaLengkap;
    }

    public String getNamaLengkapIbu() {
        return namaLengkapIbu;
    }

    public String getNik() {
        return nik;
    }

    public String getNoKK() {
        return noKK;
    }

    public String getNoKabupaten() {
        return noKabupaten;
    }

    public String getNoKecamatan() {
        return noKecamatan;
    }

    public String getNoKelurahan() {
        return noKelurahan;
    }

    public String getNoProvinsi() {
        return noProvinsi;
    }

    public String getNoRT() {
        return noRT;
    }

    public String getNoRW() {
        return noRW;
    }

    public String getPendidikanAkhir() {
        return pendidikanAkhir;
    }

    public String getProvinsiName() {
        return provinsiName;
    }

    public String getStatusHubKel() {
        return statusHubKel;
    }

    public String getStatusKawin() {
        return statusKawin;
    }

    public String getTanggalLahir() {
        return tanggalLahir;
    }

    public String getTempatLahir() {
        return tempatLahir;
    }

    /**
     * The four getters from here down sit outside the alphabetical order used above, so look here
     * when a getter seems missing.
     */
    public String geteKTPStatus() {
        return eKTPStatus;
    }

    public String getJenisPekerjaan() {
        return jenisPekerjaan;
    }

    public String getNamaLengkapAyah() {
        return namaLengkapAyah;
    }

    public String getPenyandangCacat() {
        return penyandangCacat;
    }
}
