/*
 * Supplies ViewPager pages from a banner list, inflating banner_item for each position and loading
 * its image through Glide. setRadius and setFitCenter are read only when a page is built, so they
 * affect pages built afterwards. The click listener is looked up at tap time, so a new one also
 * applies to existing pages. Because getItemPosition returns POSITION_NONE, setItemsList rebuilds
 * every page.
 */
package ua.fenrivia.adapters

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import ua.fenrivia.R
import ua.fenrivia.data.pojo.home.Banners

/**
 * One page per banner: its image (fit or cropped, corners optionally rounded); a tap hands the banner to the listener.
 */
class HorizontalImagesScrollAdapter(private val activity: Activity?) : PagerAdapter() {

    private var items: List<Banners> = emptyList()
    /**
     * Corner radius in pixels for RoundedCorners; 0 or less leaves square corners.
     */
    private var radius = 0
    private var fitCenter = false
    private var onItemClickListener: ((Banners) -> Unit)? = null

    fun setItemsList(items: List<Banners>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setRadius(radius: Int) {
        this.radius = radius
    }

    fun setFitCenter(fitCenter: Boolean) {
        this.fitCenter = fitCenter
    }

    fun setOnItemClickListener(listener: (Banners) -> Unit) {
        onItemClickListener = listener
    }

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Falls back to the container's context when no activity was given.
        val page = LayoutInflater.from(activity ?: container.context).inflate(R.layout.banner_item, container, false)
        val image = page.findViewById<ImageView>(R.id.banner)
        val banner = items[position]
        val scale = if (fitCenter) FitCenter() else CenterCrop()
        val request = Glide.with(image).load(banner.image).placeholder(R.drawable.placeholder_banners)
        (if (radius > 0) request.transform(scale, RoundedCorners(radius)) else request.transform(scale)).into(image)
        page.setOnClickListener { onItemClickListener?.invoke(banner) }
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    /**
     * Treating every page as gone lets a shorter list drop stale pages, at the cost of
     * re-inflating and reloading each visible banner.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
