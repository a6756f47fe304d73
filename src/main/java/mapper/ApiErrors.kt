package mapper

import com.brivevex.byon.domain.datastate.ApiError
import com.brivevex.byon.remote.api.ApiException

/** The failure of a call as the screens show it: the server's error, or no connection. */
fun Throwable.toModel(): ApiError =
    (this as? ApiException)?.error ?: ApiError(code = "NO_INTERNET_CONNECTION", message = message.orEmpty())
