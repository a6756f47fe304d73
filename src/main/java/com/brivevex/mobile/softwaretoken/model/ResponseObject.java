/*
 * Holds response data and can be passed between Android components as a Parcelable. writeToParcel
 * and the parcel constructor move ten fields in one fixed order, with the boolean carried as a
 * byte, and CREATOR rebuilds objects from that stream. Because the parcel constructor is the only
 * constructor, code outside subclasses and the package obtains instances through CREATOR.
 */
package com.brivevex.mobile.softwaretoken.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseObject implements Parcelable {
	private String uuid;
	private String staticVector;
	private long velisTimeStamp;

	private String sequenceNumber;

	/**
	 * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
	 * a field in one method without the other shifts every later read.
	 */
	protected ResponseObject(Parcel in) {
        uuid = in.readString();
        // Any nonzero byte reads as true, and writeToParcel writes 1 for true and 0 for false.
        validPassCode = in.readByte() != 0;
        staticVector = in.readString();
        messageActivation1 = in.readString();
        messageActivation2 = in.readString();
        deviceId = in.readString();
        // velisTimeStamp is the seventh value and is read with readLong to match writeLong;
        // reading it any other way would misalign the three strings after it.
        velisTimeStamp = in.readLong();
        sequenceNumber = in.readString();
        errorCode = in.readString();
        errorDesc = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeByte((byte) (validPassCode ? 1 : 0));
        dest.writeString(staticVector);
        dest.writeString(messageActivation1);
        dest.writeString(messageActivation2);
        dest.writeString(deviceId);
        dest.writeLong(velisTimeStamp);
        dest.writeString(sequenceNumber);
        dest.writeString(errorCode);
        dest.writeString(errorDesc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public boolean isValidPassCode() {
		return validPassCode;
	}

	public void setValidPassCode(boolean validPassCode) {
		this.validPassCode = validPassCode;
	}
	

	/**
	 * These fields are declared after some methods, but declaration order has no effect: the
	 * parcel order is set only by writeToParcel and the constructor.
	 */
	private String messageActivation1;
	private String messageActivation2;
	private boolean validPassCode;
	private String errorCode;
	private String errorDesc;
	private String deviceId;
	
	public String getErrorCode() {
		return errorCode;
	}
	
	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}
	
	public String getErrorDesc() {
		return errorDesc;
	}
	
	public void setErrorDesc(String errorDesc) {
		this.errorDesc = errorDesc;
	}
	
	public String getStaticVector() {
		return staticVector;
	}
	
	public void setStaticVector(String staticVector) {
		this.staticVector = staticVector;
	}
	
	public String getMessageActivation1() {
		return messageActivation1;
	}
	
	public void setMessageActivation1(String messageActivation1) {
		this.messageActivation1 = messageActivation1;
	}

	public long getVelisTimeStamp() {
		return velisTimeStamp;
	}

	public void setVelisTimeStamp(long velisTimeStamp) {
		this.velisTimeStamp = velisTimeStamp;
	}
	

	public String getSequenceNumber() {
		return sequenceNumber;
	}

	public void setSequenceNumber(String sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

    /**
     * Parcelable requires a static field with this exact name. newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<ResponseObject> CREATOR = new Creator<ResponseObject>() {
        @Override
        public ResponseObject createFromParcel(Parcel in) {
            return new ResponseObject(in);
        }

        @Override
        public ResponseObject[] newArray(int size) {
            return new ResponseObject[size];
        }
    };

	public String getMessageActivation2() {
		return messageActivation2;
	}
	
	public void setMessageActivation2(String messageActivation2) {
		this.messageActivation2 = messageActivation2;
	}
	
	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}	
}
