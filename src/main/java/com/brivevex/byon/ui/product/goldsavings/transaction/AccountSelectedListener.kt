package com.brivevex.byon.ui.product.goldsavings.transaction

import com.brivevex.byon.core.model.remote.sof.ResponseAccount

/** Given the account a gold transaction is paid from or into. */
interface AccountSelectedListener : (ResponseAccount) -> Unit
