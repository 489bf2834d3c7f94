package com.landelin.account.credit

import android.os.Parcel
import android.os.RemoteException
import android.util.JsonWriter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.BackgroundKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.ColorResources_androidKt

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzbzr
import com.google.android.gms.internal.ads.zzer
import com.google.android.gms.internal.measurement.zzbl
import com.google.android.gms.internal.measurement.zzh
import com.google.android.gms.internal.mlkit_common.zzbk
import com.google.android.gms.internal.mlkit_vision_barcode.zzfc
import com.google.android.gms.internal.mlkit_vision_common.zzae
import com.google.android.gms.internal.mlkit_vision_text_common.zzcw
import com.google.android.gms.measurement.internal.zzgd
import com.google.android.play.core.internal.zzag
import com.google.android.play.core.tasks.zzi
import com.google.firebase.encoders.FieldDescriptor
import com.google.firebase.encoders.proto.AtProtobuf
import com.belnevio.errorIM
import com.belnevio.sse.models.NameValuePair
import com.evdedex.infra.managers.PreferenceManager
import com.obrito.plugin.ic

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet

import kotlin.KotlinNothingValueException
import kotlin.jvm.internal.DefaultConstructorMarker

/** Small shared helpers for logging, field encoding, string building and collections. */
object AppHelpers {
    /**
     * Writes message through the zzk() channel of logger.zzaA().
     */
    fun logError(logger: zzgd, message: String) =
        logger.zzaA().zzk().zza(message)

    /**
     * Sets i before zzb() builds the value passed to builder.b. encodeIntFieldB, C and D follow
     * the same steps, each with its own builder type.
     */
    fun encodeIntFieldA(i: Int, builder: FieldDescriptor.Builder) =
        builder.b(zzae().apply { zza(i) }.zzb()).a()

    fun logWarning(logger: zzgd, message: String) =
        logger.zzaA().zzj().zza(message)

    fun encodeIntFieldB(i: Int, builder: FieldDescriptor.Builder) =
        builder.b(zzcw().apply { zza(i) }.zzb()).a()

    // A null message counts as the text "null".
    fun lengthPlusOffset(msg: String?, index: Int) = msg.toString().length + index
    /**
     * The returned RemoteException carries neither message nor cause. Those go only to zzbzr.zzh.
     */
    fun remoteError(message: String, e: Throwable) = zzbzr.zzh(message, e).let { RemoteException() }

    @Throws(IOException::class)
    fun beginNamedObject(writer: JsonWriter, writerName: String, key: String): JsonWriter {
        writer.beginObject()
        return writer.name(key)
    }

    fun inflateView(parent: ViewGroup, name: String, layoutRes: Int, attachTo: ViewGroup?, attach: Boolean): View =
        LayoutInflater.from(parent.context).inflate(layoutRes, attachTo, attach)

    /**
     * The color is resolved into the background before composer.v runs with groupKey.
     */
    fun backgroundWithColor(colorRes: Int, composer: Composer, modifier: Modifier, groupKey: Int): Modifier {
        val background = BackgroundKt.c(modifier, ColorResources_androidKt.a(colorRes, composer))
        composer.v(groupKey)
        return background
    }

    /**
     * The parcel is recycled after the binder is read, so the caller must not touch it again.
     */
    fun readBinderWrapper(parcel: Parcel): IObjectWrapper =
        IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()).also { parcel.recycle() }

    /**
     * The result of runner.zzd is dropped and a new zzi is returned.
     */
    fun runDeferredTask(runner: zzag, message: String, args: Array<Any?>): zzi =
        runner.zzd(message, *args).let { zzi() }

    fun encodeIntFieldC(i: Int, builder: FieldDescriptor.Builder) =
        builder.b(zzbk().apply { zza(i) }.zzb()).a()

    fun withProtobufEncoder(protobuf: AtProtobuf, builder: FieldDescriptor.Builder) =
        builder.b(protobuf.a()).a()

    /**
     * zzh.zzh logs index, but the item comes from loopIndex. This throws IndexOutOfBoundsException
     * if loopIndex is out of range.
     */
    fun getLoggedListItem(source: zzbl, index: Int, list: List<*>, loopIndex: Int): Any? {
        zzh.zzh(source.name, index, list)
        return list[loopIndex]
    }

    /**
     * preSize is only the starting capacity. For example, (4, "id", 7) gives "id7".
     */
    fun concatTwo(preSize: Int, item: String, item2: Int): String =
        StringBuilder(preSize).append(item).append(item2).toString()

    fun concatThree(middle: Int, a: String, middle2: String, b: String): String =
        StringBuilder(middle).append(a).append(middle2).append(b).toString()

    fun appendExceptionText(e: Exception, builder: StringBuilder): String =
        builder.append(e.toString()).toString()

    /**
     * PreferenceManager.d() runs first and its result is dropped.
     */
    fun getPreferenceValue(owner: String, key1: String, key2: String): String =
        PreferenceManager.d().let { PreferenceManager.g(owner, key1, key2) }

    fun concatFive(msg: String, prefix: String, keySuffix: String, conversation: String, invite: String): String =
        msg + prefix + keySuffix + conversation + invite

    /**
     * Replaces any list already stored under key. The returned list already holds value.
     */
    fun putListAndCreate(
        key: Int, existingMap: HashMap<Int, ArrayList<String>>, values: ArrayList<String>,
        capacity: Int, value: String
    ): ArrayList<String> {
        existingMap[key] = values
        return ArrayList<String>(capacity).also { it.add(value) }
    }

    /**
     * value goes into existing, but existingList is what gets stored under value1. The returned
     * list is empty.
     */
    fun addAndPutList(
        existing: ArrayList<String>, value: String, value1: Int,
        map: HashMap<Int, ArrayList<String>>, existingList: ArrayList<String>, capacity: Int
    ): ArrayList<String> {
        existing.add(value)
        map[value1] = existingList
        return ArrayList<String>(capacity)
    }

    fun createListForKey(map: MutableMap<Any, ArrayList<Any>>, key: Any): ArrayList<Any> =
        ArrayList<Any>().also { map[key] = it }

    /**
     * Only builds the exception, so the caller has to throw it.
     */
    fun throwInMobileError(message: String, eventId: String, issuedByField: String): KotlinNothingValueException {
        errorIM(message, eventId, issuedByField)
        return KotlinNothingValueException()
    }

    fun logDebug(logger: zzgd, message: String) =
        logger.zzaA().zzd().zza(message)

    fun dispatchSingleEvent(sdk: ic, message: String) =
        sdk.d().a(message).a()

    fun dispatchTripleEvent(sdk: ic, a: String, b: String, c: String) =
        sdk.d().a(a, b, c).a()

    /**
     * There is no separator between owner and number: "tag" and 3 give "tag3".
     */
    fun logFormattedMessage(owner: String, number: Int, message: String) =
        zzer.zzf(message, StringBuilder(owner).append(number).toString())

    fun addNameValuePair(a: String, b: String, c: Int, marker: DefaultConstructorMarker, list: ArrayList<NameValuePair>) {
        list.add(NameValuePair(a, b, c, marker))
    }

    /**
     * Duplicates collapse, so the set grows by zero to four entries.
     */
    fun addAllToSet(
        set: HashSet<String>, item1: String, item2: String, item3: String, item4: String
    ) {
        set.add(item1)
        set.add(item2)
        set.add(item3)
        set.add(item4)
    }

    fun encodeIntFieldD(i: Int, builder: FieldDescriptor.Builder) =
        builder.b(zzfc().apply { zza(i) }.zzb()).a()
}
