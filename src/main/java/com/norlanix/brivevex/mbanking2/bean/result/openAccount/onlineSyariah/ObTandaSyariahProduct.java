package com.norlanix.brivevex.mbanking2.bean.result.openAccount.onlineSyariah;

import com.norlanix.brivevex.mbanking2.bean.result.SoapBaseBean;

/**
 * One entry of SOnaTandaSyariahStep1.listTandaSyariahProduct. Its fields are package-private with
 * getters only, and XStream fills them by name.
 */
public class ObTandaSyariahProduct extends SoapBaseBean {
	String productCode;
	String productDesc;
	String ccyCode;
	/**
	 * Amounts and rates are kept as the text received, with no parsing or range check here.
	 */
	String initialDeposit;
	String nisbahProduct;
	String nisbahSpesial;
	String nisbahSpesialCode;
	String nisbahEqRate;
	String nisbahEqRateDesc;
	String productType;
	String mcyBit;

	/**
	 * @return the productCode
	 */
	public String getProductCode() {
		return productCode;
	}

	/**
	 * @return the productDesc
	 */
	public String getProductDesc() {
		return productDesc;
	}

	/**
	 * @return the ccyCode
	 */
	public String getCcyCode() {
		return ccyCode;
	}

	/**
	 * @return the initialDeposit
	 */
	public String getInitialDeposit() {
		return initialDeposit;
	}

	/**
	 * @return the nisbahProduct
	 */
	public String getNisbahProduct() {
		return nisbahProduct;
	}

	/**
	 * @return the nisbahSpesial
	 */
	public String getNisbahSpesial() {
		return nisbahSpesial;
	}

	/**
	 * @return the nisbahSpesialCode
	 */
	public String getNisbahSpesialCode() {
		return nisbahSpesialCode;
	}

	/**
	 * @return the nisbahEqRate
	 */
	public String getNisbahEqRate() {
		return nisbahEqRate;
	}

	/**
	 * @return the nisbahEqRateDesc
	 */
	public String getNisbahEqRateDesc() {
		return nisbahEqRateDesc;
	}

	/**
	 * @return the productType
	 */
	public String getProductType() {
		return productType;
	}

	/**
	 * @return the mcyBit
	 */
	public String getMcyBit() {
		return mcyBit;
	}

}
