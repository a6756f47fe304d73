/*
 * Checks user-entered form values: phone, email, name, NIK, NPWP, user name and loan-calculator
 * amounts. The simple predicates at the top return false for null and otherwise match the value
 * against android Patterns or RegexPatterns. Each validateX method tests its conditions in order,
 * calls onError only for the first one that fails, and returns false; if none fail it returns
 * true. The class holds only fixed length limits, so one instance can serve any number of
 * independent calls.
 */
package co.renlevex.oneboarding.util

import android.util.Patterns

@Suppress("MemberVisibilityCanBePrivate", "CanBeParameter")
class Validator {
    /**
     * These limits are compared with the raw length, which counts spaces and is never trimmed.
     */
    private val MIN_NAME_LENGTH = 3
    private val NIK_LENGTH = 16
    private val NPWP_LENGTH = 15
    private val MIN_LENGTH_USERNAME = 8

    fun phone(value: CharSequence?) = value != null && Patterns.PHONE.matcher(value).matches()
    fun cellphone(value: CharSequence?) = value != null && RegexPatterns.cellphone.matches(value)
    fun workphone(value: CharSequence?) = value != null && RegexPatterns.workphone.matches(value)
    fun email(value: CharSequence?) = value != null && Patterns.EMAIL_ADDRESS.matcher(value).matches()
    /**
     * Only leading and trailing whitespace is trimmed before counting, so "  abc12  " counts as 5
     * and fails, while spaces in the middle still count.
     */
    fun password(value: CharSequence?) = value != null && value.trim().length >= 6
    fun priceWithThousandGroup(value: CharSequence?) = value != null && RegexPatterns.priceWithThousandGrouping.matches(value)
    fun url(value: CharSequence?) = value != null && Patterns.WEB_URL.matcher(value).matches()
    fun numeric(value: CharSequence?) = value != null && RegexPatterns.numeric.matches(value)

    private fun name(value: CharSequence?) = value != null && RegexPatterns.alphabetWithSpace.matches(value)

    /**
     * The order of checks decides which error is reported. A blank value reports Empty whatever
     * its length. "08123" reports MinCharacter before any prefix check. Only values of 10 to 13
     * characters reach cellphone.
     */
    fun validatePhone(value: CharSequence, onError: (ErrorPhone) -> Unit = {}): Boolean =
        when {
            value.isBlank() -> {
                onError(ErrorPhone.Empty)
                false
            }
            value.length < 10 -> {
                onError(ErrorPhone.MinCharacter)
                false
            }
            value.length > 13 -> {
                onError(ErrorPhone.MaxCharacter)
                false
            }
            !cellphone(value) -> {
                onError(ErrorPhone.StartIdNumber)
                false
            }
            else -> true
        }

    fun validateEmail(value: CharSequence, onError: (ErrorEmail) -> Unit = {}): Boolean =
        when {
            value.isBlank() -> {
                onError(ErrorEmail.Empty)
                false
            }
            !email(value) -> {
                onError(ErrorEmail.InvalidFormat)
                false
            }
            else -> true
        }

    fun validateName(value: CharSequence, onError: (ErrorName) -> Unit = {}): Boolean =
        when {
            value.isBlank() -> {
                onError(ErrorName.Empty)
                false
            }
            // Spaces count toward the minimum, so "a b" passes this step and then goes on to the
            // letters-only check.
            value.length < MIN_NAME_LENGTH -> {
                onError(ErrorName.MinCharacter)
                false
            }
            !name(value) -> {
                onError(ErrorName.LetterOnly)
                false
            }
            else -> true
        }

    fun validateNik(value: CharSequence, onError: (ErrorNik) -> Unit = {}): Boolean {
        return when {
            value.isBlank() -> {
                onError(ErrorNik.Empty)
                false
            }
            // Only a lower bound is enforced, and the characters are not checked: a 17-character
            // value passes.
            value.length < NIK_LENGTH -> {
                onError(ErrorNik.NikLength)
                false
            }
            else -> true
        }
    }

    fun validateNpwp(value: CharSequence, onError: (ErrorNpwp) -> Unit = {}): Boolean {
        return when {
            value.isBlank() -> {
                onError(ErrorNpwp.Empty)
                false
            }
            value.length < NPWP_LENGTH -> {
                onError(ErrorNpwp.NpwpLength)
                false
            }
            else -> true
        }
    }

    /**
     * There is no blank check, so an empty value reports MinLength.
     */
    fun validateUserName(value: CharSequence, onError: (ErrorUserName) -> Unit): Boolean {
        return when {
            value.length < MIN_LENGTH_USERNAME -> {
                onError(ErrorUserName.MinLength)
                false
            }
            // The user name must contain exactly four digits and match the user name pattern
            value.replace("\\D".toRegex(), "").length != 4 || !RegexPatterns.userName.containsMatchIn(value) -> {
                onError(ErrorUserName.InvalidFormat)
                false
            }
            !RegexPatterns.alphaNumeric.matches(value) -> {
                onError(ErrorUserName.InvalidCharacter)
                false
            }
            else -> true
        }
    }

	fun validateLoanCalculator(value: CharSequence, onError: (ErrorLoanCalculator) -> Unit): Boolean {
		return when {
			value.isBlank() -> {
				onError(ErrorLoanCalculator.Empty)
				false
			}
			else -> true
		}
    }

	/**
	 * Only a cost strictly below platform fails. A cost of 500.0 with a platform of 500.0 returns
	 * true.
	 */
	fun validateExceedCalculator(cost: Double, platform: Double, onError: (ErrorLoanCalculator) -> Unit): Boolean {
		return when {
			cost < platform -> {
				onError(ErrorLoanCalculator.ExceedCost)
				false
			}
			else -> true
		}
    }

    /**
     * The bound is inclusive: a platform exactly equal to Constant.MIN_PLATFORM passes, as does
     * one equal to MAX_PLATFORM in the next method.
     */
    fun validateMinRequestPlatform(platform: Double, onError: (ErrorLoanCalculator) -> Unit): Boolean {
        return when {
			platform < Constant.MIN_PLATFORM -> {
				onError(ErrorLoanCalculator.ExceedMinPlatform)
				false
			}
			else -> true
        }
    }

    fun validateMaxRequestPlatform(platform: Double, onError: (ErrorLoanCalculator) -> Unit): Boolean {
        return when {
			platform > Constant.MAX_PLATFORM -> {
				onError(ErrorLoanCalculator.ExceedMaxPlatform)
				false
			}
			else -> true
        }
    }
}
