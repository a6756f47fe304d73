/*
 * Maps a "return" element into a cached NtiCache snapshot, two page cache strings, and a list of
 * CachedImageList entries read from repeated elements without a wrapper.
 */
package com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class SNtiCache extends SoapShareBaseBean {
    NtiCache ntiCache;
    String pageCache;
    String pageCacheJson;

    @XStreamImplicit
    ArrayList<CachedImageList> cachedImageList;

    public NtiCache getNtiCache() {
        return ntiCache;
    }

    public String getPageCache() {
        return pageCache;
    }

    public String getPageCacheJson() {
        return pageCacheJson;
    }

    /**
     * When the list is missing, each call returns a new empty list that is not stored back, so
     * items added to that result are lost.
     */
    public ArrayList<CachedImageList> getCachedImageList() {
        return cachedImageList == null ? new ArrayList<CachedImageList>() : cachedImageList;
    }
}
