/*
 * Immutable data holder for an acknowledgement screen with two tabs of content rows: a title,
 * three headers, an optional subtitle, a transaction status, and a footer with a normal message,
 * an error message and an error colour. The public constructor delegates to the private one with
 * no subtitle. The status string is turned into a ReceiptsAckBean.TypeTransactionStatus once, at
 * construction. Every field is set only by the constructor and read through getters.
 */
package com.norlanix.brivevex.mbanking2.bean;

import java.util.ArrayList;

public class ReceiptsTabAckBean extends BaseBean {
	private static final long serialVersionUID = -7666435685081223782L;
	private String title;
	private String header1;
	private String header2;
	private String header3;
	private String subtitle;

	private ReceiptsAckBean.TypeTransactionStatus typeTransactionStatus;

	private ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> firstTabContents;
	private ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> secondTabContents;

	private String footerErrorMessage;
	/**
	 * Colour for the footer error text, stored as a plain int exactly as passed.
	 */
	private int footerErrorColor;
	private String footerMessage;

	/**
	 * Public entry point; it always passes a null subtitle, so getSubtitle returns null for every
	 * instance built here.
	 */
	public ReceiptsTabAckBean(String title, String header1, String header2, String header3, String status,
							  ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> firstTabContents,
							  ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> secondTabContents,
							  String footerErrorMessage, String footerMessage, int footerErrorColor) {
		this(title, null, header1, header2, header3,status, firstTabContents, secondTabContents, footerErrorMessage, footerMessage, footerErrorColor);
	}

	/**
	 * The subtitle comes second here but fifth in the public constructor's argument list, so
	 * callers of either must keep the header and subtitle order straight.
	 */
	private ReceiptsTabAckBean(String title, String subtitle, String header1, String header2, String header3, String status,
							   ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> firstTabContents,
							   ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> secondTabContents,
							   String footerErrorMessage, String footerMessage, int footerErrorColor) {
		this.title = title;
		this.header1 = header1;
		this.header2 = header2;
		this.header3 = header3;
		try {
			// Enum valueOf matches the exact, case-sensitive constant name; a null status throws
			// NullPointerException, which this catch does not handle.
			typeTransactionStatus = ReceiptsAckBean.TypeTransactionStatus.valueOf(status);
		} catch (IllegalArgumentException e) {
			// Any non-null status that names no constant falls back to F instead of failing the
			// construction.
			typeTransactionStatus = ReceiptsAckBean.TypeTransactionStatus.F;
		}
		// Both lists are kept by reference, so later changes the caller makes to them show through
		// the getters.
		this.firstTabContents = firstTabContents;
		this.secondTabContents = secondTabContents;
		this.footerErrorMessage = footerErrorMessage;
		this.footerErrorColor = footerErrorColor;
		this.footerMessage = footerMessage;
		this.subtitle = subtitle;
	}

	public String getTitle() {
		return title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getHeader1() {
		return header1;
	}

	public String getHeader2() {
		return header2;
	}

	public String getHeader3() {
		return header3;
	}

	public ReceiptsAckBean.TypeTransactionStatus getTypeTransactionStatus() {
		return typeTransactionStatus;
	}

	public ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> getFirstTabContents() {
		return firstTabContents;
	}

	public ArrayList<ReceiptsAckBean.ReceiptsAckContentBean> getSecondTabContents() {
		return secondTabContents;
	}

	public String getFooterMessage() {
		return footerMessage;
	}

	public String getFooterErrorMessage() {
		return footerErrorMessage;
	}

	public int getFooterErrorColor() {
		return footerErrorColor;
	}
}
