package ua.fenrivia.data.pojo.home

abstract class AdapterBaseItem {
    // Computed in each subclass, so Gson never writes it.
    abstract val itemType: Int
}
