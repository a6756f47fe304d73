package com.norlanix.brivevex.eone.bean.result;

import com.norlanix.brivevex.eone.bean.BaseBean;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.NamedMapConverter;

/**
 * XStream converts this type with NamedMapConverter, with element names entry, key and value and
 * String keys and values.
 */
// useImplicitType = false: the converter is built without this (non-Map) type, which XStream
// 1.4.21 refuses; otherwise no reply of the module could be read.
@XStreamConverter(value = NamedMapConverter.class, types = {
        String.class, String.class
},
        strings = {
                "entry", "key", "value"
        }, useImplicitType = false)
public class SoapBaseBean extends BaseBean {
    private static final long serialVersionUID = 3356528239819562129L;
}
