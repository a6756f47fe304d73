package fm

import com.brivevex.byon.data.repository.ForexRepository

/** The bank's forex rates as the home-screen widget reads them: the forex repository. */
typealias ForexService = ForexRepository
