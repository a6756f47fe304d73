package common

import androidx.fragment.app.Fragment

/** The tag a screen's step is added under: its class's name, so the step can be found again. */
fun getFragmentTag(fragment: Fragment): String = fragment.javaClass.name
