/*
 * Shows a dialog of download settings: the save folder, the output format, the quality for that
 * format and how downloads are grouped, all kept in the "app_settings" preferences. onCreateView
 * must run first, because it sets the binding, the storage manager and the preferences that every
 * later method reads. onResume re-reads the saved folder and format and redraws them.
 * onViewCreated gives each control a SettingsClickListener with a code and fills the grouping
 * list. setSaveFormat and setOutputQuality each write a preference and then repaint the radio
 * icons, so the screen matches what was stored.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.Constants
import app.core.DrawableResourceIds
import app.core.Strings
import app.databinding.SettingPathFragmentBinding
import app.download2.StoragePathManager
import app.state.OptionAdapter
import com.dalvirex.android.backend.PathInfo
import java.io.File

class SettingsFragment : BaseDialogFragment() {
    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * These three are set in onCreateView; because they are lateinit, reading any of them before
     * that throws.
     */
    lateinit var binding: SettingPathFragmentBinding
    lateinit var storageAccess: StoragePathManager
    lateinit var prefs: SharedPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SettingPathFragmentBinding.inflate(inflater, container, false)
        storageAccess = StoragePathManager(requireContext()).also {
            // Launchers are registered on this fragment as soon as the manager exists, before the
            // view is returned.
            it.registerLaunchers(this)
        }
        // This file is read by onResume and written by setSaveFormat, setOutputQuality and the
        // grouping list.
        prefs = requireContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the path and format are read again from preferences rather
        // than kept from the last visit.
        val ctx = binding.root.context
        val appName = ctx.getString(app.core.Strings.app_name)

        // This local opens the same "app_settings" file but shadows the field, which is why the
        // format is read through this.prefs below.
        val prefs = ctx.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        val savedUri = prefs.getString("custom_save_uri", null)
        val publicDownloadsRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        // The default folder is a subfolder named after the app inside the shared Downloads
        // directory, and it is created if missing.
        val defaultSaveDir = File(publicDownloadsRoot, appName).apply {
            if (!exists()) mkdirs()
        }
        // A stored URI marks the path as custom, and the default folder still travels in the
        // PathInfo as its file.
        val savePath = if (savedUri != null) {
            PathInfo(defaultSaveDir, Uri.parse(savedUri), isCustom = true)
        } else {
            PathInfo(defaultSaveDir, null, false)
        }

        // A custom location is shown as the path resolved from its URI.
        var displayPath: String = savePath.file.toString()
        if (savePath.isCustom) {
            // The !! holds because isCustom is true only in the branch built from a non-null
            // savedUri.
            val resolved = StoragePathManager(binding.root.context).uriToFile(savePath.uri!!)
            displayPath = resolved.toString()
        }
        binding.output.text = displayPath
        binding.setPathTv.text = displayPath
        val fmt = this.prefs.getString("saveFormat", "ORIGINAL")
        // With nothing stored this falls back to "ORIGINAL", and since setSaveFormat writes its
        // argument, that default then becomes saved.
        setSaveFormat(fmt ?: "ORIGINAL")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each control gets its own code, and the codes 0 to 12 are each used exactly once in this
        // block.
        binding.rbOriginal.setOnClickListener(SettingsClickListener(this, 0))
        binding.rbMp3.setOnClickListener(SettingsClickListener(this, 4))
        binding.rbAac.setOnClickListener(SettingsClickListener(this, 5))
        binding.rbFlac.setOnClickListener(SettingsClickListener(this, 6))
        binding.rbWav.setOnClickListener(SettingsClickListener(this, 7))
        binding.bit128Layout.setOnClickListener(SettingsClickListener(this, 8))
        binding.bit192Layout.setOnClickListener(SettingsClickListener(this, 9))
        binding.bit256Layout.setOnClickListener(SettingsClickListener(this, 10))
        binding.bit320Layout.setOnClickListener(SettingsClickListener(this, 11))
        binding.constraintLayout.setOnClickListener(SettingsClickListener(this, 12))
        binding.setPathTv.setOnClickListener(SettingsClickListener(this, 1))
        binding.imageView9.setOnClickListener(SettingsClickListener(this, 2))
        binding.leftBack.setOnClickListener(SettingsClickListener(this, 3))

        // When no grouping has been chosen yet, "Playlist" is preselected.
        val savedGrouping = prefs.getString("pathOption", "Playlist") ?: "Playlist"

        // Each selection is written at once with apply(), which commits in the background without
        // blocking the click.
        binding.setPathRc.adapter =
            OptionAdapter(
                context = requireContext(),
                options = Constants.GROUPING_OPTIONS,
                selected = savedGrouping,
                compact = true,
                onSelect = { option ->
                    prefs.edit().putString("pathOption", option).apply()
                }
            )
        binding.setPathRc.layoutManager = LinearLayoutManager(requireContext())

        // Each label is tagged with its string resource
        binding.outputPath.tag = Strings.output_path
        binding.outputPath2.tag = Strings.output_path
        binding.outputFormat.tag = Strings.output_format
        binding.rbOriginal.tag = Strings.original
        binding.chooseFormatDesc.tag = Strings.choose_format_desc
        binding.outputQualityTv.tag = Strings.output_quality
        binding.outputOrganized.tag = Strings.output_organized
        binding.title.tag = Strings.download_settings
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back dismisses the dialog on key release and consumes it; the key press and every other
        // key fall through to the dialog's own handling.
        dialog.setOnKeyListener { _: DialogInterface, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                dismiss()
                true
            } else {
                false
            }
        }
        return dialog
    }

    /**
     * This returns the inflated layout, so it is valid only after onCreateView has set binding.
     */
    override fun getRootView(): View = binding.root

    /**
     * The name is saved first, then the quality section is shown or hidden, then the format icons
     * are repainted.
     */
    fun setSaveFormat(name: String) {
        prefs.edit().putString("saveFormat", name).apply()
        if (name != "ORIGINAL") {
            binding.chooseFormatImge.visibility = View.GONE
            binding.chooseFormatDesc.visibility = View.GONE
            binding.outputQuality.visibility = View.VISIBLE

            // Only MP3 and AAC count as lossy; FLAC, WAV and any other name except "ORIGINAL" use
            // the bit-depth key and rows.
            val isLossy = name == "MP3" || name == "AAC"
            val prefsField = if (isLossy) "outputQualityKB" else "outputQualityBIT"
            // For example, "FLAC" with nothing saved reads "outputQualityBIT", gets "Bit24", and
            // marks image192.
            val savedOutputQuality = prefs.getString(prefsField, if (isLossy) "Kbps256" else "Bit24") ?: if (isLossy) "Kbps256" else "Bit24"

            // Lossy formats show all four rows labelled in Kbps; with nothing saved, "Kbps256" is
            // read and only image256 is marked.
            if (isLossy) {
                binding.image256.visibility = View.VISIBLE
                binding.image320.visibility = View.VISIBLE
                binding.bit320Layout.visibility = View.VISIBLE
                binding.bit256Layout.visibility = View.VISIBLE
                binding.tvBit128.text = "128 Kbps"
                binding.tvBit192.text = "192 Kbps"
                binding.tvBit256.text = "256 Kbps"
                binding.tvBit320.text = "320 Kbps"
                binding.image128.setImageResource(
                    if (savedOutputQuality == "Kbps128") DrawableResourceIds.radio_select else DrawableResourceIds.not_select1
                )
                binding.image192.setImageResource(
                    if (savedOutputQuality == "Kbps192") DrawableResourceIds.radio_select else DrawableResourceIds.not_select1
                )
                binding.image256.setImageResource(
                    if (savedOutputQuality == "Kbps256") DrawableResourceIds.radio_select else DrawableResourceIds.not_select1
                )
                binding.image320.setImageResource(
                    if (savedOutputQuality == "Kbps320") DrawableResourceIds.radio_select else DrawableResourceIds.not_select1
                )
            } else {
                // Bit depth offers only two choices, so the third and fourth rows are hidden and
                // only image128 and image192 are used.
                binding.image256.visibility = View.GONE
                binding.image320.visibility = View.GONE
                binding.bit320Layout.visibility = View.GONE
                binding.bit256Layout.visibility = View.GONE
                binding.tvBit128.text = "16 Bit"
                binding.tvBit192.text = "24 Bit"
                binding.image128.setImageResource(
                    if (savedOutputQuality == "Bit16") DrawableResourceIds.radio_select else DrawableResourceIds.not_select1
                )
                binding.image192.setImageResource(
                    if (savedOutputQuality == "Bit24") DrawableResourceIds.radio_select else DrawableResourceIds.not_select1
                )
            }
        } else {
            binding.chooseFormatImge.visibility = View.VISIBLE
            binding.chooseFormatDesc.visibility = View.VISIBLE
            binding.outputQuality.visibility = View.GONE
        }

        // Only the icon of each pair is used, and a name not in this map leaves every format icon
        // unmarked.
        val layoutsAndIcons = mapOf(
            "ORIGINAL" to (binding.rbOriginal to binding.imageOriginal),
            "MP3" to (binding.rbMp3 to binding.imageMp3),
            "AAC" to (binding.rbAac to binding.imageAac),
            "FLAC" to (binding.rbFlac to binding.imageFlac),
            "WAV" to (binding.rbWav to binding.imageWav)
        )

        for ((format, pair) in layoutsAndIcons) {
            val (_, icon) = pair
            icon.setImageResource(if (format == name) DrawableResourceIds.radio_select else DrawableResourceIds.not_select1)
        }
    }

    /**
     * The position is read as 1 to 4, the same order as the four quality rows, and stored under
     * the key that matches the saved format.
     */
    fun setOutputQuality(position: Int) {
        val format = prefs.getString("saveFormat", "ORIGINAL") ?: "ORIGINAL"
        // Any format other than MP3 or AAC, "ORIGINAL" included, takes the else branch and writes
        // outputQualityBIT.
        if (format == "MP3" || format == "AAC") {
            if (position == 1) prefs.edit().putString("outputQualityKB", "Kbps128").apply()
            if (position == 2) prefs.edit().putString("outputQualityKB", "Kbps192").apply()
            if (position == 3) prefs.edit().putString("outputQualityKB", "Kbps256").apply()
            if (position == 4) prefs.edit().putString("outputQualityKB", "Kbps320").apply()
        } else {
            if (position == 1) prefs.edit().putString("outputQualityBIT", "Bit16").apply()
            if (position == 2) prefs.edit().putString("outputQualityBIT", "Bit24").apply()
        }
        // The icons repaint from position alone; for example, AAC with position 3 stores "Kbps256"
        // and marks only image256, while a position outside 1 to 4 saves nothing and clears all
        // four icons.
        binding.image128.setImageResource(if (position == 1) DrawableResourceIds.radio_select else DrawableResourceIds.not_select1)
        binding.image192.setImageResource(if (position == 2) DrawableResourceIds.radio_select else DrawableResourceIds.not_select1)
        binding.image256.setImageResource(if (position == 3) DrawableResourceIds.radio_select else DrawableResourceIds.not_select1)
        binding.image320.setImageResource(if (position == 4) DrawableResourceIds.radio_select else DrawableResourceIds.not_select1)
    }

}
