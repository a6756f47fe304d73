package com.brivevex.byon.ui.dashboard.finance.saving.account_holding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

// The time deposit screen's names for the fragment manager's pages: the pages shown (I) and how
// many there are (E), so that I()[E() - 1] is the page on top.

internal fun FragmentManager.I(): List<Fragment> = fragments

internal fun FragmentManager.E(): Int = fragments.size
