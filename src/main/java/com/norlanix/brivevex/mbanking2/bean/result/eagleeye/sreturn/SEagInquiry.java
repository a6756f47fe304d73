/*
 * Maps a "return" element holding four separate listings, one per product category, each with its
 * own rows and description.
 */
package com.norlanix.brivevex.mbanking2.bean.result.eagleeye.sreturn;

import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.SEagListing;
import com.thoughtworks.xstream.annotations.XStreamAlias;

@XStreamAlias("return")
public class SEagInquiry extends SoapShareBaseBean {
    private static final long serialVersionUID = 1284461711042087827L;

    /**
     * Each listing is null when its element is absent from the response; the empty-list fallback
     * applies only to the rows inside a listing.
     */
    private SEagListing bancassurance;
    private SEagListing reksadana;
    private SEagListing obligasi;
    private SEagListing treasury;

    public SEagListing getBancassurance() {
	return bancassurance;
    }

    public SEagListing getReksadana() {
	return reksadana;
    }

    public SEagListing getObligasi() {
	return obligasi;
    }

    public SEagListing getTreasury() {
	return treasury;
    }
}
