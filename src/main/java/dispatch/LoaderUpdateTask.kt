package dispatch

/**
 * Hands one update, keyed by [type], to a list loader on the thread that runs this task (the
 * loader posts it to the main thread). The loader decides what each type means, e.g. a changed
 * user profile (nickname and profile id) or a changed message (target id and message).
 */
class LoaderUpdateTask(
    private val target: Target,
    private val type: Int,
    private val first: String?,
    private val second: Any?
) : Runnable {

    /** A loader that applies typed updates. */
    interface Target {
        fun onLoaderUpdate(type: Int, first: String?, second: Any?)
    }

    override fun run() {
        target.onLoaderUpdate(type, first, second)
    }
}
