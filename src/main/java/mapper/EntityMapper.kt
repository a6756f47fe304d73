package mapper

/**
 * A data-layer entity that turns itself into its domain model.
 */
interface EntityMapper<MODEL> {

    fun toModel(): MODEL

    /**
     * The entity's companion: builds the entity back from its domain model.
     */
    abstract class Companion<MODEL, ENTITY> {
        abstract fun fromModel(model: MODEL): ENTITY
    }
}
