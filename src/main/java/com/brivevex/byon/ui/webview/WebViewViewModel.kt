package com.brivevex.byon.ui.webview

import android.app.Application
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.common_ui.models.enums.WebViewStaticContentType
import com.brivevex.byon.core.model.local.FailedResult
import com.brivevex.onemobileapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import resource.Resource
import java.io.File

/**
 * The in-app web view (WebViewActivity): which page or static content to show, files the page
 * downloads, and the permissions the page asks for.
 */
class WebViewViewModel(application: Application) : AndroidViewModel(application) {

    sealed class WebViewEvent {
        class LoadUrl(val url: String, val isCustomUrl: Boolean, val mode: WebViewStaticContentType) : WebViewEvent()
        class RefreshSession(val path: String, val intervalInSecond: Int) : WebViewEvent()
        class InterceptRequest(val request: WebResourceRequest?, val dir: String) : WebViewEvent()
        class InterceptError(val request: WebResourceRequest?, val error: WebResourceError?) : WebViewEvent()
        class DownloadFile(val url: String, val contentDisposition: String?, val mimeType: String?) : WebViewEvent()
        class LocationPermission(val isGranted: Boolean) : WebViewEvent()
        class AppsFlyerIdentity(val appsFlyerId: String, val customerId: String) : WebViewEvent()
        object PermissionResult : WebViewEvent()
        object BackPressed : WebViewEvent()
    }

    sealed class ViewState {
        class LoadingState(val isLoading: Boolean) : ViewState()
        class JsInjection(val urlValue: String) : ViewState()
        class LoadHtml(val html: String) : ViewState()
        class OpenFile(val path: String, val mimeType: String) : ViewState()
        class ShowError(val failedResult: FailedResult) : ViewState()
        class ShowToast(val message: String) : ViewState()
        class ShowDialog(val param: String) : ViewState()
        class LocationPermission(val isGranted: Boolean) : ViewState()
        object AppsFlyerState : ViewState()
    }

    private val mutableState = MutableLiveData<Resource<ViewState>>()
    val state: LiveData<Resource<ViewState>> = mutableState

    /** Where the page's downloads are kept. */
    private var downloadDir = ""

    fun onEvent(event: WebViewEvent) {
        when (event) {
            is WebViewEvent.LoadUrl -> load(event)
            // The screen hands its downloads folder (external files, Downloads) with the session refresh.
            is WebViewEvent.RefreshSession -> downloadDir = event.path
            is WebViewEvent.InterceptError ->
                if (event.request?.isForMainFrame == true) emit(ViewState.ShowError(FailedResult("WEBVIEW_ERROR", null, event.error?.description?.toString())))
            is WebViewEvent.DownloadFile -> download(event)
            is WebViewEvent.LocationPermission -> emit(ViewState.LocationPermission(event.isGranted))
            is WebViewEvent.InterceptRequest, is WebViewEvent.AppsFlyerIdentity,
            WebViewEvent.PermissionResult, WebViewEvent.BackPressed -> Unit
        }
    }

    /** [defaultURL] when it is the page's way out (its exit address), else null. */
    fun isClose(defaultURL: String): String? = defaultURL.takeIf { Uri.parse(it).lastPathSegment == EXIT_SEGMENT }

    private fun load(event: WebViewEvent.LoadUrl) {
        val html = when (event.mode) {
            WebViewStaticContentType.INPUT_USERID_FAQ -> R.string.faq_user_id_html
            WebViewStaticContentType.DEBIT_DETAIL_LIMIT_FAQ -> R.string.faq_debit_limit_html
            WebViewStaticContentType.UNSPECIFIED -> null
        }
        if (html != null) {
            emit(ViewState.LoadHtml(getApplication<Application>().getString(html)))
        } else {
            emit(ViewState.LoadingState(true))
            emit(ViewState.AppsFlyerState)
            emit(ViewState.JsInjection(event.url))
            emit(ViewState.LoadingState(false))
        }
    }

    private fun download(event: WebViewEvent.DownloadFile) {
        val name = URLUtil.guessFileName(event.url, event.contentDisposition, event.mimeType)
        viewModelScope.launch {
            val result = runCatching {
                withContext(Dispatchers.IO) {
                    val file = File(downloadDir.ifEmpty { getApplication<Application>().cacheDir.path }, name)
                    OkHttpClient().newCall(Request.Builder().url(event.url).build()).execute().use { response ->
                        check(response.isSuccessful) { "HTTP ${response.code}" }
                        file.outputStream().use { out -> response.body?.byteStream()?.copyTo(out) }
                    }
                    file
                }
            }
            result.onSuccess { emit(ViewState.OpenFile(it.path, event.mimeType.orEmpty())) }
                .onFailure { emit(ViewState.ShowToast(it.message.orEmpty())) }
        }
    }

    /**
     * Each state is handed on in its own turn of the main thread: set one after another at once,
     * the screen (which may not observe yet) would only see the last, and the page never loads.
     */
    private fun emit(state: ViewState) {
        viewModelScope.launch(Dispatchers.Main) { mutableState.value = Resource(state) }
    }

    private companion object {
        const val EXIT_SEGMENT = "exit-mobile"
    }
}
