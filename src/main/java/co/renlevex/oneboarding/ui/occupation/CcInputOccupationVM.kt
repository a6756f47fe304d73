/*
 * Adapts the shared occupation input logic to the user's own account. The account type is fixed to
 * USER_OWN, and occupation data goes through localDataSource.occupationInfo. Once the base default
 * fields have loaded, it asks the view to load monthly income. On next click it first caches the
 * stored financial info, unless no occupation applies. It goes on to the base next-click handling
 * only when that call succeeds.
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

class CcInputOccupationVM(
  baseAppRepository: BaseAppRepository,
  val localDataSource: BasicDataSource,
  private val cacheUserFinance: CacheUserInputFinancialInfoUseCase,
  val flow: Flow
) : InputOccupationViewModel(
  GetAllOccupationQuestionUseCase(baseAppRepository),
  GetOccupationQuestionUseCase(baseAppRepository),
  localDataSource,
  flow
) {

  override val accountType: AccountType get() {
    return AccountType.USER_OWN
  }

  override var occupationInfo: OccupationInfo get() {
    return localDataSource.occupationInfo
  }

    set(occupationInfo) {
    localDataSource.occupationInfo = occupationInfo
  }

  override suspend fun loadDefaultFields() {
    // Waits for the base default-field loading to complete, so LoadMonthlyIncome is posted only
    // after it.
    async {
      super.loadDefaultFields()
    }.await()
    postState(State.LoadMonthlyIncome(Constant.MONTHLY_INCOME_TAG))
  }

  // Caches the user's financial info before moving on, unless no occupation applies.
  override fun handleNextClick(): Job = launch {
    if (getNoOccupation()) {
      super.handleNextClick()
    } else {
      // The loading indicator is hidden before any outcome is handled, so the success, failure and
      // error paths all start with it off.
      postState(State.ShowLoading(true))
      val call = async { cacheUserFinanceInfo() }.await()
      postState(State.ShowLoading(false))
      when (call) {
        is ResultCall.Success -> {
          super.handleNextClick()
        }
        is ResultCall.Failed -> {
          // Failed carries the status code to the view, and Error carries the error request
          // object. Neither path advances the screen.
          postState(State.ShowFailedRequest(call.statusCode))
        }
        is ResultCall.Error -> {
          postState(State.ShowErrorRequest(call.errorRequest))
        }
      }
    }
  }

  private suspend fun cacheUserFinanceInfo(): ResultCall<SCacheUserInfo> {
    // Sends whatever userFinanceInfoData holds in the data source at the moment of the click.
    return cacheUserFinance.execute(localDataSource.userFinanceInfoData)
  }
}
