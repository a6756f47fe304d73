package listtype

/** How a ListAdapterHelper lays out its menus: a plain list, or the dashboard's task list with a line under each task. */
enum class ListType(val showsLine: Boolean) {
    DEFAULT(false),
    TASK(true)
}
