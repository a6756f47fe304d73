package simplepage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.brivevex.byon.common_ui.base.BaseFragment
import databinding.FragmentSimpleDetailBinding
import databinding.FragmentSimpleListBinding

/**
 * A screen's step that shows what it was handed: a title, its lines, and a button for the next
 * step when there is one (R.layout.fragment_simple_detail).
 */
abstract class SimpleDetailFragment : BaseFragment() {

    protected lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** Shows [title] and the non-empty [lines]; [action] (labelled [actionText]) is the button's. */
    protected fun show(title: String, lines: List<String>, actionText: String? = null, action: (() -> Unit)? = null) {
        binding.detailTitleTxt.text = title
        binding.detailBodyTxt.text = lines.filter { it.isNotBlank() }.joinToString("\n")
        binding.detailActionBtn.visibility = if (action != null) View.VISIBLE else View.GONE
        binding.detailActionBtn.text = actionText.orEmpty()
        binding.detailActionBtn.setOnClickListener { action?.invoke() }
    }
}

/** A screen's step that lists items to choose from (R.layout.fragment_simple_list). */
abstract class SimpleListFragment : BaseFragment() {

    protected lateinit var binding: FragmentSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    /** Lists [items]; choosing one gives its position to [onClick]. */
    protected fun showList(items: List<String>, onClick: (Int) -> Unit = {}) {
        binding.simpleList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, items)
        binding.simpleList.setOnItemClickListener { _, _, position, _ -> onClick(position) }
    }
}
