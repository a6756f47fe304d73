package com.norlanix.brivevex.eone.bean.result.cache.subbean;

import com.norlanix.brivevex.eone.bean.BaseBean;

/**
 * The identity card (KTP) data of the applicant, as the population registry check returned or the user corrected it.
 */
public class KTPInfoRB extends BaseBean {
    private static final long serialVersionUID = 2398621992482185662L;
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
    private String noKeluruhan;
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

    public void setAgama(String agama) {
        this.agama = agama;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getDusun() {
        return dusun;
    }

    public void setDusun(String dusun) {
        this.dusun = dusun;
    }

    public String getGolonganDarah() {
        return golonganDarah;
    }

    public void setGolonganDarah(String golonganDarah) {
        this.golonganDarah = golonganDarah;
    }

    public String getJenisKelamin() {
        return jenisKelamin;
    }

    public void setJenisKelamin(String jenisKelamin) {
        this.jenisKelamin = jenisKelamin;
    }

    public String getJenisPekerjaan() {
        return jenisPekerjaan;
    }

    public void setJenisPekerjaan(String jenisPekerjaan) {
        this.jenisPekerjaan = jenisPekerjaan;
    }

    public String getKabName() {
        return kabName;
    }

    public void setKabName(String kabName) {
        this.kabName = kabName;
    }

    public String getKecamatanName() {
        return kecamatanName;
    }

    public void setKecamatanName(String kecamatanName) {
        this.kecamatanName = kecamatanName;
    }

    public String getKelurahanName() {
        return kelurahanName;
    }

    public void setKelurahanName(String kelurahanName) {
        this.kelurahanName = kelurahanName;
    }

    public String getKodePos() {
        return kodePos;
    }

    public void setKodePos(String kodePos) {
        this.kodePos = kodePos;
    }

    public String getNamaLengkap() {
        return namaLengkap;
    }

    public void setNamaLengkap(String namaLengkap) {
        this.namaLengkap = namaLengkap;
    }

    public String getNamaLengkapAyah() {
        return namaLengkapAyah;
    }

    public void setNamaLengkapAyah(String namaLengkapAyah) {
        this.namaLengkapAyah = namaLengkapAyah;
    }

    public String getNamaLengkapIbu() {
        return namaLengkapIbu;
    }

    public void setNamaLengkapIbu(String namaLengkapIbu) {
        this.namaLengkapIbu = namaLengkapIbu;
    }

    public String getNik() {
        return nik;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    public String getNoKK() {
        return noKK;
    }

    public void setNoKK(String noKK) {
        this.noKK = noKK;
    }

    public String getNoKabupaten() {
        return noKabupaten;
    }

    public void setNoKabupaten(String noKabupaten) {
        this.noKabupaten = noKabupaten;
    }

    public String getNoKecamatan() {
        return noKecamatan;
    }

    public void setNoKecamatan(String noKecamatan) {
        this.noKecamatan = noKecamatan;
    }

    public String getNoKeluruhan() {
        return noKeluruhan;
    }

    public void setNoKeluruhan(String noKeluruhan) {
        this.noKeluruhan = noKeluruhan;
    }

    public String getNoProvinsi() {
        return noProvinsi;
    }

    public void setNoProvinsi(String noProvinsi) {
        this.noProvinsi = noProvinsi;
    }

    public String getNoRT() {
        return noRT;
    }

    public void setNoRT(String noRT) {
        this.noRT = noRT;
    }

    public String getNoRW() {
        return noRW;
    }

    public void setNoRW(String noRW) {
        this.noRW = noRW;
    }

    public String getPendidikanAkhir() {
        return pendidikanAkhir;
    }

    public void setPendidikanAkhir(String pendidikanAkhir) {
        this.pendidikanAkhir = pendidikanAkhir;
    }

    public String getPenyandangCacat() {
        return penyandangCacat;
    }

    public void setPenyandangCacat(String penyandangCacat) {
        this.penyandangCacat = penyandangCacat;
    }

    public String getProvinsiName() {
        return provinsiName;
    }

    public void setProvinsiName(String provinsiName) {
        this.provinsiName = provinsiName;
    }

    public String getStatusHubKel() {
        return statusHubKel;
    }

    public void setStatusHubKel(String statusHubKel) {
        this.statusHubKel = statusHubKel;
    }

    public String getStatusKawin() {
        return statusKawin;
    }

    public void setStatusKawin(String statusKawin) {
        this.statusKawin = statusKawin;
    }

    public String getTanggalLahir() {
        return tanggalLahir;
    }

    public void setTanggalLahir(String tanggalLahir) {
        this.tanggalLahir = tanggalLahir;
    }

    public String getTempatLahir() {
        return tempatLahir;
    }

    public void setTempatLahir(String tempatLahir) {
        this.tempatLahir = tempatLahir;
    }

    public String geteKTPStatus() {
        return eKTPStatus;
    }

    public void seteKTPStatus(String eKTPStatus) {
        this.eKTPStatus = eKTPStatus;
    }
}
