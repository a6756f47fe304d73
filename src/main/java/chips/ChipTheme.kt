package chips

import com.brivevex.onemobileapp.R

/** The colours of a chip row: a selected chip, and the others. */
enum class ChipTheme(val selectedBackground: Int, val selectedText: Int, val background: Int, val text: Int) {
    DEFAULT(R.color.red_primary, R.color.white_primary, R.color.white_primary, R.color.black_primary)
}
