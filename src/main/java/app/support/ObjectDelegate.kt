package app.support

import android.util.Base64
import android.util.Log
import android.view.View

import androidx.core.util.Pools
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.accessibility.AccessibilityViewCommand

import com.bumptech.glide.load.Encoder
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool
import com.bumptech.glide.load.engine.executor.GlideExecutor
import com.bumptech.glide.load.model.DataUrlLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.util.pool.FactoryPools

import com.elvishew.xlog.flattener.Flattener2
import com.elvishew.xlog.internal.DefaultsFactory
import com.elvishew.xlog.printer.Printer

import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.SwipeDismissBehaviorAccess
import com.google.android.material.button.MaterialButtonToggleGroup
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehaviorAccess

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

import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool

import app.cache.DigestHolder
import app.loader.MultiLoader
import app.sheet.InsetsCallback
import app.sheet.SheetDialog

/**
 * One class plays many roles: `kind` picks the role and `payload` holds the object that role casts
 * to. A kind paired with the wrong payload type fails with a ClassCastException on first use.
 */
class ObjectDelegate(var kind: Int, var payload: Any?): FactoryPools.Factory<FactoryPools.Poolable>, ModelLoaderFactory<Any, InputStream>, DataUrlLoader.DataDecoder<InputStream>, Encoder<Any>, Printer, AccessibilityViewCommand, OnApplyWindowInsetsListener, com.google.android.material.button.a_2, com.google.android.material.internal.p_2
{
    // The payload is set after delegation because `this` cannot be passed to the primary
    // constructor call. Kind 7 ends up holding a pool of 10 (Glide's digest pool size) built
    // around this instance.
    constructor() : this(7, null)
    {
        payload = FactoryPools.threadSafe(10, this)
    }
    constructor(behavior: SideSheetBehavior<*>) : this(18, behavior)

    constructor(delegate: RealConnectionPool) : this(23, delegate)
    // The timeout is the keep-alive of a connection pool of 5 idle connections run by OkHttp's
    // TaskRunner, which yields kind 23.
    constructor(timeout: Long, unit: java.util.concurrent.TimeUnit) : this(RealConnectionPool(TaskRunner.INSTANCE, 5, timeout, unit))
    constructor(group: MaterialButtonToggleGroup) : this(14, group)

    // Creates the payload that matches the given kind
    constructor(kind: Int) : this(kind, null)
    {
        // Any kind not listed gets a kind-5 delegate whose payload points back at this one.
        payload = when (kind)
        {
            9 -> ObjectDelegate()
            10 -> DefaultsFactory.createFlattener2()
            21 -> ArrayDeque<Any>()
            23 -> RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES)
            else -> ObjectDelegate(5, this)
        }
    }

    constructor(behavior: SwipeDismissBehavior<*>) : this(19, behavior)
    {
        // Both values are clamped into [0, 1]. 0.1 and 0.6 already lie inside that range, so they
        // pass through unchanged.
        behavior.setStartAlphaSwipeDistance(0.1f)
        behavior.setEndAlphaSwipeDistance(0.6f)
        behavior.setSwipeDirection(0)
    }

    // Returns false and leaves the view untouched when canSwipeDismissView(view) is false. On true,
    // the view is shifted a full width sideways and made transparent.
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean
    {
        val supported: Boolean = (payload as SwipeDismissBehavior<*>).canSwipeDismissView(view)
        if (supported)
        {
            val isRtl: Boolean = ViewCompat.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL
            val direction: Int = SwipeDismissBehaviorAccess.getSwipeDirection(payload as SwipeDismissBehavior<*>)
            // Slide towards the left edge when the swipe direction points there, otherwise to the right
            ViewCompat.offsetLeftAndRight(view, if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width)

            // Also set the view to transparent.
            view.setAlpha(0f)
            return true
        } else
        {
            return false
        }
    }
    // Sheet width minus the child width and inner margin, floored at 0. For example,
    // 320 - 16 - 24 = 280, and any sum above the width gives 0.
    fun getInnerSpace(): Int
    {
        return Math.max(0, this.getSheetWidth()-SideSheetBehaviorAccess.getChildWidth(payload as SideSheetBehavior<*>)-SideSheetBehaviorAccess.getInnerMargin(payload as SideSheetBehavior<*>))
    }
    fun getSheetWidth(): Int
    {
        return SideSheetBehaviorAccess.getParentWidth(payload as SideSheetBehavior<*>)
    }
    // Kind 6 yields a MultiLoader and every other kind a DataUrlLoader. Either way the payload must
    // be an ObjectDelegate.
    override fun build(registry: MultiModelLoaderFactory): ModelLoader<Any, InputStream>
    {
        when (kind)
        {
            6 -> return MultiLoader(1, payload as ObjectDelegate)
            else -> return DataUrlLoader(payload as ObjectDelegate)
        }
    }
    override fun teardown()
    {
    }
    // As the data-URL decoder a DataUrlLoader reads with.
    override fun decode(url: String): InputStream = decodeDataUrl(url)
    override fun close(data: InputStream) = data.close()
    override fun getDataClass(): Class<InputStream> = InputStream::class.java
    // Copies the whole stream into `file` through a 64 KiB pooled buffer and truncates any
    // existing content. Returns true only if every byte was written and the file closed without an
    // IOException. The input stream is left open.
    override fun encode(data: Any,file: File, options: Options): Boolean
    {
        val data: InputStream = data as InputStream
        var success = false
        val arrayPool: LruArrayPool = payload as LruArrayPool
        val buffer = arrayPool.get(64*1024, ByteArray::class.java)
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
            arrayPool.put(buffer)
        }
        return success
    }
    // Kind 10 prints one formatted line with the current time to stdout. Other kinds forward the
    // call to each printer in the payload array, in order.
    override fun println(i: Int, str1: String, str2: String)
    {
        when (kind)
        {
            10 -> kotlin.io.println((payload as Flattener2).flatten(System.currentTimeMillis(), i, str1, str2).toString())
            else -> for (printer in payload as Array<Printer>) printer.println(i, str1, str2)
        }
    }

    // Kind 0 builds a LoadJob from the seven payload fields. Other kinds return a fresh SHA-256
    // digest on each call. Every Java platform must provide SHA-256, so the rethrow only converts
    // the checked exception.
    override fun create(): FactoryPools.Poolable
    {
        return when (kind)
        {
            0 ->
            {
                var result: LoadJob
                (payload as LoadJobFactory).apply {
                    result = LoadJob(diskCacheExecutor as GlideExecutor, sourceExecutor as GlideExecutor, sourceUnlimitedExecutor as GlideExecutor, animationExecutor as GlideExecutor, listener as JobListener, resourceListener as ResourceCallback, pool as Pools.Pool<*>)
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
    // listeners. The insets are returned unchanged.
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
    {
        // Prepare the bottom sheet avoid area listener
        (payload as SheetDialog).apply {
            mBottomSheetAvoidAreaListener?.also { behavior.removeBottomSheetCallback(it) }
        }
        if (insets != null)
        {
            (payload as SheetDialog).apply {
                mBottomSheetAvoidAreaListener = InsetsCallback(mBottomSheetView, insets)
                mBottomSheetAvoidAreaListener!!.applyWindow(getWindow())

                // Keeps the same callback instance from being registered twice.
                behavior.addBottomSheetCallback(mBottomSheetAvoidAreaListener!!)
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
