package com.norlanix.brivevex.accountonboarding.bean.request.subbean;

import com.norlanix.brivevex.accountonboarding.bean.BaseBean;

/**
 * The identity card (KTP) data of the applicant, as read from the population registry.
 */
public class KTPInfoRB extends BaseBean {

    private String agama;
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
    private String alamat;

    public void setAgama(String agama) {
        this.agama = agama;
    }

    public String getAgama() {
        return agama;
    }

    public void setDusun(String dusun) {
        this.dusun = dusun;
    }

    public String getDusun() {
        return dusun;
    }

    public void setGolonganDarah(String golonganDarah) {
        this.golonganDarah = golonganDarah;
    }

    public String getGolonganDarah() {
        return golonganDarah;
    }

    public void setJenisKelamin(String jenisKelamin) {
        this.jenisKelamin = jenisKelamin;
    }

    public String getJenisKelamin() {
        return jenisKelamin;
    }

    public void setJenisPekerjaan(String jenisPekerjaan) {
        this.jenisPekerjaan = jenisPekerjaan;
    }

    public String getJenisPekerjaan() {
        return jenisPekerjaan;
    }

    public void setKabName(String kabName) {
        this.kabName = kabName;
    }

    public String getKabName() {
        return kabName;
    }

    public void setKecamatanName(String kecamatanName) {
        this.kecamatanName = kecamatanName;
    }

    public String getKecamatanName() {
        return kecamatanName;
    }

    public void setKelurahanName(String kelurahanName) {
        this.kelurahanName = kelurahanName;
    }

    public String getKelurahanName() {
        return kelurahanName;
    }

    public void setKodePos(String kodePos) {
        this.kodePos = kodePos;
    }

    public String getKodePos() {
        return kodePos;
    }

    public void setNamaLengkap(String namaLengkap) {
        this.namaLengkap = namaLengkap;
    }

    public String getNamaLengkap() {
        return namaLengkap;
    }

    public void setNamaLengkapAyah(String namaLengkapAyah) {
        this.namaLengkapAyah = namaLengkapAyah;
    }

    public String getNamaLengkapAyah() {
        return namaLengkapAyah;
    }

    public void setNamaLengkapIbu(String namaLengkapIbu) {
        this.namaLengkapIbu = namaLengkapIbu;
    }

    public String getNamaLengkapIbu() {
        return namaLengkapIbu;
    }

    public void setNik(String nik) {
        this.nik = nik;
    }

    public String getNik() {
        return nik;
    }

    public void setNoKK(String noKK) {
        this.noKK = noKK;
    }

    public String getNoKK() {
        return noKK;
    }

    public void setNoKabupaten(String noKabupaten) {
        this.noKabupaten = noKabupaten;
    }

    public String getNoKabupaten() {
        return noKabupaten;
    }

    public void setNoKecamatan(String noKecamatan) {
        this.noKecamatan = noKecamatan;
    }

    public String getNoKecamatan() {
        return noKecamatan;
    }

    public void setNoKeluruhan(String noKeluruhan) {
        this.noKelurahan = noKeluruhan;
    }

    public String getNoKeluruhan() {
        return noKelurahan;
    }

    public void setNoProvinsi(String noProvinsi) {
        this.noProvinsi = noProvinsi;
    }

    public String getNoProvinsi() {
        return noProvinsi;
    }

    public void setNoRT(String noRT) {
        this.noRT = noRT;
    }

    public String getNoRT() {
        return noRT;
    }

    public void setNoRW(String noRW) {
        this.noRW = noRW;
    }

    public String getNoRW() {
        return noRW;
    }

    public void setPendidikanAkhir(String pendidikanAkhir) {
        this.pendidikanAkhir = pendidikanAkhir;
    }

    public String getPendidikanAkhir() {
        return pendidikanAkhir;
    }

    public void setPenyandangCacat(String penyandangCacat) {
        this.penyandangCacat = penyandangCacat;
    }

    public String getPenyandangCacat() {
        return penyandangCacat;
    }

    public void setProvinsiName(String provinsiName) {
        this.provinsiName = provinsiName;
    }

    public String getProvinsiName() {
        return provinsiName;
    }

    public void setStatusHubKel(String statusHubKel) {
        this.statusHubKel = statusHubKel;
    }

    public String getStatusHubKel() {
        return statusHubKel;
    }

    public void setStatusKawin(String statusKawin) {
        this.statusKawin = statusKawin;
    }

    public String getStatusKawin() {
        return statusKawin;
    }

    public void setTanggalLahir(String tanggalLahir) {
        this.tanggalLahir = tanggalLahir;
    }

    public String getTanggalLahir() {
        return tanggalLahir;
    }

    public void setTempatLahir(String tempatLahir) {
        this.tempatLahir = tempatLahir;
    }

    public String getTempatLahir() {
        return tempatLahir;
    }

    public void seteKTPStatus(String eKTPStatus) {
        this.eKTPStatus = eKTPStatus;
    }

    public String geteKTPStatus() {
        return eKTPStatus;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getAlamat() {
        return alamat;
    }
}
