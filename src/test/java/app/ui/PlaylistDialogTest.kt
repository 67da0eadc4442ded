/*
 * Runs the playlist dialog end to end under Robolectric. Before each test, the home tab is logged
 * in, its download action is tapped, and the page script is answered with a three-track playlist
 * whose third track is not playable. MainActivity then shows the dialog under the tag
 * "CustomDialog". Each test clicks rows, the select-all control and the download button. It then
 * checks the total label, toasts, the Pro tip and trial dialogs, the save settings sheet tagged
 * "DownloadSetting", the stored preferences and the static conversion queue on TrackListFetcher.
 */
package app.ui

import android.app.Activity
import android.app.Dialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.core.Ids
import app.core.Strings
import app.download.TrackListFetcher
import app.download2.ConvertQueue
import app.login.PlaylistViewModel
import com.dalvirex.android.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/** The playlist dialog, opened by the home tab's parse of a playlist of three tracks, the last not playable. */
@RunWith(RobolectricTestRunner::class)
class PlaylistDialogTest {
    /**
     * A fresh activity is built in every setup, so no fragment or view state carries between
     * tests.
     */
    private lateinit var activity: MainActivity
    /**
     * Reassigned by the test that shows a second dialog, so the helpers below act on whichever
     * dialog is current.
     */
    private lateinit var dialog: PlaylistDialogFragment

    /**
     * Runs every task queued on the main looper; clicks and script answers post their work there,
     * so assertions made without it would see stale views.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * One track in the JSON shape the page script returns; only id, name and playable vary, and
     * the name "Song $id" is what the confirm test reads back from the queue.
     */
    private fun track(id: String, playable: Boolean) =
        """{"id":"$id","playlist":"Mix","name":"Song $id","uri":"","album":{"name":"Album","release_date":"2020"},""" +
            """"artists":[{"name":"Artist"}],"durationMs":1000,"type":"track","image":"","playable":$playable,"isVideo":false}"""

    @Before
    fun openTheDialog() {
        // The queue is static, so replacing it before each test makes taskList sizes count only
        // this test's downloads.
        TrackListFetcher.taskManager = ConvertQueue()
        // 1_000_000 blocks of 4 KiB is about 4 GB, enough room for the download checks unless a
        // test lowers it.
        freeSpace(1_000_000)
        // setup() drives the activity through create, start and resume, so the home tab fragment
        // exists after the idle below.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val home = activity.supportFragmentManager.findFragmentByTag("home") as WebViewFragment
        // The shadow exposes the last evaluated script and its callback, which is how the tests
        // play the page's side of the bridge.
        val page = shadowOf(home.binding!!.webView)
        // Reports the first page load as finished so the fragment's load handling has run before
        // the playlist URL is loaded.
        page.performSuccessfulPageLoadClientCallbacks()
        // A playlist path, the kind of page the download action accepts.
        home.viewModel.loadUrl("https://music.example/webapp/playlist/pl1")
        idle()
        // Answers the login-state script that the load triggered; without a logged-in state the
        // download action would not go on to parse.
        page.lastEvaluatedJavascriptCallback.onReceiveValue("""{"isLoggedIn":true,"userName":"u@example.com","server":"normal"}""")
        idle()
        // Starts the parse, which evaluates a new script whose callback is answered next.
        home.binding!!.actionDown.performClick()
        idle()
        // All three items arrive in one page with total 3 and next null, so the parse finishes on
        // this single answer and the dialog is shown.
        page.lastEvaluatedJavascriptCallback.onReceiveValue(
            """{"id":"pl1","image":"","name":"Mix","description":"","type":"playlist","uri":"","releaseDate":"2020",""" +
                """"tracks":{"limit":100,"offset":0,"next":null,"total":3,"items":[""" +
                "${track("t1", true)},${track("t2", true)},${track("t3", false)}]}}"
        )
        idle()
        // The cast fails the setup outright if the dialog was not added under this tag.
        dialog = activity.supportFragmentManager.findFragmentByTag("CustomDialog") as PlaylistDialogFragment
        // Row lookups need view holders, which exist only after a measure and layout pass.
        layOut()
    }

    /** Free space (in 4 KiB blocks) of the default save folder. */
    private fun freeSpace(blocks: Int) {
        // Resolves to the public Downloads directory itself, the path the stats are registered
        // under.
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "x").parentFile!!
        // Total, free and available block counts are all set to the same value.
        ShadowStatFs.registerStats(dir, blocks, blocks, blocks)
    }

    private fun layOut() {
        idle()
        val list = dialog.binding.parserList
        // Robolectric gives the list no real layout pass; an exact 1080×1920 measure and layout
        // binds the three rows so row() can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /**
     * The non-null assertion fails the test if the position has not been laid out.
     */
    private fun row(list: RecyclerView, position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Expected strings come from the dialog's own localized context, so they match whatever
     * language the dialog renders in.
     */
    private fun text(id: Int, vararg args: Any) = dialog.localizedContext.getString(id, *args)

    private fun download(): Dialog {
        // No idle is needed before the click; the idle after it lets the resulting dialog be shown
        // so getLatestDialog returns it.
        dialog.binding.parserDownload.performClick()
        idle()
        return ShadowDialog.getLatestDialog()
    }

    /** Download as a non-Pro user, going on through the Pro tip's free trial. */
    private fun downloadOnTrial() {
        // Choosing the free trial lets the flow continue past the Pro tip to the space check and
        // the settings sheet.
        download().findViewById<TextView>(Ids.free_trial).performClick()
        idle()
    }

    /**
     * The nullable cast yields null when no sheet has been shown, which several tests assert.
     */
    private fun sheet() = activity.supportFragmentManager.findFragmentByTag("DownloadSetting") as SaveSettingsDialog?

    private val prefs get() = activity.getSharedPreferences("app_settings", Context.MODE_PRIVATE)

    @Test
    fun checkingTracksAndSelectAllUpdateTheTotalAndTheLabel() {
        val b = dialog.binding
        assertEquals(text(Strings.totalSongs, 0), b.total.text.toString())
        row(b.parserList, 0).performClick()
        assertEquals(text(Strings.totalSongs, 1), b.total.text.toString())
        assertEquals(text(Strings.select_all), b.selectAll.text.toString())
        row(b.parserList, 1).performClick()
        assertEquals(text(Strings.totalSongs, 2), b.total.text.toString())
        assertEquals(text(Strings.cancel_all), b.selectAll.text.toString())
        assertTrue(b.checkBox.isSelected)
        row(b.parserList, 2).performClick()
        assertEquals(text(Strings.totalSongs, 2), b.total.text.toString())

        // The first tap clears all checks (total 0); the second checks the playable tracks again,
        // giving 2, not 3.
        b.selectedAll.performClick()
        assertEquals(text(Strings.totalSongs, 0), b.total.text.toString())
        assertEquals(text(Strings.select_all), b.selectAll.text.toString())
        b.selectedAll.performClick()
        assertEquals(text(Strings.totalSongs, 2), b.total.text.toString())
        assertEquals(text(Strings.cancel_all), b.selectAll.text.toString())
    }

    @Test
    fun downloadNeedsACheckedTrackAndShowsANonProUserTheProTip() {
        // With nothing checked, the only outcome is the select_one toast; no tip dialog is
        // expected.
        dialog.binding.parserDownload.performClick()
        assertEquals(text(Strings.select_one), ShadowToast.getTextOfLatestToast())

        row(dialog.binding.parserList, 0).performClick()
        val tip = download()
        assertEquals(text(Strings.pro_tips1), tip.findViewById<TextView>(Ids.pro_tips1).text.toString())
        // The unlock button opens an ACTION_VIEW intent, and the flow stops there with no sheet.
        tip.findViewById<TextView>(Ids.unlock_pro_now).performClick()
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity.application).nextStartedActivity.action)
        assertNull(sheet())
    }

    @Test
    fun tooLittleFreeSpaceShowsTheTipAndNoSheet() {
        // 1000 blocks of 4 KiB is about 4 MB, low enough to trip the space check after the trial
        // is chosen.
        freeSpace(1000)
        row(dialog.binding.parserList, 0).performClick()
        downloadOnTrial()
        val tip = ShadowDialog.getLatestDialog()
        assertEquals(text(Strings.not_enough_space), tip.findViewById<TextView>(Ids.login_desc).text.toString())
        assertNull(sheet())
        // Nothing is queued when the space check fails.
        assertTrue(TrackListFetcher.taskManager.taskList.isEmpty())
    }

    @Test
    fun theSheetSavesItsChoicesAndDontRemindSkipsItNextTime() {
        row(dialog.binding.parserList, 0).performClick()
        downloadOnTrial()
        val b = sheet()!!.binding
        // MP3 and then 320 kbps; the assertions expect the keys "MP3" and "Kbps320".
        b.rbMp3.performClick()
        b.bit320Layout.performClick()
        // Opens the path editor, whose list is then laid out by hand like the track list.
        b.constraintLayout.performClick()
        assertEquals(View.VISIBLE, b.setPath.visibility)
        b.setPathRc.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        b.setPathRc.layout(0, 0, 1080, 1920)
        // The fourth row of the path list, which the assertions expect to store "Album".
        row(b.setPathRc, 3).performClick()
        b.setPathBack.performClick()
        // Sets the don't-remind option before confirming, so the next download goes straight to
        // the queue.
        b.notReminderIm.performClick()
        b.btnConfirm.performClick()
        idle()
        assertEquals("MP3", prefs.getString("saveFormat", null))
        assertEquals("Kbps320", prefs.getString("outputQualityKB", null))
        assertEquals("Album", prefs.getString("pathOption", null))
        // Only t1 was checked, so exactly one task is queued.
        assertEquals(1, TrackListFetcher.taskManager.taskList.size)

        // A new dialog is shown under the same tag and reads the playlist already parsed in setup.
        dialog = PlaylistDialogFragment().also { it.show(activity.supportFragmentManager, "CustomDialog") }
        layOut()
        downloadOnTrial()
        // The queue grows from 1 to 2 with no sheet shown, because the don't-remind choice was
        // saved.
        assertNull(sheet())
        assertEquals(2, TrackListFetcher.taskManager.taskList.size)
    }

    @Test
    fun theChosenFolderIsStoredAndShownAsAPath() {
        row(dialog.binding.parserList, 0).performClick()
        downloadOnTrial()
        val b = sheet()!!.binding
        // Opens the system folder picker, checked next by its action.
        b.imageView4.performClick()
        idle()
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        // Percent-encoded tree URI whose document id is "primary:Music/Songs"; the sheet is
        // expected to show the part after the volume, "Music/Songs".
        val tree = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AMusic%2FSongs")
        // Delivers the picker result back to the activity as if the user had chosen this tree.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
        idle()
        assertEquals(tree.toString(), prefs.getString("custom_save_uri", null))
        assertEquals("Music/Songs", b.output.text.toString())
    }

    /** The device's storage documents provider: every document is a writable folder, a new one is the folder itself. */
    class StorageDocuments : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query returns one row. The MIME column holds the directory type, and every other
         * requested column holds the create flag, so the folder reads as a directory that accepts
         * new documents.
         */
        override fun query(uri: Uri, columns: Array<String>?, s: String?, a: Array<String>?, o: String?) =
            MatrixCursor(columns).apply { addRow(columns!!.map { if (it == Document.COLUMN_MIME_TYPE) Document.MIME_TYPE_DIR else Document.FLAG_DIR_SUPPORTS_CREATE }) }
        /**
         * Answers any provider call by echoing the EXTRA_URI it was given.
         */
        override fun call(method: String, arg: String?, extras: Bundle?) =
            Bundle().apply { putParcelable(DocumentsContract.EXTRA_URI, extras!!.getParcelable<Uri>(DocumentsContract.EXTRA_URI)) }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    @Test
    fun aFullFolderOnAMemoryCardAsksForAnotherFolder() {
        // Registers the provider under the tree's authority so resolver calls on the chosen folder
        // reach it.
        Robolectric.setupContentProvider(StorageDocuments::class.java, "com.android.externalstorage.documents")
        val tree = Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3AMusic")
        // Opening the folder's document URI for writing then succeeds and writes into memory.
        shadowOf(activity.contentResolver).registerOutputStream(DocumentsContract.buildDocumentUriUsingTree(tree, "1234-5678:Music"), ByteArrayOutputStream())
        // commit() writes synchronously, so the stored folder is in place before the download flow
        // reads it.
        prefs.edit().putString("custom_save_uri", tree.toString()).commit()
        // Internal storage has room; the card holding the chosen folder has about 4 MB.
        ShadowStatFs.registerStats("/storage/emulated/0", 1_000_000, 1_000_000, 1_000_000)
        // The volume id in the path matches the tree URI's volume, so the free-space check for the
        // chosen folder reads these stats and not internal storage's.
        ShadowStatFs.registerStats("/storage/1234-5678", 1_000_000, 1000, 1000)
        row(dialog.binding.parserList, 0).performClick()
        downloadOnTrial()
        // The expected result is a fresh folder picker, not the sheet.
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertNull(sheet())
    }

    @Test
    fun confirmQueuesTheCheckedPlayableTracksAndShowsTheDownloadTab() {
        // Checks both playable tracks; t3 stays unchecked.
        dialog.binding.selectedAll.performClick()
        downloadOnTrial()
        // Confirms with whatever the sheet shows by default.
        sheet()!!.binding.btnConfirm.performClick()
        idle()
        // Queue order follows the playlist order, and the unplayable t3 is absent.
        assertEquals(listOf("Song t1", "Song t2"), TrackListFetcher.taskManager.taskList.map { it.name })
        assertNull(activity.supportFragmentManager.findFragmentByTag("CustomDialog"))
        assertFalse(dialog.isAdded)
        // After confirming, the tab tagged "download" must be the one shown.
        assertFalse(activity.supportFragmentManager.findFragmentByTag("download")!!.isHidden)
    }

    @Test
    fun aPlaylistParsedWhileTheViewIsGoneShowsOnTheNewView() {
        val fm = activity.supportFragmentManager
        // Detaching destroys the dialog's view but keeps the fragment; commitNow applies it before
        // the flow changes.
        fm.beginTransaction().detach(dialog).commitNow()
        val playlist = ViewModelProvider(activity)[PlaylistViewModel::class.java].playlistFlow
        // The non-null assertion relies on the parse in setup having filled the flow.
        playlist.value = playlist.value!!.copy(name = "Other mix")
        idle()
        // Reattaching builds a new view, which must show the name set while no view existed.
        fm.beginTransaction().attach(dialog).commitNow()
        layOut()
        assertEquals("Other mix", dialog.binding.playlist.text.toString())
        // An empty list means the crash handler logged nothing during the detach and reattach.
        assertEquals(emptyList<String>(), loggedCrashes())
    }
}
