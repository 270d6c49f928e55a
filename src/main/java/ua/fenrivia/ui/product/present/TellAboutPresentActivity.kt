package ua.fenrivia.ui.product.present

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import ua.fenrivia.R
import ua.fenrivia.core.BaseActivity

/**
 * "Tell about a present": page 1 whom (TellAboutPresentWhomFragment), page 2 from whom, which sends it.
 * Extras "product id" (Int) and "product img" (String) go to both pages as arguments.
 */
class TellAboutPresentActivity : BaseActivity() {

    var recipientName = ""
        private set
    var recipientEmail = ""
        private set
    var recipientPhone = ""
        private set

    override fun getLayoutId() = R.layout.activity_tell_about_present

    override fun initView() {
        val args = bundleOf("product id" to intent.getIntExtra("product id", -1), "product img" to intent.getStringExtra("product img"))
        findViewById<ViewPager>(R.id.viewPager).adapter =
            object : FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = 2
                override fun getItem(position: Int): Fragment =
                    (if (position == 0) TellAboutPresentWhomFragment() else TellAboutPresentFromFragment()).apply { arguments = args }
            }
    }

    fun setData(name: String, email: String, phone: String) {
        recipientName = name
        recipientEmail = email
        recipientPhone = phone
    }
}
