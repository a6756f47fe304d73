package com.brivevex.byon.remote.api

import com.brivevex.byon.domain.datastate.ApiError

/** The server answered, but with a failure ([error]). Network failures stay IOExceptions. */
class ApiException(val error: ApiError) : Exception(error.message.ifEmpty { error.code })
