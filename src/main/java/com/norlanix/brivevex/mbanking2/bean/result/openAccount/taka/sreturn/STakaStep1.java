/*
 * Carries the first-step data unmarshalled from a "return" element: accounts, goal settings,
 * lookup maps, target and first-deposit limits kept as strings, and the start and end COT values.
 * Goal images arrive as strings and must be rewritten by updateImageToPath(context) before the
 * goal list can be read, because the list getter checks a flag that only that method sets. The
 * account, purpose and source-of-fund getters store an empty container in the field on first read
 * when the response had none.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.sreturn;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dortaria.greatbase.shutil.SHImageUtil;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaCachedDetails;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.taka.STakaListGoalSetting;
import com.thoughtworks.xstream.annotations.XStreamAlias;
import com.thoughtworks.xstream.annotations.XStreamImplicit;

import java.util.ArrayList;

@XStreamAlias("return")
public class STakaStep1 extends SoapShareBaseBean {

	private static final long serialVersionUID = -287920882494966832L;

	/**
	 * Implicit lists: entries of both types appear directly under "return" with no wrapping
	 * element.
	 */
	@XStreamImplicit
	private ArrayList<STakaListAccount> listAccount;
	@XStreamImplicit
	private ArrayList<STakaListGoalSetting> listTakaGoalSettingBean;

	private boolean allowProcess;
	private SMapPojo listPurpose;

	private SMapPojo listSourceofFund;
	private SMapPojo listOption;
	
	private String endCOT;
	private String errorMessageCOT;
	private String smallestTargetAmount;
	private String largestTargetAmount;
	private String custEmail;
	private String maxPercentageFirstDeposit;
	private String minPercentageFirstDeposit;
	private STakaCachedDetails cachedTakaDetails;
    private String type;
	private String startCOT;

	public boolean isAllowProcess() {
		return allowProcess;
	}

    public STakaCachedDetails getCachedTakaDetails() {
        return cachedTakaDetails;
    }

    public String getCustEmail() {
        return this.custEmail;
    }

    public String getEndCOT() {
        return this.endCOT;
    }

    public String getErrorMessageCOT() {
        return this.errorMessageCOT;
    }

	public ArrayList<STakaListAccount> getListAccount() {
		if (listAccount == null)
			listAccount = new ArrayList<STakaListAccount>();
		return listAccount;
	}

	public SMapPojo getListOption() {
		return this.listOption;
	}

	public SMapPojo getListPurpose() {
		if (listPurpose == null)
			listPurpose = new SMapPojo();
		return listPurpose;
	}

	public SMapPojo getListSourceofFund() {
		if (listSourceofFund == null)
			listSourceofFund = new SMapPojo();
		return listSourceofFund;
	}
	
	public ArrayList<STakaListGoalSetting> getListTakaGoalSettingBean() {
		
		// Throws until updateImageToPath has set the flag, so callers never get entries whose
		// goalImg still holds the string from the response.
		if(!isUpdatedImagePath) {
			throw new RuntimeException("call updateImageToPath(context) before use this array list");
		}
		
		if (listTakaGoalSettingBean == null) {
			listTakaGoalSettingBean = new ArrayList<>();
		}
		
		return listTakaGoalSettingBean;
	}

	public String getMaxPercentageFirstDeposit() {
		return maxPercentageFirstDeposit;
	}

	public String getMinPercentageFirstDeposit() {
		return minPercentageFirstDeposit;
	}
	
	public String getStartCOT() {
		return startCOT;
	}

    public String getSmallestTargetAmount() {
        return smallestTargetAmount;
    }

    public String getLargestTargetAmount() {
        return largestTargetAmount;
    }

    /**
     * Set only inside updateImageToPath and never cleared.
     */
    private boolean isUpdatedImagePath;
    /**
     * Synchronized, together with the early return, so repeated or concurrent calls convert the
     * images only once per instance.
     */
    public synchronized void updateImageToPath(Context context) {

    	if(isUpdatedImagePath) {
			return;
		}

		// Set before the loop because the loop reads the list through getListTakaGoalSettingBean,
		// which would otherwise throw; if a conversion fails midway the flag stays set and later
		// calls return at once.
		isUpdatedImagePath = true;

    	// Fallback drawable for entries without usable image data; it is also passed to the cache
    	// call in both branches.
    	int resourceId = R.drawable.ic_profile;

		for (STakaListGoalSetting takaListGoalSetting : getListTakaGoalSettingBean()) {
			byte[] r = null;
			// A null or empty goalImg skips decoding and leaves r null, which selects the fallback
			// below.
			if(!TextUtils.isEmpty(takaListGoalSetting.getGoalImg())) {
				r = SHImageUtil.stringToByteArray(takaListGoalSetting.getGoalImg());
			}
			// Each goalImg is replaced with whatever storeImagePNGToCache returns, keyed by goal
			// code plus description; code "G1" with description "Home" gives key "G1Home". Decoded
			// bytes of length zero also take the fallback branch.
			takaListGoalSetting.setGoalImg((r == null || r.length == 0) ? 
					SHImageUtil.storeImagePNGToCache(context, BitmapFactory.decodeResource(context.getResources(), resourceId), takaListGoalSetting.getGoalCode() + takaListGoalSetting.getGoalDesc(), resourceId)
					: 
					SHImageUtil.storeImagePNGToCache(context, SHImageUtil.convertByteArrayToBitmap(SHImageUtil.stringToByteArray(takaListGoalSetting.getGoalImg())), takaListGoalSetting.getGoalCode() + takaListGoalSetting.getGoalDesc(), resourceId));
		}
    }

    public String getType() {
        return type;
    }
}
