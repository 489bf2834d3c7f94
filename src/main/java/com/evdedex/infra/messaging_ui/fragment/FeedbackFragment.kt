package com.evdedex.infra.messaging_ui.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.evdedex.infra.messaging_ui.R

/**
 * Asks the consumer, once a conversation has ended, to rate it with one to five stars. Each star's
 * tag holds its rating; a tap on a star stores that rating, redraws the stars and enables submit
 * (the click is the final branch of app.clicks.ClickDispatcher). Submit hands the rating to the
 * fragment that showed this one under [REQUEST_KEY] and closes.
 */
class FeedbackFragment : Fragment() {

    /** The stored rating, 0 until a star is picked. */
    var rating: Int = 0

    private val stars = mutableListOf<ImageView>()

    private var submitButton: Button? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rating = savedInstanceState?.getInt(KEY_RATING) ?: 0
        val context = requireContext()
        val starRow = LinearLayout(context).apply { gravity = Gravity.CENTER_HORIZONTAL }
        stars.clear()
        for (value in 1..MAX_RATING) {
            val star = ImageView(context)
            star.tag = value
            star.contentDescription = value.toString()
            star.setOnClickListener(app.clicks.ClickDispatcher(29, this, star))
            starRow.addView(star)
            stars.add(star)
        }
        val submit = Button(context).apply {
            setText(R.string.chat_feedback_submit)
            setOnClickListener { submitRating() }
        }
        submitButton = submit
        redrawStars()
        updateSubmitEnabled()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            addView(TextView(context).apply { setText(R.string.chat_feedback_title) })
            addView(starRow)
            addView(submit)
        }
    }

    /** Fills the stars up to the stored rating and empties the rest. */
    fun redrawStars() {
        stars.forEach { star ->
            star.setImageResource(
                if (star.tag as Int <= rating) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off,
            )
        }
    }

    /** Submit is enabled once a rating is picked. */
    fun updateSubmitEnabled() {
        submitButton?.isEnabled = rating > 0
    }

    private fun submitRating() {
        setFragmentResult(REQUEST_KEY, bundleOf(KEY_RATING to rating))
        parentFragmentManager.popBackStack()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_RATING, rating)
    }

    override fun onDestroyView() {
        stars.clear()
        submitButton = null
        super.onDestroyView()
    }

    companion object {
        const val REQUEST_KEY = "chat_feedback_request"
        const val KEY_RATING = "chat_feedback_rating"
        private const val MAX_RATING = 5
    }
}
