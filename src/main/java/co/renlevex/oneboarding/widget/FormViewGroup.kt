/*
 * Builds a form screen as a ConstraintLayout: a toolbar at the top, a NestedScrollView below it
 * holding an inner ConstraintLayout where the title, subtitle, fields and next button are stacked,
 * and a hidden loading overlay drawn over everything. Each add method appends a view to the inner
 * container and uses a ConstraintSet to hang its top from the previous field, which is tracked in
 * lastFieldView. Once the button or bottom block is placed, a stretchable spacer view sits between
 * the last field and it. Later adds and removals re-anchor that spacer. The top-level extension
 * functions give a builder-style way to call these methods in sequence.
 */
package co.renlevex.oneboarding.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.FontRes
import androidx.annotation.IdRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.END
import androidx.constraintlayout.widget.ConstraintSet.START
import androidx.constraintlayout.widget.ConstraintSet.TOP
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.NestedScrollView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.setTextStyle

class FormViewGroup : ConstraintLayout {

    /**
     * Inner column that every added view goes into; side and bottom padding come from dimension
     * resources, with no top padding.
     */
    private val container = ConstraintLayout(context).apply {
        id = R.id.constraint_container_id
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        setPadding(
            getDimensionPx(R.dimen.space_x3),
            0,
            getDimensionPx(R.dimen.space_x3),
            getDimensionPx(R.dimen.space_x2)
        )
    }

    lateinit var imgBack: ImageView

    /**
     * The 0 width set here is replaced during bottomLayout's initializer by a MATCH_PARENT width,
     * so the button spans whichever parent it ends up in.
     */
    val btnNext = Button(context).apply {
        id = R.id.next_btn
        background = ContextCompat.getDrawable(
            this.context, R.drawable.button_primary_bg
        )
        layoutParams = LayoutParams(
            0, getDimensionPx(R.dimen.space_x6)
        )

        text = this.context.getString(R.string.ob_next)
        setTextColor(ContextCompat.getColor(this.context, R.color.white))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        isAllCaps = false
    }

    private lateinit var lastFieldView: View

    /**
     * Vertical holder used by the buttonNext overload that takes a bottom view, stacking that view
     * above the button; its also block can touch btnNext because properties initialize in
     * declaration order.
     */
    val bottomLayout = LinearLayout(context).apply {
        id = View.generateViewId()
        layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.VERTICAL
    }.also {
        btnNext.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            it.getDimensionPx(R.dimen.space_x6)
        )
    }

    /**
     * Inflated with this view as parent for layout params but not attached; being clickable, it
     * stops touches from reaching the form while visible.
     */
    private val loadingView: View by lazy {
        LayoutInflater.from(context).inflate(R.layout.loading_screen, this, false).apply {
            isClickable = true
            visibility = View.GONE
        }
    }

    /**
     * Created once and reused, so repeated createTitle calls update one title instead of adding
     * another.
     */
    private val titleText: TextView by lazy {
        TextView(context).apply {
            id = R.id.title_form_txt
            layoutParams = createLayoutParams()
        }
    }

    // Spacer placed between the last form field and the view below it
    private val barrierView = View(context).apply {
        id = View.generateViewId()
    }.also { view ->
        LayoutParams(0, 0)
            .also {
                // Both sizes are 0 (match constraints), so the spacer stretches from the last
                // field's bottom to the button's top, pushing the button to the bottom of the
                // viewport on short forms; the top margin keeps at least space_x2 between them.
                it.setMargins(0, view.getDimensionPx(R.dimen.space_x2), 0, 0)
            }.also { view.layoutParams = it }
    }

    /**
     * When true, createButtonNext inserts the spacer; when false, applyConstraintContainerBottom
     * adds btnNext itself. fieldBottom overwrites it, and the value stays for later calls.
     */
    var isBarrier = true

    /**
     * Property initializers run after the super call and before this body, so container, btnNext
     * and the spacer already exist when applyAttributes builds the layout.
     */
    constructor(context: Context) : super(context) {
        applyAttributes()
    }

    constructor(context: Context, attrSet: AttributeSet) : super(context, attrSet) {
        applyAttributes()
    }

    private fun applyAttributes() {
        fitsSystemWindows = true
        // The toolbar and scroll view constraints name this view's own id for the parent edges, so
        // an id must exist before they run; an id from XML is kept.
        if (id == View.NO_ID) id = R.id.constraint_parent_id
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The toolbar goes first because the scroll view's top connects to R.id.toolbar_id; the
        // loading view is added last so it is drawn above both.
        createToolbar()
        createNestedScrollView()
        loadingView.visibility = View.GONE
        addView(loadingView)
    }

    private fun createToolbar() {
        // Inflated without attaching so id and params can be set before addView; imgBack is
        // assigned here, during construction.
        LayoutInflater.from(context).inflate(R.layout.toolbar_layout, this, false).apply {
            id = R.id.toolbar_id
            layoutParams = createLayoutParams()
            imgBack = findViewById(R.id.img_back)
            addView(this)
        }.also {
            ConstraintSet().apply {
                // Cloning copies the constraints of children already added, so the new connects
                // are added alongside them.
                clone(this@FormViewGroup)
                connect(it.id, TOP, id, TOP)
                connect(it.id, START, id, START)
                connect(it.id, END, id, END)
            }.applyTo(this@FormViewGroup)
        }
    }

    fun showLoading(isShow: Boolean) {
        loadingView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun createNestedScrollView(){
        NestedScrollView(this.context).apply {
            id = R.id.scroll_view_id
            isFillViewport = true
            isScrollContainer = true
            // The 0 by 0 size fills the space from the toolbar's bottom to this view's bottom;
            // fillViewport lets the inner container grow to at least that height, which the spacer
            // needs to push the button down.
            layoutParams = LayoutParams(0, 0)
        }.also { view ->
            addView(view)
            view.addView(container)
        }.also { view ->
            ConstraintSet().apply {
                clone(this@FormViewGroup)
                connect(view.id, TOP, R.id.toolbar_id, BOTTOM)
                connect(view.id, START, id, START)
                connect(view.id, END, id, END)
                connect(view.id, BOTTOM, id, BOTTOM)
            }.applyTo(this@FormViewGroup)
        }
    }

    /**
     * Example: with children [title, A], the spacer goes in at index 2, so childCount - 2 picks A
     * as its top anchor, and the view goes in at index 3 with its bottom pinned to the container's
     * bottom. When isBarrier is true, view is added here, so it must not already have a parent.
     */
    fun createButtonNext(view: View) {
        if (isBarrier) {
            container.addView(barrierView)
            val lastView = container.getChildAt(container.childCount - 2)
            container.addView(view)
            ConstraintSet().apply {
                clone(container)
                connect(barrierView.id, TOP, lastView.id, BOTTOM)
                connect(barrierView.id, BOTTOM, view.id, TOP)
                connect(barrierView.id, START, container.id, START)
                connect(barrierView.id, END, container.id, END)
            }.applyTo(container)
        }
        ConstraintSet().apply {
            clone(container)
            connect(view.id, TOP, barrierView.id, BOTTOM)
            connect(view.id, BOTTOM, container.id, BOTTOM)
            connect(view.id, START, container.id, START)
            connect(view.id, END, container.id, END)
        }.also {
            it.applyTo(container)
        }
    }

    fun createTitle(
        title: String,
        @StyleRes styleRes: Int = R.style.HeadlineText_Bold_Black,
        @FontRes fontRes: Int = R.font.fira_sans_bold
    ) {
        ResourcesCompat.getFont(
            titleText.context,
            fontRes,
        ).let { typeface ->
            titleText.apply {
                text = title
                setTextStyle(styleRes)
                setTypeface(typeface)
            }
        }.let {
            // This return exits createTitle, not just the lambda, so a title already in the
            // container only has its text, style and typeface updated.
            if (container.indexOfChild(titleText) != -1) return
            applyConstraintContainer(titleText)
        }
    }

    fun createSubtitle(
        subtitle: String,
        @StyleRes styleRes: Int = R.style.BodyText_Regular_Gray,
        @FontRes fontRes: Int = R.font.fira_sans_regular
    ) {
        // Each call makes a new TextView, all with the same fixed id, and appends it like any
        // field.
        TextView(context).apply {
            id = R.id.subtitle_form_txt
            text = subtitle
            layoutParams = createLayoutParams()
            setTextStyle(styleRes)
            typeface = ResourcesCompat.getFont(context, fontRes)
        }.also {
            applyConstraintContainer(it)
        }
    }

    /**
     * Width 0 with start and end tied to the container makes the view fill the padded width;
     * height wraps its content.
     */
    fun createLayoutParams() : LayoutParams {
        return LayoutParams(0, LayoutParams.WRAP_CONTENT)
    }

    /**
     * Defaults are evaluated per call, so each call without idField gets a fresh id and its own
     * LayoutParams; margins are in pixels.
     */
    fun addFormField(
        field: View,
        @IdRes idField: Int = View.generateViewId(),
        layParams : LayoutParams = createLayoutParams(),
        left: Int = 0,
        top: Int = 0,
        right: Int = 0,
        bottom: Int = 0
    ) {
        field.id = idField
        layParams.setMargins(left, top, right, bottom)
        field.layoutParams = layParams

        applyConstraintContainer(field)

        // The barrier is in the container only once createButtonNext has added it, so it is moved
        // down to follow the field just added.
        if (barrierView.parent === container) {
            calculateBarrier(lastFieldView)
        }
    }

    /**
     * Places field directly above btnNext, sharing the button's start and end, outside the
     * top-down chain; lastFieldView is left unchanged, so later fields still follow the last
     * regular field.
     */
    fun addFormFieldBottom(
        field: View,
        @IdRes idField: Int = View.generateViewId(),
        layParams : LayoutParams = createLayoutParams()
    ) {
        field.id = idField
        field.layoutParams = layParams
        applyConstraintContainerBottom(field, btnNext)
    }

    private fun applyConstraintContainerBottom(view: View, btnNext: Button) {
        container.addView(view)
        // With isBarrier false, btnNext is added to the container here and must not already have a
        // parent; the spacer then runs from the child before field to btnNext's top.
        if(!isBarrier) {
            val lastView = container.getChildAt(container.childCount - 2)
            container.addView(btnNext)
            ConstraintSet().apply {
                clone(container)
                connect(barrierView.id, TOP, lastView.id, BOTTOM)
                connect(barrierView.id, BOTTOM, btnNext.id, TOP)
                connect(barrierView.id, START, container.id, START)
                connect(barrierView.id, END, container.id, END)
            }.applyTo(container)
        }
        // Only the bottom is constrained vertically, so field hangs just above the button.
        ConstraintSet().apply {
            clone(container)
            connect(view.id, BOTTOM, btnNext.id, TOP)
            connect(view.id, START, btnNext.id, START)
            connect(view.id, END, btnNext.id, END)
        }.also {
            it.applyTo(container)
        }
    }

    /**
     * Moves the spacer below lastView, or to the container's top when removals left no field. Its
     * bottom goes to bottomLayout when btnNext sits inside it, otherwise to btnNext. Example: for
     * [title, A, spacer, btnNext, B], adding B makes the spacer run from B's bottom to btnNext's
     * top, so B appears above the button despite its later child index.
     */
    private fun calculateBarrier(lastView: View) {
        barrierView.also {
            ConstraintSet().apply {
                clone(container)
                connect(it.id, TOP, lastView.id, if (lastView === container) TOP else BOTTOM)
                connect(it.id, BOTTOM, if (btnNext.parent === bottomLayout) bottomLayout.id else btnNext.id, TOP)
                connect(it.id, START, container.id, START)
                connect(it.id, END, container.id, END)
            }.applyTo(container)
        }
    }

    /**
     * Anchor choice: the container when view is its only child, else lastFieldView once set, else
     * the previous child by index. With the container as anchor the tops align; otherwise view
     * goes below the anchor's bottom.
     */
    private fun applyConstraintContainer(view: View) {
        container.addView(view)
        val childView = when {
            isContainerFirstChild() -> container
            this::lastFieldView.isInitialized ->  lastFieldView
            else -> container.getChildAt(container.childCount - 2)

        }
        ConstraintSet().also {
            it.clone(container)
            // The first check is made after addView, so it is true only when the new view is the
            // container's sole child; the second covers an anchor reset to the container.
            if (isContainerFirstChild() || childView === container) {
                it.connect(view.id, TOP, childView.id, TOP)
            } else {
                it.connect(view.id, TOP, childView.id, BOTTOM)
            }
            it.connect(view.id, START, container.id, START)
            it.connect(view.id, END, container.id, END)
            it.applyTo(container)
            lastFieldView = view
        }
    }

    /**
     * The default reads lastFieldView at call time, so calling with no argument before any field
     * exists throws because the lateinit is unset.
     */
    fun removeField(lastField: View = lastFieldView) {
        if (!lastField.isAttachedToWindow) throw IllegalStateException("Cannot remove view not in window")
        // The nearest field before the removed one in add order, or else the container itself,
        // becomes the anchor for the barrier and for later fields.
        lastFieldView = previousField(lastField) ?: container
        container.removeView(lastField)
        calculateBarrier(lastFieldView)
    }

    /**
     * Walks backward by child index, skipping the spacer and button views. A view not in the
     * container gives index -1, so the range is empty and null is returned. Example: for [title,
     * A, spacer, btnNext, B], removing B skips btnNext and the spacer and returns A.
     */
    private fun previousField(view: View): View? {
        for (index in container.indexOfChild(view) - 1 downTo 0) {
            val child = container.getChildAt(index)
            if (child !== barrierView && child !== btnNext && child !== bottomLayout) return child
        }
        return null
    }

    /**
     * Called after addView, so true means the new view is the sole child; also true on an empty
     * container.
     */
    private fun isContainerFirstChild() = container.childCount <= 1
}

/**
 * Runs form with formViewGroup as receiver and returns that same instance, so building and filling
 * a form can be one expression.
 */
fun composeForm(formViewGroup: FormViewGroup, form: FormViewGroup.() -> Unit): FormViewGroup {
    form(formViewGroup)
    return formViewGroup
}

/**
 * Receiver form of composeForm; the returned instance is discarded.
 */
fun FormViewGroup.composeForm(form: FormViewGroup.() -> Unit) {
    composeForm(this, form)
}

/**
 * Uses createTitle's default style and font.
 */
fun FormViewGroup.title(title: String) {
    createTitle(title)
}

/**
 * Uses createSubtitle's default style and font.
 */
fun FormViewGroup.subtitle(subtitle: String) {
    createSubtitle(subtitle)
}

fun FormViewGroup.field(
    view: View, @IdRes idField: Int = View.generateViewId(),
    layParams: ConstraintLayout.LayoutParams = createLayoutParams(),
    left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0
) {
    addFormField(view, idField, layParams, left, top, right, bottom)
}

/**
 * block runs before placement so it can adjust the button; clearing bottomLayout first detaches
 * btnNext if an earlier call put it there, since a view with a parent cannot be added elsewhere.
 */
fun FormViewGroup.buttonNext(
    btn: Button = btnNext, block: Button.() -> Unit = {}
) {
    block(btn)
    bottomLayout.removeAllViews()
    createButtonNext(btn)
}

/**
 * Stacks bottomView above btn inside bottomLayout and places that block, so calculateBarrier then
 * ends the spacer at bottomLayout.
 */
fun FormViewGroup.buttonNext(
    bottomView: View, btn: Button = btnNext, block: Button.() -> Unit = {}
) {
    block(btn)
    bottomLayout.addView(bottomView)
    bottomLayout.addView(btn)
    createButtonNext(bottomLayout)
}

/**
 * isBarrier stays set on the group, so it also decides whether a later buttonNext inserts the
 * spacer. With false, call this before buttonNext, because btnNext is then added to the container
 * here.
 */
fun FormViewGroup.fieldBottom(
    view: View, isBarrier : Boolean, @IdRes idField: Int = View.generateViewId()
) {
    this.isBarrier = isBarrier
    addFormFieldBottom(view, idField)
}
