/*
 * Maps one-letter trend codes to enum values.
 */
package com.brivevex.byon.core.model.remote.goldsavings

enum class GoldPriceTrendsType(val code: String) {
    UP("U"),
    STABLE("S"),
    DOWN("D"),
    UNSPECIFIED("");

    companion object {
        /**
         * Returns the first entry whose code equals value, so "U" gives UP. When nothing matches,
         * first throws, and the catch returns UNSPECIFIED, so "X" gives UNSPECIFIED.
         */
        fun getTypeEnumByValue(value: String) : GoldPriceTrendsType{
            try{
                return GoldPriceTrendsType.values().first { it.code == value }
            }catch (e: Throwable){
                e.printStackTrace()
                return UNSPECIFIED
            }

        }
    }
}
