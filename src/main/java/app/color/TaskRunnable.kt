/*
 * Packs many unrelated callbacks into one Runnable class. The constructor captures an integer kind
 * and two untyped values, and run() casts those values to the types its branch expects and
 * performs one action: font and transition callbacks, a strict-mode crash, Room invalidation and
 * transaction chaining, a date-format error, media session metadata, lifecycle queue draining,
 * delayed profile writing, or a WebView height query. Several branches reach library internals
 * through accessor objects or reflection. No state is kept between runs, so an instance takes the
 * same branch every time it is posted.
 */
@file:Suppress("INVISIBLE_REFERENCE")

package app.color

import android.content.Context
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.MediaMetadataCompatAccess
import android.text.TextWatcher
import android.util.Log
import android.webkit.WebView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.SpecialEffectsInfoAccess
import androidx.fragment.app.strictmode.Violation
import androidx.lifecycle.DispatchQueue
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.TransactionExecutor

import com.google.android.material.datepicker.DateFormatTextWatcherAccess
import com.dalvirex.android.playService.MusicService

import app.util.CommonUtils
import app.ui.PageLoadWebViewClient
import app.ui.WebViewHeightCallback

import java.util.Calendar
import java.util.Date
import java.util.Queue
import java.util.Random

import kotlin.math.max

/**
 * A [Runnable] that runs one of several small tasks, chosen by [kind],
 * on the captured [payload] and [arg].
 */
class TaskRunnable(
    val kind: Int,
    val payload: Any?,
    val arg: Any?
) : Runnable {

    /**
     * Each branch casts payload and arg itself, so a value of the wrong type fails with
     * ClassCastException when the task runs, not when it is built.
     */
    override fun run() {
        when (kind) {
            KIND_TYPEFACE_READY -> {
                (payload as ResourcesCompat.FontCallback).onFontRetrieved(arg as Typeface)
            }

            // Marks a fragment transition as finished
            KIND_TRANSITION -> {
                // The transition is marked complete before logging, and the log line is built only
                // when verbose FragmentManager logging is on.
                val transitionInfo = payload
                val operation = arg as SpecialEffectsController.Operation
                SpecialEffectsInfoAccess.completeSpecialEffect(transitionInfo)
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
            }

            // The violation is logged and then rethrown, so whatever thread runs this task ends
            // with it unless a caller catches it.
            KIND_STRICT_MODE_VIOLATION -> {
                val name = payload as String?
                val violation = arg as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $name", violation)
                throw violation
            }

            // The spread passes each table name as its own vararg element, so an empty array
            // notifies with no tables.
            KIND_MULTI_INSTANCE_INVALIDATION_INVOKE_ON_INVALIDATED -> {
                (payload as MultiInstanceInvalidationClient).invalidationTracker
                    .notifyObserversByTableNames(*(arg as Array<String>))
            }

            // The finally block calls scheduleNext even when the task throws, so the executor's
            // later tasks still run while the exception still propagates.
            KIND_TRANSACTION_EXECUTOR_EXECUTE -> {
                try {
                    (payload as Runnable).run()
                } finally {
                    (arg as TransactionExecutor).scheduleNext()
                }
            }

            // Shows the "invalid date format" error with the expected pattern and an example
            KIND_TEXT_WATCHER_AFTER_TEXT_CHANGED -> {
                // The local payload shadows the property, and later calls use the cast
                // TextWatcher.
                val payload = payload as TextWatcher
                val exampleArgs: Array<Any?> = arrayOfNulls(1)
                val patternArgs: Array<Any?> = arrayOfNulls(1)
                val textField = DateFormatTextWatcherAccess.getTextInputLayout(payload)
                val context = textField.context
                val invalidFormatString = context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format)

                val useFormatString = context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format_use)
                // The expected pattern comes from arg, with its spaces replaced before it is
                // formatted into the message.
                patternArgs[0] = (arg as String).replace(' ', 160.toChar())

                val errorBadFormat = String.format(useFormatString, *patternArgs)
                val exampleFormatString = context.getString(com.google.android.material.R.string.mtrl_picker_invalid_format_example)
                val todayCal: Calendar = DateFormatTextWatcherAccess.getTodayCalendar()
                // The example is today's date written with the watcher's own format, so it follows
                // the pattern the user must type.
                exampleArgs[0] = Date(todayCal.timeInMillis).let { todayDate ->
                    DateFormatTextWatcherAccess.getDateFormat(payload).format(todayDate).replace(' ', 160.toChar())
                }
                val errorExample =
                    String.format(exampleFormatString, *exampleArgs)
                // The three messages are joined by newlines into a single error on the layout, and
                // onInvalidDate runs only after the error is set.
                textField.error = "${invalidFormatString}\n$errorBadFormat\n$errorExample"
                DateFormatTextWatcherAccess.onInvalidDate(payload)
            }

            // Has no receiver to work on and always fails
            KIND_URL_ACTION -> {
                CommonUtils.checkNull(payload)
                val url = arg as String?
                throw NullPointerException("Parameter specified as non-null is null: parameter this\$0")
            }

            // Publishes the player's duration and refreshes the playback state
            KIND_MUSIC_SERVICE_SYNC_DURATION -> {
                val player = arg as MediaPlayer
                (payload as MusicService).run {
                    // Progress updates are posted and the playback state is refreshed before the
                    // metadata is replaced.
                    handler.post(progressRunnable)
                    updatePlaybackState(player.isPlaying)
                    val session = mediaSession
                    val bundle = Bundle()
                    // MediaPlayer reports its duration as an Int, which is widened to Long for the
                    // metadata bundle.
                    val duration = player.duration.toLong()
                    // A key registered with a non-long type must not be stored as a long
                    val keyTypes = MediaMetadataCompatAccess.getKeyTypes()
                    // The check passes only if the duration key is missing from the type map or
                    // mapped to 0; any other mapped type throws before the bundle is written.
                    if (keyTypes.containsKey(MediaMetadataCompat.METADATA_KEY_DURATION)
                        && (keyTypes.getOrDefault(MediaMetadataCompat.METADATA_KEY_DURATION, null) as Int) != 0
                    ) {
                        throw IllegalArgumentException("The android.media.metadata.DURATION key cannot be used to put a long")
                    }
                    bundle.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration)
                    // The metadata sent holds only the duration key, and the foreground
                    // notification starts after it is set.
                    session.setMetadata(MediaMetadataCompatAccess.create(bundle))
                    startForegroundNotification()
                }
            }

            KIND_LIFECYCLE_DISPATCH_AND_SYNC -> {
                val wrapper = payload as DispatchQueue
                val nextTask = arg as Runnable

                // The private queue is reached through the runnables reflection property and cast
                // to Queue<Runnable>.
                @Suppress("UNCHECKED_CAST")
                val offered = (wrapper.runnables as Queue<Runnable>).offer(nextTask)

                if (!offered) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                }
                // drainQueue() runs only after the task has been queued.
                wrapper.drainQueue()
            }

            // Schedules the profile task on the main looper after a randomized delay
            KIND_PROFILE_INSTALLER_LOAD_AND_PROCESS -> {
                val initializer = payload as ProfileInstallerInitializer
                val context = arg as Context
                run {
                    // Handler.createAsync exists only from API 28, so older releases use a plain
                    // main-looper Handler.
                    val handler = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        Handler.createAsync(Looper.getMainLooper())
                    } else {
                        Handler(Looper.getMainLooper())
                    }

                    // max(1000, 1) is 1000, so the random part is 0 to 999 and the total delay is
                    // 5000 to 5999 ms.
                    val delayRandom = Random().nextInt(max(1000, 1))
                    val defaultDelay = 5000        // Delay Default Time
                    val delayMs = defaultDelay + delayRandom.toLong()

                    // writeInBackground is looked up by reflection and invoked with a null
                    // receiver, so it must be a static method taking a Context; a missing method
                    // fails only when the delayed task runs.
                    handler.postDelayed(Runnable { ProfileInstallerInitializer::class.java
                        .getDeclaredMethod("writeInBackground", Context::class.java)
                        .apply { isAccessible = true }.invoke(null, context) }, delayMs)
                }
            }

            // Measures the page height of the WebView
            else -> {
                // Kind 2 and any kind outside 0 to 10 reach this branch, which expects a WebView
                // and a PageLoadWebViewClient.
                val wv = payload as WebView
                val callback = arg as PageLoadWebViewClient
                // The script's result, the page's scroll height, reaches WebViewHeightCallback
                // asynchronously, not before run returns.
                wv.evaluateJavascript(
                    "document.documentElement.scrollHeight",
                    WebViewHeightCallback(wv, callback)
                )
            }
        }
    }

    /**
     * The values 0, 1 and 3 to 10 each select one branch. They are declared out of order, and no
     * constant has the value 2.
     */
    companion object {
        private const val KIND_TYPEFACE_READY = 0

        private const val KIND_STRICT_MODE_VIOLATION = 3

        private const val KIND_MULTI_INSTANCE_INVALIDATION_INVOKE_ON_INVALIDATED = 6

        private const val KIND_PROFILE_INSTALLER_LOAD_AND_PROCESS = 5

        private const val KIND_MUSIC_SERVICE_SYNC_DURATION = 10

        private const val KIND_TEXT_WATCHER_AFTER_TEXT_CHANGED = 8

        private const val KIND_URL_ACTION = 9

        private const val KIND_TRANSITION = 1

        private const val KIND_LIFECYCLE_DISPATCH_AND_SYNC = 4

        private const val KIND_TRANSACTION_EXECUTOR_EXECUTE = 7
    }
}

// DispatchQueue keeps its queue private (the library's own enqueue offers to it, then drains).
private val DispatchQueue.runnables: Any
    get() = DispatchQueue::class.java.getDeclaredField("queue").apply { isAccessible = true }.get(this)
