package tandahadiah

import com.brivevex.byon.core.model.local.auth.UserData
import com.brivevex.byon.core.model.remote.profileinfo.RequestEditProfileInfo
import com.brivevex.byon.domain.model.ProductPackage
import com.brivevex.byon.domain.model.Tanda360HoldSpec
import com.brivevex.byon.domain.model.UserChannel

/** What the Tanda360 Hold hadiah steps ask of their host (TandaHoldHadiahActivity). */
interface TandaHoldHadiahListener {

    /** The gift chosen from a category's list. */
    fun onProductSelected(product: ProductPackage)

    /** The hold (amount and term) chosen for the gift: [spec] carries it. */
    fun onSpecDetailsSelected(spec: Tanda360HoldSpec)

    /** The summary [spec] is agreed to: the bank checks it, then its terms. */
    fun onSpecConfirmed(spec: Tanda360HoldSpec)

    /** The PIN that places a hold whose terms are already agreed. */
    fun showConfirmDialog()

    /** The e-mail the hold's statements go to. */
    fun onEmailEntered(email: String)

    /** The new e-mail [customUserChannel] is verified with a code sent to it. */
    fun startEmailVerification(user: UserData, customUserChannel: UserChannel)

    /** The profile's e-mail was changed as [request] says: back to the hold's details. */
    fun onProfileInfoUpdated(request: RequestEditProfileInfo)
}
