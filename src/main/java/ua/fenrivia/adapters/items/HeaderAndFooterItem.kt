package ua.fenrivia.adapters.items

import ua.fenrivia.data.pojo.home.AdapterBaseItem

/**
 * A list row with no data of its own (a header or footer), drawn by its view type alone.
 */
class HeaderAndFooterItem(override val itemType: Int) : AdapterBaseItem()
