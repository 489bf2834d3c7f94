package com.melrifen.styliticsdata.util

/**
 * Callback takes no arguments, so which lifecycle event fired is not passed on.
 */
interface IAppLifeCycleListener {
    /**
     * Method is invoked on an app lifecycle event.
     */
    fun onLifeCycleEvent()
}
