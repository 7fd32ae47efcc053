/*
 * Switches the app language by mapping short keys to Locale objects and writing the chosen locale
 * into a context's resource configuration. initAppLanguage is the entry point: on Android N and
 * above it returns a new context from createConfiguration, and below N it changes the existing
 * resources through updateConfiguration. The other two methods read the active locale back.
 * mAllLanguages is the only shared state and is filled once when the companion is initialized.
 */
package com.fenlaza.base.tools

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import java.util.HashMap
import java.util.Locale

/**
 * @className: LanguageUtils
 * @packageName: com.fenlaza.base.tools
 * @description: 语言切换工具 在app启动时 和 设置页面切换语言 时调用 {@link #initAppLanguage(Context, String)}
 **/
class LanguageUtils {
    companion object {

        /**
         * An anonymous HashMap subclass filled in its init block. Only these eight keys map to a
         * locale; any other key makes both configuration methods work with a null locale.
         */
        private val mAllLanguages = object : HashMap<String, Locale>(8)
        {
            init {
                put("cn", Locale.SIMPLIFIED_CHINESE)
                put("tw", Locale.TRADITIONAL_CHINESE)
                put("en", Locale.ENGLISH)
                put("es", Locale("es"))
                put("it", Locale("it"))
                put("ja", Locale("ja"))
                put("de", Locale("de"))
                put("ko", Locale("ko"))
            }
        }
        /**
         * 更新应用语言
         * 7.0及以上通过createConfigurationContext返回新的上下文，7.0以下直接修改资源配置并返回原上下文
         *
         * @param context  application的context
         * @param language 传入的语言
         */
        fun initAppLanguage(context: Context, language: String): Context {
            // On N and above, callers must use the returned context to see the new locale. Below
            // N, the same context is returned after its resources were changed.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                createConfiguration(context, language)
            } else {
                updateConfiguration(context, language)
                context
            }
        }

        //-----------------------------------------------------
        @TargetApi(Build.VERSION_CODES.N)
        fun createConfiguration(context: Context, language: String): Context {
            val resources: Resources = context.resources
            val locale = mAllLanguages[language]
            val configuration = resources.configuration
            configuration.setLocale(locale)
            val localeList = LocaleList(locale)
            // Setting the default LocaleList changes the process-wide default, so locale-aware
            // formatting follows the new language too.
            LocaleList.setDefault(localeList)
            configuration.setLocales(localeList)
            return context.createConfigurationContext(configuration)
        }

        //-----------------------------------------------------
        fun updateConfiguration(context: Context, language: String) {
            val resources: Resources = context.resources
            val locale = mAllLanguages[language]
            // Below N, only the single default Locale is changed, and the resources are rewritten
            // in place.
            Locale.setDefault(locale)
            val configuration = resources.configuration
            configuration.setLocale(locale)
            resources.updateConfiguration(configuration, resources.displayMetrics)
        }



        /**
         * 判断当前语言是否为中文
         *
         * @param context
         * @return 当前语言为中文时返回true
         */
        fun currentLanguageIsChinese(context: Context): Boolean {
            val checkLanguage: String =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // locales[0] is the highest-priority locale. Both the "cn" and "tw" entries
                    // have language "zh", so either one returns true.
                    context.resources.configuration.locales[0].language
                } else {
                    context.resources.configuration.locale.language
                }
            //判断当前语言 是否为中文 "zh"
            return checkLanguage == "zh"
        }

        /**
         * 获得当前语言
         * @param context
         * @return
         */
        fun getCurrentLanguage(context: Context): String {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // Returns a BCP 47 tag, such as "zh-CN" for the "cn" entry or "en" for "en". That
                // is not one of the mAllLanguages keys, so it cannot be passed straight back to
                // initAppLanguage.
                context.resources.configuration.locales[0].toLanguageTag()
            } else {
                context.resources.configuration.locale.toLanguageTag()
            }
        }
    }
}
