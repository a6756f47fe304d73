/*
 * Shows a RecyclerView list of TIN entries followed by one trailing add row, which appears only
 * while the entry count is below maximumTinCount. Positions below the list size bind a
 * BoTinViewHolder, and the position equal to the list size becomes the add row. Edit, delete and
 * add clicks go out through the constructor callbacks, with edit and delete carrying the row
 * position. Every change to the list or to the maximum calls notifyDataSetChanged, so all rows
 * rebind and their captured positions stay current.
 */
package co.renlevex.oneboarding.ui.bo.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.model.TinData
import co.renlevex.oneboarding.util.GlobalOption
import co.renlevex.oneboarding.util.gone
import co.renlevex.oneboarding.util.inflate
import co.renlevex.oneboarding.util.setDefaultText
import co.renlevex.oneboarding.util.visible

class TinSummaryAdapter(
    val additionalText: String,
    val addTinListener:() -> Unit,
    val editTinListener:(index: Int) -> Unit,
    val deleteListener: (index: Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var _listTinData: MutableList<TinData> = mutableListOf()
    private val LAST_ITEM_ID = 1
    private val ITEM_ID = 2

    /**
     * Setting the maximum refreshes the whole list because the maximum decides whether the add row
     * exists.
     */
    var maximumTinCount = GlobalOption.infoParam.maxTinSize
        set(value) {
            field = value
            notifyDataSetChanged()
        }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: RecyclerView.ViewHolder = if (viewType == ITEM_ID) {
            val tinView = parent.inflate(R.layout.item_tin_summary)
            BoTinViewHolder(tinView)
        } else {
            val lastItem = parent.inflate(R.layout.item_add_card)
            LastItemHolder(lastItem)
        }

        return view
    }

    /**
     * Example: with a maximum of 3, two entries give 3 rows, the third being the add row, while
     * three entries also give 3 rows but no add row.
     */
    override fun getItemCount(): Int {
        return if (_listTinData.size >= maximumTinCount) {
            _listTinData.size
        } else {
            _listTinData.size.plus(1)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The add row has nothing to bind, because its text and click listener were set once when
        // its holder was created.
        if (position == _listTinData.size) {
            return
        }

        val data = _listTinData[position]
        if (holder is BoTinViewHolder) {
            holder.bindData(data, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == _listTinData.size) {
            LAST_ITEM_ID
        } else {
            ITEM_ID
        }
    }

    inner class LastItemHolder(lastItem: View) : RecyclerView.ViewHolder(lastItem) {
        init {
            // The text and click action do not depend on position, so they are set here once
            // rather than on each bind.
            itemView.findViewById<TextView>(R.id.add_item_txt).text = additionalText
            lastItem.setOnClickListener {
                addTinListener()
            }
        }
    }

    inner class BoTinViewHolder(private val tinView:View) : RecyclerView.ViewHolder(tinView) {

        fun bindData(data: TinData, position: Int) {
            tinView.run {
                findViewById<TextView>(R.id.tin_country_txt).text = data.country.title
                findViewById<TextView>(R.id.tin_number_txt).text = data.tinNumber.setDefaultText()
                findViewById<ImageView>(R.id.edit_img).setOnClickListener {
                    // The position is captured at bind time and is used by this click until the
                    // next rebind.
                    editTinListener(position)
                }

                findViewById<ImageView>(R.id.delete_img)?.let {
                    // One entry plus the add row gives two rows, so that single entry gets no
                    // delete button.
                    if (itemCount == 2 && position == 0 && _listTinData.size == 1) {
                        it.gone()
                    } else {
                        it.visible()
                    }

                    it.setOnClickListener {
                        deleteListener(position)
                    }

                }
            }
        }
    }


    /**
     * Appends to the current entries, unlike updateData, which replaces them with a copy of the
     * given list.
     */
    fun addAllData(listTinData: List<TinData>) {
        this._listTinData.addAll(listTinData)
        notifyDataSetChanged()
    }

    fun updateData(listTinData: List<TinData>) {
        _listTinData = listTinData.toMutableList()
        notifyDataSetChanged()
    }
}
