/*
 * Converts between a product record whose fields may all be null and the Product domain model, in
 * both directions. toModel fills each missing text or list with an empty value and maps the nested
 * tag and each description through their own entity types. A missing tag falls back to a default
 * Tag. fromModel copies the fields back and wraps the tag and each description in their entity
 * forms.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.Product
import com.brivevex.byon.domain.model.Tag
import mapper.EntityMapper
import extensions.orFalse

data class ProductEntity(
  val key: String? = null,
  val code: String? = null,
  val name: String? = null,
  val title: String? = null,
  val subtitle: String? = null,
  val type: String? = null,
  val isFromApplyPage: Boolean? = null,
  val tag: TagEntity? = null,
  val shortDescription: String? = null,
  val descriptions: List<DescriptionEntity>? = null,
  val urlWebView: String? = null,
  val imageUrl: String? = null,
  val benefits: List<String>? = null,
) : EntityMapper<Product> {
  /**
   * Missing text becomes an empty string here, so after a round trip through fromModel a field
   * that was absent cannot be told apart from one that was stored empty.
   */
  override fun toModel(): Product {
    return Product(
      key = key.orEmpty(),
      code = code.orEmpty(),
      name = name.orEmpty(),
      title = title.orEmpty(),
      subtitle = subtitle.orEmpty(),
      type = type.orEmpty(),
      isFromApplyPage = isFromApplyPage.orFalse(),
      tag = tag?.toModel() ?: Tag(),
      shortDescription = shortDescription.orEmpty(),
      descriptions = descriptions?.map { it.toModel() } ?: emptyList(),
      urlWebView = urlWebView.orEmpty(),
      imageUrl = imageUrl.orEmpty(),
      benefits = benefits.orEmpty()
    )
  }

  companion object {
    /**
     * Descriptions keep the model's order, because map builds the new list in the same order.
     */
    fun fromModel(model: Product): ProductEntity {
      return ProductEntity(
        key = model.key,
        code = model.code,
        name = model.name,
        title = model.title,
        subtitle = model.subtitle,
        type = model.type,
        isFromApplyPage = model.isFromApplyPage,
        tag = TagEntity.fromModel(model.tag),
        shortDescription = model.shortDescription,
        descriptions = model.descriptions.map { DescriptionEntity.fromModel(it) },
        urlWebView = model.urlWebView,
        imageUrl = model.imageUrl,
        benefits = model.benefits,
      )
    }
  }
}
