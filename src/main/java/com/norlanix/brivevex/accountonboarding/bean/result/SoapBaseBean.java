package com.norlanix.brivevex.accountonboarding.bean.result;

import com.norlanix.brivevex.accountonboarding.bean.BaseBean;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.NamedMapConverter;

/**
 * Declares NamedMapConverter with entry, key and value as the element names and String for both
 * the key and value types.
 */
@XStreamConverter(value = NamedMapConverter.class, strings = {
        "entry",
        "key",
        "value",
}, types = {String.class, String.class})
public class SoapBaseBean extends BaseBean {

    private static final long serialVersionUID = 3356528239819562129L;

}
