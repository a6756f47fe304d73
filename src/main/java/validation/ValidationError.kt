package validation

/** Why a value was refused. */
sealed class ValidationError {
    object Empty : ValidationError()
    object Invalid : ValidationError()
}
