/*
 * Holds one insurance product's details and lets Android pass it between components as a Parcel.
 * The Parcel constructor and writeToParcel move the same eleven values in the same order, riders
 * list included. CREATOR rebuilds instances through that constructor. Only these eleven values
 * travel in the Parcel. getSumAssured formats its value for display, while the Parcel carries the
 * stored text.
 */
package com.norlanix.brivevex.mbanking2.bean.result.account.sreturn;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

public class SAccountInsurance extends SoapBaseBean implements Parcelable{

	private static final long serialVersionUID = -7661446655934669813L;

	private String acceptableAgeRange, coveragePeriod, insuranceCompany, insuranceDesc,
            insuranceName, permiPerMonth, riskTolerance, sumAssured, sumAssuredCcy, typeOfInsurance;

	/**
	 * Each rider child element adds one string to the list, with no wrapping element.
	 */
	@XStreamImplicit
	private ArrayList<String> ridersInsurance;
	
	/**
	 * Reads the fields in exactly the order writeToParcel writes them. Swapping two reads, or
	 * adding a field to only one of the two methods, shifts every later value into the wrong
	 * field.
	 */
	protected SAccountInsurance(Parcel in) {
		acceptableAgeRange = in.readString();
		coveragePeriod = in.readString();
		insuranceCompany = in.readString();
		insuranceDesc = in.readString();
		insuranceName = in.readString();
		permiPerMonth = in.readString();
		ridersInsurance = in.createStringArrayList();
		riskTolerance = in.readString();
		sumAssured = in.readString();
		sumAssuredCcy = in.readString();
		typeOfInsurance = in.readString();
	}

	/**
	 * Parcelable requires this to rebuild instances. createFromParcel delegates to the Parcel
	 * constructor, and newArray supplies typed arrays of this class.
	 */
	public static final Creator<SAccountInsurance> CREATOR = new Creator<SAccountInsurance>() {
		@Override
		public SAccountInsurance createFromParcel(Parcel in) {
			return new SAccountInsurance(in);
		}

		@Override
		public SAccountInsurance[] newArray(int size) {
			return new SAccountInsurance[size];
		}
	};

	public String getAcceptableAgeRange() {
		return acceptableAgeRange;
	}

	public String getCoveragePeriod() {
		return coveragePeriod;
	}

	public String getInsuranceCompany() {
		return insuranceCompany;
	}

	public String getInsuranceDesc() {
		return insuranceDesc;
	}

	public String getInsuranceName() {
		return insuranceName;
	}

	public String getPermiPerMonth() {
		return permiPerMonth;
	}

	public ArrayList<String> getRidersInsurance() {
		return ridersInsurance;
	}

	public String getRiskTolerance() {
		return riskTolerance;
	}

	/**
	 * Formats the value for display, whereas writeToParcel sends the unformatted text.
	 */
	public String getSumAssured() {
		return SHFormatter.Amount.format(sumAssured);
	}

	public String getSumAssuredCcy() {
		return sumAssuredCcy;
	}

	public String getTypeOfInsurance() {
		return typeOfInsurance;
	}

	@Override
	public int describeContents() {
		// Returns zero because the Parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(acceptableAgeRange);
		dest.writeString(coveragePeriod);
		dest.writeString(insuranceCompany);
		dest.writeString(insuranceDesc);
		dest.writeString(insuranceName);
		dest.writeString(permiPerMonth);
		// Writes the list between permiPerMonth and riskTolerance to match the
		// createStringArrayList position in the constructor.
		dest.writeStringList(ridersInsurance);
		dest.writeString(riskTolerance);
		dest.writeString(sumAssured);
		dest.writeString(sumAssuredCcy);
		dest.writeString(typeOfInsurance);
	}
}
