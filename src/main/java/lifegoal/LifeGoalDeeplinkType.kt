package lifegoal

/** Which life-goals page a link or menu opens: the landing page, or one goal's detail. */
enum class LifeGoalDeeplinkType {
    LANDING,
    DETAIL,
}
