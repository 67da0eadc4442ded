/*
 * Shows a three-page onboarding pager whose indicator dots come from a TabLayout bound to the
 * ViewPager2. onCreate opens MainActivity and finishes when the "isFirstOpen" preference is false.
 * A missing value counts as a first launch. The indicator tabs are resized only after the mediator
 * has created them.
 */
package com.dalvirex.android.ui

import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.core.ColorResourceIds
import app.core.DrawableResourceIds
import app.core.Strings
import app.databinding.ActivityWelcomeBinding
import app.pager.PageChangeDispatcher
import app.ui.WelcomePagerAdapter
import com.google.android.material.tabs.TabLayoutMediator

class WelcomeActivity : BaseActivity() {

    private lateinit var binding: ActivityWelcomeBinding
    private lateinit var prefs: SharedPreferences

    /**
     * The title, description and icon lists are parallel, so the same index describes the same
     * page.
     */
    val indicatorTitles = listOf(
        Strings.indicator_title1,
        Strings.indicator_title2,
        Strings.indicator_title3
    )

    val indicatorDescriptions = listOf(
        Strings.indicator_desc1,
        Strings.indicator_desc2,
        Strings.indicator_desc3
    )

    val indicatorIcons = listOf(
        DrawableResourceIds.ic_high_speed,
        DrawableResourceIds.ic_format,
        DrawableResourceIds.ic_tag
    )

    /**
     * Converts dp to pixels with the system density, truncating the result; at density 2.75,
     * 4.toDp() gives 11.
     */
    private fun Int.toDp(): Int {
        return (this * Resources.getSystem().displayMetrics.density).toInt()
    }

    companion object {
        const val defaultPage = 0
    }


    /**
     * Must run after TabLayoutMediator.attach, otherwise tabCount is 0 and nothing changes; each
     * dot becomes 16dp wide with 4dp on each side.
     */
    fun updateIndicators() {
        val tabLayout = binding.pageIndicator

        // 设置 Tab 之间的间距
        for (i in 0 until tabLayout.tabCount) {
            val tab = tabLayout.getTabAt(i)
            tab?.view?.let { tabView ->
                val params = tabView.layoutParams as ViewGroup.MarginLayoutParams
                params.marginStart = 4.toDp()
                params.marginEnd = 4.toDp()
                params.width = 16.toDp()
                tabView.layoutParams = params
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Layout-fullscreen flags let the content draw behind the colored status bar.
        window.statusBarColor = ContextCompat.getColor(window.context, ColorResourceIds.linear_gradient)
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        )
        prefs = getSharedPreferences("app_settings", MODE_PRIVATE)

        // Check if it's first launch
        if (!prefs.getBoolean("isFirstOpen", true)) {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }

        binding.viewPager.adapter = WelcomePagerAdapter(this)

        // Connect ViewPager2 with TabLayout
        TabLayoutMediator(
            binding.pageIndicator,
            binding.viewPager
        ) { _, _ -> }.attach()

        updateIndicators()

        // 设置按钮点击事件
        binding.btnExperience.setOnClickListener(ClickListener(8,this))

        // 监听 ViewPager 滑动事件
        binding.viewPager.registerOnPageChangeCallback(
            PageChangeDispatcher(2,this)
        )
    }


}
