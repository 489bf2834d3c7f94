package listeners

import android.media.MediaPlayer
import com.evdedex.infra.ICallback

/**
 * One prepared-listener for two players, chosen by kind:
 * - 1: a video screen that handles its own prepared player (target is a
 *   MediaPlayer.OnPreparedListener, e.g. it hides its spinner, seeks and starts);
 * - 2: a duration probe: target is an ICallback that gets the player's duration in milliseconds,
 *   after which the probe player is released.
 */
class BooleanCheckListener(
    private val target: Any,
    private val kind: Int,
) : MediaPlayer.OnPreparedListener {

    override fun onPrepared(player: MediaPlayer) {
        when (kind) {
            1 -> (target as MediaPlayer.OnPreparedListener).onPrepared(player)
            else -> {
                @Suppress("UNCHECKED_CAST")
                val callback = target as ICallback<Int, Exception>
                // The duration is read before the player is released; a failure is reported
                // instead of a duration.
                val duration = try {
                    player.duration
                } catch (e: IllegalStateException) {
                    player.release()
                    callback.onError(e)
                    return
                }
                player.release()
                callback.onSuccess(duration)
            }
        }
    }
}
