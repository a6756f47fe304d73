package holding

import com.brivevex.byon.core.model.remote.parameter.Parameters

/** Hears the maturity instruction chosen for a time deposit (ChangeMaturityInstructionFragment). */
interface InvestmentAssetListener : (Parameters) -> Unit
