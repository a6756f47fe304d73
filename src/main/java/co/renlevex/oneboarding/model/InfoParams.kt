/*
 * Builds the parcelable set of choice lists and document and product descriptions from a retrieved
 * parameters response. mapFromSlparamsToInfoParams reads each SShareMapPojo field of
 * SRetrieveParams and maps it through mapParamsToOption, and converts document beans and product
 * beans with their own mappers. The product mapper reuses mapParamsToOption for each product's
 * tenor and property-type lists. The receiver's own fields are never read; a new instance is
 * returned.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import co.renlevex.oneboarding.web_service_sl.bean.result.AoBAllInfoBean
import co.renlevex.oneboarding.web_service_sl.bean.result.KPRProduct
import co.renlevex.oneboarding.web_service_sl.bean.result.SShareMapPojo
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SRetrieveParams
import kotlinx.android.parcel.Parcelize

/**
 * Every list defaults to empty and maxTinSize to -1, so a default instance carries no options.
 */
@Parcelize
data class InfoParams(
    val listSourceFund: List<Option> = emptyList(),
    val listPurpose: List<Option> = emptyList(),
    val listMonthSalary: List<Option> = emptyList(),
    val listBoRelationship: List<Option> = emptyList(),
    val listGender: List<Option> = emptyList(),
    val listMaritalStatus: List<Option> = emptyList(),
    val listNationality: List<Option> = emptyList(),
    val listEmergencyRelations: List<Option> = emptyList(),
    val listCitizenStatus: List<Option> = emptyList(),
    val listBoSourceFund: List<Option> = emptyList(),
    val listMonthlySpending: List<Option> = emptyList(),
    val listCountry: List<Option> = emptyList(),
    val listEducation: List<Option> = emptyList(),
    val listReligion: List<Option> = emptyList(),
    val listDocumentInfo: List<DocumentInfo> = emptyList(),
    val listSubProductMonoline: List<SubProductMonoline> = emptyList(),
    val maxTinSize: Int = -1
    ): Parcelable {

    /**
     * The constructor is called positionally, and every option list has the same type
     * List<Option>. Reordering the constructor parameters would therefore still compile but put
     * lists in the wrong fields. Some local names also differ from the fields they fill:
     * listMonthlySalary goes to listMonthSalary, and lsCrsCountry goes to listCountry.
     */
    fun mapFromSlparamsToInfoParams(sRetrieveParams: SRetrieveParams): InfoParams {
        return sRetrieveParams.run {
            val listSourceFund = mapParamsToOption(lsParamSourceOfFund)
            val listPurpose = mapParamsToOption(lsParamPurpose)
            val listMonthlySalary = mapParamsToOption(lsParamMonthlySalary)
            val listBORelationship = mapParamsToOption(lsBORelationship)
            val lsGender = mapParamsToOption(lsGender)
            val lsMaritalStatus = mapParamsToOption(lsMaritalStatus)
            val lsNationality = mapParamsToOption(lsNationality)
            val lsEmergencyRelationship = mapParamsToOption(lsEmergencyRelationship)
            val lsCitizenStatus = mapParamsToOption(lsCitizenStatus)
            val lsParamBOSourceOfFund = mapParamsToOption(lsParamBOSourceOfFund)
            val lsMonthlySpending = mapParamsToOption(lsMonthlySpending)
            val lsCrsCountry = mapParamsToOption(lsCrsCountry)
            // Passed through unchanged and placed last in the constructor call, so the -1 default
            // applies only to instances not built here.
            val maximumTIN =  maximumTIN
            val lsEducation = mapParamsToOption(lsEducation)
            val lsReligion = mapParamsToOption(lsReligion)
            // A null source array stays null after the safe call, and the mapper turns it into an
            // empty list.
            val lsDocumentInfo = mapParamsToDocumentInfo(lsDocumentInfo?.toList())
            val listSubProductMonoline = mapParamsToSubProduct(listKPRProd?.toList())

            InfoParams(listSourceFund, listPurpose, listMonthlySalary, listBORelationship, lsGender, lsMaritalStatus, lsNationality, lsEmergencyRelationship, lsCitizenStatus, lsParamBOSourceOfFund, lsMonthlySpending, lsCrsCountry, lsEducation, lsReligion, lsDocumentInfo, listSubProductMonoline, maximumTIN)
        }

    }

    /**
     * A null pojo gives an empty list; otherwise each map entry becomes one Option in the map's
     * iteration order. For example, entry "k" to "v" becomes Option(key = "k", title = "v").
     */
    private fun mapParamsToOption(sShareMapPojo: SShareMapPojo?): List<Option> {
        return sShareMapPojo?.run {
            mapPojo.map { Option(
                key = it.key,
                title = it.value
            ) }
        } ?: emptyList()
    }

    /**
     * Null and empty inputs both give an empty list; otherwise the mapping is one to one, keeping
     * the input order.
     */
    private fun mapParamsToDocumentInfo(list: List<AoBAllInfoBean>?): List<DocumentInfo> {
        return if(list.isNullOrEmpty()) emptyList() else list.map {
            DocumentInfo(
                docType = it.docType,
                docName = it.docName,
                group = it.group,
                isOptional = it.isOptional
            )
        }
    }

    /**
     * The bean's title field is stored as name, and a null tenor or property-type pojo becomes an
     * empty option list.
     */
    private fun mapParamsToSubProduct(list: List<KPRProduct>?): List<SubProductMonoline> {
        return if(list.isNullOrEmpty()) emptyList() else list.map {
            SubProductMonoline(
                name = it.title,
                description = it.description,
                segment = it.segment,
                maximumAmount = it.maximumAmount,
                minimumAmount = it.minimumAmount,
                listTenor = mapParamsToOption(it.listTenor),
                listPropertyType = mapParamsToOption(it.listPropertyType)
            )
        }
    }
}
