package taka

import com.brivevex.byon.core.model.remote.sof.ResponseAccount

/** Hears the account chosen for a saving plan on the source-of-funds list (SofSelectionFragment). */
interface SofAccountSelectedListener : (ResponseAccount) -> Unit
