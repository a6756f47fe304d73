package cardcredential

import android.os.Parcelable
import com.brivevex.byon.domain.model.Tips
import kotlinx.parcelize.Parcelize

/**
 * What the card credential screen (CredentialCardActivity) shows of one card: its header
 * ([title], [subTitle], [cardDesign], the provider logo [cardType], [tips]) and its number,
 * expiry date (yyMM), CVV and the phone number it is registered to.
 */
@Parcelize
data class CardDetail(
    val tips: Tips = Tips(),
    val title: String = "",
    val subTitle: String = "",
    val cardDesign: String = "",
    val cardType: Int = 0,
    val cardNumber: String = "",
    val expiryDate: String = "",
    val cvv: String = "",
    val phoneNumber: String = ""
) : Parcelable
