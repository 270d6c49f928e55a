/*
 * Feeds a ViewPager with one image page per path string, loaded through Glide with a placeholder.
 * A tap on a page hands its position and the whole path list to the callback given at
 * construction.
 */
package ua.fenrivia.adapters

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import ua.fenrivia.R

class GalleryScrollAdapter(activity: Activity, private var onItemClickInterface: OnItemClickInterface) :
    PagerAdapter() {

    interface OnItemClickInterface {
        fun onItemClick(position: Int, itemsList: ArrayList<String>)
    }

    private lateinit var inflater: LayoutInflater
    private var itemsList: ArrayList<String> = arrayListOf()

    /**
     * Keeps the caller's list reference rather than a copy, so getGaleryItems returns that same
     * list.
     */
    fun setItemsList(itemsList: ArrayList<String>) {
        this.itemsList = itemsList
        notifyDataSetChanged()
    }

    fun getGaleryItems(): ArrayList<String> {
        return itemsList
    }

    override fun getCount(): Int {
        return itemsList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself, so the page key and the view are one
        // object.
        return view === `object`
    }

    init {
        inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageLayout = inflater.inflate(R.layout.horizontal_galery_image_scroller_item, container, false)
        // Locate the ImageView in the page layout
        val imageView = imageLayout.findViewById<ImageView>(R.id.image)
        val imagePath = itemsList[position]

        Glide.with(imageView.context)
            .load(imagePath)
            .placeholder(R.drawable.placeholder_banners)
            .into(imageView)
        imageView.setOnClickListener { onItemClickInterface.onItemClick(position, itemsList) }
        // Add the page layout to the ViewPager
        container.addView(imageLayout)
        return imageLayout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // This assumes the root of the page layout is a RelativeLayout; the cast throws otherwise.
        container.removeView(`object` as RelativeLayout)
    }

    override fun getItemPosition(`object`: Any): Int {
        // Makes ViewPager drop and rebuild every page on notifyDataSetChanged, so a new list from
        // setItemsList is shown.
        return POSITION_NONE
    }
}
