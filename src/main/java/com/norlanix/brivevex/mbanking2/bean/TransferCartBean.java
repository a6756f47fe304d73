/*
 * Represents one row of a transfer list, tagged with a ContentType. Each constructor fills a
 * single payload (a header string, a source account, a destination result or a confirmation
 * result) and leaves the others null. Readers should branch on getContentType before calling the
 * matching getter.
 */
package com.norlanix.brivevex.mbanking2.bean;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferAcc;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferResult;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferResultBean;

public class TransferCartBean extends BaseBean {

    private static final long serialVersionUID = -1067563885465655142L;
    private ContentType contentType;

    private String header;
    private STransferAcc sTransferAcc;
    private TransferResultBean transferResultBean;

    private STransferResult sTransferResult;

    public TransferCartBean(String header) {
        this.header = header;
        this.contentType = ContentType.HEADER;
    }

    public TransferCartBean(STransferAcc sTransferAcc) {
        this.sTransferAcc = sTransferAcc;
        this.contentType = ContentType.CONTENT_CART_FROM;
    }

    public TransferCartBean(TransferResultBean transferResultBean) {
        this.transferResultBean = transferResultBean;
        this.contentType = ContentType.CONTENT_CART_TO;
    }

    /**
     * The type is taken as given and not checked against the payload, so any of the five values
     * can be paired with an STransferResult.
     */
    public TransferCartBean(ContentType contentType, STransferResult STransferResult) {
        this.sTransferResult = STransferResult;
        this.contentType = contentType;
    }

    public STransferAcc getsTransferAcc() {
        return sTransferAcc;
    }

    public String getHeader() {
        return header;
    }

    public TransferResultBean getTransferResultBean() {
        return transferResultBean;
    }

    public ContentType getContentType() {
        return contentType;
    }

    public STransferResult getsTransferResult() {
        return sTransferResult;
    }

    /**
     * getValue numbers the types 0 to 4 in declaration order; unlike ordinal(), the explicit value
     * stays fixed if the constants are reordered.
     */
    public enum ContentType {
        HEADER(0),
        CONTENT_CART_FROM(1),
        CONTENT_CART_TO(2),
        CONTENT_CONFIRM_FROM(3),
        CONTENT_CONFIRM_TO(4);

        private final int value;

        ContentType(final int newValue) {
            value = newValue;
        }

        public int getValue() {
            return value;
        }
    }
}
