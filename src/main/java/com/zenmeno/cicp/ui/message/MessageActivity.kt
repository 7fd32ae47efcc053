/*
 * Drives a message-centre screen with three notification rows (task, flow, installation) and an
 * online customer-service row. initData asks the view model for the newest entry of each row, and
 * startObserve writes each resulting state into that row's content, time and count-badge views.
 * LiveDataBus read flags hide a badge once they arrive as true. Tapping a row opens
 * TaskListActivity with a matching "task" extra. The service row and the title's right icon both
 * save the current time in seconds through the view model, and the title icon also queues a
 * background upload of a click statistic.
 */
package com.zenmeno.cicp.ui.message

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.blankj.utilcode.util.DeviceUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.toast
import com.fenlaza.base.statistics.ProcessLifeEvent
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.Constant
import com.fenlaza.common.statistics.Behaviors
import com.fenlaza.common.statistics.StatisticsWork
import com.zenmeno.cicp.R
import com.zenmeno.cicp.databinding.ActivityMessageBinding
import java.text.SimpleDateFormat
import java.util.Date
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Description:消息中心
 */
class MessageActivity : BaseVMActivity<ActivityMessageBinding>(), View.OnClickListener {

    /**
     * Koin supplies this view model, and startObserve subscribes to its states.
     */
    private val viewModel: MessageViewModel by viewModel()

    override fun getLayoutResId(): Int = R.layout.activity_message

    override fun initView() {
        binding.myTitle.onClose { finish() }
        binding.clTask.setOnClickListener(this)
        binding.clFlow.setOnClickListener(this)
        binding.clService.setOnClickListener(this)
        binding.clInstallation.setOnClickListener(this)
        Glide.with(mContext).load(com.zenmeno.cicp.R.mipmap.ic_launcher)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(binding.imgService)
        binding.myTitle.rightDrawable(0, 0, com.zenmeno.cicp.R.drawable.customer_service, 0)
        binding.myTitle.rightClick {
            // Whole seconds are taken by integer division, so 5_999 ms becomes 5.
            val timeStamp = System.currentTimeMillis() / 1000
            viewModel.saveServiceTime(timeStamp)
            // The event reads the clock again instead of reusing timeStamp, so its time can differ
            // from the saved one by a second.
            val event = ProcessLifeEvent(
                Constant.APP_ID,
                BaseApplication.appVersion,
                DeviceUtils.getManufacturer(),
                DeviceUtils.getModel(),
                "Android",
                DeviceUtils.getSDKVersionName(),
                DeviceUtils.getUniqueDeviceId(),
                "C000012",
                "点击在线客服",
                System.currentTimeMillis() / 1000
            )
            // The single event is wrapped, turned into JSON and handed to StatisticsWork under
            // KEY_OF_BEHAVIORS, because WorkManager input data only carries simple values.
            val behaviors = Behaviors(listOf(event))
            //启动后台任务，上传点击消息
            val request = OneTimeWorkRequestBuilder<StatisticsWork>()
                .setInputData(workDataOf(StatisticsWork.KEY_OF_BEHAVIORS to Gson().toJson(behaviors)))
                .build()
            // Enqueuing on the application context lets the upload run after this activity is
            // closed.
            WorkManager.getInstance(BaseApplication.sApplication).enqueue(request)

        }

        // These observers only ever hide a badge, and a false value leaves it alone. A badge shows
        // again only when a later success reports a non-zero count.
        LiveDataBus.getInstance().with(Constant.IS_READ, Boolean::class.java).observe(this) {
            if (it) {
                binding.cvTaskNumber.visibility = View.GONE
            }
        }
        LiveDataBus.getInstance().with(Constant.IS_FLOW_READ, Boolean::class.java).observe(this) {
            if (it) {
                binding.cvFlowNumber.visibility = View.GONE
            }
        }
        LiveDataBus.getInstance().with(Constant.IS_INSTALL_READ, Boolean::class.java).observe(this) {
            if (it) {
                binding.cvInstallationNumber.visibility = View.GONE
            }
        }
    }

    /**
     * "2" and "6" match the extras onClick passes for flow and installation. The task request
     * takes no argument and pairs with extra "1".
     */
    override fun initData() {
        viewModel.taskRemindNew()
        viewModel.taskFlowNew("2")
        viewModel.taskInstallNew("6")
    }

    override fun startObserve() {
        viewModel.flowState.observe(this) {
            it.isSuccess?.let { entity ->
                hiddenLoading()
                binding.tvFlowContent.text = entity.detail.content
                binding.tvFlowTime.text = entity.detail.create_time
                // A count of 0 leaves the badge as it was. Otherwise 42 shows "42" and 150 is
                // capped to "99+".
                if (entity.count != 0) {
                    binding.cvFlowNumber.visibility = View.VISIBLE
                    binding.cvFlowNumber.text = entity.count.toString()
                    if (entity.count > 99) {
                        binding.cvFlowNumber.text = "99+"
                    }
                }
            }
            // On error the row shows the no-data text and an empty time, but its badge keeps its
            // earlier state.
            it.isError?.let { msg ->
                hiddenLoading()
                binding.tvFlowContent.text = getText(R.string.fine_no_data)
                binding.tvFlowTime.text = ""
            }
            // The loading view is only opened here. It is closed by the success and error
            // branches.
            if (it.isLoading) showLoading()
        }
        viewModel.taskState.observe(this) {
            it.isSuccess?.let { entity ->
                hiddenLoading()
                binding.tvTaskContent.text = entity.detail.content
                binding.tvTaskTime.text = entity.detail.create_time
                // Same badge rule as the flow row: 0 changes nothing, and anything above 99 shows
                // "99+".
                if (entity.count != 0) {
                    binding.cvTaskNumber.visibility = View.VISIBLE
                    binding.cvTaskNumber.text = entity.count.toString()
                    if (entity.count > 99) {
                        binding.cvTaskNumber.text = "99+"
                    }
                }
            }
            it.isError?.let { msg ->
                hiddenLoading()
                binding.tvTaskContent.text = getText(R.string.fine_no_data)
                binding.tvTaskTime.text = ""
            }
            if (it.isLoading) showLoading()
        }
        viewModel.installState.observe(this) {
            it.isSuccess?.let { entity ->
                hiddenLoading()
                binding.tvInstallationContent.text = entity.detail.content
                binding.tvInstallationTime.text = entity.detail.create_time
                // Same badge rule for installation: a count of 100 shows "99+".
                if (entity.count != 0) {
                    binding.cvInstallationNumber.visibility = View.VISIBLE
                    binding.cvInstallationNumber.text = entity.count.toString()
                    if (entity.count > 99) {
                        binding.cvInstallationNumber.text = "99+"
                    }
                }
            }
            it.isError?.let { msg ->
                hiddenLoading()
                binding.tvInstallationContent.text = getText(R.string.fine_no_data)
                binding.tvInstallationTime.text = ""
            }
            if (it.isLoading) showLoading()
        }
        // This state has no loading branch, so it never opens the loading view.
        viewModel.chatState.observe(this) {
            it.isSuccess?.let { list ->
                hiddenLoading()
                // Only the first list entry is used. Its last_time is taken as seconds and
                // multiplied by 1000 for Date, e.g. 60 becomes 60_000 ms. An empty list leaves the
                // old time shown.
                if (list.isNotEmpty()) {
                    // This pattern formats in the device's default locale and time zone.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val date = Date(list[0].last_time * 1000)
                    binding.tvServiceTime.text = sdf.format(date)
                }
            }
            it.isError?.let {
                hiddenLoading()
                toast(it)
            }
        }
        //保存在线客服时间
        viewModel.saveTime.observe(this) {
            // A save success shows the device's current time, not the timestamp that was sent.
            it.isSuccess?.let {
                hiddenLoading()
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                val date = Date(System.currentTimeMillis())
                binding.tvServiceTime.text = sdf.format(date)
            }
            it.isError?.let {
                hiddenLoading()
                toast(it)
            }
            if (it.isLoading) showLoading()
        }
    }

    /**
     * Each list row opens TaskListActivity with the code its count request used. The service row
     * only saves the time and, unlike the title icon, uploads no statistic.
     */
    override fun onClick(v: View) {
        when (v.id) {
            com.zenmeno.cicp.R.id.clTask -> {
                startActivity(Intent(this, TaskListActivity::class.java).putExtra("task", "1"))
            }
            com.zenmeno.cicp.R.id.clFlow -> {
                startActivity(Intent(this, TaskListActivity::class.java).putExtra("task", "2"))
            }
            com.zenmeno.cicp.R.id.clInstallation -> {
                startActivity(Intent(this, TaskListActivity::class.java).putExtra("task", "6"))
            }

            com.zenmeno.cicp.R.id.clService -> {
                // The time is in seconds, the same unit the title icon sends.
                val timeStamp = System.currentTimeMillis() / 1000
                viewModel.saveServiceTime(timeStamp)
            }
        }
    }
}
