/*
 * A view model for the user's own occupation input. It builds both occupation question use cases
 * from the repository and passes them, with the local data source and flow, to the base class. It
 * adds only two things: storage of occupation info in the local data source and the USER_OWN
 * account type.
 */
package co.renlevex.oneboarding.ui.occupation

import co.renlevex.oneboarding.domain.GetAllOccupationQuestionUseCase
import co.renlevex.oneboarding.domain.GetOccupationQuestionUseCase
import co.renlevex.oneboarding.domain.local.BasicDataSource
import co.renlevex.oneboarding.model.OccupationInfo
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.Flow

class UserInputOccupationVM(
    baseAppRepository: BaseAppRepository,
    val localDataSource: BasicDataSource,
    val flow: Flow
) : InputOccupationViewModel(
    allOccupationUseCase = GetAllOccupationQuestionUseCase(baseAppRepository),
    occupationUseCase = GetOccupationQuestionUseCase(baseAppRepository),
    localDataSource = localDataSource,
    flow = flow
) {
    /**
     * Delegating to localDataSource keeps the occupation info outside this view model, so other
     * readers of that store see the same value.
     */
    override var occupationInfo: OccupationInfo
        get() = localDataSource.occupationInfo
        set(value) {
            localDataSource.occupationInfo = value
        }

    override val accountType: AccountType
        get() = AccountType.USER_OWN
}
