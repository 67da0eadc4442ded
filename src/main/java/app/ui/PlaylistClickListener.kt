/*
 * Handles clicks in the playlist dialog, and the actionId fixed at construction chooses between
 * starting a download (0), toggling selection of all tracks (1) and closing the dialog (anything
 * else). A download needs at least one track that is both playable and checked. A stored
 * registerType of Pro goes straight to checkDownloadPath, while any other value opens a tip dialog
 * whose two buttons are handled by ProTipButtonClickListener. After a selection toggle, the button
 * label, the count and the adapter are all refreshed from the same track list.
 */
package app.ui

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import app.core.AppConfig
import app.core.Ids
import app.core.Layouts
import app.core.Strings
import app.net.DpUtils

class PlaylistClickListener(private val fragment: PlaylistDialogFragment, private val actionId: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId){
            0->{
                val hasSelected = fragment.viewModel.playlist.value?.tracks?.items?.firstOrNull {  it.playable && it.isChecked  }
                if (hasSelected==null){
                    DpUtils.showToast(fragment.requireContext(), Strings.select_one)
                    return
                }
                val sp = AppConfig.appContext.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
                // A missing key or a stored null both read as Free, so only the exact string Pro
                // skips the tip dialog.
                val registerType = sp.getString("registerType", "Free")?:"Free"
                if(registerType=="Pro"){
                    fragment.checkDownloadPath()
                    return
                }
                val proTipDialog = Dialog(fragment.requireContext())
                proTipDialog.setContentView(Layouts.dialog_pro_tip)
                // The transparent window background leaves only the layout's own drawing visible;
                // the width fills the parent and the height wraps the content.
                proTipDialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                proTipDialog.window?.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.WRAP_CONTENT)
                proTipDialog.findViewById<TextView>(Ids.unlock_pro_now).setOnClickListener(ProTipButtonClickListener(proTipDialog,fragment,0))
                proTipDialog.findViewById<TextView>(Ids.free_trial).setOnClickListener(ProTipButtonClickListener(proTipDialog,fragment,1))
                proTipDialog.findViewById<TextView>(Ids.pro_tips1).text = fragment.getLocalizedContext().getString(Strings.pro_tips1)
                proTipDialog.findViewById<TextView>(Ids.pro_tips2).text = fragment.getLocalizedContext().getString(Strings.pro_tips2)
                proTipDialog.findViewById<TextView>(Ids.pro_tips3).text = fragment.getLocalizedContext().getString(Strings.pro_tips3)
                proTipDialog.show()
            }
            1->{
                val isAllSelected = fragment.viewModel.playlist.value?.tracks?.items?.filter {it.playable }?.all { it.isChecked }
                // Only playable tracks are tested, and all() on an empty list is true. So a
                // playlist with no playable tracks, or with every playable one checked, takes the
                // clearing branch, which unchecks every track.
                if (isAllSelected==true){
                    fragment.binding.checkBox.isSelected = false
                    fragment.viewModel.playlist.value!!.tracks.items.forEach { it.isChecked=false }
                }else{
                    // Only playable tracks that are not video get checked. If videos are present,
                    // the all-selected test below stays false and the label keeps showing
                    // select_all.
                    fragment.viewModel.playlist.value?.tracks?.items?.forEach { it.isChecked = it.playable&&!it.isVideo }
                }
                fragment.binding.selectAll.text = fragment.getLocalizedContext().getString( if(fragment.viewModel.playlist.value?.tracks?.items?.filter {it.playable }?.all { it.isChecked }==true) Strings.cancel_all else Strings.select_all)
                // For example, five playable tracks with three checked show a total of 3;
                // unplayable tracks are never counted.
                fragment.binding.total.text = fragment.getLocalizedContext().getString(Strings.totalSongs,fragment.viewModel.playlist.value?.tracks?.items?.count { it.playable&& it.isChecked })
                fragment.adapter.onSelectionChanged()

            }
            else->{
                fragment.dismissDialog(cancel = false, openFolderPath = false)
            }
        }
    }

}
