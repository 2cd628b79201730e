/*
 * Binds an item's header element into a group that holds an image, two titles, a text and Space
 * spacers. The image comes from a resource id when one is set. Otherwise it comes from a URL with
 * a density path segment appended, passed to setOrHide and loaded with picasso. The titles and
 * text each go through setOrHide with a setter that calls fromHtml. After binding, spacers at both
 * ends of the group are hidden up to the first visible view.
 */
package com.garbevo.features.illness_history.fever_triage.model

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import butterknife.BindView

import com.garbevo.R

import kotlin.ranges.IntProgression

class HeaderTitleImageTitleTextViewHolder(
    itemView: View
) : ItemViewHolder(itemView) {
    @BindView(R.id.group)
    lateinit var group: ViewGroup
    @BindView(R.id.image)
    lateinit var image: ImageView
    @BindView(R.id.text)
    lateinit var text: TextView
    @BindView(R.id.title_bottom)
    lateinit var titleBottom: TextView
    @BindView(R.id.title_top)
    lateinit var titleTop: TextView

    override fun bind(item: Item) {
        super.bind(item)
        // headerElement must be non-null, and a null value throws NullPointerException here.
        item.headerElement!!.let { headerElement ->
            headerElement.imageResId?.let {
                image.setImageResource(it)
            } ?: run {
                val densityUrl = getDensityUrl(headerElement.imageUrl)
                setOrHide(densityUrl, image) {
                    picasso.load(it).into(image)
                }
            }
            setOrHide(headerElement.titleTop, titleTop) {
                titleTop.text = fromHtml(it)
            }
            setOrHide(headerElement.titleBottom, titleBottom) {
                titleBottom.text = fromHtml(it)
            }
            setOrHide(headerElement.text, text) {
                text.text = fromHtml(it)
            }
            hideSpacersOnSides()
        }
    }

    private fun getDensityUrl(url: String?): String? {
        val display = densityResolver.currentDisplayDensity
        // Appends the lowercased density name as the last path segment, so a URL ending in /fever
        // with a density named XHDPI becomes /fever/xhdpi; a null URL stays null.
        return url?.run { Uri.parse(this).buildUpon().appendPath(display.name.toLowerCase()).build().toString() }
    }

    private fun hideSpacersOnSides() {
        val childCount = group.childCount
        // One pass runs from each end, so spacers leading and trailing the visible content are
        // hidden while spacers between visible views are left alone.
        group.removeSpacersUntilVisibleViewMet(0 until childCount)
        group.removeSpacersUntilVisibleViewMet((0 until childCount).reversed())
    }

    /**
     * Walks the children in the given index order, hiding every Space and stopping at the first
     * non-Space child that is visible; non-Space children that are not visible are skipped.
     */
    private fun ViewGroup.removeSpacersUntilVisibleViewMet(iterable: IntProgression) {
        iterable.forEach { index ->
            getChildAt(index).let { view ->
                if (view is Space) {
                    view.visibility = View.GONE
                } else if (view.visibility == View.VISIBLE) {
                    // This return leaves only this extension call, so the second pass in
                    // hideSpacersOnSides still runs.
                    return
                }
            }
        }
    }
}
