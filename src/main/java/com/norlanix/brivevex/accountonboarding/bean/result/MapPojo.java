package com.norlanix.brivevex.accountonboarding.bean.result;

/**
 * A key/value pair of a server list (an &lt;entry&gt; or &lt;mapPojo&gt; element): account
 * onboarding's name for the eone MapPojo, in its own bean package so that its replies may hold it.
 */
public class MapPojo extends com.norlanix.brivevex.eone.bean.result.MapPojo {

    private static final long serialVersionUID = -2281734457216480631L;

    public MapPojo(String key, String value) {
        super(key, value);
    }

    public MapPojo() {
    }
}
