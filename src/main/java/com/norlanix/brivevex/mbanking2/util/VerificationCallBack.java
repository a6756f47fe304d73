/*
 * Base callback passed to the verification flows. Subclasses override the result overload for the
 * path they expect; the default overloads ignore the outcome.
 */
package com.norlanix.brivevex.mbanking2.util;

import android.app.Activity;
import android.content.Intent;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.norlanix.brivevex.mbanking2.bean.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class VerificationCallBack extends BaseBean {
    private static final long serialVersionUID = 1219333163020999455L;

    private ArrayList<Serializable> serializables;

    public VerificationCallBack(Serializable... serializableExtra) {
        // Copies the arguments into a mutable list, which is empty when none are given;
        // getSerializables returns this same list.
        serializables = new ArrayList<>(Arrays.asList(serializableExtra));
    }

    public ArrayList<Serializable> getSerializables() {
        return serializables;
    }

    public void result(final Intent intent, final Activity activity, final String onekeyRegToken) {
    }

    public void result(final Intent intent, final Activity activity, final BaseResponse baseResponse) {
    }
}
