package ua.fenrivia.core

import ua.fenrivia.ui.cart.checkout.birthday_sale.BirthdaySaleFragment
import ua.fenrivia.ui.profile.fill_data.FillDataFragment
import ua.fenrivia.ui.profile.fine_data_saved.FineDataSavedFragment
import ua.fenrivia.ui.profile.my_data.MyDataFragment

/**
 * The screens FragmentActivity can host; the ordinal travels in the intent.
 */
enum class FragmentEnum(val create: () -> BaseFragmentVM) {
    MyData({ MyDataFragment() }),
    FillData({ FillDataFragment() }),
    FineDataSaved({ FineDataSavedFragment() }),
    BirthdaySale({ BirthdaySaleFragment() })
}
