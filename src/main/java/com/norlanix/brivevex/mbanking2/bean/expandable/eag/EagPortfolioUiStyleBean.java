/*
 * Describes how one portfolio entry is displayed and carries that description across Android
 * Parcels. It holds a TypeEagPortfolio kind fixed at construction, ten row cells and the
 * showArrowRightRow1 flag. Each cell is a nested row bean holding a top string, a bottom string
 * and a color int. writeToParcel writes the cells through Java serialization, the flag as a byte
 * and the type as its ordinal, and the Parcel constructor reads them back in the same order. The
 * type is written last, so any new field must go in at the same position on both sides.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.eag;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class EagPortfolioUiStyleBean extends BaseBean implements Parcelable {

    /**
     * Pins the Java serialization version; this matters because EagPortfolioResultBean stores this
     * bean through writeSerializable.
     */
    private static final long serialVersionUID = -110203260373195671L;

    /**
     * These constants are parcelled by ordinal, so their declaration order is part of the parcel
     * format. For example, TREASURY is written as 4, and inserting a constant before it would make
     * 4 read back as a different kind.
     */
    public enum TypeEagPortfolio {
        BANCASSURANCE_UNIT_LINK,
        BANCASSURANCE_NON_UNIT_LIST,
        BONDS,
        REKSA_DANA,
        TREASURY
    }

    /**
     * Set only by the public constructor or the Parcel constructor; there is no setter.
     */
    private TypeEagPortfolio typeEagPortfolio;

    private EagPortfolioUiRowBean eagPortfolioUiRow1;
    /**
     * True by default, so a bean built with the public constructor keeps true unless
     * setShowArrowRightRow1(false) is called.
     */
    private boolean showArrowRightRow1 = true;
    private EagPortfolioUiRowBean eagPortfolioUiRow2;
    private EagPortfolioUiRowBean eagPortfolioUiRow3Left;
    private EagPortfolioUiRowBean eagPortfolioUiRow3Right;
    private EagPortfolioUiRowBean eagPortfolioUiRow4Left;
    private EagPortfolioUiRowBean eagPortfolioUiRow4Right;
    private EagPortfolioUiRowBean eagPortfolioUiRow5Left;
    private EagPortfolioUiRowBean eagPortfolioUiRow5Right;
    private EagPortfolioUiRowBean eagPortfolioUiRow6Left;
    private EagPortfolioUiRowBean eagPortfolioUiRow6Right;

    /**
     * Leaves every cell null; callers fill the cells through the setters.
     */
    public EagPortfolioUiStyleBean(TypeEagPortfolio typeEagPortfolio) {
        this.typeEagPortfolio = typeEagPortfolio;
    }

    public TypeEagPortfolio getTypeEagPortfolio() {
        return typeEagPortfolio;
    }

    public EagPortfolioUiRowBean getEagPortfolioUiRow1() {
        return eagPortfolioUiRow1;
    }

    public boolean isShowArrowRightRow1() {
        return showArrowRightRow1;
    }

    public void setShowArrowRightRow1(boolean showArrowRightRow1) {
        this.showArrowRightRow1 = showArrowRightRow1;
    }

    public void setEagPortfolioUiRow1(EagPortfolioUiRowBean eagPortfolioUiRow1) {
        this.eagPortfolioUiRow1 = eagPortfolioUiRow1;
    }

    public EagPortfolioUiRowBean getEagPortfolioUiRow2() {
        return eagPortfolioUiRow2;
    }

    public void setEagPortfolioUiRow2(EagPortfolioUiRowBean eagPortfolioUiRow2) {
        this.eagPortfolioUiRow2 = eagPortfolioUiRow2;
    }

    public EagPortfolioUiRowBean getEagPortfolioUiRow3Left() {
        return eagPortfolioUiRow3Left;
    }

    public void setEagPortfolioUiRow3Left(EagPortfolioUiRowBean eagPortfolioUiRow3Left) {
        this.eagPortfolioUiRow3Left = eagPortfolioUiRow3Left;
    }

    public EagPortfolioUiRowBean getEagPortfolioUiRow3Right() {
        return eagPortfolioUiRow3Right;
    }

    public void setEagPortfolioUiRow3Right(EagPortfolioUiRowBean eagPortfolioUiRow3Right) {
        this.eagPortfolioUiRow3Right = eagPortfolioUiRow3Right;
    }

    public EagPortfolioUiRowBean getEagPortfolioUiRow4Left() {
        return eagPortfolioUiRow4Left;
    }

    public void setEagPortfolioUiRow4Left(EagPortfolioUiRowBean eagPortfolioUiRow4Left) {
        this.eagPortfolioUiRow4Left = eagPortfolioUiRow4Left;
    }

    public EagPortfolioUiRowBean getEagPortfolioUiRow4Right() {
        return eagPortfolioUiRow4Right;
    }

    public void setEagPortfolioUiRow4Right(EagPortfolioUiRowBean eagPortfolioUiRow4Right) {
        this.eagPortfolioUiRow4Right = eagPortfolioUiRow4Right;
    }

    public EagPortfolioUiRowBean getEagPortfolioUiRow5Left() {
        return eagPortfolioUiRow5Left;
    }

    public void setEagPortfolioUiRow5Left(EagPortfolioUiRowBean eagPortfolioUiRow5Left) {
        this.eagPortfolioUiRow5Left = eagPortfolioUiRow5Left;
    }

    public EagPortfolioUiRowBean getEagPortfolioUiRow5Right() {
        return eagPortfolioUiRow5Right;
    }

    public void setEagPortfolioUiRow5Right(EagPortfolioUiRowBean eagPortfolioUiRow5Right) {
        this.eagPortfolioUiRow5Right = eagPortfolioUiRow5Right;
    }

    public EagPortfolioUiRowBean getEagPortfolioUiRow6Left() {
        return eagPortfolioUiRow6Left;
    }

    public void setEagPortfolioUiRow6Left(EagPortfolioUiRowBean eagPortfolioUiRow6Left) {
        this.eagPortfolioUiRow6Left = eagPortfolioUiRow6Left;
    }

    public EagPortfolioUiRowBean getEagPortfolioUiRow6Right() {
        return eagPortfolioUiRow6Right;
    }

    public void setEagPortfolioUiRow6Right(EagPortfolioUiRowBean eagPortfolioUiRow6Right) {
        this.eagPortfolioUiRow6Right = eagPortfolioUiRow6Right;
    }

    /**
     * The platform looks up this field by the name CREATOR, and it delegates to the Parcel
     * constructor.
     */
    public static final Creator<EagPortfolioUiStyleBean> CREATOR = new Creator<EagPortfolioUiStyleBean>() {

        @Override
        public EagPortfolioUiStyleBean createFromParcel(Parcel parcel) {
            return new EagPortfolioUiStyleBean(parcel);
        }

        @Override
        public EagPortfolioUiStyleBean[] newArray(int size) {
            return new EagPortfolioUiStyleBean[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeSerializable(eagPortfolioUiRow1);
        parcel.writeByte((byte) (showArrowRightRow1 ? 1 : 0));
        parcel.writeSerializable(eagPortfolioUiRow2);
        parcel.writeSerializable(eagPortfolioUiRow3Left);
        parcel.writeSerializable(eagPortfolioUiRow3Right);
        parcel.writeSerializable(eagPortfolioUiRow4Left);
        parcel.writeSerializable(eagPortfolioUiRow4Right);
        parcel.writeSerializable(eagPortfolioUiRow5Left);
        parcel.writeSerializable(eagPortfolioUiRow5Right);
        parcel.writeSerializable(eagPortfolioUiRow6Left);
        parcel.writeSerializable(eagPortfolioUiRow6Right);
        // -1 can never be a real ordinal, so it marks a null type; a null type is written as -1
        // and reads back as null.
        parcel.writeInt(typeEagPortfolio == null ? -1 : typeEagPortfolio.ordinal());
    }

    /**
     * Reads in the write order. The showArrowRightRow1 initializer runs first, but the stored byte
     * then overwrites it, so a parcelled false stays false.
     */
    protected EagPortfolioUiStyleBean(Parcel parcel) {
        eagPortfolioUiRow1 = (EagPortfolioUiRowBean) parcel.readSerializable();
        // Any nonzero byte reads as true, which matches the 1 written for true.
        showArrowRightRow1 = parcel.readByte() != 0;
        eagPortfolioUiRow2 = (EagPortfolioUiRowBean) parcel.readSerializable();
        eagPortfolioUiRow3Left = (EagPortfolioUiRowBean) parcel.readSerializable();
        eagPortfolioUiRow3Right = (EagPortfolioUiRowBean) parcel.readSerializable();
        eagPortfolioUiRow4Left = (EagPortfolioUiRowBean) parcel.readSerializable();
        eagPortfolioUiRow4Right = (EagPortfolioUiRowBean) parcel.readSerializable();
        eagPortfolioUiRow5Left = (EagPortfolioUiRowBean) parcel.readSerializable();
        eagPortfolioUiRow5Right = (EagPortfolioUiRowBean) parcel.readSerializable();
        eagPortfolioUiRow6Left = (EagPortfolioUiRowBean) parcel.readSerializable();
        eagPortfolioUiRow6Right = (EagPortfolioUiRowBean) parcel.readSerializable();
        int tmpTypeEagPortfolio = parcel.readInt();
        // Indexes values() with the stored ordinal; for example, 0 gives BANCASSURANCE_UNIT_LINK.
        // A value outside the enum's range would throw ArrayIndexOutOfBoundsException.
        typeEagPortfolio = tmpTypeEagPortfolio == -1 ? null : TypeEagPortfolio.values()[tmpTypeEagPortfolio];
    }

    /**
     * One display cell. Its parcel methods apply when a cell is parcelled on its own; inside
     * EagPortfolioUiStyleBean the cells are serialized instead.
     */
    public static class EagPortfolioUiRowBean extends BaseBean implements Parcelable {

        /**
         * Pins the Java serialization version that writeSerializable relies on when the enclosing
         * bean writes this cell.
         */
        private static final long serialVersionUID = 352579495162668154L;

        private String topValue;
        private String bottomValue;
        /**
         * Stays 0 when the two-argument constructor is used.
         */
        private int color;

        public EagPortfolioUiRowBean(String topValue, String bottomValue) {
            this.topValue = topValue;
            this.bottomValue = bottomValue;
        }

        public EagPortfolioUiRowBean(String topValue, String bottomValue, int color) {
            this.topValue = topValue;
            this.bottomValue = bottomValue;
            this.color = color;
        }

        public String getTopValue() {
            return topValue;
        }

        public String getBottomValue() {
            return bottomValue;
        }

        public int getColor() {
            return color;
        }

        public static final Creator<EagPortfolioUiRowBean> CREATOR = new Creator<EagPortfolioUiRowBean>() {

            @Override
            public EagPortfolioUiRowBean createFromParcel(Parcel parcel) {
                return new EagPortfolioUiRowBean(parcel);
            }

            @Override
            public EagPortfolioUiRowBean[] newArray(int size) {
                return new EagPortfolioUiRowBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(topValue);
            parcel.writeString(bottomValue);
            parcel.writeInt(color);
        }

        /**
         * Reads the fields in the same order that writeToParcel writes them.
         */
        protected EagPortfolioUiRowBean(Parcel parcel) {
            topValue = parcel.readString();
            bottomValue = parcel.readString();
            color = parcel.readInt();
        }
    }
}
