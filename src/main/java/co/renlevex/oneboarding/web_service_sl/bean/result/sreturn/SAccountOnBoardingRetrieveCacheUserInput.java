/*
 * Maps the SOAP "return" element of a cache lookup to a list of RetrieveCacheObject entries and
 * two page-cache strings. Each getter returns the stored reference directly, with no copy.
 */
package co.renlevex.oneboarding.web_service_sl.bean.result.sreturn;

import co.renlevex.oneboarding.web_service_sl.bean.RetrieveCacheObject;
import co.renlevex.oneboarding.web_service_sl.bean.SoapShareBaseBean;

import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SAccountOnBoardingRetrieveCacheUserInput extends SoapShareBaseBean {

	private static final long serialVersionUID = -94667302536101076L;

	/**
	 * Entries appear directly under "return" with no wrapping element. The field is null, not an
	 * empty list, when nothing fills it.
	 */
	@XStreamImplicit
	private ArrayList<RetrieveCacheObject> retrievedCache;

	private String pageCache;
	/**
	 * This is held separately from pageCache, and nothing in this class converts one into the
	 * other.
	 */
	private String pageCacheJson;

	public SAccountOnBoardingRetrieveCacheUserInput() {

	}

	/**
	 * @return the pageCache
	 */
	public String getPageCache() {
		return pageCache;
	}

	/**
	 * @return the pageCacheJson
	 */
	public String getPageCacheJson() {
		return pageCacheJson;
	}

	/**
	 * @return the retrievedCache
	 */
	public ArrayList<RetrieveCacheObject> getRetrievedCache() {
		return retrievedCache;
	}

}
