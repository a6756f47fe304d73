package mapper

/**
 * A remote (JSON) or cached model that turns itself into its data-layer entity.
 */
interface ToEntity<ENTITY> {
    fun toEntity(): ENTITY
}
