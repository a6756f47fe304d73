/*
 * Describes one notification setting within a category, read from the service reply and passable
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor move the
 * ten fields in one fixed sequence, and CREATOR hands a Parcel to that constructor when Android
 * rebuilds the object. Only the two boolean flags have setters, so they can be toggled while
 * everything else stays as received.
 */
package com.norlanix.brivevex.mbanking2.bean.result.notification;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SObSmartNotifSetupListBeanInfoList extends SoapBaseWithParcelable {

    private static final long serialVersionUID = -8589395268795646946L;

    private String categoryCode;
    private String cif;
    private String createdBy;
    private String id;
    private String notificationCode;
    private String notificationDesc;
    private boolean personalEmail;
    private boolean securedInbox;
    private String timeCreated;
    private String version;

    public String getCategoryCode() {
        return categoryCode;
    }

    public String getCif() {
        return cif;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public String getId() {
        return id;
    }

    public String getNotificationCode() {
        return notificationCode;
    }

    public String getNotificationDesc() {
        return notificationDesc;
    }

    public boolean isPersonalEmail() {
        return personalEmail;
    }

    public void setPersonalEmail(boolean personalEmail) {
        this.personalEmail = personalEmail;
    }

    public boolean isSecuredInbox() {
        return securedInbox;
    }

    public void setSecuredInbox(boolean securedInbox) {
        this.securedInbox = securedInbox;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must match the read order in the Parcel constructor exactly; adding or
        // moving a field on one side only shifts every later value, so for example a string would
        // be read where a flag byte was written.
        dest.writeString(this.categoryCode);
        dest.writeString(this.cif);
        dest.writeString(this.createdBy);
        dest.writeString(this.id);
        dest.writeString(this.notificationCode);
        dest.writeString(this.notificationDesc);
        // Each flag is stored as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.personalEmail ? (byte) 1 : (byte) 0);
        dest.writeByte(this.securedInbox ? (byte) 1 : (byte) 0);
        dest.writeString(this.timeCreated);
        dest.writeString(this.version);
    }

    /**
     * Public no-argument constructor; the strings stay null and the flags false until filled.
     */
    public SObSmartNotifSetupListBeanInfoList() {
    }

    protected SObSmartNotifSetupListBeanInfoList(Parcel in) {
        this.categoryCode = in.readString();
        this.cif = in.readString();
        this.createdBy = in.readString();
        this.id = in.readString();
        this.notificationCode = in.readString();
        this.notificationDesc = in.readString();
        // Any nonzero byte reads back as true, so the 1/0 written above round-trips exactly.
        this.personalEmail = in.readByte() != 0;
        this.securedInbox = in.readByte() != 0;
        this.timeCreated = in.readString();
        this.version = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild single instances and arrays of
     * this type from a Parcel.
     */
    public static final Parcelable.Creator<SObSmartNotifSetupListBeanInfoList> CREATOR = new Parcelable.Creator<SObSmartNotifSetupListBeanInfoList>() {
        @Override
        public SObSmartNotifSetupListBeanInfoList createFromParcel(Parcel source) {
            return new SObSmartNotifSetupListBeanInfoList(source);
        }

        @Override
        public SObSmartNotifSetupListBeanInfoList[] newArray(int size) {
            return new SObSmartNotifSetupListBeanInfoList[size];
        }
    };
}
