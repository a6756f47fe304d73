package com.brivevex.byon.data.repository

import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.RatingSpec
import com.brivevex.byon.remote.api.ApiClient
import com.brivevex.byon.remote.model.RemoteMenu

/** The app rating: the parts of the app a customer may rate, and sending a rating. */
class RatingRepository(private val api: ApiClient) {

    fun menus(): List<Menu> = api.post<RatingMenus>("/rating/menu", null).menus.orEmpty().map { it.toEntity().toModel() }

    /** Sends [spec]; answers the bank's thanks. */
    fun submit(spec: RatingSpec): String =
        api.post<RatingResult>(
            "/rating/submit",
            RatingRequest(spec.identifier, spec.rating, spec.description, spec.deviceModel, spec.phoneNumber)
        ).message.orEmpty()

    private class RatingMenus(val menus: List<RemoteMenu>? = null)

    private class RatingRequest(
        val menuId: String,
        val rating: Int,
        val description: String,
        val deviceModel: String,
        val phoneNumber: String,
    )

    private class RatingResult(val message: String? = null)
}
