/*
 * A dialog that lets the user choose an output audio format, a quality level and a save location,
 * and stores the choices in the "app_settings" SharedPreferences. onCreateView creates the
 * binding, the StoragePathManager and the prefs that every later method relies on. onStart loads
 * the saved format and quality, but only while selectedFormat is still empty, then shows the
 * current save path. Clicks on format and quality rows go through updateFormatUi and
 * selectQuality, which change the three selection fields and redraw the radio icons. confirm
 * writes those fields back, while the grouping option and the reminder flag are saved as soon as
 * they are clicked.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.Constants
import app.core.DrawableResourceIds
import app.core.Strings
import app.databinding.FragmentDownloadSettingBinding
import app.download2.StoragePathManager
import app.state.OptionAdapter
import com.dalvirex.android.backend.PathInfo
import java.io.File

/**
 * onConfirm is called by confirm only after the format and quality keys have been committed, so it
 * can read the saved values.
 */
class SaveSettingsDialog(val onConfirm: () -> Unit) : BaseDialogFragment() {

    lateinit var binding: FragmentDownloadSettingBinding

    lateinit var pathResolver: StoragePathManager

    /**
     * Holds "ORIGINAL", "MP3", "AAC", "FLAC" or "WAV" once set; onStart treats the empty value as
     * "not loaded yet", so choices made in the dialog survive a later onStart.
     */
    var selectedFormat: String = ""
    /**
     * One of "Kbps128", "Kbps192", "Kbps256" or "Kbps320"; selectQuality changes it only for MP3
     * and AAC.
     */
    var selectedKbps: String = ""
    /**
     * Either "Bit16" or "Bit24"; selectQuality changes it only for formats other than MP3 and AAC.
     */
    var selectedBitDepth: String = ""

    lateinit var prefs: SharedPreferences

    var isChecked = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentDownloadSettingBinding.inflate(inflater, container, false)
        pathResolver = StoragePathManager(requireContext())
        // This runs during view creation, so the launchers are registered before the fragment is
        // started.
        pathResolver.registerLaunchers(this)
        // This is the same preferences file that onStart reads and confirm writes.
        prefs = requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        return binding.root
    }

    override fun getRootView(): View = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnConfirm.setOnClickListener { confirm() }
        binding.btnCancel.setOnClickListener { dismiss() }

        // Each format row calls updateFormatUi, which both stores the format and redraws the
        // quality picker for it.
        binding.rbOriginal.setOnClickListener { updateFormatUi("ORIGINAL") }
        binding.rbMp3  .setOnClickListener { updateFormatUi("MP3") }

        binding.rbAac .setOnClickListener { updateFormatUi("AAC") }
        binding.rbFlac.setOnClickListener { updateFormatUi("FLAC") }

        binding.rbWav .setOnClickListener { updateFormatUi("WAV") }

        // Rows map to indices 1 to 4; in bit-depth mode only indices 1 and 2 are visible and
        // change a stored value.
        binding.bit128Layout.setOnClickListener { selectQuality(1) }
        binding.bit192Layout.setOnClickListener { selectQuality(2) }
        binding.bit256Layout.setOnClickListener { selectQuality(3) }
        binding.bit320Layout.setOnClickListener { selectQuality(4) }


        // Output path / grouping option
        binding.constraintLayout.setOnClickListener {
            // This swaps the main panel for the path and grouping panel; setPathBack swaps them
            // back.
            binding.constraintLayout2.visibility = View.GONE
            binding.setPath.visibility = View.VISIBLE
        }
        binding.setPathBack    .setOnClickListener {
            binding.constraintLayout2.visibility = View.VISIBLE
            binding.setPath.visibility = View.GONE
        }
        // The path text and its icon both open the same path flow.
        binding.setPathTv      .setOnClickListener { handleOutputPathClick() }
        binding.imageView4     .setOnClickListener { handleOutputPathClick() }

        // "Don't remind me" checkbox
        binding.notReminderIm.setOnClickListener {
             // Only ever sets the flag to true, committed synchronously; nothing in this dialog
             // clears it.
             prefs.edit(commit = true) { putBoolean(Constants.PathNotReminder, true) }
        }

        // ── Grouping / path-layout option list ────────────────────────────────
        val currentOption = prefs.getString("pathOption", "Playlist")
            ?: "Playlist"
        // The list starts on the stored "pathOption" (default "Playlist"), and each pick is
        // committed at once, so Cancel does not undo it.
        val optionAdapter = OptionAdapter(
            requireContext(),
            Constants.GROUPING_OPTIONS,
            currentOption,
            compact = false
        ) { chosenPath ->
            prefs.edit(commit = true) { putString("pathOption", chosenPath) }
        }
        binding.setPathRc.adapter = optionAdapter
        binding.setPathRc.layoutManager = LinearLayoutManager(requireContext())
        // stringRes and tvs are parallel arrays: entry i's string id becomes the tag of view i, so
        // both must keep the same order, and tvs must be at least as long because the loop runs
        // over stringRes.indices.
        val stringRes = arrayOf(
            Strings.output_path,
            Strings.output_format,
            Strings.original,
            Strings.choose_format_desc,
            Strings.output_quality,
            Strings.cancel,
            Strings.confirm,
            Strings.no_more_reminders,
            Strings.output_format
        )
        val tvs = arrayOf(
            binding.outputPath,
            binding.outputFormat,
            binding.rbOriginal,
            binding.chooseFormatDesc,
            binding.outputQualityTv,
            binding.btnCancel,
            binding.btnConfirm,
            binding.notReminder,
            binding.outputFormatTv
        )
        for (i in stringRes.indices) {
            tvs[i].tag = stringRes[i]
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Releasing Back saves the selections and closes, the same as pressing Confirm, rather
        // than discarding them.
        dialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                confirm()
                true
            } else false
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        val context = binding.root.context
        val appName = context.getString(Strings.app_name)
        val settings = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        // A stored "custom_save_uri" marks the location as custom; without it the default folder
        // is shown.
        val customUriStr = settings.getString("custom_save_uri", null)

        // The default folder is Downloads/<app name> and is created here if it is missing; the
        // result of mkdirs is not checked.
        val defaultDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
            appName
        ).also { if (!it.exists()) it.mkdirs() }

        val pathInfo = if (customUriStr != null) {
            val treeUri = Uri.parse(customUriStr)
            PathInfo(defaultDir, treeUri, isCustom = true)
        } else {
            PathInfo(defaultDir, null, false)
        }

        // Display a human-readable path string
        val pathStr = if (pathInfo.isCustom) {

            // The custom tree URI is turned into a file path by a new StoragePathManager, not by
            // pathResolver.
            val helper = StoragePathManager(binding.root.context)
            helper.uriToFile(pathInfo.uri!!).toString()
        } else {
            pathInfo.file.toString()
        }
        binding.output.text = pathStr
        binding.setPathTv.text = pathStr

        // Saved values are loaded only on the first start, with defaults ORIGINAL, Kbps256 and
        // Bit24.
        if (selectedFormat.isEmpty()) {
            val savedFmt = prefs.getString("saveFormat", "ORIGINAL")
                ?: "ORIGINAL"

            selectedFormat   = savedFmt
            selectedKbps     = prefs.getString("outputQualityKB",  "Kbps256")  ?: "Kbps256"
            selectedBitDepth = prefs.getString("outputQualityBIT", "Bit24") ?: "Bit24"

        }

        // This redraws the whole format and quality state from the fields, whether they were
        // loaded from prefs or kept from earlier.
        updateFormatUi(selectedFormat)
    }

    /**
     * Stores the format, then shows either the ORIGINAL description or the quality picker. For
     * example, "FLAC" gives isBitrate false: the 256 and 320 rows are hidden, the first two rows
     * read "16 Bit" and "24 Bit", and with selectedBitDepth "Bit24" only image192 is marked.
     */
    fun updateFormatUi(format: String) {
        selectedFormat = format

        val isOriginal = format == "ORIGINAL"

        if (!isOriginal) {
            // Show quality picker
            binding.chooseFormatImge.visibility = View.GONE
            binding.chooseFormatDesc.visibility = View.GONE
            binding.outputQuality.visibility = View.VISIBLE

            // MP3 and AAC are picked by bitrate; FLAC, WAV and any other non-ORIGINAL value are
            // picked by bit depth.
            val isBitrate = format == "MP3" || format == "AAC"
            val selected = if (isBitrate) selectedKbps else selectedBitDepth

            binding.image256.visibility = if (isBitrate) View.VISIBLE else View.GONE
            binding.image320.visibility = if (isBitrate) View.VISIBLE else View.GONE
            binding.bit256Layout.visibility = if (isBitrate) View.VISIBLE else View.GONE
            binding.bit320Layout.visibility = if (isBitrate) View.VISIBLE else View.GONE

            if (isBitrate) {
                binding.tvBit128.text = "128 Kbps"
                binding.tvBit192.text = "192 Kbps"
                binding.tvBit256.text = "256 Kbps"
                binding.tvBit320.text = "320 Kbps"
            } else {
                binding.tvBit128.text = "16 Bit"
                binding.tvBit192.text = "24 Bit"
            }

            // Row one means Kbps128 in bitrate mode and Bit16 in bit-depth mode; row two means
            // Kbps192 or Bit24.
            binding.image128.setImageResource(
                if (isBitrate) (if (selected == "Kbps128") DrawableResourceIds.radio_select else DrawableResourceIds.not_select1)
                else (if (selected == "Bit16") DrawableResourceIds.radio_select else DrawableResourceIds.not_select1)
            )
            binding.image192.setImageResource(
                if (isBitrate) (if (selected == "Kbps192") DrawableResourceIds.radio_select else DrawableResourceIds.not_select1)
                else (if (selected == "Bit24") DrawableResourceIds.radio_select else DrawableResourceIds.not_select1)
            )
            // The 256 and 320 icons are refreshed only in bitrate mode, because those rows are
            // hidden otherwise.
            if (isBitrate) {
                binding.image256.setImageResource(
                    if (selected == "Kbps256") DrawableResourceIds.radio_select else DrawableResourceIds.not_select1
                )
                binding.image320.setImageResource(
                    if (selected == "Kbps320") DrawableResourceIds.radio_select else DrawableResourceIds.not_select1
                )
            }
        } else {
            binding.chooseFormatImge.visibility = View.VISIBLE
            binding.chooseFormatDesc.visibility  = View.VISIBLE
            binding.outputQuality.visibility     = View.GONE
        }

        // Exactly one format row ends up selected.
        mapOf(
            "ORIGINAL" to (binding.layoutOriginal to binding.imageOriginal),
            "MP3"      to (binding.layoutMp3      to binding.imageMp3),
            "AAC"      to (binding.layoutAac      to binding.imageAac),
            "FLAC"     to (binding.layoutFlac     to binding.imageFlac),
            "WAV"      to (binding.layoutWav      to binding.imageWav)
        ).forEach { (key, pair) ->
            val isSelected = key == format
            // The row's selected state and its radio icon are both set from the same comparison,
            // so they always agree.
            pair.first.isSelected = isSelected
            pair.second.setImageResource(if (isSelected) DrawableResourceIds.radio_select else DrawableResourceIds.not_select1)
        }
    }

    /**
     * Updates the selected quality field and refreshes the quality radio UI.
     * [quality] values: 1 = lowest (128 / 16bit), 2, 3, 4 = highest (320 kbps).
     */
    fun selectQuality(quality: Int) {
        // The mode comes from selectedFormat, so updateFormatUi must have run first for the index
        // to reach the right field.
        val isBitrate = selectedFormat == "MP3" || selectedFormat == "AAC"
        if (isBitrate) {
            if (quality == 1) selectedKbps = "Kbps128"
            if (quality == 2) selectedKbps = "Kbps192"
            if (quality == 3) selectedKbps = "Kbps256"
            if (quality == 4) selectedKbps = "Kbps320"
        } else {
            if (quality == 1) selectedBitDepth = "Bit16"
            if (quality == 2) selectedBitDepth = "Bit24"
        }

        // The icons follow the clicked index rather than the stored value, so indices 3 and 4 in
        // bit-depth mode still move the marks but store nothing.
        binding.image128.setImageResource(if (quality == 1) DrawableResourceIds.radio_select else DrawableResourceIds.not_select1)
        binding.image192.setImageResource(if (quality == 2) DrawableResourceIds.radio_select else DrawableResourceIds.not_select1)
        binding.image256.setImageResource(if (quality == 3) DrawableResourceIds.radio_select else DrawableResourceIds.not_select1)
        binding.image320.setImageResource(if (quality == 4) DrawableResourceIds.radio_select else DrawableResourceIds.not_select1)
    }

    private fun confirm() {
        // All three values are written whatever the format is, so the choice for the other mode is
        // kept for next time.
        prefs.edit(commit = true) {
            putString("saveFormat",        selectedFormat)
            putString("outputQualityKB",   selectedKbps)
            putString("outputQualityBIT",  selectedBitDepth)
        }
        onConfirm()
        dismiss()
    }

    private fun handleOutputPathClick() {
        // The callback's argument is ignored; the location is simply read again once the migration
        // dialog reports back.
        pathResolver.showMigrationDialogWithCallback(this) { _ ->
            updateOutputPathDisplay()
        }
    }

    private fun updateOutputPathDisplay() {
        val info = pathResolver.resolveSaveLocation()
        val customUri = info.uri
        // A custom tree URI path is made readable. For example, "/tree/primary:Music/App" becomes
        // "Music/App", and a "/uuid:" path gets the "[SD Card] " prefix.
        val displayPath = if (info.isCustom && customUri != null) {
            try {
                customUri.path?.let { path ->
                    when {

                        path.contains("/primary:") -> {
                            path.substringAfter("/primary:")
                                .replace("%2F", "/")
                        }

                        path.contains("/uuid:") -> {
                            "[SD Card] " + path.substringAfter("/uuid:")
                                .replace("%2F", "/")
                        }

                        else -> path
                    }
                } ?: info.file.absolutePath
            } catch (_: Exception) {
                // Any exception while building the path falls back to the default folder's
                // absolute path.
                info.file.absolutePath
            }
        } else {
            info.file.absolutePath
        }

        // Both labels are set so the main panel and the path panel show the same location, as in
        // onStart.
        binding.output.text      = displayPath
        binding.setPathTv.text   = displayPath

    }

}
