/*
 * Lets the user pick a province, then a city, then a county, reusing one list and one view model
 * query that is keyed by the parent id, and returns the picks as a SelectInfo result. The type
 * field drives each step: an item click advances it and requests the children of the clicked area.
 * The observer then either builds the sorted, letter-indexed province list (type 0) or only swaps
 * the list contents. Each province's index letter is derived from its GBK bytes by a range lookup,
 * and this feeds both the side bar and the scroll positions in indexMap.
 */
package com.zenmeno.cicp.ui.address

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.toast
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.AreaInfo
import com.zenmeno.cicp.bean.SelectInfo
import com.zenmeno.cicp.databinding.ActivitySelectProvinceBinding
import com.zenmeno.cicp.widget.LetterSideBar
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.UnsupportedEncodingException
import java.text.Collator
import java.util.Collections
import java.util.Locale

/**
 * description: 地区选择
 */
class SelectProvinceActivity() :
    BaseVMActivity<ActivitySelectProvinceBinding>() {

    private val viewModel: SelectProvinceViewModel by viewModel()
    private lateinit var adapter: SelectProvinceAdapter
    /**
     * The click handler and the observer both read this. A click sets it before calling getArea,
     * so the response is rendered for the new level.
     */
    private var type: Int = 0 //0省 1市 2县
    /**
     * Created on the province click and filled in by the later steps, so the city and county
     * branches rely on the province step having run first.
     */
    private lateinit var selectInfo: SelectInfo

    override fun getLayoutResId() = R.layout.activity_select_province

    override fun initData() {
        // Since type starts at 0, the response to this first request is rendered as the sorted,
        // letter-indexed province list.
        viewModel.getArea("0")
    }

    override fun initView() {
        binding.myTitle.onClose { finish() }
        binding.letterSideBar.setCurrentTouchLetterListener(object :
            LetterSideBar.CurrentTouchLetterListener {
            override fun onCurrentTouch(letter: String) {
                binding.tvLetter.text = letter
                val linearSmoothScroller: LinearSmoothScroller =
                    object : LinearSmoothScroller(binding.rvContent.context) {
                        // SNAP_TO_START puts the first province of the touched letter at the top
                        // of the list instead of scrolling only until it is visible.
                        override fun getVerticalSnapPreference(): Int {
                            return SNAP_TO_START
                        }
                    }
                if (letter.isNotBlank()){
                    // The side bar only receives letters that were also written into indexMap, so
                    // a touched letter is expected to have an entry; blank letters do not scroll.
                    linearSmoothScroller.targetPosition = indexMap[letter]!!
                    (binding.rvContent.layoutManager as LinearLayoutManager).startSmoothScroll(
                        linearSmoothScroller
                    )
                }
            }
        })
        adapter = SelectProvinceAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val areaInfo=adapter.getItem(position) as AreaInfo
                when(this@SelectProvinceActivity.type){
                    0->{//省
                        this@SelectProvinceActivity.type=1
                        viewModel.getArea(areaInfo.id)
                        // The side bar is hidden because indexMap only describes positions in the
                        // province list.
                        binding.letterSideBar.visibility=View.GONE
                        selectInfo= SelectInfo(areaInfo.id,
                            areaInfo.name)
                    }
                    1->{ //市
                        this@SelectProvinceActivity.type=2
                        viewModel.getArea(areaInfo.id)
                        selectInfo.city=areaInfo.name
                        selectInfo.city_id=areaInfo.id
                    }
                    else->{//县
                        selectInfo.region=areaInfo.name
                        selectInfo.region_id=areaInfo.id
                        val intent=Intent()
                        intent.putExtra("selectInfo",selectInfo)
                        // The picks go back under the extra key "selectInfo" with result code 0.
                        setResult(0,intent)
                        finish()
                    }
                }
            }
        }

    }

    /**
     * Holds the letter of the previous province, so a letter is recorded only when it differs,
     * which is at the first index of each run.
     */
    private var spell: String = ""

    private val spells = ArrayList<String>()

    private val letterMap = mutableMapOf<String, String>()

    /**
     * Maps each index letter to the adapter position of its first province, and the side-bar touch
     * scrolls to that position.
     */
    val indexMap = mutableMapOf<String, Int>()

    override fun startObserve() {
        viewModel.uiState.observe(this) {
            it.run {
                if (isLoading) {
                    showLoading()
                }
                isSuccess?.let {
                    hiddenLoading()
                   if (type==0){
                       val collator =
                           Collator.getInstance(Locale.CHINA)
                       // The letter-change check below only yields one entry per letter if names
                       // sharing a letter sit next to each other after this sort.
                       Collections.sort(it) { o1, o2 -> collator.compare(o1.name, o2.name) }
                       it.forEachIndexed { index, prove ->
                           if (prove.name == "北京") {//没有首字母特征信息
                               prove?.first = "B"
                           }
                           if (prove.name == "重庆") {//没有首字母特征信息
                               prove?.first = "C"
                           }
                           // Only the first letter found in the name is used, and getSpells must
                           // return at least one character for this substring.
                           val tempSpell = getSpells(prove.name).substring(0, 1)
                           if (spell != tempSpell) {
                               // The lookup gives "Z" for this name, so the code forces it into
                               // the "C" group instead.
                               spell = if (tempSpell=="Z"&&prove.name=="重庆"){
                                   "C"
                               }else{
                                   tempSpell
                               }
                               spells.add(spell)
                               letterMap[spell] = prove.name
                               indexMap[spell] = index
                           }
                       }
                       // The layout manager and adapter are attached only on the province pass.
                       // The city and county levels reuse them and only replace the data.
                       binding.letterSideBar.setLetters(spells.toTypedArray())
                       val linearLayoutManager = LinearLayoutManager(mContext)
                       adapter.setLetterMap(letterMap)
                       adapter.setList(it)
                       binding.rvContent.layoutManager = linearLayoutManager
                       binding.rvContent.adapter = adapter
                   }else{
                       // The adapter is told the current level before it receives the new list.
                       adapter.setType(type)
                       adapter.setList(it)
                       adapter.notifyDataSetChanged()
                   }
                }
                isError?.let {
                    hiddenLoading()
                    toast(it)
                }
            }
        }
    }

    /**
     * 取拼音的首字母
     *
     * @param characters String 原字符串
     * @return String 拼音首字母
     */
    private fun getSpells(characters: String): String {
        val buffer = StringBuffer()
        for (i in characters.indices) {
            val ch = characters.toCharArray()[i]
            // A char code with any bit above the low seven is not ASCII, so only such chars
            // contribute a letter.
            if (ch.toInt() shr 7 != 0) { // 右移7位不为0则是汉字，取第一个字母
                buffer.append(getFirstLetter(ch).toString())
            }
        }
        return buffer.toString()
    }

    private fun getFirstLetter(ch: Char): Char? {
        val byteArray: ByteArray
        try {
            // GBK encodes a Chinese character as two bytes, and convert reads both.
            byteArray = ch.toString().toByteArray(charset("GBK"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            return null
        }
        // A first byte in 1..127 is a single-byte ASCII code, so there is no letter to look up.
        if (byteArray[0] in 1 until 128) { // 单字节字符不是汉字
            return null
        }
        return convert(byteArray)
    }

    /**
     * GB码字节与区位码之间的差值。
     */
    val GB_SP_DIFF = 160

    // 存放国标一级汉字不同读音的起始区位码
    val secPosValueList = arrayOf(
        1601,
        1637,
        1833,
        2078,
        2274,
        2302,
        2433,
        2594,
        2787,
        3106,
        3212,
        3472,
        3635,
        3722,
        3730,
        3858,
        4027,
        4086,
        4390,
        4558,
        4684,
        4925,
        5249,
        5600
    )

    // 存放国标一级汉字不同读音的起始区位码对应读音
    val firstLetter =
        arrayOf('A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'W', 'X', 'Y', 'Z')

    /**
     * Mutates the passed array in place. It turns the two bytes into one number and finds the
     * bracket [secPosValueList[i], secPosValueList[i+1]) that contains it.
     */
    private fun convert(bytes: ByteArray): Char {
        for (i in bytes.indices) {
            bytes[i] = (bytes[i] - GB_SP_DIFF).toByte()
        }
        var result: Char? = null
        // If the bytes are 16 and 1 after subtracting GB_SP_DIFF, then 16*100+1 = 1601, which lies
        // in the first bracket [1601, 1637) and yields 'A'.
        val secPosValue: Int = (bytes[0] * 100 + bytes[1]).toInt()
        // With i up to 22, i+1 reaches index 23, the last of the 24 bounds, so each of the 23
        // letters has exactly one bracket.
        for (i in 0..22) {
            if (secPosValue >= secPosValueList[i] && secPosValue < secPosValueList[i + 1]) {
                result = firstLetter[i]
                break
            }
        }
        // A value below the first bound or at or above the last bound matches no bracket and
        // returns '-'.
        if (result == null) return '-'
        return result
    }
}
