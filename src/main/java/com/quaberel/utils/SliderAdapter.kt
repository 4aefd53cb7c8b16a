/*
 * Feeds a list of Slider items into an auto image slider, one page per item. The adapter keeps a
 * mutable list that callers can replace, shrink or grow, and each change triggers a full refresh.
 * On bind it loads the item's image with Glide and makes the page open the item's link in any app
 * that handles the URI.
 */
package com.quaberel.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.quaberel.R
import com.quaberel.data.database.entity.Slider
import com.bumptech.glide.Glide
import com.smarteist.autoimageslider.SliderViewAdapter

/**
 * mSliders is the caller's list object, not a copy, so changes made through this adapter are also
 * seen by whoever passed the list in.
 */
class SliderAdapter(val context: Context,var mSliders: MutableList<Slider>) : SliderViewAdapter<SliderAdapter.SliderAdapterVH?>() {

    fun renewItems(sliderItems: MutableList<Slider>) {
        // Only the reference is swapped; later add or delete calls mutate sliderItems.
        mSliders = sliderItems
        notifyDataSetChanged()
    }

    fun deleteItem(position: Int) {
        // position must lie in 0 until getCount(), otherwise removeAt throws.
        mSliders.removeAt(position)
        notifyDataSetChanged()
    }

    fun addItem(slider: Slider) {
        mSliders.add(slider)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_slider, parent, false)
        return SliderAdapterVH(view)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        val sliderItem = mSliders[position]
            // fitCenter scales the whole image to fit the page without cropping; the !! requires
            // item_slider to contain iv_auto_image_slider.
            Glide.with(viewHolder.itemView)
                .load(sliderItem.image)
                .fitCenter()
                .into(viewHolder.imageViewBackground!!)
            viewHolder.itemView.setOnClickListener {
                // Starting the activity uses the adapter's context, not the view's context.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(sliderItem.link)
                context.startActivity(intent)

        }
    }

    override fun getCount(): Int {
        return mSliders.size
    }

    class SliderAdapterVH(itemview: View) : ViewHolder(itemview) {
        var imageViewBackground: ImageView? = itemView.findViewById(R.id.iv_auto_image_slider)
        var imageGifContainer: ImageView? = itemView.findViewById(R.id.iv_gif_container)
        var textViewDescription: TextView? = itemView.findViewById(R.id.tv_auto_image_slider)
    }
}
