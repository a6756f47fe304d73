/*
 * Gives the bo variant of the shared occupation input logic. It builds the base view model's two
 * occupation question use cases from a single repository. It routes accountType and occupationInfo
 * to the data source's accountType and boOccupationInfo properties.
 */
package co.renlevex.oneboarding.ui.occupation

import co.renlevex.oneboarding.domain.GetAllOccupationQuestionUseCase
import co.renlevex.oneboarding.domain.GetOccupationQuestionUseCase
import co.renlevex.oneboarding.domain.local.BasicDataSource
import co.renlevex.oneboarding.model.OccupationInfo
import co.renlevex.oneboarding.network.AppRepository
import co.renlevex.oneboarding.network.BaseAppRepository
import co.renlevex.oneboarding.util.AccountType
import co.renlevex.oneboarding.util.Flow

class BoOccupationViewModel(
  appRepository: AppRepository,
  val localDataSource: BasicDataSource,
  val flow: Flow
) : InputOccupationViewModel(
  GetAllOccupationQuestionUseCase(appRepository as BaseAppRepository),
  GetOccupationQuestionUseCase(appRepository),
  localDataSource,
  flow
) {

  /**
   * Read from the data source on every access, so it follows whatever account type is stored
   * there.
   */
  override val accountType: AccountType get() {
    return localDataSource.accountType
  }

  override var occupationInfo: OccupationInfo get() {
    return localDataSource.boOccupationInfo
  }

    set(occupationInfo) {
    localDataSource.boOccupationInfo = occupationInfo
  }
}
