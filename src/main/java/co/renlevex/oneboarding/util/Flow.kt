/*
 * Names the product flows; FlowHelper persists the selected one by ordinal.
 */
package co.renlevex.oneboarding.util

enum class Flow(name: String) {
    SAVING("savings"),
    CC("CC"),
    KPR("kpr"),
    KPM("kpm")
}
