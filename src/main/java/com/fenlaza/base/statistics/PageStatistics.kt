/*
 * Records in two lists when BaseFragment or BaseActivity instances resume and pause, and builds
 * from/to page attributes for an H5 page from them. Resume and pause calls must arrive in
 * lifecycle order so that entries at the same index describe the same page. Neither list is ever
 * cleared.
 */
package com.fenlaza.base.statistics

import com.fenlaza.base.BaseActivity
import com.fenlaza.base.BaseFragment
import com.fenlaza.base.ext.loge

object PageStatistics {

    private val resumePages = mutableListOf<PageStats>()
    private val pausePages = mutableListOf<PageStats>()

     /**
      * Any other object is ignored. The class name is stored as the url and the simple name as the
      * name.
      */
     fun onPageResume(any: Any) {
        if (any is BaseFragment<*> || any is BaseActivity<*>) {
            resumePages.add(
                PageStats(
                    any.javaClass.name,
                    any.javaClass.simpleName,
                    System.currentTimeMillis()
                )
            )
        }
    }

     fun onPagePause(any: Any) {
        if (any is BaseFragment<*> || any is BaseActivity<*>) {
            pausePages.add(
                PageStats(
                    any.javaClass.name,
                    any.javaClass.simpleName,
                    System.currentTimeMillis()
                )
            )
        }
    }

     fun appToH5(any: Any): Map<String, String>? {
        val pageAttrs = mutableMapOf<String, String>()
        if (any is BaseFragment<*> || any is BaseActivity<*>) {
            // This is the entry just before the latest resume. With three resumes and two pauses,
            // pageIndex is 1, so fromPage is the second resume and toPage is the second pause.
            val pageIndex = resumePages.size - 2
            loge("appToH5 ${resumePages.size - 1} $pageIndex", tag = "ktx")
            val fromPage = if (pageIndex >= 0) resumePages[pageIndex] else null
            val toPage =  if (pausePages.size > pageIndex && pageIndex >= 0) pausePages[pageIndex] else null
            loge("appToH5 $fromPage $toPage", tag = "ktx")
            if (fromPage != null) {
                // Attributes are set only when both entries at that index are the same class. The
                // destination is the caller itself.
                if (fromPage.url == toPage?.url) {
                    loge("appToH5 ${toPage.name}", tag = "ktx")
                    pageAttrs[StatisticsConstant.PageAttrs.FROM_URL] = toPage.url
                    pageAttrs[StatisticsConstant.PageAttrs.FROM_NAME] = toPage.name
                    pageAttrs[StatisticsConstant.PageAttrs.TO_URL] = any.javaClass.name
                    pageAttrs[StatisticsConstant.PageAttrs.TO_NAME] = any.javaClass.simpleName
                }
            }
        }
        // Returns null when nothing matched.
        return if (pageAttrs.isEmpty()) null else pageAttrs
    }
}
