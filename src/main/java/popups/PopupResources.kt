package popups

/**
 * The texts the day-finished pop-up picks from at random: [firstOptions] are its title string ids,
 * [secondOptions] its message string ids (both must be non-empty).
 */
class PopupResources(
    @JvmField val firstOptions: Array<Int>,
    @JvmField val secondOptions: Array<Int>,
)
