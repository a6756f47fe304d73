package dk

import util.AccountNumberUtil

/** A card number as the bank keeps it: digits only, whatever separators it was shown with. */
fun String.format(): String = AccountNumberUtil.normalize(this)
