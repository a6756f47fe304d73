/*
 * Holds the full identity record returned by a NIK inquiry and nested in SNtiInquiryCheckNik.
 * Every getter runs its field through TextUtils.isEmpty and returns "" when the field is null or
 * zero-length, so callers can display or concatenate values without null checks. A value made only
 * of spaces is not empty by that test and is returned unchanged.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import android.text.TextUtils;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SDukcapilData extends SoapBaseBean {
    /**
     * Fields are private and have no setters, and nothing in this class assigns them; the getters
     * only read them.
     */
    private String agama;
    private String alamat;
    private String dusun;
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
    private String tanggalLahir;
    private String tempatLahir;
    private String eKTPStatus;

    public String getAgama() {
        // Example: agama null gives "", agama "" gives "", and any other text, including " ", is
        // returned as is. The same rule applies to every getter below.
        return TextUtils.isEmpty(agama) ? "" : agama;
    }

    public String getAlamat() {
        // Address parts such as RT, RW, kelurahan and kecamatan live in separate fields. Composing
        // a full address means joining several getters, any of which may be "".
        return TextUtils.isEmpty(alamat) ? "" : alamat;
    }

    public String getDusun() {
        return TextUtils.isEmpty(dusun) ? "" : dusun;
    }

    public String getGolonganDarah() {
        return TextUtils.isEmpty(golonganDarah) ? "" : golonganDarah;
    }

    public String getJenisKelamin() {
        return TextUtils.isEmpty(jenisKelamin) ? "" : jenisKelamin;
    }

    public String getJenisPekerjaan() {
        return TextUtils.isEmpty(jenisPekerjaan) ? "" : jenisPekerjaan;
    }

    public String getKabName() {
        return TextUtils.isEmpty(kabName) ? "" : kabName;
    }

    public String getKecamatanName() {
        return TextUtils.isEmpty(kecamatanName) ? "" : kecamatanName;
    }

    public String getKelurahanName() {
        return TextUtils.isEmpty(kelurahanName) ? "" : kelurahanName;
    }

    public String getKodePos() {
        return TextUtils.isEmpty(kodePos) ? "" : kodePos;
    }

    public String getNamaLengkap() {
        return TextUtils.isEmpty(namaLengkap) ? "" : namaLengkap;
    }

    public String getNamaLengkapAyah() {
        return TextUtils.isEmpty(namaLengkapAyah) ? "" : namaLengkapAyah;
    }

    public String getNamaLengkapIbu() {
        return TextUtils.isEmpty(namaLengkapIbu) ? "" : namaLengkapIbu;
    }

    public String getNik() {
        // Because the empty case also yields "", callers cannot tell a missing nik from one sent
        // blank; both read as "".
        return TextUtils.isEmpty(nik) ? "" : nik;
    }

    public String getNoKK() {
        return TextUtils.isEmpty(noKK) ? "" : noKK;
    }

    public String getNoKabupaten() {
        return TextUtils.isEmpty(noKabupaten) ? "" : noKabupaten;
    }

    public String getNoKecamatan() {
        return TextUtils.isEmpty(noKecamatan) ? "" : noKecamatan;
    }

    public String getNoKelurahan() {
        return TextUtils.isEmpty(noKelurahan) ? "" : noKelurahan;
    }

    public String getNoProvinsi() {
        return TextUtils.isEmpty(noProvinsi) ? "" : noProvinsi;
    }

    /**
     * noRT and noRW are Strings, so their text is kept exactly as received, including any leading
     * zeros.
     */
    public String getNoRT() {
        return TextUtils.isEmpty(noRT) ? "" : noRT;
    }

    public String getNoRW() {
        return TextUtils.isEmpty(noRW) ? "" : noRW;
    }

    public String getPendidikanAkhir() {
        return TextUtils.isEmpty(pendidikanAkhir) ? "" : pendidikanAkhir;
    }

    public String getPenyandangCacat() {
        return TextUtils.isEmpty(penyandangCacat) ? "" : penyandangCacat;
    }

    public String getProvinsiName() {
        return TextUtils.isEmpty(provinsiName) ? "" : provinsiName;
    }

    public String getStatusHubKel() {
        return TextUtils.isEmpty(statusHubKel) ? "" : statusHubKel;
    }

    public String getStatusKawin() {
        return TextUtils.isEmpty(statusKawin) ? "" : statusKawin;
    }

    public String getTanggalLahir() {
        return TextUtils.isEmpty(tanggalLahir) ? "" : tanggalLahir;
    }

    public String getTempatLahir() {
        return TextUtils.isEmpty(tempatLahir) ? "" : tempatLahir;
    }

    /**
     * Same null-to-empty rule as the other getters. The accessor is spelled geteKTPStatus, so any
     * lookup by name must use that exact spelling.
     */
    public String geteKTPStatus() {
        return TextUtils.isEmpty(eKTPStatus) ? "" : eKTPStatus;
    }
}
