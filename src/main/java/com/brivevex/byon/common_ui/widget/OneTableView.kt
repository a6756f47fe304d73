/*
 * Renders a card that holds a table built from a Params value. setup inserts one header row at
 * index 0, adds one content row per Content entry after it, and, when footers are given, appends a
 * clickable footer row that is remembered in footerRow so clearFooter can remove it. Every cell
 * comes from createTextView. The binding is resolved lazily on first use, after init has inflated
 * the layout, and construction of it fails if a required child is absent. The loading, reload and
 * scroll methods only toggle or move the bound views and leave the table rows untouched.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TableLayout
import android.widget.TableRow
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.OneTableViewBinding
import resource.hide
import resource.show

class OneTableView(context: Context, attrs: AttributeSet) :
    CardView(context, attrs) {

    /**
     * Holds one table's data: header cells, one Content per body row, and footer cells with an
     * optional background and a click callback for the footer row.
     */
    data class Params(
        val headers: List<Text>,
        val contents: List<Content>,
        val footers: List<Text>,
        val footerBackground: Drawable? = null,
        val footerListener: () -> Unit = {}
    ) {
        data class Content(
            val rows: List<Text>
        )
    }

    /**
     * Describes one cell; textStyle is a style resource passed to setTextAppearance, and
     * layoutSpan is the number of table columns the cell covers.
     */
    data class Text(
        val value: String = "",
        val textGravity: Int = Gravity.CENTER,
        val textStyle: Int = R.style.MicroText_Regular_Black,
        val layoutSpan: Int = 1,
        val isUnderline: Boolean = false
    )

    /**
     * Lookup happens on the first access, which follows init, so the inflated children already
     * exist; imageView6 must be present even though it is not passed to the binding.
     */
    private val binding by lazy {
        val imageView6: ImageView? = ViewBindings.findChildViewById(this, R.id.imageView6)
        val layoutReload: ConstraintLayout? = ViewBindings.findChildViewById(this, R.id.layout_reload)
        val loadingView: ProgressBar? = ViewBindings.findChildViewById(this, R.id.loading_view)
        val nestedScrollView: NestedScrollView? = ViewBindings.findChildViewById(this, R.id.nested_scroll_view)
        val tableLayout: TableLayout? = ViewBindings.findChildViewById(this, R.id.table_layout)

        if (
            imageView6 == null ||
            layoutReload == null ||
            loadingView == null ||
            nestedScrollView == null ||
            tableLayout == null
        ) {
            // Only the first missing view, in the order checked above, is reported.
            val missingId = when {
                imageView6 == null -> R.id.imageView6
                layoutReload == null -> R.id.layout_reload
                loadingView == null -> R.id.loading_view
                nestedScrollView == null -> R.id.nested_scroll_view
                else -> R.id.table_layout
            }
            val resourceName = resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        OneTableViewBinding(
            this,
            layoutReload,
            loadingView,
            nestedScrollView,
            tableLayout
        )
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * Pixel sizes are read once at construction and reused for every row and cell padding.
     */
    val spaceX1 = context.resources.getDimensionPixelSize(R.dimen.space_x1)
    val spaceX1Half = context.resources.getDimensionPixelSize(R.dimen.space_x1_half)
    val spaceX2 = context.resources.getDimensionPixelSize(R.dimen.space_x2)

    init {
        inflate(context, R.layout.one_table_view, this)
        setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
    }

    private fun getHeaderRow(): TableRow {
        return TableRow(context).apply {
            setPadding(ZERO, spaceX1, ZERO, spaceX1)
            setBackgroundResource(R.color.black_medium)
        }
    }

    private fun getContentRow(): TableRow {
        return TableRow(context).apply {
            setPadding(ZERO, spaceX2, ZERO, spaceX2)
        }
    }

    /**
     * Header cells keep value, gravity, span and underline from the input, but their style is
     * always replaced by the bold white style.
     */
    private fun setupHeader(list: List<Text>) {
        val row = getHeaderRow()
        list.forEach {
            row.addView(
                createTextView(
                    oneTableText = Text(
                        value = it.value,
                        textGravity = it.textGravity,
                        layoutSpan = it.layoutSpan,
                        textStyle = R.style.MicroText_Bold_White,
                        isUnderline = it.isUnderline
                    )
                )
            )
        }

        // Inserting at index 0 keeps the header above any rows already in the table.
        binding.tableLayout.addView(row, 0)
    }

    private fun setupContent(list: List<Params.Content>) {
        list.forEachIndexed { index, it ->
            val row = getContentRow()
            // Each body row gets the underline drawable as its background.
            row.background = context?.let { it1 ->
                AppCompatResources.getDrawable(it1, R.drawable.bg_underline)
            }

            it.rows.forEach { oneTableContent ->
                row.addView(
                    createTextView(
                        oneTableText = oneTableContent
                    )
                )
            }
            // Index 0 is reserved for the header row
            binding.tableLayout.addView(row, index + 1)
        }
    }

    /**
     * When isUnderline is set, the text is wrapped in a span. For example, "Total" yields an
     * underline from 0 to 5. The cell fills its row slot and spans layoutSpan columns.
     */
    fun createTextView(oneTableText: Text): TextView {
        val text = oneTableText.value
        val textView = TextView(context)
        textView.text = text

        if (oneTableText.isUnderline) {
            val spannableString = SpannableStringBuilder()
            val underlineSpan = UnderlineSpan()
            // The builder is empty here, so the span always starts at 0 and covers the whole text.
            val spanStart = spannableString.length

            spannableString.append(text)
            spannableString.setSpan(
                underlineSpan,
                spanStart,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )

            textView.text = spannableString
        }

        textView.gravity = oneTableText.textGravity
        textView.setPadding(spaceX2, ZERO, spaceX2, ZERO)
        textView.setTextAppearance(oneTableText.textStyle)
        textView.layoutParams = TableRow.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.MATCH_PARENT
        ).also {
            it.span = oneTableText.layoutSpan
        }
        return textView
    }

    /**
     * Existing rows are not removed, so calling this again stacks a new header and body rows
     * before the old ones; clearContent is the way to empty the table first.
     */
    fun setup(params: Params) {
        setupHeader(params.headers)
        setupContent(params.contents)

        // With an empty footers list, no footer row is created and footerRow keeps its previous
        // value.
        if (params.footers.isNotEmpty()) {
            TableRow(context).apply {
                this.setPadding(ZERO, spaceX1Half, ZERO, spaceX2)
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                // A null footerBackground leaves the row's default background in place.
                params.footerBackground?.let {
                    background = it
                }

                params.footers.forEach {
                    this.addView(createTextView(oneTableText = it))
                }

                // The listener is on the whole row, so a tap on any footer cell runs
                // footerListener.
                setOnClickListener {
                    params.footerListener()
                }
            }.apply {
                binding.tableLayout.addView(this)
                // Only the most recent footer is tracked; an earlier one stays in the table if
                // setup adds another.
                footerRow = this
            }
        }
    }

    /** The footer row setup added last, if any. */
    private var footerRow: TableRow? = null

    /**
     * Does nothing when no footer is recorded; afterwards a second call is also a no-op.
     */
    fun clearFooter() {
        footerRow?.let(binding.tableLayout::removeView)
        footerRow = null
    }

    /**
     * The loading indicator and the scroll view are never show at the same time.
     */
    fun setLoading(isLoading: Boolean) {
        binding.loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.nestedScrollView.visibility = if (!isLoading) View.VISIBLE else View.GONE
    }

    fun clearContent() {
        binding.tableLayout.removeAllViews()
    }

    /**
     * Re-registers the click listener on every call and returns the binding so callers can reach
     * the bound views.
     */
    fun setReloadButton(onClick: () -> Unit, isError: Boolean): OneTableViewBinding {
        return binding.apply {
            this.layoutReload.setOnClickListener {
                onClick()
            }

            if (isError) {
                this.layoutReload.show()
            } else {
                this.layoutReload.hide()
            }
        }
    }

    /**
     * Scrolls by the negative of the current offsets, so with scrollY 300 the view animates up by
     * 300 to position 0.
     */
    fun scrollToTop() {
        binding.nestedScrollView.smoothScrollBy(
            ZERO - binding.nestedScrollView.scrollX,
            ZERO - binding.nestedScrollView.scrollY
        )
    }
}
