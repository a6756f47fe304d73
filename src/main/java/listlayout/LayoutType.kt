package listlayout

/** How a menu list lays its items out: one under another, each on a card, or in a grid. */
enum class LayoutType {
    LINEAR,
    LINEAR_CARD,
    GRID
}
