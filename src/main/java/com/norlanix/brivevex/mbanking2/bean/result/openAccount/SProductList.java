/*
 * Describes one product from a response list, resolves its code string to a TypeProductionCode
 * constant, and is Parcelable for passing between Android components. The only public constructor
 * sets productCode alone; the other fields come from deserialization or from the Parcel
 * constructor, which reads the six fields in the order writeToParcel writes them.
 * getProductCodeType recomputes the constant on every call and falls back to NONE for a code it
 * does not know.
 */
package com.norlanix.brivevex.mbanking2.bean.result.openAccount;

import android.os.Parcel;
import android.os.Parcelable;

import com.norlanix.brivevex.mbanking2.bean.result.transfer.SoapBaseWithParcelable;

public class SProductList extends SoapBaseWithParcelable
{
    private static final long serialVersionUID = 8620093934154297491L;

    private String groupType, productCode, productDesc, productName;

    private int groupSeq, sequence;

    /**
     * Leaves groupSeq and sequence at 0 and the other strings null, so getProductCodeType works on
     * an object built from just a code.
     */
    public SProductList(String productCode)
    {
        this.productCode = productCode;
    }

    public int getGroupSeq()
    {
        return groupSeq;
    }

    public String getGroupType()
    {
        return groupType;
    }

    public String getProductCode()
    {
        return productCode;
    }

    /**
     * For example a product code of taka001 gives TAKA because matching ignores case, and XYZ
     * gives NONE.
     */
    public TypeProductionCode getProductCodeType()
    {
        return TypeProductionCode.fromString(productCode);
    }

    public String getProductDesc()
    {
        return productDesc;
    }

    public String getProductName()
    {
        return productName;
    }

    public int getSequence()
    {
        return sequence;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Order here must match the Parcel constructor: int, four strings, int.
        dest.writeInt(this.groupSeq);
        dest.writeString(this.groupType);
        dest.writeString(this.productCode);
        dest.writeString(this.productDesc);
        dest.writeString(this.productName);
        dest.writeInt(this.sequence);
    }

    protected SProductList(Parcel in)
    {
        this.groupSeq = in.readInt();
        this.groupType = in.readString();
        this.productCode = in.readString();
        this.productDesc = in.readString();
        this.productName = in.readString();
        this.sequence = in.readInt();
    }

    public enum TypeProductionCode
    {
        TAKA("TAKA001"), TDP("AOPRD001"), TDS("SYPRD001"), TD360("TANDA001"), GIRO("GIRO001"), KTA("KTAOC1"),
        CC_VISA("VISPL1"), CC_MASTER("MTSTF3"), CREDIT_CARD("CC001"), KPR("KPRPROD"), KPM("KPMPROD"), TAKA_HADIAH("TAKA002"),
        TANDA_HOLD("TANDA002"), TANDA_SYARIAH_1("TDSYR001"), TANDA_SYARIAH_2("TDSYR002"), TAKA_SYARIAH("TKSYR001"),
        GIRO_SYARIAH("GRSYR001"), KMG("KMGPROD"), NYALA_BUSINESS("NYALA001"), NYALA_INDIVIDU("ETB_NYALA_IND"),
        PREMIER_BANKING("PB"), PRIVATE_BANKING("PVB"), NONE("NONE");

        private String value = "";

        TypeProductionCode(String stringValue)
        {
            this.value = stringValue;
        }

        public String getValue()
        {
            return this.value;
        }

        public static TypeProductionCode fromString(String text)
        {
            // Linear scan in declaration order; the stored values are all distinct, even ignoring
            // case, so at most one constant can match.
            for (TypeProductionCode type : values())
            {
                if (type.getValue().equalsIgnoreCase(text))
                {
                    return type;
                }
            }
            // Reached for unknown text and for null, since equalsIgnoreCase(null) is false; the
            // text NONE also maps here, through the loop.
            return NONE;
        }
    }

    /**
     * Android finds this static CREATOR when unparceling; it rebuilds through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<SProductList> CREATOR = new Parcelable.Creator<SProductList>()
    {
        @Override
        public SProductList createFromParcel(Parcel source)
        {
            return new SProductList(source);
        }

        @Override
        public SProductList[] newArray(int size)
        {
            return new SProductList[size];
        }
    };
}
