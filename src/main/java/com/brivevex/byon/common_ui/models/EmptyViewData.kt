/*
 * Bundles an empty-state style with title and description string resource ids, defaulting to the
 * no-response empty state.
 */
package com.brivevex.byon.common_ui.models

import com.brivevex.onemobileapp.R
import emptystate.EmptyState

class EmptyViewData(
        val style : EmptyState = EmptyState.EMPTY_RESPONSE,
        val title : Int = R.string.empty_no_response_title,
        val description : Int = R.string.empty_no_response_subtitle
)
