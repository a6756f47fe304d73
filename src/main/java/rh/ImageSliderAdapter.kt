package rh

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.onemobileapp.R
import resource.ImageLoader

/** The pictures of an image slider, each [imageSize] pixels square, from their addresses in [items]. */
class ImageSliderAdapter(private val imageSize: Int) : RecyclerView.Adapter<ImageSliderAdapter.Holder>() {

    var items: List<String> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(imageSize, imageSize)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
    )

    override fun onBindViewHolder(holder: Holder, position: Int) =
        ImageLoader.load(holder.image, holder.image.context, items[position], R.drawable.ic_broken_img_with_bg)
}
