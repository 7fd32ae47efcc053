/*
 * Lists the languages the app offers in a vertical `RecyclerView` with dividers, and uses
 * `SelectLanguageAdapter` to bind each label.
 */
package com.zenmeno.cicp.ui.setting

import androidx.recyclerview.widget.LinearLayoutManager
import com.fenlaza.base.BaseActivity
import com.fenlaza.base.recycleview.Divider
import com.zenmeno.cicp.R
import com.zenmeno.cicp.databinding.ActivitySelectLanguageBinding

class SelectLanguageActivity : BaseActivity<ActivitySelectLanguageBinding>() {

    override fun initView() {
        val adapter = SelectLanguageAdapter(R.layout.item_select_language)
        val layoutManager = LinearLayoutManager(mContext)
        val divider = Divider(mContext, 0, R.drawable.recycler_divider)
        binding.rvLanguage.apply {
            this.adapter = adapter
            this.layoutManager = layoutManager
            addItemDecoration(divider)
        }

        // The labels come from string resources, so they follow the current locale. The order
        // added here is the display order, and this screen sets no item click listener.
        adapter.setNewInstance(arrayListOf<String>().apply {
            add(getString(R.string.chinese_hans))
            add(getString(R.string.chinese_hant))
            add(getString(R.string.english_en))
            add(getString(R.string.german_de))
            add(getString(R.string.spanish_es))
            add(getString(R.string.japanese_jp))
            add(getString(R.string.korean_ko))
            add(getString(R.string.italian_it))
        })
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_select_language
    }
}
