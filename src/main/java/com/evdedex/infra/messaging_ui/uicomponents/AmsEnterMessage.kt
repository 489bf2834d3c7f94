package com.evdedex.infra.messaging_ui.uicomponents

import android.content.Context
import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.evdedex.infra.IPermissionCallback
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.ui.view.uicomponents.IEnterMessageListener
import com.landelin.reusuableui.widget.TouchDispatcher
import java.io.File

/**
 * The message input bar: a text field, an attach button and a send button. A tap on send hands
 * the trimmed text to [sendListener] and clears the field. Holding send while the field is empty
 * records a voice message (TouchDispatcher key 8 drives the hold): it is handed to [onVoiceRecorded]
 * when the button is released.
 */
class AmsEnterMessage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun interface SendListener {
        fun onSend(text: String)
    }

    var sendListener: SendListener? = null
    var enterMessageListener: IEnterMessageListener? = null
    var onAttachClicked: (() -> Unit)? = null
    var onTyping: ((Boolean) -> Unit)? = null
    var onVoiceRecorded: ((File) -> Unit)? = null

    /** Gets [MSG_HOLD_TO_RECORD] once send has been held down long enough; a release removes it first. */
    val holdHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == MSG_HOLD_TO_RECORD) startVoiceRecording()
        msg.what == MSG_HOLD_TO_RECORD
    }

    /** Shown while a voice message records; dismissing it (on release) stops the recording. */
    var recordingPopup: PopupWindow? = null
    private var recorder: MediaRecorder? = null

    val inputField: EditText
    val sendButton: ImageButton
    val attachButton: ImageButton
    private var typing = false

    init {
        orientation = HORIZONTAL
        View.inflate(context, R.layout.lp_enter_message, this)
        inputField = findViewById(R.id.lp_enter_message_text)
        sendButton = findViewById(R.id.lp_enter_message_send)
        attachButton = findViewById(R.id.lp_enter_message_attach)
        sendButton.setOnClickListener { send() }
        sendButton.setOnTouchListener(TouchDispatcher(this, 8))
        attachButton.setOnClickListener { onAttachClicked?.invoke() }
        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val hasText = !s.isNullOrBlank()
                if (hasText != typing) {
                    typing = hasText
                    onTyping?.invoke(hasText)
                }
            }
        })
    }

    /** With text in the field, send sends it; without, holding send records a voice message. */
    fun hasTextToSend(): Boolean = !inputField.text.isNullOrBlank()

    private fun startVoiceRecording() {
        enterMessageListener?.checkRecordAudioPermission(object : IPermissionCallback {
            override fun onPermissionGranted() {
                val file = File(context.cacheDir, "voice_${System.currentTimeMillis()}.m4a")
                @Suppress("DEPRECATION")
                recorder = MediaRecorder().apply {
                    setAudioSource(MediaRecorder.AudioSource.MIC)
                    setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    setOutputFile(file.path)
                    prepare()
                    start()
                }
                val label = TextView(context).apply { setText(R.string.lp_recording_voice_message) }
                recordingPopup = PopupWindow(label, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                    setOnDismissListener { stopVoiceRecording(file) }
                    showAsDropDown(sendButton, 0, -2 * sendButton.height)
                }
            }

            override fun onPermissionDenied() {}
        })
    }

    private fun stopVoiceRecording(file: File) {
        val activeRecorder = recorder ?: return
        recorder = null
        recordingPopup = null
        // stop() throws when the recording is too short to hold any audio: nothing is sent then.
        val recorded = runCatching { activeRecorder.stop() }.isSuccess
        activeRecorder.release()
        if (recorded) onVoiceRecorded?.invoke(file) else file.delete()
    }

    fun send() {
        val text = inputField.text.toString().trim()
        if (text.isEmpty()) return
        sendListener?.onSend(text)
        inputField.setText("")
        enterMessageListener?.onMessageEntered()
    }

    fun setText(text: String) {
        inputField.setText(text)
        inputField.setSelection(inputField.text.length)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        inputField.isEnabled = enabled
        attachButton.isEnabled = enabled
        sendButton.isEnabled = enabled
    }

    companion object {
        const val MSG_HOLD_TO_RECORD = 117
    }
}
