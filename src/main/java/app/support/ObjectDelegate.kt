package app.support

import android.util.Base64
import android.util.Log
import android.view.View

import androidx.appcompat.widget.r3_2
import androidx.lifecycle.r2_2

import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.sidesheet.SideSheetBehavior

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.concurrent.TimeUnit

import app.access.ViewCommand
import app.arraypool.LruBufferPool
import app.cache.DigestHolder
import app.cache.FactoryPool
import app.clock.DefaultClock
import app.encoder.EncodeOptions
import app.encoder.Encoder
import app.executor.TaskExecutor
import app.factory.PoolFactory
import app.loader.Loader
import app.loader.LoaderFactory
import app.loader.LoaderRegistry
import app.loader.LoaderSource
import app.loader.MultiLoader
import app.logging.LogDefaults
import app.pool.Pool
import app.printer.LogPrinter
import app.sheet.InsetsCallback
import app.sheet.SheetDialog
import app.stream.StreamLoader
import app.timeout.TimeoutDelegate
import app.viewcompat.Insets
import app.viewcompat.InsetsListener
import app.viewcompat.ViewHelper

/**
 * One class plays many roles: `kind` picks the role and `payload` holds the object that role casts
 * to. A kind paired with the wrong payload type fails with a ClassCastException on first use.
 */
class ObjectDelegate(var kind: Int, var payload: Any?): PoolFactory, LoaderFactory, LoaderSource, Encoder, LogPrinter, ViewCommand, InsetsListener, com.google.android.material.button.a_2, com.google.android.material.internal.p_2
{
    // The payload is set after delegation because `this` cannot be passed to the primary
    // constructor call. Kind 7 ends up holding a FactoryPool built around this instance.
    constructor() : this(7, null)
    {
        payload = FactoryPool(this)
    }
    constructor(behavior: SideSheetBehavior<*>) : this(18, behavior)

    constructor(delegate: TimeoutDelegate) : this(23, delegate)
    // The timeout is wrapped in a TimeoutDelegate driven by DefaultClock, which yields kind 23.
    constructor(timeout: Long, unit: java.util.concurrent.TimeUnit) : this(TimeoutDelegate(DefaultClock, timeout, unit))
    constructor(group: MaterialButtonToggleGroup) : this(14, group)

    // Creates the payload that matches the given kind
    constructor(kind: Int) : this(kind, null)
    {
        // Any kind not listed gets a kind-5 delegate whose payload points back at this one.
        payload = when (kind)
        {
            9 -> ObjectDelegate()
            10 -> LogDefaults.createFlattener()
            21 -> ArrayDeque<Any>()
            23 -> TimeoutDelegate(DefaultClock, 5L, TimeUnit.MINUTES)
            else -> ObjectDelegate(5, this)
        }
    }

    constructor(behavior: SwipeDismissBehavior<*>) : this(19, null)
    {
        // Both values are clamped into [0, 1]. 0.1 and 0.6 already lie inside that range, so they
        // pass through unchanged.
        behavior.f = Math.min(Math.max(0f, 0.1f), 1f)
        behavior.g = Math.min(Math.max(0f, 0.6f), 1f)
        behavior.d = 0
    }

    // Returns false and leaves the view untouched when s(view) is false. On true, the view is
    // shifted a full width sideways and made transparent.
    override fun slideOut(view: View): Boolean
    {
        val supported: Boolean = (payload as SwipeDismissBehavior<*>).s(view)
        if (supported)
        {
            val isRtl: Boolean = ViewHelper.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL
            val direction: Int = (payload as SwipeDismissBehavior<*>).d
            // Slide towards the left edge when the swipe direction points there, otherwise to the right
            ViewHelper.offsetLeftAndRight(view, if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width)

            // Also set the view to transparent.
            view.setAlpha(0f)
            return true
        } else
        {
            return false
        }
    }
    // Sheet width minus l and n, floored at 0. For example, 320 - 16 - 24 = 280, and any sum above
    // the width gives 0.
    fun getInnerSpace(): Int
    {
        return Math.max(0, this.getSheetWidth()-(payload as SideSheetBehavior<*>).l-(payload as SideSheetBehavior<*>).n)
    }
    fun getSheetWidth(): Int
    {
        return (payload as SideSheetBehavior<*>).m
    }
    // Kind 6 yields a MultiLoader and every other kind a StreamLoader. Either way the payload must
    // be an ObjectDelegate.
    override fun createDecoder(registry: LoaderRegistry): Loader
    {
        when (kind)
        {
            6 -> return MultiLoader(1, payload as ObjectDelegate)
            else -> return StreamLoader(payload as ObjectDelegate)
        }
    }
    // Copies the whole stream into `file` through a 64 KiB pooled buffer and truncates any
    // existing content. Returns true only if every byte was written and the file closed without an
    // IOException. The input stream is left open.
    override fun writeStream(data: Any,file: File, options: EncodeOptions): Boolean
    {
        val data: InputStream = data as InputStream
        var success = false
        val arrayPool: LruBufferPool = payload as LruBufferPool
        val buffer = arrayPool.acquire(ByteArray::class.java, 64*1024) as ByteArray
        var os: OutputStream? = null
        try
        {
            os = FileOutputStream(file)
            var len: Int
            while ((data.read(buffer).also { len = it }) != -1)
            {
                os.write(buffer, 0, len)
            }
            // Closing inside the try makes a failed close count as failure. The second close in
            // finally then does nothing on the already closed stream.
            os.close()
            success = true
        } catch (e: IOException)
        {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG))
            {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally
        {
            if (os != null)
            {
                try
                {
                    os.close()
                } catch (e: IOException)
                {
                    // Do nothing.
                }
            }
            // The buffer goes back to the pool on every path, including exceptions other than
            // IOException. It must not be touched after release.
            arrayPool.release(buffer)
        }
        return success
    }
    // Kind 10 prints one formatted line with the current time to stdout. Other kinds forward the
    // call to each printer in the payload array, in order.
    override fun log(i: Int, str1: String, str2: String)
    {
        when (kind)
        {
            10 -> println((payload as r2_2).a(System.currentTimeMillis(), i, str1, str2).toString())
            else -> for (printer in payload as Array<LogPrinter>) printer.log(i, str1, str2)
        }
    }

    // Kind 0 builds a LoadJob from the seven payload fields. Other kinds return a fresh SHA-256
    // digest on each call. Every Java platform must provide SHA-256, so the rethrow only converts
    // the checked exception.
    override fun createHasher(): Any?
    {
        return when (kind)
        {
            0 ->
            {
                var result: LoadJob
                (payload as r3_2).apply {
                    result = LoadJob(a as TaskExecutor, b as TaskExecutor, c as TaskExecutor, d as TaskExecutor, e as JobListener, f as ResourceCallback, g as Pool)
                }
                result
            }

            else -> try
            {
                DigestHolder(MessageDigest.getInstance("SHA-256"))
            } catch (e: NoSuchAlgorithmException)
            {
                throw java.lang.RuntimeException(e)
            }
        }
    }
    // The previous callback is removed first so that repeated inset dispatches don't stack
    // listeners. Null insets leave no callback registered, and the insets are returned unchanged.
    override fun onApplyWindowInsets(view: View, insets: Insets?): Insets?
    {
        // Prepare the bottom sheet avoid area listener
        (payload as SheetDialog).apply {
            mBottomSheetAvoidAreaListener?.also { behavior.X.remove(it) }
        }
        if (insets != null)
        {
            (payload as SheetDialog).apply {
                mBottomSheetAvoidAreaListener = InsetsCallback(mBottomSheetView, insets)
                mBottomSheetAvoidAreaListener!!.applyWindow(getWindow())

                val listeners = behavior.X
                // Keeps the same callback instance from being registered twice.
                if (!listeners.contains(mBottomSheetAvoidAreaListener))
                {
                    listeners.add(mBottomSheetAvoidAreaListener)
                }
            }
        }
        return insets
    }
    companion object
    {
        /**
         * Converts an image data URL to a [ByteArrayInputStream].
         *
         * @param dataUrl The image data URL.
         * @return A [ByteArrayInputStream] containing the decoded image data.
         * @throws IllegalArgumentException if the input is not a valid base64 image data URL.
         */
        @JvmStatic
        fun decodeDataUrl(dataUrl: String): ByteArrayInputStream {
            // The prefix match is case-sensitive.
            if (!dataUrl.startsWith("data:image")) {
                throw IllegalArgumentException("Not a valid image data URL.")
            }

            // The split happens at the first comma; everything after it is treated as base64 data.
            val commaIndex = dataUrl.indexOf(',')
            if (commaIndex == -1) {
                throw IllegalArgumentException("Missing comma in data URL.")
            }

            val metadata = dataUrl.substring(0, commaIndex)
            // The header must end exactly in ";base64". For example, "data:image/png;base64,AAAA"
            // passes but "data:image/png,AAAA" does not.
            if (!metadata.endsWith(";base64")) {
                throw IllegalArgumentException("Not a base64 image data URL.")
            }

            val base64Data = dataUrl.substring(commaIndex + 1)
            // Base64.DEFAULT accepts line breaks. Malformed base64 makes decode throw an
            // IllegalArgumentException.
            val imageBytes = Base64.decode(base64Data, Base64.DEFAULT)
            return ByteArrayInputStream(imageBytes)
        }
    }
}
