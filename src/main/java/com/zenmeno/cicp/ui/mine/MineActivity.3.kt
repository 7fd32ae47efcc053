package com.zenmeno.cicp.ui.mine

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.dp2px
import com.fenlaza.base.lifecycle.StackManager
import com.zenmeno.cicp.AppApplication
import com.zenmeno.cicp.R
import com.zenmeno.cicp.databinding.ActivityMineBinding
import com.zenmeno.cicp.ui.webview.MainActivity

/**
 * Profile screen, refreshed from the stored user on every resume.
 */
class MineActivity : BaseVMActivity<ActivityMineBinding>(), View.OnClickListener {
    private var balance: String? = null
    private var credit: String? = null

    override fun onResume() {
        super.onResume()
        // Cleared on every resume so the role labels added below are rebuilt rather than appended
        // again each time the screen returns.
        binding.iconSupplier.removeAllViews()
        if (BaseApplication.isLogin()) {
            binding.tvPhone.visibility = View.VISIBLE
            binding.iconSupplier.visibility = View.VISIBLE
            getViewModel().messageNew("3")
            getViewModel().myStatistics()
            // Being logged in is taken to mean a user is stored; a null user throws here.
            val user = BaseApplication.getUser()!!
            Glide.with(mContext).load(user.avatar)
                .placeholder(R.drawable.default_head_portrait)
                .error(R.drawable.default_head_portrait).fallback(R.drawable.default_head_portrait)
                .apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.imgHead)
            binding.tvNickname.text = user.nickname
            // Keeps the first three and the last four of eleven characters, e.g. 13812345678 shows
            // as 138****5678; a non-empty number shorter than 11 characters throws from substring.
            if (user.mobile.isNotEmpty()) binding.tvPhone.text =
                user.mobile.substring(0, 3) + "****" + user.mobile.substring(7, 11)
            if (BaseApplication.fromVistor) {
                StackManager.finishActivity(MainActivity::class.java)
            }
            var roleMark: Int = 0 //0: no role, 1: other roles only, 2: store role
            if (BaseApplication.getUser()!!.is_store == 1) {
                val dealerLabel = TextView(mContext)
                dealerLabel.setPadding(dp2px(this, 7), dp2px(this, 2),
                    dp2px(this, 7), dp2px(this, 2))
                dealerLabel.textSize = 11f
                dealerLabel.setTextColor(ContextCompat.getColor(mContext, R.color.role))
                dealerLabel.setBackgroundResource(R.drawable.dealer_bg)
                dealerLabel.text = BaseApplication.getUser()!!.roles.store_role_name
                dealerLabel.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(
                    this, R.drawable.icon_dealer), null, null, null)
                dealerLabel.compoundDrawablePadding = dp2px(this, 3)
                binding.iconSupplier.addView(dealerLabel)

                balance = user.money.balance
                credit = user.money.credit
                binding.tvAdvance.text = user.money.balance
                binding.tvCredit.text = user.money.credit
                roleMark = 2
            }
            for (s in BaseApplication.getUser()!!.roles.other_role_names) {
                val supplierLabel = TextView(mContext)
                supplierLabel.setPadding(dp2px(this, 7),
                    dp2px(this, 2),
                    dp2px(this, 7),
                    dp2px(this, 2))
                supplierLabel.textSize = 11f
                supplierLabel.setTextColor(ContextCompat.getColor(mContext, R.color.role))
                supplierLabel.setBackgroundResource(R.drawable.dealer_bg)
                supplierLabel.text = s
                val layoutParams =
                    LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT)
                // Only the other-role labels get this gap; the store label has no margin and sits
                // first.
                layoutParams.leftMargin = dp2px(this, 5)
                supplierLabel.layoutParams = layoutParams
                binding.iconSupplier.addView(supplierLabel)
            }
            // Runs only when no store role set roleMark, so any other role, or a non-empty
            // store_role_name without is_store == 1, still shows the money values and yields mode
            // 1.
            if (BaseApplication.getUser()!!.roles.other_role_names.isNotEmpty() || BaseApplication.getUser()!!.roles.store_role_name.length > 0) {
                if (roleMark == 0) {
                    balance = user.money.balance
                    credit = user.money.credit
                    binding.tvAdvance.text = user.money.balance
                    binding.tvCredit.text = user.money.credit
                    roleMark = 1
                }

            }
            // llMerchant is hidden in every mode; the advance and credit rows show only for a
            // store user whose group is "1".
            when (roleMark) {
                0 -> {
                    binding.llMerchant.visibility = View.GONE
                }
                1 -> {
                    binding.llMerchant.visibility = View.GONE
                    binding.llAdvance.visibility = View.GONE
                    binding.llCredit.visibility = View.GONE
                }
                2 -> {
                    // A null store compares unequal to "1", so the advance and credit rows stay
                    // hidden.
                    if ("1" == BaseApplication.getUser()!!.store?.group) {
                        binding.llMerchant.visibility = View.GONE
                        binding.llAdvance.visibility = View.VISIBLE
                        binding.llCredit.visibility = View.VISIBLE
                    } else {
                        binding.llMerchant.visibility = View.GONE
                        binding.llAdvance.visibility = View.GONE
                        binding.llCredit.visibility = View.GONE
                    }
                }
            }
        } else {
            binding.iconSupplier.visibility = View.GONE
            binding.llMerchant.visibility = View.GONE
            binding.rvSign.visibility = View.GONE
            Glide.with(mContext).load(R.drawable.default_head_portrait)
                .apply(RequestOptions.bitmapTransform(CircleCrop())).into(binding.imgHead)
            binding.tvNickname.text = "立即登录"
            binding.tvPhone.text = ""
            binding.tvPhone.visibility = View.GONE
            if (AppApplication.loginOut) StackManager.finishActivity(MainActivity::class.java)
        }
    }

    override fun initData() {
        // User and reward data are requested only when logged in; menus load either way.
        if (BaseApplication.isLogin()) {
            getViewModel().mineReward()
            getViewModel().getUserInfo()
        }
        getViewModel().getMyMenus()
    }


}
