package co.renlevex.oneboarding.web_service_sl.bean;

import java.io.Serializable;

/**
 * Common serializable base for the request beans; subclasses add their own fields.
 */
public class BaseBean implements Serializable {

	private static final long serialVersionUID = -1494521275310947062L;

}
