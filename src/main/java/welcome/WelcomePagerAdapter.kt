package welcome

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.common_ui.models.FeaturesWebView
import com.brivevex.byon.model.WelcomeData
import com.brivevex.byon.ui.prelogin.PreLoginActivity
import com.brivevex.onemobileapp.R
import databinding.ItemWelcomeBinding
import resource.hide
import resource.sanitizeImage
import resource.show

/**
 * The pre-login carousel's pages: a picture, the quote and a "learn more" button that opens its
 * page in the web view.
 */
class WelcomePagerAdapter(private val activity: PreLoginActivity) : RecyclerView.Adapter<WelcomePagerAdapter.PageHolder>() {

    var items: ArrayList<WelcomeData> = arrayListOf()

    class PageHolder(val binding: ItemWelcomeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PageHolder(ItemWelcomeBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        val item = items[position]
        holder.binding.welcomeImageView.sanitizeImage(activity, item.image, R.drawable.ic_broken_img_with_bg)
        holder.binding.welcomeQuoteTextView.text = item.title
        if (item.url.isEmpty()) {
            holder.binding.learnMoreButton.hide()
        } else {
            holder.binding.learnMoreButton.show()
            holder.binding.learnMoreButton.text = item.buttonText.ifEmpty { activity.getString(R.string.learn_more) }
            holder.binding.learnMoreButton.setOnClickListener { activity.openWebView(item.url, FeaturesWebView()) }
        }
    }
}
