package com.norlanix.brivevex.registration.bean.result;

import com.norlanix.brivevex.registration.bean.BaseBean;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.NamedMapConverter;

/**
 * XStream handles this type with a named-map converter: each entry element holds a key and a
 * value, both strings.
 */
// useImplicitType = false: the converter is built without this (non-Map) type, which XStream
// 1.4.21 refuses; otherwise no reply of the module could be read.
@XStreamConverter(value = NamedMapConverter.class, 
strings = {"entry", "key", "value"}, 
types = {String.class, String.class}, useImplicitType = false
)
public class SoapBaseBean extends BaseBean {

    private static final long serialVersionUID = 3356528239819562129L;
}
