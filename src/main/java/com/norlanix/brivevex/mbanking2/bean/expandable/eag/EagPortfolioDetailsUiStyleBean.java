/*
 * Holds the seven cells of a portfolio details layout and carries them across Android Parcels.
 * Each cell is a nested row bean holding a top string, a bottom string and a color int. The fields
 * for rows 2 and 4 come in Left and Right pairs, while rows 1, 3 and 5 have one field each.
 * writeToParcel writes the seven cells in one fixed order, and the Parcel constructor reads them
 * back in that same order, so the two must always change together. Callers fill cells through the
 * setters after the no-argument constructor, and any cell left unset stays null.
 */
package com.norlanix.brivevex.mbanking2.bean.expandable.eag;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.BaseBean;

public class EagPortfolioDetailsUiStyleBean extends BaseBean implements Parcelable {

    /**
     * Pins the Java serialization version so that serialized copies stay readable while this value
     * is unchanged, rather than depending on a default computed from the class shape.
     */
    private static final long serialVersionUID = -3458290951579691760L;

    /**
     * Any cell may be null; writeParcelable and readParcelable carry a null through and return it
     * as null.
     */
    private EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRow1;
    private EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRow2Left;
    private EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRow2Right;
    private EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRow3;
    private EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRow4Left;
    private EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRow4Right;
    private EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRow5;

    /**
     * Leaves every cell null; callers fill only the cells they need through the setters.
     */
    public EagPortfolioDetailsUiStyleBean() {

    }

    public EagPortfolioDetailsUiRowBean getEagPortfolioDetailsUiRow1() {
        return eagPortfolioDetailsUiRow1;
    }

    public void setEagPortfolioDetailsUiRow1(EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRow1) {
        this.eagPortfolioDetailsUiRow1 = eagPortfolioDetailsUiRow1;
    }

    public EagPortfolioDetailsUiRowBean getEagPortfolioDetailsUiRow2Left() {
        return eagPortfolioDetailsUiRow2Left;
    }

    public void setEagPortfolioDetailsUiRow2Left(EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRow2Left) {
        this.eagPortfolioDetailsUiRow2Left = eagPortfolioDetailsUiRow2Left;
    }

    public EagPortfolioDetailsUiRowBean getEagPortfolioDetailsUiRow2Right() {
        return eagPortfolioDetailsUiRow2Right;
    }

    public void setEagPortfolioDetailsUiRow2Right(EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRow2Right) {
        this.eagPortfolioDetailsUiRow2Right = eagPortfolioDetailsUiRow2Right;
    }

    public EagPortfolioDetailsUiRowBean getEagPortfolioDetailsUiRow3() {
        return eagPortfolioDetailsUiRow3;
    }

    public void setEagPortfolioDetailsUiRow3(EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRow3) {
        this.eagPortfolioDetailsUiRow3 = eagPortfolioDetailsUiRow3;
    }

    public EagPortfolioDetailsUiRowBean getEagPortfolioDetailsUiRow4Left() {
        return eagPortfolioDetailsUiRow4Left;
    }

    public void setEagPortfolioDetailsUiRow4Left(EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRow4Left) {
        this.eagPortfolioDetailsUiRow4Left = eagPortfolioDetailsUiRow4Left;
    }

    public EagPortfolioDetailsUiRowBean getEagPortfolioDetailsUiRow4Right() {
        return eagPortfolioDetailsUiRow4Right;
    }

    public void setEagPortfolioDetailsUiRow4Right(EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRow4Right) {
        this.eagPortfolioDetailsUiRow4Right = eagPortfolioDetailsUiRow4Right;
    }

    public EagPortfolioDetailsUiRowBean getEagPortfolioDetailsUiRow5() {
        return eagPortfolioDetailsUiRow5;
    }

    public void setEagPortfolioDetailsUiRow5(EagPortfolioDetailsUiRowBean eagPortfolioDetailsUiRow5) {
        this.eagPortfolioDetailsUiRow5 = eagPortfolioDetailsUiRow5;
    }

    /**
     * The platform looks up this field by the name CREATOR when it unparcels the bean, and it
     * delegates to the Parcel constructor.
     */
    public static final Creator<EagPortfolioDetailsUiStyleBean> CREATOR = new Creator<EagPortfolioDetailsUiStyleBean>() {

        @Override
        public EagPortfolioDetailsUiStyleBean createFromParcel(Parcel parcel) {
            return new EagPortfolioDetailsUiStyleBean(parcel);
        }

        @Override
        public EagPortfolioDetailsUiStyleBean[] newArray(int size) {
            return new EagPortfolioDetailsUiStyleBean[size];
        }
    };

    /**
     * Returns 0 because no cell holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(eagPortfolioDetailsUiRow1, flags);
        parcel.writeParcelable(eagPortfolioDetailsUiRow2Left, flags);
        parcel.writeParcelable(eagPortfolioDetailsUiRow2Right, flags);
        parcel.writeParcelable(eagPortfolioDetailsUiRow3, flags);
        parcel.writeParcelable(eagPortfolioDetailsUiRow4Left, flags);
        parcel.writeParcelable(eagPortfolioDetailsUiRow4Right, flags);
        parcel.writeParcelable(eagPortfolioDetailsUiRow5, flags);
    }

    /**
     * Reads the cells in exactly the order writeToParcel wrote them; swapping two lines would put,
     * for example, the row 2 left data into the row 2 right field without any error. The row
     * class's class loader lets the recorded class name resolve to the app's class.
     */
    public EagPortfolioDetailsUiStyleBean(Parcel parcel) {
        eagPortfolioDetailsUiRow1 = parcel.readParcelable(EagPortfolioDetailsUiRowBean.class.getClassLoader());
        eagPortfolioDetailsUiRow2Left = parcel.readParcelable(EagPortfolioDetailsUiRowBean.class.getClassLoader());
        eagPortfolioDetailsUiRow2Right = parcel.readParcelable(EagPortfolioDetailsUiRowBean.class.getClassLoader());
        eagPortfolioDetailsUiRow3 = parcel.readParcelable(EagPortfolioDetailsUiRowBean.class.getClassLoader());
        eagPortfolioDetailsUiRow4Left = parcel.readParcelable(EagPortfolioDetailsUiRowBean.class.getClassLoader());
        eagPortfolioDetailsUiRow4Right = parcel.readParcelable(EagPortfolioDetailsUiRowBean.class.getClassLoader());
        eagPortfolioDetailsUiRow5 = parcel.readParcelable(EagPortfolioDetailsUiRowBean.class.getClassLoader());
    }

    /**
     * One cell of the details layout, parcelled as plain strings and an int through its own
     * writeToParcel when the enclosing bean calls writeParcelable.
     */
    public static class EagPortfolioDetailsUiRowBean extends BaseBean implements Parcelable {

        private static final long serialVersionUID = 352579495162668154L;

        private String topValue;
        private String bottomValue;
        /**
         * Stays 0 when the two-argument constructor is used.
         */
        private int color;

        public EagPortfolioDetailsUiRowBean(String topValue, String bottomValue) {
            this.topValue = topValue;
            this.bottomValue = bottomValue;
        }

        public EagPortfolioDetailsUiRowBean(String topValue, String bottomValue, int color) {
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

        public static final Parcelable.Creator<EagPortfolioDetailsUiRowBean> CREATOR = new Parcelable.Creator<EagPortfolioDetailsUiRowBean>() {

            @Override
            public EagPortfolioDetailsUiRowBean createFromParcel(Parcel parcel) {
                return new EagPortfolioDetailsUiRowBean(parcel);
            }

            @Override
            public EagPortfolioDetailsUiRowBean[] newArray(int size) {
                return new EagPortfolioDetailsUiRowBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Writes top, bottom and color in that order; writeString accepts null, so either
            // string may be null and reads back as null.
            parcel.writeString(topValue);
            parcel.writeString(bottomValue);
            parcel.writeInt(color);
        }

        /**
         * Reads the fields in the same top, bottom, color order that writeToParcel uses.
         */
        protected EagPortfolioDetailsUiRowBean(Parcel parcel) {
            topValue = parcel.readString();
            bottomValue = parcel.readString();
            color = parcel.readInt();
        }
    }
}
