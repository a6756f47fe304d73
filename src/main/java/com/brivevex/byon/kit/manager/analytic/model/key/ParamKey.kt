/*
 * Names used as keys in Event param maps; each default string equals its property name.
 */
package com.brivevex.byon.kit.manager.analytic.model.key

/**
 * Instances can override any name, but AnalyticManager builds one with all defaults and reads
 * title.
 */
data class ParamKey(
    val id: String = "id",
    val code: String = "code",
    val title: String = "title",
    val type: String = "type",
    val status: String = "status",
    val description: String = "description",
    val categoryId: String = "categoryId",
    val categoryTitle: String = "categoryTitle",
    val codeBuy: String = "codeBuy",
    val codeSell: String = "codeSell",
    val amount: String = "amount",
    val lifeGoalCode: String = "lifeGoalCode",
    val referralCode: String = "referralCode",
)
