package com.norlanix.brivevex.mbanking2.bean.result;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;
import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.NamedMapConverter;

/**
 * Every result bean inherits this converter. Maps are read as "entry" elements with "key" and
 * "value" children, both typed as String.
 */
@XStreamConverter(value = NamedMapConverter.class, strings = {"entry", "key", "value"}, types = {String.class, String.class})
public class SoapBaseBean extends BaseBean
{
    private static final long serialVersionUID = 3356528239819562129L;


}
