package og

/** The chip form's view binding, under the name the form imports it by. */
typealias FooterDefaults = databinding.ChipFormViewBinding
