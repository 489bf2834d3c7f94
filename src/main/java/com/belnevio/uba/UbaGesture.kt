/*
 * Builds a per-gesture summary of a touch stroke for JSON output. startGesture records the first
 * point and seeds the running minima and maxima, addMotionEvent folds in each intermediate sample,
 * and endGesture adds the last sample and derives the averages, straight-line distance and
 * bounding box. Call them in that order: averages and the box are only filled in by endGesture.
 * The counters and sums (c, sumP, sumF, fd) are only ever added to, never cleared, so each
 * instance should cover one gesture.
 */
package com.belnevio.uba

import android.util.JsonWriter

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sqrt

class UbaGesture: SerializeToJson {
    companion object {
        private const val MINIMUM_LIMIT = 4f
    }
    /**
     * mnp/mxp/ap and mnf/mxf/af are the minimum, maximum and average of pressure and finger size;
     * mn/mx/a are the smallest, largest and average step distance.
     */
    private var mnp = 0f
    private var mxp = 0f
    private var ap = 0f
    private var mnf = 0f
    private var mxf = 0f
    private var af = 0f
    private var mn = 0f
    private var mx = 0f
    private var a = 0f
    /**
     * fd sums the length of each step between consecutive points; sd is the straight-line distance
     * from start to end.
     */
    private var fd = 0f
    private var sd = 0f
    private var c = 0L
    var startTime = 0L
        private set
    private var et = 0L
    private var sx = 0f
    private var sy = 0f
    private var ex = 0f
    private var ey = 0f
    private var bb = floatArrayOf(0f, 0f, 0f, 0f)
    private var sumP = 0f
    private var sumF = 0f
    private var minX = 0f
    private var minY = 0f
    private var maxX = 0f
    private var maxY = 0f
    private var prevX = 0f
    private var prevY = 0f

    fun startGesture(x: Float, y: Float, pressure: Float, fingerSize: Float, timestamp: Long) {

        c += 1

        startTime = timestamp

        mnp = pressure
        mxp = pressure
        ap = pressure
        sumP += pressure

        mnf = fingerSize
        mxf = fingerSize
        af = fingerSize
        sumF += fingerSize

        sx = x
        sy = y

        // Seeded so that the first step distance replaces both; endGesture always adds a step, so
        // both are real values by serialization time.
        mn = Float.MAX_VALUE
        mx = -1f

        minX = x
        minY = y
        maxX = x
        maxY = y

        prevX = x
        prevY = y
    }

    /**
     * Catches a motion event but doesn't write down it's offset
     * this is used so we can catch a sequence of events like: down, move, move, move, up, but
     * grab the offset of the down and up events.
     */
    fun addMotionEvent(x: Float, y: Float, pressure: Float, fingerSize: Float) {
        c += 1

        mnp = min(mnp, pressure)
        mxp = max(mxp, pressure)
        sumP += pressure

        mnf = min(mnf, fingerSize)
        mxf = max(mxf, fingerSize)
        sumF += fingerSize

        // Step length is measured from the previous sample, so fd follows the drawn path rather
        // than the net displacement.
        val deltaX = abs(x - prevX)
        val deltaY = abs(y - prevY)
        val distance = sqrt(deltaY.toDouble().pow(2.0) + deltaX.toDouble().pow(2.0))

        fd += distance.toFloat()
        mn = min(mn.toDouble(), distance).toFloat()
        mx = max(mx.toDouble(), distance).toFloat()

        minX = min(minX, x)
        minY = min(minY, y)

        maxX = max(maxX, x)
        maxY= max(maxY, y)

        prevX = x
        prevY = y
    }

    fun endGesture(x: Float, y: Float, pressure: Float, fingerSize: Float, timestamp: Long) {
        c += 1

        et = timestamp

        mnp = min(mnp, pressure)
        mxp = max(mxp, pressure)
        sumP += pressure
        // Averages divide by every event, start and end included: pressures 0.2, 0.4, 0.6 give
        // c=3, sumP=1.2, ap=0.4.
        ap = sumP / c

        mnf = min(mnf, fingerSize)
        mxf = max(mxf, fingerSize)
        sumF += fingerSize
        af = sumF / c

        val deltaX = abs(x - prevX)
        val deltaY = abs(y - prevY)
        val stepDistance = sqrt(deltaY.toDouble().pow(2.0) + deltaX.toDouble().pow(2.0))

        fd += stepDistance.toFloat()
        mn = min(mn.toDouble(), stepDistance).toFloat()
        mx = max(mx.toDouble(), stepDistance).toFloat()

        // This is path length per event, not per step: start (0,0), move (3,4), end (6,8) gives
        // steps 5 and 5, fd=10, c=3, a≈3.33, while sd=10.
        a = fd / c

        ex = x
        ey = y

        val deltaSX = abs(sx - x)
        val deltaSY = abs(sy - ey)
        val distance = sqrt(deltaSY.toDouble().pow(2.0) + deltaSX.toDouble().pow(2.0))
        sd = distance.toFloat()

        minX = min(minX, x)
        minY = min(minY, y)

        maxX = max(maxX, x)
        maxY= max(maxY, y)

        // bb is ordered as minX, minY, maxX, maxY.
        bb[0] = minX
        bb[1] = minY
        bb[2] = maxX
        bb[3] = maxY
    }

    override fun serializeToJsonWriter(writer: JsonWriter) {
        writer.beginObject()

        writer.name("st").value(startTime)
        writer.name("et").value(et)

        writer.name("sx").value(sx.toDouble())
        writer.name("sy").value(sy.toDouble())

        writer.name("ex").value(ex.toDouble())
        writer.name("ey").value(ey.toDouble())

        writer.name("bb")
        writer.beginArray()
            writer.value(bb[0])
            writer.value(bb[1])
            writer.value(bb[2])
            writer.value(bb[3])
        writer.endArray()

        writer.name("mnp").value(mnp.toDouble())
        writer.name("mxp").value(mxp.toDouble())
        writer.name("ap").value(ap.toDouble())

        writer.name("mnf").value(mnf.toDouble())
        writer.name("mxf").value(mxf.toDouble())
        writer.name("af").value(af.toDouble())

        writer.name("mn").value(mn.toDouble())
        writer.name("mx").value(mx.toDouble())
        writer.name("a").value(a.toDouble())

        writer.name("fd").value(fd.toDouble())
        writer.name("sd").value(sd.toDouble())

        writer.name("c").value(c)

        writer.endObject()
    }

    /**
     * The floor of 4 applies whatever limit is passed: with limit 2 the threshold is 4, so fd=3
     * returns false and fd=10 returns true.
     */
    fun shouldTrack(limit: Float): Boolean {
        return fd >= max(limit, MINIMUM_LIMIT)
    }

    /**
     * Turns the start and end times into distances from the given base timestamp.
     */
    fun updateTimeWithOffset(baseTimestamp: Long) {
        // Example: startTime 1500 with base 1000 becomes 500.
        startTime = abs(startTime - baseTimestamp)
        et = abs(et - baseTimestamp)
    }
}
