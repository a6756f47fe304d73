package receipt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.brivevex.onemobileapp.R
import databinding.ThematicBannerViewBinding
import resource.sanitizeImage

/** A receipt's banner for a related offer: a picture, a title, and a tap that opens the offer. */
class ThematicBannerView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val binding = ThematicBannerViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setTitle(title: String) {
        binding.bannerTitleTxt.text = title
    }

    fun setGradientResource(resource: Int) {
        setBackgroundResource(resource)
    }

    fun setImageUrl(url: String) {
        binding.bannerImg.sanitizeImage(context, url, R.drawable.ic_broken_img_with_bg)
    }

    fun setClickListener(listener: View.OnClickListener) {
        setOnClickListener(listener)
    }
}
