package com.norlanix.brivevex.eone.bean.result;

import com.norlanix.brivevex.eone.bean.BaseBean;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.NamedMapConverter;

/**
 * XStream converts this type with NamedMapConverter, with element names entry, key and value and
 * String keys and values. The converter is built without this class as its type (XStream 1.4.5+
 * would otherwise pass it in, and a map converter refuses a type that is no Map).
 */
@XStreamConverter(value = NamedMapConverter.class, types = {
        String.class, String.class
},
        strings = {
                "entry", "key", "value"
        }, useImplicitType = false)
public class SoapBaseBean extends BaseBean {
    private static final long serialVersionUID = 3356528239819562129L;
}
