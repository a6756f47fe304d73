package referral

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.ui.dashboard.home.referfriend.ReferFriendActivity

/** The steps of inviting a friend, numbered, each with its title and explanation; a tap goes to [setCallBack]'s callback. */
class IntroAdapter(private val activity: ReferFriendActivity, private val introductions: List<Option>) :
    RecyclerView.Adapter<IntroAdapter.ViewHolder>() {

    private var callback: (Option) -> Unit = {}

    fun setCallBack(callback: (Option) -> Unit) {
        this.callback = callback
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(android.R.id.text1)
        val description: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val intro = introductions[position]
        holder.title.text = "${position + 1}. ${intro.title}"
        holder.description.text = intro.description
        holder.itemView.setOnClickListener { callback(intro) }
    }

    override fun getItemCount(): Int = introductions.size
}
