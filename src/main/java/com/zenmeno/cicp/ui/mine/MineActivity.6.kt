package com.zenmeno.cicp.ui.mine

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.tools.Preference
import com.fenlaza.common.Constant
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.Balance
import com.zenmeno.cicp.bean.Customer
import com.zenmeno.cicp.bean.SignLogInfo
import com.zenmeno.cicp.bean.TaskStatistics
import com.zenmeno.cicp.databinding.ActivityMineBinding
import com.zenmeno.cicp.databinding.DialogBindPhoneBinding
import com.zenmeno.cicp.databinding.ItemCustomBinding
import com.zenmeno.cicp.databinding.ItemTaskBinding
import com.zenmeno.cicp.utils.DrawableUtils
import com.zenmeno.cicp.utils.SpannableText
import com.zenmeno.cicp.utils.StringUtils
import com.zenmeno.cicp.utils.singleClick

class MineActivity : BaseVMActivity<ActivityMineBinding>(), View.OnClickListener {
    private var singNum = 0//签到次数
    lateinit var signInfo: SignLogInfo
    private lateinit var layout: DialogBindPhoneBinding


    private fun customRefresh(customs: ArrayList<com.zenmeno.cicp.bean.Customer>?) {
        if (customs != null) {
            // A non-null but empty list changes nothing, so customLayout and customView keep
            // whatever they showed before.
            if (customs.isNotEmpty()) {
                binding.customLayout.visibility = View.VISIBLE
                // Clearing first stops a repeated refresh from adding the same items again.
                binding.customView.removeAllViews()

                customs.forEachIndexed { i, customer ->
                    val itemBinding = DataBindingUtil.inflate<ItemCustomBinding>(
                        layoutInflater, R.layout.item_custom, null, false
                    )
                    // data binding variable id of the customer item
                    itemBinding.setVariable(3, customer)
                    // Zero width with weight 1 gives each item an equal share of the row. For
                    // example, three customers each get a third.
                    val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
                    params.weight = 1f
                    binding.customView.addView(itemBinding.root, params)

                    itemBinding.root.singleClick {
                        nextAct(CDetailActivity::class.java, "customer" to customer)
                    }

                    val linear = itemBinding.root as LinearLayout
                    // The first item is pushed left with a 16dp start padding, the last is pushed
                    // right with a 16dp end padding, and the rest are centred. A single item takes
                    // the i == 0 branch, so it sits on the left.
                    if (i > 0 && i < customs.size - 1) {
                        linear.gravity = Gravity.CENTER
                    } else if (i == 0) {
                        linear.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        val dp16 = resources.getDimension(R.dimen.dp_16).toInt()
                        linear.setPadding(dp16, 0, 0, 0)
                    } else if (i == customs.size - 1) {
                        linear.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                        val dp16 = resources.getDimension(R.dimen.dp_16).toInt()
                        linear.setPadding(0, 0, dp16, 0)
                    }
                }

                // This listener is set only when at least one customer is shown.
                binding.tvNewAdd.singleClick {
                    R.id.tvNewAdd.gotoAdd()
                }
            }
        } else {
            binding.customLayout.visibility = View.GONE
        }
    }


    private fun taskRefresh(task: TaskStatistics?) {
        if (task != null) {
            //任务
            binding.walletLayout.visibility = View.VISIBLE
            binding.walletLayout.singleClick {
                onClick(binding.walletLayout)
            }
            binding.walletCountText.text = "￥" + StringUtils.getTwoDecimal(task.reward_money)
            val menus = task.taskMenu
            if (menus.isNotEmpty()) {
                binding.taskLayout.visibility = View.VISIBLE
                val sp14 = resources.getDimensionPixelSize(R.dimen.sp_14).toFloat()

                // Clearing first stops a repeated refresh from adding the same items again.
                binding.tasks.removeAllViews()
                menus.forEachIndexed { i, menu ->
                    val itemBinding = DataBindingUtil.inflate<ItemTaskBinding>(
                        layoutInflater, R.layout.item_task, null, false
                    )

                    itemBinding.nameText.text = menu.name
                    // Only the entry whose key is CICP_TASK_BOUNS is formatted to two decimals.
                    // Other counts are shown as received.
                    val count =
                        if (menu.key == Constant.CICP_TASK_BOUNS) StringUtils.getTwoDecimal(menu.count) else menu.count

                    // The text size sp14 is applied to the unit part of the text only.
                    val spannable = SpannableText(count + menu.unit)
                        .getSizeSpannable(sp14, menu.unit).builder()
                    itemBinding.countText.text = spannable
                    val params = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
                    params.weight = 1f
                    binding.tasks.addView(itemBinding.root, params)

                    itemBinding.root.singleClick {
                        // The tag is set when the item is clicked, so onClick can read the menu of
                        // the view that was tapped.
                        itemBinding.root.tag = menu
                        onClick(itemBinding.root)
                    }
                    DrawableUtils.setOvalDrawable(
                        itemBinding.msgUnreadText,
                        ContextCompat.getColor(mContext, R.color.theme)
                    )
                    val linear = itemBinding.root as LinearLayout
                    if (i > 0 && i < menus.size - 1) {
                        linear.gravity = Gravity.CENTER
                    } else if (i == 0) {
                        linear.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
                        val dp16 = resources.getDimension(R.dimen.dp_16).toInt()
                        linear.setPadding(dp16, 0, 0, 0)
                    } else if (i == menus.size - 1) {
                        linear.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
                        val dp16 = resources.getDimension(R.dimen.dp_16).toInt()
                        linear.setPadding(0, 0, dp16, 0)
                    }
                }
                binding.tasks.visibility = View.VISIBLE
                binding.taskTest.visibility = View.GONE

                binding.detailAll.singleClick {
                    onClick(binding.detailAll)
                }
                //中心有未读处理中心任务消息显示
                viewModel.rewardTaskMsgStatus()
            } else {
                binding.taskLayout.visibility = View.GONE
            }
        } else {
            binding.tasks.visibility = View.GONE
            binding.taskTest.visibility = View.VISIBLE
            binding.walletCountText.text = "￥--"
            binding.walletLayout.singleClick { onClick(binding.walletLayout) }
            binding.taskLayout.singleClick { onClick(binding.taskLayout) }
            binding.detailAll.singleClick { onClick(binding.detailAll) }
        }

    }

    private fun pointRefresh(balance: Balance?) {
        if (balance != null) {
            binding.pointsLayout.visibility = View.VISIBLE
            binding.pointsCountText.text = balance.point.toString()
            binding.pointsLayout.singleClick {
                // The balance is attached when the view is clicked, so onClick reads the value
                // from the latest refresh.
                binding.pointsLayout.tag = balance
                onClick(binding.pointsLayout)
            }
        } else {
            // Without a balance, pointsLayout visibility is left as it was and only the count
            // shows a placeholder.
            binding.pointsCountText.text = "--"
            binding.pointsLayout.singleClick { onClick(binding.pointsLayout) }
        }
    }

    var showBreak: Boolean by Preference("showBreak", false)

    /**
     * Day n is highlighted once singNum is at least n. For example, singNum 3 colours days one to
     * three. Values of 0 or below mark no day, and values above 7 mark all seven. The seventh day
     * uses the gift images instead of the sign images.
     */
    private fun setSignNum() {
        binding.tvOne.setTextColor(if (singNum >= 1) ContextCompat.getColor(mContext, R.color.theme) else ContextCompat.getColor(mContext, R.color.color_9a))
        binding.tvTwo.setTextColor(if (singNum >= 2) ContextCompat.getColor(mContext, R.color.theme) else ContextCompat.getColor(mContext, R.color.color_9a))
        binding.tvThree.setTextColor(if (singNum >= 3) ContextCompat.getColor(mContext, R.color.theme) else ContextCompat.getColor(mContext, R.color.color_9a))
        binding.tvFour.setTextColor(if (singNum >= 4) ContextCompat.getColor(mContext, R.color.theme) else ContextCompat.getColor(mContext, R.color.color_9a))
        binding.tvFive.setTextColor(if (singNum >= 5) ContextCompat.getColor(mContext, R.color.theme) else ContextCompat.getColor(mContext, R.color.color_9a))
        binding.tvSix.setTextColor(if (singNum >= 6) ContextCompat.getColor(mContext, R.color.theme) else ContextCompat.getColor(mContext, R.color.color_9a))
        binding.tvSeven.setTextColor(if (singNum >= 7) ContextCompat.getColor(mContext, R.color.theme) else ContextCompat.getColor(mContext, R.color.color_9a))
        binding.imgOne.setImageDrawable(if (singNum >= 1) ContextCompat.getDrawable(mContext, R.drawable.is_sign) else ContextCompat.getDrawable(mContext, R.drawable.on_sign))
        binding.imgTwo.setImageDrawable(if (singNum >= 2) ContextCompat.getDrawable(mContext, R.drawable.is_sign) else ContextCompat.getDrawable(mContext, R.drawable.on_sign))
        binding.imgThree.setImageDrawable(if (singNum >= 3) ContextCompat.getDrawable(mContext, R.drawable.is_sign) else ContextCompat.getDrawable(mContext, R.drawable.on_sign))
        binding.imgFour.setImageDrawable(if (singNum >= 4) ContextCompat.getDrawable(mContext, R.drawable.is_sign) else ContextCompat.getDrawable(mContext, R.drawable.on_sign))
        binding.imgFive.setImageDrawable(if (singNum >= 5) ContextCompat.getDrawable(mContext, R.drawable.is_sign) else ContextCompat.getDrawable(mContext, R.drawable.on_sign))
        binding.imgSix.setImageDrawable(if (singNum >= 6) ContextCompat.getDrawable(mContext, R.drawable.is_sign) else ContextCompat.getDrawable(mContext, R.drawable.on_sign))
        binding.imgSeven.setImageDrawable(if (singNum >= 7) ContextCompat.getDrawable(mContext, R.drawable.open_gift_sign) else ContextCompat.getDrawable(mContext, R.drawable.gift_sign))
    }

    /**
     * Each shake plays 9 times (1 run plus repeatCount 8) at 20 ms each, so about 180 ms of
     * shaking. After it ends, a new thread sleeps 800 ms and then restarts it on the UI thread.
     * Because the listener stays attached, this cycle of roughly 980 ms repeats for as long as the
     * animation keeps ending, starting a new thread each time.
     */
    private fun rotateyAnimRun() {
        // This constructor takes the pivot in absolute pixels, so the rotation centre is the point
        // (50px, 50px) of imgSeven, not its centre.
        val shake = RotateAnimation(-10f, 10f, 50f, 50f).apply {
            duration = 20
            repeatMode = Animation.RESTART
            repeatCount = 8
        }
        shake.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}

            override fun onAnimationRepeat(animation: Animation?) {}

            override fun onAnimationEnd(animation: Animation) {
                Thread(Runnable {
                    Thread.sleep(800)
                    // View animations must be started on the UI thread, so the restart after the
                    // sleep is posted back here.
                    runOnUiThread {
                        binding.imgSeven.startAnimation(shake)
                    }
                }).start()
            }
        })
        binding.imgSeven.startAnimation(shake)
    }


    var signPhone: String by Preference("signPhone", "")

}
