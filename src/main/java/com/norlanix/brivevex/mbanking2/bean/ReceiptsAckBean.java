/*
 * Carries the data for a transaction receipt or acknowledgement view: title, optional subtitle,
 * three or four header strings, a status, a list of content sections and footer texts. The shorter
 * constructors chain into the ten-argument one, filling an absent subtitle, footer error message
 * and color with null, null and -1. The eleven-argument constructor is separate and is the only
 * one that sets header4 and turns isUseHeader4 on. Each content section is a
 * ReceiptsAckContentBean that is a header, a dotted line or a group of AckContentDetail rows with
 * top, middle and bottom text.
 */
package com.norlanix.brivevex.mbanking2.bean;

import java.util.ArrayList;

public class ReceiptsAckBean extends BaseBean {

    private static final long serialVersionUID = 2540598092239859693L;
    private String title;
    private String subtitle;
    private String header1;
    private String header2;
    private String header3;
    private String header4;
    private TypeTransactionStatus typeTransactionStatus;
    private ArrayList<ReceiptsAckContentBean> contents;
    private String footerMessage;
    private String footerErrorMessage;
    private int footerErrorColor;
    private boolean isUseHeader4 = false;

    public ReceiptsAckBean(String title, String header1,
                           String header2, String header3, String status,
                           ArrayList<ReceiptsAckContentBean> contents, String footerMessage) {
        // Delegates to the nine-argument form with no footer error message and color -1, which in
        // turn adds a null subtitle.
        this(title, header1, header2, header3, status, contents, footerMessage, null, -1);
    }
    public ReceiptsAckBean(String title, String subtitle, String header1,
                           String header2, String header3, String status,
                           ArrayList<ReceiptsAckContentBean> contents, String footerMessage) {
        // Same footer defaults as above, but keeps the given subtitle.
        this(title, subtitle, header1, header2, header3, status, contents, footerMessage, null, -1);
    }

    public ReceiptsAckBean(String title, String header1,
                           String header2, String header3, String status,
                           ArrayList<ReceiptsAckContentBean> contents, String footerMessage, String footerErrorMessage, int footerErrorColor) {
        this(title, null, header1, header2, header3, status, contents, footerMessage, footerErrorMessage, footerErrorColor);
    }
    /**
     * The contents list is stored by reference, so later changes to the caller's list show in this
     * bean. header4 stays null and isUseHeader4 stays false on this path.
     */
    public ReceiptsAckBean(String title, String subtitle, String header1,
                           String header2, String header3, String status,
                           ArrayList<ReceiptsAckContentBean> contents,
                           String footerMessage, String footerErrorMessage, int footerErrorColor) {
        this.title = title;
        this.header1 = header1;
        this.header2 = header2;
        this.header3 = header3;
        // valueOf needs an exact, case-sensitive constant name, so "S" maps to S while "s" or
        // "SUCCESS" falls back to F. A null status makes valueOf throw a NullPointerException,
        // which this catch does not handle.
        try {
            this.typeTransactionStatus = TypeTransactionStatus.valueOf(status);
        } catch (IllegalArgumentException e) {
            this.typeTransactionStatus = TypeTransactionStatus.F;
        }
        this.contents = contents;
        this.footerErrorMessage = footerErrorMessage;
        this.footerErrorColor = footerErrorColor;
        this.footerMessage = footerMessage;
        this.subtitle = subtitle;
    }

    /**
     * Uses the same status handling as the ten-argument constructor. This is the only path that
     * sets isUseHeader4, and it does so even when header4 is null.
     */
    public ReceiptsAckBean(String title, String subtitle, String header1, String header2,
                           String header3, String header4, String status, ArrayList<ReceiptsAckContentBean> contents,
                           String footerMessage, String footerErrorMessage, int footerErrorColor) {
        this.title = title;
        this.header1 = header1;
        this.header2 = header2;
        this.header3 = header3;
        this.header4 = header4;
        this.isUseHeader4 = true;

        try {
            this.typeTransactionStatus = TypeTransactionStatus.valueOf(status);
        } catch (IllegalArgumentException e) {
            this.typeTransactionStatus = TypeTransactionStatus.F;
        }
        this.contents = contents;
        this.footerErrorMessage = footerErrorMessage;
        this.footerErrorColor = footerErrorColor;
        this.footerMessage = footerMessage;
        this.subtitle = subtitle;
    }



    public String getTitle() {
        return title;
    }

    public String getSubtitle(){return subtitle; }

    public String getHeader1() {
        return header1;
    }

    public String getHeader2() {
        return header2;
    }

    public String getHeader3() {
        return header3;
    }

    public String getHeader4(){
		return header4;
	}

	public boolean isUseHeader4(){
		return isUseHeader4;
	}

    public TypeTransactionStatus getTypeTransactionStatus() {
        return typeTransactionStatus;
    }

    public ArrayList<ReceiptsAckContentBean> getContents() {
        return contents;
    }

    public String getFooterMessage() {
        return footerMessage;
    }

    public String getFooterErrorMessage() {
        return footerErrorMessage;
    }

    /**
     * Returns -1 when the bean was built by a constructor without a color argument.
     */
    public int getFooterErrorColor() {
        return footerErrorColor;
    }

    /**
     * The constructors match these constant names against the status string, so renaming one
     * changes which status strings parse.
     */
    public enum TypeTransactionStatus {
        S,//SUCCESS
        F,//FAILED
        P,//PENDING
		R,//REJECTED
		A//APPROVED
    }

    /**
     * One section of the receipt body. The three constructors make a plain group of detail rows, a
     * header section or a dotted-line section. Each starts with an empty detail list, so
     * addNormalContent never meets null.
     */
    public static class ReceiptsAckContentBean extends BaseBean {

        private static final long serialVersionUID = -7018528918185491138L;

        private boolean isHeader;
        private String header;
        private boolean isDottedLine;

        private ArrayList<AckContentDetail> ackContentDetails;

        public ReceiptsAckContentBean() {
            this.ackContentDetails = new ArrayList<AckContentDetail>();
        }

        public ReceiptsAckContentBean(String header) {
            this.ackContentDetails = new ArrayList<AckContentDetail>();
            this.isHeader = true;
            this.header = header;
        }

        /**
         * isHeader stays false here; passing false gives the same state as the no-argument
         * constructor.
         */
        public ReceiptsAckContentBean(boolean isDottedLine) {
            this.ackContentDetails = new ArrayList<AckContentDetail>();
            this.isDottedLine = isDottedLine;
        }

        public boolean isDottedLine() {
            return isDottedLine;
        }

        public void setDottedLine(boolean dottedLine) {
            isDottedLine = dottedLine;
        }

        public boolean isHeader() {
            return isHeader;
        }

        public String getHeader() {
            return this.header;
        }

        public void addNormalContent(AckContentDetail ackContentDetail) {
            ackContentDetails.add(ackContentDetail);
        }

        public void addNormalContent(String top, String middle, String bottom) {
            AckContentDetail ackContentDetail = new AckContentDetail(top, middle, bottom);
            ackContentDetails.add(ackContentDetail);
        }

        /**
         * The two-text form stores "" as the bottom text rather than null.
         */
        public void addNormalContent(String top, String middle) {
            AckContentDetail ackContentDetail = new AckContentDetail(top, middle, "");
            ackContentDetails.add(ackContentDetail);
        }

        /**
         * Returns the live list, so additions made through it appear in this section.
         */
        public ArrayList<AckContentDetail> getAckContentDetails() {
            return ackContentDetails;
        }

    }

    /**
     * One row of a section: up to three texts plus an optional middle-text color and size. The
     * no-argument constructor leaves all three texts null.
     */
    public static class AckContentDetail extends BaseBean {

        private String topText;
        private String middleText;
        private String bottomText;
        private int middleTextColor = -1; // -1 Mean no definition so use default
        private int middleTextSize = -1; // -1 Mean no definition so use default


        public AckContentDetail() {
        }

        public AckContentDetail(String topText, String middleText,
                                String bottomText) {
            super();
            this.topText = topText;
            this.middleText = middleText;
            this.bottomText = bottomText;
        }

        public String getTopText() {
            return topText;
        }

        public void setTopText(String topText) {
            this.topText = topText;
        }

        public String getMiddleText() {
            return middleText;
        }

        public void setMiddleText(String middleText) {
            this.middleText = middleText;
        }

        public String getBottomText() {
            return bottomText;
        }

        public void setBottomText(String bottomText) {
            this.bottomText = bottomText;
        }

        public int getMiddleTextColor() {
            return middleTextColor;
        }

        public void setMiddleTextColor(int middleTextColor) {
            this.middleTextColor = middleTextColor;
        }

        public int getMiddleTextSize() {
            return middleTextSize;
        }

        public void setMiddleTextSize(int middleTextSize) {
            this.middleTextSize = middleTextSize;
        }
    }

}
