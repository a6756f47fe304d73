/*
 * Keeps a WebSocket session that speaks the janus-protocol subprotocol, and routes its JSON
 * replies and plugin events to the owning call activity. Construction builds the Ktor client and
 * at once launches the connection coroutine. Callers queue outgoing text through send, and the
 * connection loop takes at most one queued message per pass. Replies of type "success" and "error"
 * are matched to entries in the activity's transactions map, which are then removed. Other
 * messages are looked up by sender in the activity's handles map, and videocall events become
 * activity callbacks. The shared isConnectionEnd flag stops the loop; hangup and error events set
 * it, and so does destroy.
 */
package com.brivevex.vkyc.utility

import android.util.Log
import com.brivevex.vkyc.ui.BaseCallActivity
import io.ktor.client.HttpClient
import io.ktor.client.engine.cio.CIO
import io.ktor.client.features.defaultRequest
import io.ktor.client.features.json.GsonSerializer
import io.ktor.client.features.json.JsonFeature
import io.ktor.client.features.websocket.WebSockets
import io.ktor.client.features.websocket.wss
import io.ktor.client.request.header
import io.ktor.http.cio.websocket.Frame
import io.ktor.http.cio.websocket.readText
import io.ktor.util.KtorExperimentalAPI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel
import org.json.JSONObject

/**
 * isIncomingCall decides which side reacts to the "registered", "accepted" and "incomingcall"
 * events, and how a hangup reason is treated.
 */
@KtorExperimentalAPI
@ExperimentalCoroutinesApi
class SignallingClient(
    private val activity: BaseCallActivity, private val isIncomingCall: Boolean
) : CoroutineScope {

    /**
     * Checked at the top of each loop pass; once it is true the loop ends after the current pass
     * and the wss block returns.
     */
    private var isConnectionEnd = false
    /**
     * Parent of every coroutine launched here; destroy completes it.
     */
    private val job = Job()
    override val coroutineContext = Dispatchers.IO + job

    /**
     * Unlimited: every unsent message is kept in order until the loop polls it.
     */
    private val sendChannel = Channel<String>(Channel.UNLIMITED)
    /**
     * Nullable so that destroy can close and drop it; connect returns early when it is already
     * null.
     */
    private var client: HttpClient? = null

    /**
     * The client must be assigned before connect runs, because the launched coroutine reads it.
     */
    init {
        client = HttpClient(CIO) {
            install(WebSockets)
            install(JsonFeature) {
                serializer = GsonSerializer()
            }
            defaultRequest {
                // Added to every request, the WebSocket handshake included, to ask for the
                // janus-protocol subprotocol.
                header("Sec-WebSocket-Protocol", "janus-protocol")
            }
        }
        connect()
    }

    /**
     * Opens the secure socket and runs the send/receive loop inside its session block; the socket
     * closes when the loop ends or throws.
     */
    @Suppress("DEPRECATION_ERROR") // poll(): written against coroutines 1.5, where it only warned
    private fun connect() = launch {
        try {
            val client = client ?: return@launch
            // When the server URI has no port, URI.port is -1 and takeIf turns it into 443. For
            // example, a URI with port 8443 connects to 8443, and one without a port connects to
            // 443.
            client.wss(host = server?.host ?: HOST_IP,
                port = server?.port?.takeIf { it != -1 } ?: 443,
                path = "/websocket",
                request = {}) {
                // Messages sent before the socket opened wait in the channel, so they are still
                // delivered.
                val subscriptionSender = sendChannel
                try {
                    // Alternates between sending a queued message and handling an incoming frame
                    // until the connection ends.
                    while (!isConnectionEnd) {
                        // poll returns null at once when the queue is empty, so this step never
                        // waits and sends at most one message per pass.
                        val sending = subscriptionSender.poll()
                        if (sending != null) {
                            Log.v(this@SignallingClient.javaClass.simpleName, "Sending: $sending")
                            outgoing.send(Frame.Text(sending))
                        }

                        // With no frame waiting, continue goes straight back to the send step, so
                        // sending and receiving take turns without either one blocking.
                        val text = incoming.poll() ?: continue
                        // Frames that are not text are skipped.
                        val frame = text as? Frame.Text ?: continue
                        val received = frame.readText()
                        Log.v(this@SignallingClient.javaClass.simpleName, "Received: $received")
                        val data = JSONObject(received)
                        val type = data.optString("janus")
                        val transaction = data.optString("transaction")
                        val transObj = activity.transactions[transaction]
                        // The listener gets the whole message, then the entry is removed, so each
                        // transaction is answered once; with no entry nothing is called and the
                        // remove does nothing.
                        if (type == "success") {
                            Log.i(TAG, "JANUS is success")
                            transObj?.transactionListener?.success(data)
                            activity.transactions.remove(transaction)
                        } else if (type == "error") {
                            Log.e(TAG, "JANUS is error")
                            transObj?.transactionListener?.error(data)
                            activity.transactions.remove(transaction)
                        } else if (type == "ack") {
                            Log.i(TAG, "Just an ack")
                        } else {
                            val sender = data.optString("sender")
                            // A sender that is missing or not numeric makes toBigInteger throw
                            // NumberFormatException, which the catch below logs before calling
                            // showError.
                            val handle = activity.handles[sender.toBigInteger()]
                            if (handle == null) {
                                Log.e(TAG, "missing handle")
                            } else if (type == "event") {
                                val plugin = data.optJSONObject("plugindata")
                                val dataObject = plugin.optJSONObject("data")
                                val videocall = dataObject.optString("videocall")
                                if (videocall == "event") {
                                    val error_code = dataObject.optString("error_code")
                                    // error_code is compared as a string. The value "478" calls
                                    // onDisconnect(false), stops the loop, and skips the result
                                    // handling.
                                    if (error_code == "478") {
                                        activity.onDisconnect(false)
                                        isConnectionEnd = true
                                        continue
                                    }
                                    // Events without a result object are ignored.
                                    val result = dataObject.optJSONObject("result") ?: continue
                                    if (result.optString("event") == "registered") {
                                        Log.i("EVENT", "REGISTERED")
                                        // The incoming side reports the publisher as joined with
                                        // the activity's own handleId; the outgoing side reports
                                        // that the connection is established.
                                        if (isIncomingCall) {
                                            activity.onPublisherJoined(activity.handleId)
                                        } else {
                                            activity.onConnectionEstablished()
                                        }
                                    } else if (result.optString("event") == "calling") {
                                        Log.i("EVENT", "CALLING")
                                    } else if (result.optString("event") == "accepted") {
                                        Log.i("EVENT", "ACCEPTED")
                                        // Recording starts on both sides. Only the incoming side
                                        // passes the remote jsep to the delegate, which mirrors
                                        // the "incomingcall" case below.
                                        activity.setRecording()
                                        if (isIncomingCall) {
                                            val jsep = data.optJSONObject("jsep")
                                            // If the delegate is null, !! throws, and the catch
                                            // below turns that into showError.
                                            activity.delegate!!.onPublisherRemoteJsonObject(
                                                handle.handleId,
                                                jsep
                                            )
                                        }
                                    } else if (result.optString("event") == "set") {
                                        activity.showVideo()
                                    } else if (result.optString("event") == "hangup") {
                                        // Reasons are matched without regard to case. On the
                                        // incoming side, "Remote WebRTC Hangup" calls disconnect()
                                        // and "We did the hang up" calls onDisconnect(false), and
                                        // both stop the loop. On the outgoing side, both reasons
                                        // call onDisconnect(false) and stop the loop. Any other
                                        // reason calls onDisconnect(true) and leaves the loop
                                        // running.
                                        val reason = result.optString("reason")
                                        if (isIncomingCall) {
                                            if (reason.equals("Remote WebRTC Hangup", true)) {
                                                activity.disconnect()
                                                isConnectionEnd = true
                                            } else if (reason.equals("We did the hang up", true)) {
                                                activity.onDisconnect(false)
                                                isConnectionEnd = true
                                            } else {
                                                activity.onDisconnect(true)
                                            }
                                        } else {
                                            if (reason.equals("Remote WebRTC Hangup", true)) {
                                                activity.onDisconnect(false)
                                                isConnectionEnd = true
                                            } else if (reason.equals("We did the hang up", true)) {
                                                activity.onDisconnect(false)
                                                isConnectionEnd = true
                                            } else {
                                                activity.onDisconnect(true)
                                            }
                                        }
                                        Log.i("EVENT", "HANGUP")
                                    } else if (result.optString("event") == "incomingcall") {
                                        Log.i("EVENT", "INCOMING_CALL")
                                        // Only the outgoing side (isIncomingCall false) forwards
                                        // the jsep here.
                                        if (!isIncomingCall) {
                                            val jsep = data.optJSONObject("jsep")
                                            activity.delegate!!.onPublisherRemoteJsonObject(
                                                handle.handleId,
                                                jsep
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // Failures while handling frames are logged and shown, like failures outside
                    // the session, such as opening the connection.
                    Log.e("ERROR", e.message, e)
                    // After showError the session block returns, which closes the socket.
                    activity.showError()
                }
            }
        } catch (e: Exception) {
            // Catches failures outside the session, such as the handshake or name lookup.
            Log.e("ERROR", e.message, e)
            activity.showError()
        }
    }

    /**
     * runBlocking holds the caller until the message is in the channel, which happens at once
     * because the channel is unlimited. Any value is turned into a string, so null is sent as
     * "null".
     */
    fun send(d: Any?) = runBlocking {
        sendChannel.send(d.toString())
    }

    /**
     * The flag is set first so the loop ends on its next check. The client is then closed and
     * cleared, and complete() stops the job taking new children without cancelling the ones
     * already running.
     */
    fun destroy() {
        this@SignallingClient.isConnectionEnd = true
        client?.close()
        client = null
        job.complete()
    }

    companion object {
        /**
         * Tag used by the routing logs; event logs use "EVENT" and failures use "ERROR".
         */
        private val TAG = SignallingClient::class.java.simpleName
        private const val HOST_IP = "signalling.example"
        /** The setting onemobile.server.url, when set, stands in for the signalling host. */
        private val server: java.net.URI? get() = System.getProperty("onemobile.server.url")?.let { java.net.URI(it) }
    }
}
