/*
 * Wraps one call's envelope: a function name, a status string, request and response time strings,
 * and two nested Parcelable objects of types LoginParameter and LoginResponseObject. writeToParcel
 * emits function name, parameters, response object, status, request time and response time in that
 * sequence. The Parcel constructor consumes them in the same sequence, which differs from the
 * field declaration order. The nested objects are rebuilt through their own CREATOR fields.
 */
package com.brivevex.app.cardlesswithdrawal.gocash.data.models.login;

import android.os.Parcel;
import android.os.Parcelable;

public class LoginModel implements Parcelable {
    private String requestTime;
    private String responseTime;
    private String functionName;
    private String status;
    private LoginParameter parameters;
    private LoginResponseObject responseObject;

    protected LoginModel(Parcel in) {
        functionName = in.readString();
        // Each nested object is read with its own class's loader so the framework can resolve the
        // class name that writeParcelable stored. A null written there reads back as null.
        parameters = in.readParcelable(LoginParameter.class.getClassLoader());
        responseObject = in.readParcelable(LoginResponseObject.class.getClassLoader());
        status = in.readString();
        requestTime = in.readString();
        responseTime = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(functionName);
        // The caller's flags are passed down so nested objects are written under the same write
        // context.
        dest.writeParcelable(parameters, flags);
        dest.writeParcelable(responseObject, flags);
        dest.writeString(status);
        dest.writeString(requestTime);
        dest.writeString(responseTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginModel> CREATOR = new Creator<LoginModel>() {
        @Override
        public LoginModel createFromParcel(Parcel in) {
            return new LoginModel(in);
        }

        @Override
        public LoginModel[] newArray(int size) {
            return new LoginModel[size];
        }
    };

    public String getFunctionName() {
        return functionName;
    }

    public void setFunctionName(String functionName) {
        this.functionName = functionName;
    }

    public LoginParameter getParameters() {
        return parameters;
    }

    public void setParameters(LoginParameter parameters) {
        this.parameters = parameters;
    }

    public LoginResponseObject getResponseObject() {
        return responseObject;
    }

    public void setResponseObject(LoginResponseObject responseObject) {
        this.responseObject = responseObject;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRequestTime() {
        return requestTime;
    }

    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }

    public String getResponseTime() {
        return responseTime;
    }

    public void setResponseTime(String responseTime) {
        this.responseTime = responseTime;
    }

}
