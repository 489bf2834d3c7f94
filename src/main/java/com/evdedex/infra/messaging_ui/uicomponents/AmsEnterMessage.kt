package com.evdedex.infra.messaging_ui.uicomponents

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import com.evdedex.infra.messaging_ui.R
import com.evdedex.infra.ui.view.uicomponents.IEnterMessageListener

/**
 * The message input bar: a text field, an attach button and a send button. A tap on send hands
 * the trimmed text to [sendListener] and clears the field.
 */
class AmsEnterMessage @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun interface SendListener {
        fun onSend(text: String)
    }

    var sendListener: SendListener? = null
    var enterMessageListener: IEnterMessageListener? = null
    var onAttachClicked: (() -> Unit)? = null
    var onTyping: ((Boolean) -> Unit)? = null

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
        sendButton.isEnabled = false
        sendButton.setOnClickListener { send() }
        attachButton.setOnClickListener { onAttachClicked?.invoke() }
        inputField.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val hasText = !s.isNullOrBlank()
                sendButton.isEnabled = hasText && isEnabled
                if (hasText != typing) {
                    typing = hasText
                    onTyping?.invoke(hasText)
                }
            }
        })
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
        sendButton.isEnabled = enabled && !inputField.text.isNullOrBlank()
    }
}
