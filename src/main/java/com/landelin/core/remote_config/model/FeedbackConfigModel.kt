package com.landelin.core.remote_config.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Parsed from the feedback_config_v3 parameter. Every id is nullable; callers hide the matching
 * feedback entry point when theirs is missing.
 */
@Keep
data class FeedbackConfigModel(
    @SerializedName("form_id")
    val formId: String? = null,
    @SerializedName("store_mode_form_id")
    val storeModeFormId: String? = null,
    @SerializedName("feedback_id")
    val feedbackId: String? = null,
    @SerializedName("feedback_survey_id")
    val feedbackSurveyId: String? = null,
    @SerializedName("positive_feedback_form_id")
    val positiveFeedbackFormId: String? = null,
    @SerializedName("negative_feedback_form_id")
    val negativeFeedbackFormId: String? = null,
    @SerializedName("feedback_message")
    val feedbackMessage: String? = null,
    @SerializedName("support_text")
    private val supportMessage: String? = null,
) {
    /**
     * The support text, or null when it is missing or blank so callers use their bundled text.
     */
    fun supportText(): String? = supportMessage?.takeIf { it.isNotBlank() }
}
