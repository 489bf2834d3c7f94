package com.evdedex.monitoring

/**
 * One monitoring request that runs when execute is called.
 */
internal interface Command {
    fun execute()
}
