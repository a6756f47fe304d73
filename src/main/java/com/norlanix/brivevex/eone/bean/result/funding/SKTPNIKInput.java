package com.norlanix.brivevex.eone.bean.result.funding;

import com.norlanix.brivevex.eone.bean.result.SoapBaseBean;

/**
 * The KTP data the KTP/NIK check returns (element ktpInfo); every value is text.
 */
public class SKTPNIKInput extends SoapBaseBean {
    private static final long serialVersionUID = 3034484417141208696L;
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

    public String getJenisPekerjaan() {
        return jenisPekerjaan;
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

    public String getNamaLengkapAyah() {
        return namaLengkapAyah;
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

    public String getPenyandangCacat() {
        return penyandangCacat;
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

    public String geteKTPStatus() {
        return eKTPStatus;
    }
}
