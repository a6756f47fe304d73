/*
 * Groups fixed constant sets as nested enums: a flow prefix, cache names, document kinds and card
 * delivery locations.
 */
package co.renlevex.oneboarding.web_service_sl.shutil;

public class Type {

  public enum Prefix {
    BASICFLOW
  }

  public enum CacheName {
    YourInfo, BOFinancialInfo, BusinessInfo, EmergencyContact, FinancialInfo, ForeignerFinancialInfo, YourAdditionalInfo, DomicileAddress, LoanInfo
  }

  public enum Document {
    NONE, KTP, BOKTP, NPWP, PASSPORT, SIGN, PSLIP, SPT, BSTMT,
  }

  public enum CardDeliveryLocation {
    work, ktp, domicile, newaddress, mailing, branch
  }
}
