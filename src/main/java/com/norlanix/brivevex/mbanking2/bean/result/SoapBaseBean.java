package com.norlanix.brivevex.mbanking2.bean.result;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.NamedMapConverter;

/**
 * Every result bean inherits this converter. Maps are read as "entry" elements with "key" and
 * "value" children, both typed as String. The bean type is not handed to the converter as its map
 * type (useImplicitType = false), since a bean is no Map.
 */
@XStreamConverter(value = NamedMapConverter.class, strings = {"entry", "key", "value"}, types = {String.class, String.class}, useImplicitType = false)
public class SoapBaseBean extends BaseBean
{
    private static final long serialVersionUID = 3356528239819562129L;


}
