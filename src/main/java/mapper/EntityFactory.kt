package mapper

/**
 * The companion of a remote or cached model: builds the model from its data-layer entity.
 */
interface EntityFactory<ENTITY, REMOTE> {
    fun fromEntity(entity: ENTITY): REMOTE
}
