/*
 * Base for suspend use cases, where both execute overloads delegate to build and the lambda form
 * creates its parameter first.
 */
package co.renlevex.oneboarding.base

import co.renlevex.oneboarding.network.ResultCall

abstract class UseCase<Param, SuccessType> {

    suspend fun execute(param: Param): ResultCall<SuccessType> = build(param)

    suspend fun execute(createParam: () -> Param): ResultCall<SuccessType> = build(createParam())

    protected abstract suspend fun build(param: Param): ResultCall<SuccessType>
}
