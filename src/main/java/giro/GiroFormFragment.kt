package giro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.ProductGiroSpec
import com.brivevex.onemobileapp.R

/**
 * One step of a Giro application (layout fragment_giro_form): a title, what the step shows, an
 * input, a list to choose from, a link and the button that goes on.
 */
abstract class GiroFormFragment : BaseFragment() {

    protected lateinit var title: TextView
    protected lateinit var details: TextView
    protected lateinit var input: EditText
    protected lateinit var list: RecyclerView
    protected lateinit var link: TextView
    protected lateinit var next: Button

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_giro_form, container, false)
        title = view.findViewById(R.id.giro_form_title)
        details = view.findViewById(R.id.giro_form_details)
        input = view.findViewById(R.id.giro_form_input)
        list = view.findViewById(R.id.giro_form_list)
        list.layoutManager = LinearLayoutManager(inflater.context)
        link = view.findViewById(R.id.giro_form_link)
        next = view.findViewById(R.id.giro_form_next)
        return view
    }

    /** The application's holder as the bank knows them: name, e-mail, phone and address. */
    protected fun holder(spec: ProductGiroSpec): String =
        listOf(spec.name, spec.email, spec.phoneNumber, spec.address.fullAddress.ifEmpty { spec.address.street })
            .filter { it.isNotEmpty() }
            .joinToString("\n")
}
