/*
 * Plays the video whose URL arrives as a navigation argument in a VideoView with standard media
 * controls, showing a spinner until the video is ready. The position reached is kept in
 * playbackPosition across stops and saved state, and onPrepared seeks to it before starting.
 * Listeners are attached in onViewCreated and detached in onDestroyView, which also clears the
 * binding.
 */
package com.landelin.reusuableui.slider.fragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import com.landelin.core.perf_monitoring.ApplicationPerformanceMonitor
import com.landelin.reusuableui.databinding.FragmentVideoPlayerBinding
import com.landelin.reusuableui.di.ReusableUIComponentProvider
import android.media.MediaPlayer
import listeners.BooleanCheckListener

class VideoPlayerFragment : Fragment(), MediaPlayer.OnPreparedListener {

    /**
     * Nullable because onDestroyView clears it; VideoCompletionListener reads it too, so every
     * access goes through safe calls.
     */
    var binding: FragmentVideoPlayerBinding? = null
    /**
     * Milliseconds, as returned by VideoView.currentPosition; 0 starts from the beginning.
     */
    private var playbackPosition = 0
    lateinit var performanceMonitor: ApplicationPerformanceMonitor
    private val navArgs by navArgs<VideoPlayerFragmentArgs>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as ReusableUIComponentProvider)
            .reusableUIComponent
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentVideoPlayerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    /**
     * Playback is stopped and both listeners are removed before the binding is dropped, so the
     * video view keeps no references back to this fragment.
     */
    override fun onDestroyView() {
        binding?.videoView?.apply {
            stopPlayback()
            suspend()
            setOnCompletionListener(null)
            setOnPreparedListener(null)
        }

        super.onDestroyView()
        binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written under the same "playbackTime" key that onViewCreated reads when the fragment is
        // recreated.
        outState.putInt("playbackTime", playbackPosition)
    }

    override fun onStop() {
        super.onStop()
        // Falls back to 0 when there is no view; because the field lives in the fragment instance,
        // a recreated view resumes from here as well.
        playbackPosition = binding?.videoView?.currentPosition ?: 0
        binding?.videoView?.stopPlayback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        performanceMonitor.setSessionLabel(
            VideoPlayerFragment::class.simpleName.orEmpty(),
            "Video Player Fragment"
        )
        // Restore playback position
        savedInstanceState?.let { playbackPosition = it.getInt("playbackTime") }
        val mediaName = navArgs.videoUrl
        // The spinner stays visible until onPrepared hides it.
        binding?.progressBar?.visibility = View.VISIBLE
        val uri = Uri.parse(mediaName)
        binding?.videoView?.setVideoURI(uri)
        binding?.videoView?.setOnPreparedListener(
            BooleanCheckListener(
                this,
                1
            )
        )

        binding?.videoView?.setOnCompletionListener(VideoCompletionListener(this))

        binding?.ivCloseFullScreen?.setOnClickListener {
            activity?.onBackPressed()
        }
        // The controller drives the same VideoView it is attached to.
        val mediaController = MediaController(context)
        mediaController.setMediaPlayer(binding?.videoView)
        binding?.videoView?.setMediaController(mediaController)
    }

    /**
     * The video is ready: hides the spinner, resumes from the saved position and starts playing.
     */
    override fun onPrepared(mediaPlayer: MediaPlayer) {
        binding?.progressBar?.visibility = View.GONE
        binding?.videoView?.seekTo(playbackPosition)
        binding?.videoView?.start()
    }

    companion object {
        /**
         * Position in milliseconds that VideoCompletionListener rewinds to.
         */
        const val defaultPosition = 0
    }
}
