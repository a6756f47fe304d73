/*
 * Stores outstanding, total market value and market price as strings. Each getter returns its
 * value passed through SHFormatter.Amount.format, so callers get formatted text rather than the
 * raw value.
 */
package com.norlanix.brivevex.mbanking2.bean.result.sunRetail;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

public class SHistorySummary extends SoapBaseBean {

	private static final long serialVersionUID = 8637684733704425120L;

	private String outstanding;
    private String totalMarketValue;
    private String marketPrice;

    public String getMarketPrice() {
        // Formatting runs on every call, and no getter exposes the raw string.
        return SHFormatter.Amount.format(marketPrice);
    }

    public String getOutstanding() {
        return SHFormatter.Amount.format(outstanding);
    }

    public String getTotalMarketValue() {
        return SHFormatter.Amount.format(totalMarketValue);
    }
}
