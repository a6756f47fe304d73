/*
 * A custom ConstraintLayout that inflates the account header layout, binds it and sets which child
 * views show from two integer attributes read from XML. When attributes are given, the constructor
 * applies the header type and then the action type. Each of these two setters first hides its
 * whole group of views and then shows only the ones for the chosen case, so the result does not
 * depend on what was visible before. The text properties read and write the bound text views, and
 * four of them also hide their view when given an empty string. Callers attach click callbacks,
 * the enabled state and the status icon after construction.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import databinding.OneAccountHeaderBinding
import resource.TransactionStatus
import utils.ViewUtils
import androidx.core.content.ContextCompat
import resource.dimenToPx

class OneAccountHeaderView : ConstraintLayout {

  // region Fields
  lateinit var binding: OneAccountHeaderBinding
  // endregion

  // region Constructor
  constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
    inflate(context, R.layout.one_account_header_view, this)
    // Binding must follow inflate, because bind looks up the children that inflate has just
    // attached to this view.
    binding = OneAccountHeaderBinding.bind(this)
    if (attrs != null) {
      val typedArray = context.obtainStyledAttributes(attrs, R.styleable.OneAccountHeaderView)
      try {
        // Attribute index 1 holds the header type, index 0 the action type
        val headerType = typedArray.getInt(1, DEFAULT_INDEX)
        // The stored integer is used directly as an ordinal, so it must lie within 0 to 2: for
        // example, 2 selects RECEIPT and 0 selects FROM.
        setHeaderType(HeaderType.values()[headerType])

        val actionType = typedArray.getInt(0, DEFAULT_INDEX)
        // Read the same way as the header type: 3 gives MORE, and a missing attribute falls back
        // to 0, which is NONE.
        setActionType(ActionType.values()[actionType])
      } finally {
        // Recycling in finally returns the TypedArray even when an enum lookup above throws.
        typedArray.recycle()
      }
    }
  }
  // endregion

  // region Enum
  enum class HeaderType {
    FROM,
    TO,
    RECEIPT
  }

  enum class ActionType {
    NONE,
    CHANGE,
    DETAIL,
    MORE
  }
  // endregion

  // region Companion Object
  companion object {
    private const val DEFAULT_INDEX = 0
  }
  // endregion

  // region Action Type
  private fun setActionType(actionType: ActionType) {
    // All three action views are hidden first, so at most one of them is visible after the when
    // below.
    setActionChangeVisibility(false)
    setActionDetailVisibility(false)
    setActionMoreVisibility(false)

    when(actionType) {
      ActionType.NONE -> {
        setActionChangeVisibility(false)
        setActionDetailVisibility(false)
        setActionMoreVisibility(false)
      }
      ActionType.CHANGE -> setActionChangeVisibility(true)
      ActionType.DETAIL -> setActionDetailVisibility(true)
      ActionType.MORE -> setActionMoreVisibility(true)
    }
  }

  private fun setHeaderType(headerType: HeaderType) {
    // Padding is cleared for every type, and only FROM then adds horizontal padding of space_x2
    // converted to pixels.
    binding.headerLayout.setPadding(0, 0, 0, 0)
    setAccountFromVisibility(false)
    setAccountToVisibility(false)
    setStatusImageVisibility(false)
    setDividerVisibility(false)
    // The total layout is hidden for every header type; only an explicit
    // setTotalLayoutVisibility(true) shows it again.
    setTotalLayoutVisibility(false)

    when(headerType) {
      HeaderType.FROM -> {
        val padding: Int = this.dimenToPx(R.dimen.space_x2)
        binding.headerLayout.setPadding(padding, DEFAULT_INDEX, padding, DEFAULT_INDEX)

        setAccountFromVisibility(true)
      }
      HeaderType.RECEIPT -> {
        setStatusImageVisibility(true)
        setDividerVisibility(true)
      }
      HeaderType.TO -> {
        setAccountToVisibility(true)
        setDividerVisibility(true)
      }
    }
  }
  // endregion

  // region Visibility
  fun setAccountFromVisibility(isVisible: Boolean) {
    // GONE is used rather than INVISIBLE, so hidden views take no space in the constraint layout.
    binding.accountFromTxt.visibility = if(isVisible) View.VISIBLE else View.GONE
    binding.accountFromImg.visibility = if(isVisible) View.VISIBLE else View.GONE
  }

  fun setAccountToVisibility(isVisible: Boolean) {
    binding.accountToTxt.visibility = if(isVisible) View.VISIBLE else View.GONE
  }

  fun setActionChangeVisibility(isVisible: Boolean) {
    binding.actionChangeTxt.visibility = if(isVisible) View.VISIBLE else View.GONE
  }

  fun setActionDetailVisibility(isVisible: Boolean) {
    binding.actionDetailTxt.visibility = if(isVisible) View.VISIBLE else View.GONE
  }

  fun setActionMoreVisibility(isVisible: Boolean) {
    binding.actionMoreImg.visibility = if(isVisible) View.VISIBLE else View.GONE
  }

  fun setDividerVisibility(isVisible: Boolean) {
    binding.dividerView.visibility = if(isVisible) View.VISIBLE else View.GONE
  }
  // endregion

  // region Properties
  var accountTo: String
    get() {
      return binding.accountToTxt.text.toString()
    }
    set(value) {
      // Unlike the text properties below, setting this never changes the view's visibility; that
      // stays under setHeaderType's control.
      binding.accountToTxt.text = value
    }

  var bottomText: String
    get() {
      return binding.bottomTxt.text.toString()
    }
    set(value) {
      binding.bottomTxt.text = value
      // Visibility follows the text: bottomText = "" makes the view GONE, and any non-empty string
      // makes it VISIBLE again.
      binding.bottomTxt.visibility = if(value.isNotEmpty()) View.VISIBLE else View.GONE
    }

  var middleText: String
    get() {
      return binding.middleTxt.text.toString()
    }
    set(value) {
      binding.middleTxt.text = value
      binding.middleTxt.visibility = if(value.isNotEmpty()) View.VISIBLE else View.GONE
    }

  var proxyText: String
    get() {
      return binding.proxyTxt.text.toString()
    }
    set(value) {
      binding.proxyTxt.text = value
      binding.proxyTxt.visibility = if(value.isNotEmpty()) View.VISIBLE else View.GONE
    }

  var topText: String
    get() {
      return binding.topTxt.text.toString()
    }
    set(value) {
      binding.topTxt.text = value
      binding.topTxt.visibility = if(value.isNotEmpty()) View.VISIBLE else View.GONE
    }

  var totalText: String
    get() {
      return binding.totalTxt.text.toString()
    }
    set(value) {
      // This view's visibility is not touched here; the enclosing totalLayout decides whether it
      // shows.
      binding.totalTxt.text = value
    }

  var totalTitle: String
    get() {
      return binding.totalTitleTxt.text.toString()
    }
    set(value) {
      binding.totalTitleTxt.text = value
    }
  // endregion

  // region Status
  fun setStatusImageVisibility(isVisible: Boolean) {
    binding.statusImageView.visibility = if(isVisible) View.VISIBLE else View.GONE
  }

  fun setTotalLayoutVisibility(isVisible: Boolean) {
    binding.totalLayout.visibility = if(isVisible) View.VISIBLE else View.GONE
  }
  // endregion

  // region Listener
  /** Whether the change action can be used (a dormant account can't be changed). */
  fun setChangeEnabled(enabled: Boolean) {
    binding.actionChangeTxt.isEnabled = enabled
  }

  fun setChangeClickListener(callback: () -> Unit) {
    binding.actionChangeTxt.setOnClickListener { callback() }
  }

  fun setDetailClickListener(callback: () -> Unit) {
    // The listener is attached to the root view, not to actionDetailTxt.
    binding.root.setOnClickListener { callback() }
  }

  fun setMoreClickListener(callback: () -> Unit) {
    binding.actionMoreImg.setOnClickListener { callback() }
  }

  fun setStatusImageView(transactionStatus: TransactionStatus) {
    val drawable: Drawable? = when(transactionStatus) {
      // Each status maps to one drawable, and Waiting, Processing and Pending all share the
      // pending icon.
      TransactionStatus.Success -> context?.let { ContextCompat.getDrawable(it, R.drawable.ic_receipt_success) }
      TransactionStatus.Failed -> context?.let { ContextCompat.getDrawable(it, R.drawable.ic_receipt_failed) }
      TransactionStatus.Waiting -> context?.let { ContextCompat.getDrawable(it, R.drawable.ic_receipt_pending) }
      TransactionStatus.Processing -> context?.let { ContextCompat.getDrawable(it, R.drawable.ic_receipt_pending) }
      TransactionStatus.Pending -> context?.let { ContextCompat.getDrawable(it, R.drawable.ic_receipt_pending) }
    }
    // A null drawable clears whatever image the status view showed before.
    binding.statusImageView.setImageDrawable(drawable)
  }
  // endregion
}
