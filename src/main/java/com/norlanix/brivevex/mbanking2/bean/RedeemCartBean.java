/*
 * Holds one UTRedeemResultBean, set once by the constructor and read back through a single getter.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UTRedeemResultBean;

public class RedeemCartBean extends BaseBean {


	private static final long serialVersionUID = 150138020279069035L;
	
	private UTRedeemResultBean utRedeemResultBean;

	public RedeemCartBean(UTRedeemResultBean utRedeemResultBean) {
		this.utRedeemResultBean = utRedeemResultBean;
	}

	public UTRedeemResultBean getUtRedeemResultBean() {
		return utRedeemResultBean;
	}
	
	
}
