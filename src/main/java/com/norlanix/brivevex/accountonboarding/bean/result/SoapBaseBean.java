package com.norlanix.brivevex.accountonboarding.bean.result;

import com.norlanix.brivevex.accountonboarding.bean.BaseBean;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.NamedMapConverter;

/**
 * Declares NamedMapConverter with entry, key and value as the element names and String for both
 * the key and value types. useImplicitType = false: the converter is built without this (non-Map)
 * type, which XStream 1.4.21 refuses; otherwise no reply of the module could be read.
 */
@XStreamConverter(value = NamedMapConverter.class, strings = {
        "entry",
        "key",
        "value",
}, types = {String.class, String.class}, useImplicitType = false)
public class SoapBaseBean extends BaseBean {

    private static final long serialVersionUID = 3356528239819562129L;

}
