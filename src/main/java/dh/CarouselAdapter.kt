package dh

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.common_ui.widget.carousel.CarouselItem
import com.brivevex.onemobileapp.R
import resource.ImageLoader

/** A carousel's pages: each its picture over its caption. */
class CarouselAdapter : ListAdapter<CarouselItem, CarouselAdapter.Holder>(Diff) {

    class Holder(view: LinearLayout, val image: ImageView, val title: TextView) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val image = ImageView(parent.context).apply { adjustViewBounds = true }
        val title = TextView(parent.context)
        val page = LinearLayout(parent.context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            addView(image)
            addView(title)
        }
        return Holder(page, image, title)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = getItem(position)
        ImageLoader.load(holder.image, holder.image.context, item.imageUrl, R.drawable.ic_broken_img_with_bg)
        holder.title.text = item.title
    }

    private object Diff : DiffUtil.ItemCallback<CarouselItem>() {
        override fun areItemsTheSame(oldItem: CarouselItem, newItem: CarouselItem) = oldItem.imageUrl == newItem.imageUrl
        override fun areContentsTheSame(oldItem: CarouselItem, newItem: CarouselItem) = oldItem == newItem
    }
}
