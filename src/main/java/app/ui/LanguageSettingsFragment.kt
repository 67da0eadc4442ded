/*
 * Shows a full-screen dialog that lists the languages. Picking one saves and applies it, publishes
 * the new code, relabels the host activity's view tree and rebuilds the list labels in the new
 * locale. onCreateView must set binding before onViewCreated and getRootView read it.
 * onViewCreated builds the adapter, and its click callback drives switchLanguage.
 */
package app.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.LanguageManager
import app.core.Strings
import app.core.LanguageChange
import app.databinding.FragmentLanguageSettingBinding
import app.state.LanguageAdapter
import com.dalvirex.android.ui.BaseActivity
import java.util.Locale
import app.log.Logger

class LanguageSettingsFragment : BaseDialogFragment() {

    private lateinit var binding: FragmentLanguageSettingBinding
    private lateinit var adapter: LanguageAdapter

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog's window exists by then. The ?. calls skip the
        // sizing when there is no dialog or window.
        dialog?.window?.apply {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setBackgroundDrawableResource(android.R.color.transparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 获取当前保存的语言
        val currentLang = LanguageManager.getSavedLanguage(requireContext())
        // The saved language tag, for example "ja", becomes a Locale, so the option labels are
        // built in the language that is active now.
        val currentLocale = Locale.forLanguageTag(currentLang)
        val languageOptions = LanguageManager.buildLanguageOptions(currentLocale)
        adapter = LanguageAdapter(languageOptions) { selected ->
            switchLanguage(selected.code)
        }
        binding.settingLanguage.tag = Strings.setting_language
        Logger.info("refreshText general_settings tag ${Strings.general_settings}")

        binding.interfaceLanguage.tag = Strings.interface_language
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@LanguageSettingsFragment.context)
            adapter = this@LanguageSettingsFragment.adapter
        }
        binding.close.setOnClickListener { dismiss() }
    }

    private fun switchLanguage(lang: String) {
        LanguageManager.applyLanguage(requireContext(), lang)
        // Publishes the chosen code to observers of LanguageChange.LANGUAGE.
        LanguageChange.LANGUAGE.postValue(lang)
        // ✅ 获取 Activity，刷新界面文字
        val activity = activity as? BaseActivity
        if (activity != null) {
            // This reads the saved language again instead of using lang, and uses the resources of
            // the returned context to relabel the tree under the activity's decor view.
            val newContext = LanguageManager.applyLanguage(activity, LanguageManager.getSavedLanguage(activity))
            val resources = newContext.resources
            val rootView = activity.window.decorView.rootView
            BaseActivity.localizeTree(rootView, resources)
        }
        // ✅ 更新当前列表显示
        val newLocale = Locale.forLanguageTag(lang)
        val newOptions = LanguageManager.buildLanguageOptions(newLocale)
        // The options are rebuilt from the new locale so their labels show in the chosen language.
        // notifyDataSetChanged redraws the rows because any label may have changed.
        adapter.languages = newOptions
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Assigned before onViewCreated and getRootView read it. Reading it earlier throws
        // UninitializedPropertyAccessException.
        binding = FragmentLanguageSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getRootView(): View = binding.root
}
