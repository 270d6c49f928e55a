package ua.fenrivia.core

import org.koin.ext.getFullName

/**
 * Hosts the screen whose FragmentEnum ordinal the intent carries under FragmentEnum's full name.
 */
class FragmentActivity : BaseActivityVM() {

    override fun fragment(): BaseFragmentVM {
        val screen = FragmentEnum.values()[intent.getIntExtra(FragmentEnum::class.getFullName(), 0)]
        return screen.create().apply { arguments = intent.extras }
    }
}
