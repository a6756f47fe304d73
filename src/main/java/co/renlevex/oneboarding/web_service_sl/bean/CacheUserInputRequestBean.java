/*
 * Request bean for caching a user's input: it holds a cache name and prefix, the page cache as a
 * raw string and as JSON, a device id, cached form objects including two address objects, and two
 * lists of selected cards. Setters store the given references as they are, and getters return
 * them. The only exception is getSelectedCardListYourInfo, which substitutes an empty list when
 * its field is null.
 */
package co.renlevex.oneboarding.web_service_sl.bean;

import java.util.ArrayList;

public class CacheUserInputRequestBean extends BaseBean{

	private static final long serialVersionUID = -2589448508858924918L;

	private String prefix;
	private String cacheName; // identifier for input cache
	private String pageCache;
	private String pageCacheJson;
	private String deviceId;

	private CacheObject cacheObject;
	private CacheObjectDomicileAddress cacheObjectDomicileAddress;
	/**
	 * Uses the same CacheObjectDomicileAddress type as the domicile address, so both addresses
	 * share one shape.
	 */
	private CacheObjectDomicileAddress cacheObjectEKtpAddress;
	private ArrayList<String> selectedCardList;
	private ArrayList<String> selectedCardListYourInfo;	

	public String getPrefix() {
		return prefix;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getCacheName() {
		return cacheName;
	}

	public void setCacheName(String cacheName) {
		this.cacheName = cacheName;
	}

	public String getPageCache() {
		return pageCache;
	}

	public void setPageCache(String pageCache) {
		this.pageCache = pageCache;
	}

	public String getPageCacheJson() {
		return pageCacheJson;
	}

	public void setPageCacheJson(String pageCacheJson) {
		this.pageCacheJson = pageCacheJson;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public CacheObject getCacheObject() {
		return cacheObject;
	}

	public void setCacheObject(CacheObject cacheObject) {
		this.cacheObject = cacheObject;
	}

	/**
	 * Unlike getSelectedCardListYourInfo, this getter can return null when no list was set.
	 */
	public ArrayList<String> getSelectedCardList() {
		return selectedCardList;
	}

	public void setSelectedCardList(ArrayList<String> selectedCardList) {
		this.selectedCardList = selectedCardList;
	}

	public CacheObjectDomicileAddress getCacheObjectDomicileAddress() {
		return cacheObjectDomicileAddress;
	}

	public void setCacheObjectDomicileAddress(CacheObjectDomicileAddress cacheObjectDomicileAddress) {
		this.cacheObjectDomicileAddress = cacheObjectDomicileAddress;
	}

	public CacheObjectDomicileAddress getCacheObjectEKtpAddress() {
		return cacheObjectEKtpAddress;
	}

	public void setCacheObjectEKtpAddress(CacheObjectDomicileAddress cacheObjectEKtpAddress) {
		this.cacheObjectEKtpAddress = cacheObjectEKtpAddress;
	}

	public ArrayList<String> getSelectedCardListYourInfo() {
		// A null field gives back a fresh empty list on each call without storing it. Items added
		// to that returned list are lost and the field stays null, so call the setter to keep a
		// list.
		if (selectedCardListYourInfo == null){
			return new ArrayList<String>();
		}
		return selectedCardListYourInfo;
	}

	public void setSelectedCardListYourInfo(ArrayList<String> selectedCardListYourInfo) {
		this.selectedCardListYourInfo = selectedCardListYourInfo;
	}	
}
