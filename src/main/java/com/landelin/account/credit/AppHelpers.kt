/*
 * Collects stateless helpers for log wrappers, protobuf field descriptors built from a numeric
 * tag, JSON, view and Compose setup, string building, tracking calls and small collection updates.
 * The object keeps no state of its own, and the writers, builders, parcels, maps, lists and sets
 * passed in are changed in place. Several helpers pair a side effect with an unrelated return
 * value, such as a completed task after a debug log.
 */
package com.landelin.account.credit

import android.os.Parcel
import android.os.RemoteException
import android.util.JsonWriter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.belnevio.errorIM
import com.belnevio.sse.models.NameValuePair
import com.evdedex.infra.managers.PreferenceManager
import com.obrito.plugin.PluginController

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet


/** Small shared helpers for logging, field encoding, string building and collections. */
object AppHelpers {
    /**
     * Logs message as an error under the logger tag.
     */
    fun logError(logger: String, message: String) =
        Log.e(logger, message)

    /**
     * Builds the field descriptor with a protobuf tag property. encodeIntFieldB, C and D do the
     * same.
     */
    fun encodeIntFieldA(tag: Int, builder: FieldDescriptor.Builder) =
        builder.withProperty(AtProtobuf().tag(tag).build()).build()

    fun logWarning(logger: String, message: String) =
        Log.w(logger, message)

    fun encodeIntFieldB(tag: Int, builder: FieldDescriptor.Builder) =
        builder.withProperty(AtProtobuf().tag(tag).build()).build()

    // A null message counts as the text "null".
    fun lengthPlusOffset(msg: String?, index: Int) = msg.toString().length + index
    /**
     * The returned RemoteException carries neither message nor cause. Those go only to the log.
     */
    fun remoteError(message: String, e: Throwable) = Log.e("AppHelpers", message, e).let { RemoteException() }

    /**
     * Opens a new JSON object and writes key as its first name, so the caller must write a value
     * next and later close the object with endObject; any IOException comes from the writer.
     */
    @Throws(IOException::class)
    fun beginNamedObject(writer: JsonWriter, writerName: String, key: String): JsonWriter {
        writer.beginObject()
        return writer.name(key)
    }

    /**
     * The context comes from parent, but the view is attached to attachTo; when attach is true and
     * attachTo is not null, LayoutInflater returns attachTo rather than the inflated root.
     */
    fun inflateView(parent: ViewGroup, name: String, layoutRes: Int, attachTo: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, attachTo, attach)

    /**
     * The color is resolved into the background.
     */
    @Composable
    fun backgroundWithColor(colorRes: Int, modifier: Modifier): Modifier {
        return modifier.background(colorResource(colorRes))
    }

    /**
     * The parcel is recycled after the binder is read, so the caller must not touch it again.
     */
    fun readBinderWrapper(parcel: Parcel): IObjectWrapper =
        IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()).also { parcel.recycle() }

    /**
     * The message is logged under runner and a new completed task is returned.
     */
    fun runDeferredTask(runner: String, message: String, args: Array<Any?>): Task<Void?> =
        Log.d(runner, String.format(message, *args)).let { Tasks.forResult(null) }

    fun encodeIntFieldC(tag: Int, builder: FieldDescriptor.Builder) =
        builder.withProperty(AtProtobuf().tag(tag).build()).build()

    /**
     * Unlike the encodeIntField helpers, this uses an AtProtobuf the caller has already configured
     * instead of a new one with only a tag.
     */
    fun withProtobufEncoder(protobuf: AtProtobuf, builder: FieldDescriptor.Builder) =
        builder.withProperty(protobuf.build()).build()

    /**
     * The log gets index, but the item comes from loopIndex. This throws IndexOutOfBoundsException
     * if loopIndex is out of range.
     */
    fun getLoggedListItem(source: String, index: Int, list: List<*>, loopIndex: Int): Any? {
        Log.d(source, "$index of ${list.size}")
        return list[loopIndex]
    }

    /**
     * preSize only sets the initial buffer capacity and never limits the result, so concatTwo(4,
     * "id", 7) gives "id7".
     */
    fun concatTwo(preSize: Int, item: String, item2: Int): String =
        StringBuilder(preSize).append(item).append(item2).toString()

    fun concatThree(capacity: Int, first: String, middle: String, last: String): String =
        StringBuilder(capacity).append(first).append(middle).append(last).toString()

    /**
     * Appends to the caller's builder, so the result keeps any earlier text: a builder holding
     * "Failed: " yields "Failed: " followed by e.toString().
     */
    fun appendExceptionText(e: Exception, builder: StringBuilder): String =
        builder.append(e.toString()).toString()

    /**
     * PreferenceManager.getInstance() runs first and its result is dropped.
     */
    fun getPreferenceValue(owner: String, key1: String, key2: String): String =
        PreferenceManager.getInstance().let { PreferenceManager.getStringValue(owner, key1, key2) }

    fun concatFive(msg: String, prefix: String, keySuffix: String, conversation: String, invite: String): String =
        msg + prefix + keySuffix + conversation + invite

    /**
     * Stores values under key and replaces any list already there, then starts a new list holding
     * only value; the new list is not in the map until the caller puts it there.
     */
    fun putListAndCreate(
        key: Int, existingMap: HashMap<Int, ArrayList<String>>, values: ArrayList<String>,
        capacity: Int, value: String
    ): ArrayList<String> {
        existingMap[key] = values
        return ArrayList<String>(capacity).also { it.add(value) }
    }

    /**
     * Runs three independent steps: existing gains value, existingList is stored under value1, and
     * an empty list of the given capacity is returned but not stored.
     */
    fun addAndPutList(
        existing: ArrayList<String>, value: String, value1: Int,
        map: HashMap<Int, ArrayList<String>>, existingList: ArrayList<String>, capacity: Int
    ): ArrayList<String> {
        existing.add(value)
        map[value1] = existingList
        return ArrayList<String>(capacity)
    }

    /**
     * Any list already under key is replaced, and the returned list is the stored instance, so
     * adding to it updates the map entry.
     */
    fun createListForKey(map: MutableMap<Any, ArrayList<Any>>, key: Any): ArrayList<Any> =
        ArrayList<Any>().also { map[key] = it }

    fun throwInMobileError(message: String, eventId: String, issuedByField: String): RuntimeException {
        errorIM(message, eventId, issuedByField)
    }

    fun logDebug(logger: String, message: String) =
        Log.d(logger, message)

    /**
     * JvmStatic lets Java callers call this on AppHelpers directly instead of through INSTANCE.
     */
    @JvmStatic
    fun dispatchSingleEvent(sdk: PluginController, message: String) =
        sdk.getTracker().trackState(message).send()

    @JvmStatic
    fun dispatchTripleEvent(sdk: PluginController, section: String, item: String, action: String) =
        sdk.getTracker().trackAction(section, item, action).send()

    /**
     * The tag is owner followed by number, so owner "Sync" and number 3 log under "Sync3".
     */
    fun logFormattedMessage(owner: String, number: Int, message: String) =
        Log.w(StringBuilder(owner).append(number).toString(), message)

    /**
     * ArrayList keeps duplicates, so adding the same name twice leaves two pairs.
     */
    fun addNameValuePair(name: String, value: String, list: ArrayList<NameValuePair>) {
        list.add(NameValuePair(name, value))
    }

    /**
     * HashSet ignores repeats, so the items "a", "b", "a", "c" grow the set by at most three.
     */
    fun addAllToSet(
        set: HashSet<String>, item1: String, item2: String, item3: String, item4: String
    ) {
        set.add(item1)
        set.add(item2)
        set.add(item3)
        set.add(item4)
    }

    fun encodeIntFieldD(tag: Int, builder: FieldDescriptor.Builder) =
        builder.withProperty(AtProtobuf().tag(tag).build()).build()
}
