/*
 * Summarizes a tap as its start point and time, its peak pressure and finger size, and its event
 * count. startTap records the start, addMotionEvent updates the peaks and the latest position, and
 * endTap reuses addMotionEvent before stamping the end time. shouldTrack then accepts the tap only
 * if the finger stayed close to where it started.
 */
package com.belnevio.uba

import android.util.JsonWriter

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.pow
import kotlin.math.sqrt

class UbaTap: SerializeToJson {
    companion object {
        private const val MINIMUM_LIMIT = 4f
    }
    private var p = 0f
    private var f = 0f
    private var c = 0L
    var startTime = 0L
        private set
    private var et = 0L

    private var x = 0f
    private var y = 0f

    private var endX = 0f
    private var endY = 0f

    fun startTap(x: Float, y: Float, pressure: Float, fingerSize: Float, timestamp: Long) {

        c += 1

        startTime = timestamp

        // Peaks start at 0 and only grow, so they hold the largest value seen on this instance.
        p = max(p, pressure)
        f = max(f, fingerSize)

        this.x = x
        this.y = y

        endX = x
        endY = y
    }

    fun addMotionEvent(x: Float, y: Float, pressure: Float, fingerSize: Float) {

        c += 1

        p = max(p, pressure)
        f = max(f, fingerSize)

        endX = x
        endY = y
    }

    fun endTap(x: Float, y: Float, pressure: Float, fingerSize: Float, timestamp: Long) {
        // Delegating here means the end event also counts toward c and the peaks.
        addMotionEvent(x, y , pressure, fingerSize)
        et = timestamp
    }

    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()

        writer.name("st").value(startTime)
        writer.name("et").value(et)

        writer.name("x").value(x.toDouble())
        writer.name("y").value(y.toDouble())

        writer.name("p").value(p.toDouble())
        writer.name("f").value(f.toDouble())

        writer.name("c").value(c)

        writer.endObject()
    }

    fun shouldTrack(limit: Float): Boolean {
        val deltaX = abs(x - endX)
        val deltaY = abs(y - endY)
        val distance = sqrt(deltaY.toDouble().pow(2.0) + deltaX.toDouble().pow(2.0))
        // Accepted only when displacement is below the threshold: start (10,10), end (13,14) gives
        // 5, which fails with limit 2 (threshold 4) but passes with limit 6.
        return distance < max(limit, MINIMUM_LIMIT)
    }

    /**
     * Turns the start and end times into distances from the given base timestamp.
     */
    fun updateTimeWithOffset(baseTimestamp: Long) {
        // Example: et 1800 with base 1000 becomes 800.
        startTime = abs(startTime - baseTimestamp)
        et = abs(et - baseTimestamp)
    }
}
