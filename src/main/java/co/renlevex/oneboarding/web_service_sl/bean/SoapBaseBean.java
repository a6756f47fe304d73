package co.renlevex.oneboarding.web_service_sl.bean;

import com.thoughtworks.xstream.annotations.XStreamConverter;
import com.thoughtworks.xstream.converters.extended.NamedMapConverter;

/**
 * Maps use XStream's NamedMapConverter, writing each pair as an entry with key and value, both
 * String. The bean type is not handed to the converter as its map type (useImplicitType = false),
 * since a bean is no Map.
 */
@XStreamConverter(value = NamedMapConverter.class, types = { String.class,
		String.class }, strings = { "entry", "key", "value" }, useImplicitType = false)
public class SoapBaseBean extends BaseBean {

	private static final long serialVersionUID = 3356528239819562129L;
}
