package ext

/**
 * The provider's name for [key] in an analytics name map; cut to [maxLen] characters where the
 * provider limits its names (null: no limit).
 */
fun Map<String, String>.get(key: String, maxLen: Int?): String? =
    this[key]?.let { if (maxLen == null) it else it.take(maxLen) }
