package app.ui

class SupportAction(
    private val onTabSelected: (String) -> Unit,
    private val tabIndex: Int,
) : () -> Unit {
    /**
     * Tab 0 selects "support"; any other index, even a negative one, selects "follow".
     */
    override fun invoke() = when (tabIndex) {
        0 -> onTabSelected("support")
        else -> onTabSelected("follow")
    }
}
