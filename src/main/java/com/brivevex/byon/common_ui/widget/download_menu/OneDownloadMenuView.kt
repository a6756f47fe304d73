/*
 * Hosts the download menu: construction inflates the layout, builds the view binding from its
 * recycler view, and sends the app-specific Downloads directory path to the view's own view model.
 */
package com.brivevex.byon.common_ui.widget.download_menu

import android.content.Context
import android.os.Environment
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import og.DownloadMenuAdapter
import databinding.OneDownloadMenuViewBinding

class OneDownloadMenuView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Lazy, yet the init block's send call creates it during construction, so it already exists
     * when any caller reads it.
     */
    val viewModel: DownloadMenuViewModel by lazy { DownloadMenuViewModel() }

    private var downloadMenuUnused: DownloadMenuAdapter? = null

    private lateinit var binding: OneDownloadMenuViewBinding

    init {
        inflate(context, R.layout.one_download_menu_view, this)

        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(this, R.id.download_menu_recycler_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + resources.getResourceName(R.id.download_menu_recycler_view)
            )
        binding = OneDownloadMenuViewBinding(this, recyclerView)

        // getExternalFilesDir can return null when shared storage is unavailable; an empty path is
        // then sent instead, so SetPath is sent on every construction.
        var directoryPath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.path
        if (directoryPath == null) directoryPath = ""
        viewModel.send(DownloadMenuViewModel.Action.SetPath(directoryPath))
    }

}
