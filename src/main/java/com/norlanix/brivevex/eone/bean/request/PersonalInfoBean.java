/*
 * Holds one person's identity record, a residential address, a mailing address and several status
 * flags, all as strings or booleans. The SKTPNIKInput constructor copies each identity field,
 * turning null or empty values into empty strings and defaulting empty RT and RW numbers to "000".
 * The residential fields move in and out as an AddressRB through setAddressDB and getAddressDB,
 * and the mailing fields the same way through setAddressMail and getAddressMailDB.
 * setIsAddressSame either copies the current residential fields into the mailing fields or blanks
 * them, so it must run after the residential address is filled.
 */
package com.norlanix.brivevex.eone.bean.request;

import android.text.TextUtils;

import com.norlanix.brivevex.eone.bean.BaseBean;
import com.norlanix.brivevex.eone.bean.result.cache.subbean.AddressRB;
import com.norlanix.brivevex.eone.bean.result.funding.SKTPNIKInput;

public class PersonalInfoBean extends BaseBean {

    private static final long serialVersionUID = -3101414810314694343L;

    /**
     * Identity and residential address fields; the SKTPNIKInput constructor fills all of them, and
     * the eight address-related ones (alamat, province, kabupaten, kecamatan, kelurahan, RT, RW,
     * postal code) also map to an AddressRB.
     */
    private String agama, alamat, dusun, golonganDarah, jenisKelamin,
            jenisPekerjaan, kabName, kecamatanName, kelurahanName, kodePos,
            namaLengkap, namaLengkapAyah, namaLengkapIbu, nik, noKK,
            noKabupaten, noKecamatan, noKelurahan, noProvinsi, noRT, noRW,
            pendidikanAkhir, penyandangCacat, provinsiName, statusHubKel,
            statusKawin, tanggalLahir, tempatLahir, eKTPStatus;
    /**
     * Mailing address fields, the second address set; they stay null until setAddressMail,
     * setIsAddressSame or their own setters write them.
     */
    private String mailAddress, mailProvince, mailKabupaten, mailKecamatan,
            mailKelurahan, mailRt, mailRw, mailPostalCode;
    /**
     * Extra profile values that no constructor sets; they stay null until their setters are
     * called.
     */
    private String homeCurrentStatus, lastEducation, workType, noOfDependents;
    /**
     * All flags start false; isAddressSame is the only one with side effects, and only when
     * changed through setIsAddressSame.
     */
    private boolean isAddressSame, isTimeOutFlag, isKtpValid, isDPN,
            isBlacklist, isHighRisk;
    private String listType;

    /**
     * Leaves every String field null, so getters return null until the matching setters run.
     */
    public PersonalInfoBean() {

    }

    /**
     * sktpnikInput must not be null, or the first getter call throws NullPointerException. Each
     * value goes through checkNoNull, so no field set here is ever null; for example a null
     * getAgama() becomes "".
     */
    public PersonalInfoBean(SKTPNIKInput sktpnikInput) {
        // new String makes a separate String object with the same characters, so the stored value
        // equals the input or "".
        this.agama = new String(checkNoNull(sktpnikInput.getAgama()));
        this.alamat = new String(checkNoNull(sktpnikInput.getAlamat()));
        this.dusun = new String(checkNoNull(sktpnikInput.getDusun()));
        this.golonganDarah = new String(checkNoNull(sktpnikInput
                .getGolonganDarah()));
        this.jenisKelamin = new String(checkNoNull(sktpnikInput
                .getJenisKelamin()));
        this.jenisPekerjaan = new String(checkNoNull(sktpnikInput
                .getJenisPekerjaan()));
        this.kabName = new String(checkNoNull(sktpnikInput
                .getKabName()));
        this.kecamatanName = new String(checkNoNull(sktpnikInput
                .getKecamatanName()));
        this.kelurahanName = new String(checkNoNull(sktpnikInput
                .getKelurahanName()));
        this.kodePos = new String(checkNoNull(sktpnikInput.getKodePos()));
        this.namaLengkap = new String(checkNoNull(sktpnikInput
                .getNamaLengkap()));
        this.namaLengkapAyah = new String(checkNoNull(sktpnikInput
                .getNamaLengkapAyah()));
        this.namaLengkapIbu = new String(checkNoNull(sktpnikInput
                .getNamaLengkapIbu()));
        this.nik = new String(checkNoNull(sktpnikInput.getNik()));
        this.noKK = new String(checkNoNull(sktpnikInput.getNoKK()));
        this.noKabupaten = new String(checkNoNull(sktpnikInput
                .getNoKabupaten()));
        this.noKecamatan = new String(checkNoNull(sktpnikInput
                .getNoKecamatan()));
        this.noKelurahan = new String(checkNoNull(sktpnikInput
                .getNoKelurahan()));
        this.noProvinsi = new String(checkNoNull(sktpnikInput.getNoProvinsi()));
        // RT uses "000" instead of "" when the input is null or empty, so an input with no RT
        // yields noRT "000", while "5" is kept as "5".
        this.noRT = new String(TextUtils.isEmpty(sktpnikInput.getNoRT()) ? "000"
                : sktpnikInput.getNoRT());
        // Same "000" default as RT.
        this.noRW = new String(TextUtils.isEmpty(sktpnikInput.getNoRW()) ? "000"
                : sktpnikInput.getNoRW());
        this.pendidikanAkhir = new String(checkNoNull(sktpnikInput
                .getPendidikanAkhir()));
        this.penyandangCacat = new String(checkNoNull(sktpnikInput
                .getPenyandangCacat()));
        this.provinsiName = new String(checkNoNull(sktpnikInput
                .getProvinsiName()));
        this.statusHubKel = new String(checkNoNull(sktpnikInput
                .getStatusHubKel()));
        this.statusKawin = new String(checkNoNull(sktpnikInput
                .getStatusKawin()));
        this.tanggalLahir = new String(checkNoNull(sktpnikInput
                .getTanggalLahir()));
        this.tempatLahir = new String(checkNoNull(sktpnikInput
                .getTempatLahir()));
        this.eKTPStatus = new String(checkNoNull(sktpnikInput.geteKTPStatus()));
    }

    /**
     * The plain accessors below do no defaulting: setters store null or empty values as given,
     * unlike the constructor.
     */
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

    public String getNoKelurahan() {
        return noKelurahan;
    }

    public void setNoKelurahan(String noKelurahan) {
        this.noKelurahan = noKelurahan;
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

    /**
     * No "000" default here; an empty RT passed to this setter stays empty.
     */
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

    /**
     * Overwrites the eight residential fields from addressRB, which must not be null. Values are
     * copied raw, so a null address part becomes a null field; the mailing fields are left
     * unchanged.
     */
    public void setAddressDB(AddressRB addressRB) {
        this.alamat = addressRB.getAddress();
        this.provinsiName = addressRB.getProvince();
        this.kabName = addressRB.getDistrictCity();
        this.kecamatanName = addressRB.getKecamatan();
        this.kelurahanName = addressRB.getKelurahan();
        this.noRT = addressRB.getRt();
        this.noRW = addressRB.getRw();
        this.kodePos = addressRB.getPostalCode();
    }

    /**
     * Builds a new AddressRB from the residential fields on each call, the reverse of
     * setAddressDB. Because the result is a fresh object holding immutable strings, changing it
     * does not change this bean.
     */
    public AddressRB getAddressDB() {
        AddressRB addressRB = new AddressRB();

        addressRB.setAddress(alamat);
        addressRB.setProvince(provinsiName);
        addressRB.setDistrictCity(kabName);
        addressRB.setKecamatan(kecamatanName);
        addressRB.setKelurahan(kelurahanName);
        addressRB.setRt(noRT);
        addressRB.setRw(noRW);
        addressRB.setPostalCode(kodePos);

        return addressRB;
    }

    /**
     * Mirror of setAddressDB for the mailing fields; residential fields are untouched and nulls
     * are stored as given.
     */
    public void setAddressMail(AddressRB addressRB) {
        mailAddress = addressRB.getAddress();
        mailProvince = addressRB.getProvince();
        mailKabupaten = addressRB.getDistrictCity();
        mailKecamatan = addressRB.getKecamatan();
        mailKelurahan = addressRB.getKelurahan();
        mailRt = addressRB.getRt();
        mailRw = addressRB.getRw();
        mailPostalCode = addressRB.getPostalCode();
    }

    /**
     * Builds a new AddressRB from the mailing fields; before any mail fill each part is null.
     */
    public AddressRB getAddressMailDB() {
        AddressRB addressRB = new AddressRB();

        addressRB.setAddress(mailAddress);
        addressRB.setProvince(mailProvince);
        addressRB.setDistrictCity(mailKabupaten);
        addressRB.setKecamatan(mailKecamatan);
        addressRB.setKelurahan(mailKelurahan);
        addressRB.setRt(mailRt);
        addressRB.setRw(mailRw);
        addressRB.setPostalCode(mailPostalCode);

        return addressRB;
    }

    /**
     * Returns only the stored flag; it does not compare the two addresses.
     */
    public boolean isAddressSame() {
        return isAddressSame;
    }

    /**
     * Besides storing the flag, this rewrites all eight mailing fields, discarding any earlier
     * setAddressMail or mail setter values.
     */
    public void setIsAddressSame(boolean isAddressSame) {
        this.isAddressSame = isAddressSame;

        // Copies the residential values as they are now; later changes to the residential fields
        // do not reach the mailing fields. Nulls become "", so a residential RT of "000" gives
        // mailRt "000" and a null postal code gives "".
        if (isAddressSame) {
            this.mailAddress = new String(checkNoNull(alamat));
            this.mailProvince = new String(checkNoNull(provinsiName));
            this.mailKabupaten = new String(checkNoNull(kabName));
            this.mailKecamatan = new String(checkNoNull(kecamatanName));
            this.mailKelurahan = new String(checkNoNull(kelurahanName));
            this.mailRt = new String(checkNoNull(noRT));
            this.mailRw = new String(checkNoNull(noRW));
            this.mailPostalCode = new String(checkNoNull(kodePos));
        } else {
            this.mailAddress = "";
            this.mailProvince = "";
            this.mailKabupaten = "";
            this.mailKecamatan = "";
            this.mailKelurahan = "";
            this.mailRt = "";
            this.mailRw = "";
            this.mailPostalCode = "";
        }
    }

    /**
     * Mailing accessors return null before any fill, and "" after setIsAddressSame(false).
     */
    public String getMailAddress() {
        return mailAddress;
    }

    public void setMailAddress(String mailAddress) {
        this.mailAddress = mailAddress;
    }

    public String getMailProvince() {
        return mailProvince;
    }

    public void setMailProvince(String mailProvince) {
        this.mailProvince = mailProvince;
    }

    public String getMailKabupaten() {
        return mailKabupaten;
    }

    public void setMailKabupaten(String mailKabupaten) {
        this.mailKabupaten = mailKabupaten;
    }

    public String getMailKecamatan() {
        return mailKecamatan;
    }

    public void setMailKecamatan(String mailKecamatan) {
        this.mailKecamatan = mailKecamatan;
    }

    public String getMailKelurahan() {
        return mailKelurahan;
    }

    public void setMailKelurahan(String mailKelurahan) {
        this.mailKelurahan = mailKelurahan;
    }

    public String getMailRt() {
        return mailRt;
    }

    public void setMailRt(String mailRt) {
        this.mailRt = mailRt;
    }

    public String getMailRw() {
        return mailRw;
    }

    public void setMailRw(String mailRw) {
        this.mailRw = mailRw;
    }

    public String getMailPostalCode() {
        return mailPostalCode;
    }

    public void setMailPostalCode(String mailPostalCode) {
        this.mailPostalCode = mailPostalCode;
    }

    /**
     * These profile accessors only hold values; the bean never derives or validates them.
     */
    public String getLastEducation() {
        return lastEducation;
    }

    public void setLastEducation(String lastEducation) {
        this.lastEducation = lastEducation;
    }

    public String getNoOfDependents() {
        return noOfDependents;
    }

    public void setNoOfDependents(String noOfDependents) {
        this.noOfDependents = noOfDependents;
    }

    public String getHomeCurrentStatus() {
        return homeCurrentStatus;
    }

    public void setHomeCurrentStatus(String homeCurrentStatus) {
        this.homeCurrentStatus = homeCurrentStatus;
    }

    public String getWorkType() {
        return workType;
    }

    public void setWorkType(String workType) {
        this.workType = workType;
    }

    /**
     * Flag accessors store and return the value only; no method here combines or checks the flags.
     */
    public boolean isTimeOutFlag() {
        return isTimeOutFlag;
    }

    public void setTimeOutFlag(boolean isTimeOutFlag) {
        this.isTimeOutFlag = isTimeOutFlag;
    }

    public boolean isKtpValid() {
        return isKtpValid;
    }

    public void setKtpValid(boolean isKtpValid) {
        this.isKtpValid = isKtpValid;
    }

    public boolean isDPN() {
        return isDPN;
    }

    public void setDPN(boolean isDPN) {
        this.isDPN = isDPN;
    }

    public boolean isBlacklist() {
        return isBlacklist;
    }

    public void setBlacklist(boolean isBlacklist) {
        this.isBlacklist = isBlacklist;
    }

    public boolean isHighRisk() {
        return isHighRisk;
    }

    public void setHighRisk(boolean isHighRisk) {
        this.isHighRisk = isHighRisk;
    }

    /**
     * listType is independent of the other fields and is null until set.
     */
    public String getListType() {
        return listType;
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    /**
     * TextUtils.isEmpty is true for null and for a zero-length string, so both map to ""; any
     * other value, including whitespace such as " ", is returned unchanged.
     */
    private String checkNoNull(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

}
