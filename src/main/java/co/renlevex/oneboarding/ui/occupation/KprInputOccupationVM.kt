/*
 * A view model for the occupation input step of a USER_OWN account. It keeps occupation info in
 * the shared local data source and builds both occupation question use cases from the repository.
 * When loading, it runs the base defaults and then asks for the monthly income question. When Next
 * is clicked, it saves the entered occupation and first checks the first occupation key against a
 * blocking code. A user with no occupation goes straight to the base step. Everyone else has their
 * financial info cached with a loading indicator. Only a successful cache call lets the flow move
 * on.
 */
package co.renlevex.oneboarding.ui.occupation

import co.renlevex.oneboarding.domain.CacheUserInputFinancialInfoUseCase
import co.renlevex.oneboarding.domain.GetAllOccupationQuestionUseCase
import co.renlevex.oneboarding.domain.GetOccupationQuestionUseCase
import co.renlevex.oneboarding.domain.local.BasicDataSource
import co.renlevex.oneboarding.model.OccupationInfo
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.Flow
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SCacheUserInfo
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class KprInputOccupationVM(
    baseAppRepository: BaseAppRepository,
    val localDataSource: BasicDataSource,
    private val cacheUserFinance: CacheUserInputFinancialInfoUseCase,
    val flow: Flow
) : InputOccupationViewModel(
    allOccupationUseCase = GetAllOccupationQuestionUseCase(baseAppRepository),
    occupationUseCase = GetOccupationQuestionUseCase(baseAppRepository),
    localDataSource = localDataSource,
    flow = flow
) {

    /**
     * Occupation key that routes the user to the unfortunately-account error instead of
     * continuing; handleNextClick matches it ignoring case.
     */
    private val ERROR_UNFORTNETLY_OCCUPATION = "A70K4"

    /**
     * Reads and writes go straight to localDataSource, so handleNextClick sees the value that
     * updateOccupationInfo just stored.
     */
    override var occupationInfo: OccupationInfo
        get() = localDataSource.occupationInfo
        set(value) {
            localDataSource.occupationInfo = value
        }

    override val accountType: AccountType
        get() = AccountType.USER_OWN

    /**
     * Awaiting the base load first makes LoadMonthlyIncome arrive after every state the base
     * loading posts.
     */
    override suspend fun loadDefaultFields() {
        (async {
            super@KprInputOccupationVM.loadDefaultFields()
        }).await()

        // Show the monthly income question once the base loading has finished.
        postState(State.LoadMonthlyIncome(Constant.MONTHLY_INCOME_TAG))
    }

    /**
     * updateOccupationInfo must run before the key is read, because the key comes from the stored
     * occupationInfo.
     */
    override fun handleNextClick(): Job = launch {
        updateOccupationInfo()

        // Assumes occupationSet holds at least one entry; first() throws on an empty set.
        val occupationKey = localDataSource.occupationInfo.occupationSet.first().second.key

        if (occupationKey.equals(ERROR_UNFORTNETLY_OCCUPATION, true)) {
            super.openErrorUnfortunatelyAccount()
        } else if (getNoOccupation()) {
            super@KprInputOccupationVM.handleNextClick()
        } else {
            // The indicator is hidden after the call whatever the result, before the outcome is
            // handled.
            postState(InputOccupationViewModel.State.ShowLoading(true))
            val cacheUserInfoData = (async { cacheUserInfo() }).await()
            postState(InputOccupationViewModel.State.ShowLoading(false))
            // Only Success continues to the base next step; Failed reports its status code and
            // Error its error request, leaving the user on this screen.
            when (cacheUserInfoData) {
                is ResultCall.Success -> super@KprInputOccupationVM.handleNextClick()
                is ResultCall.Failed -> postState(
                    InputOccupationViewModel.State.ShowFailedRequest(
                        cacheUserInfoData.statusCode
                    )
                )
                is ResultCall.Error -> postState(
                    InputOccupationViewModel.State.ShowErrorRequest(
                        cacheUserInfoData.errorRequest
                    )
                )
            }
        }
    }

    /**
     * Sends the financial data held in localDataSource, not the occupation info.
     */
    private suspend fun cacheUserInfo(): ResultCall<SCacheUserInfo> =
        cacheUserFinance.execute(localDataSource.userFinanceInfoData)
}
