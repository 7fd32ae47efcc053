package com.zenmeno.cicp.ui.message

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.fenlaza.base.ext.startActivity
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.Constant
import com.fenlaza.common.RecyclerViewActivity
import com.fenlaza.common.recycleview.BaseAdapter
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.TaskListInfo
import com.zenmeno.cicp.databinding.ActivityTaskListBinding
import com.zenmeno.cicp.databinding.ItemTaskListBinding
import com.zenmeno.cicp.ui.message.uistate.TaskListUiState
import com.zenmeno.cicp.ui.webview.WebViewActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The reminders of one scene (extra "task"): the newest first, more pages as the list scrolls.
 * Opening one marks it read; once none is left unread the message hub's badge for the scene
 * clears.
 */
class TaskListActivity : RecyclerViewActivity<ActivityTaskListBinding, TaskListInfo, ItemTaskListBinding,
        TaskListActivity.TaskListAdapter, TaskListUiState<List<TaskListInfo>>, TaskListViewModel>() {

    private val scene by lazy { intent.getStringExtra("task") }

    override val recyclerView: RecyclerView get() = binding.rvContent

    override fun getLayoutResId(): Int = R.layout.activity_task_list

    override fun initViewModel() = getViewModel<TaskListViewModel>()

    override fun initView() {
        binding.myTitle.onClose { finish() }
        adapter = TaskListAdapter()
        initRecyclerView(LinearLayoutManager.VERTICAL)
        adapter.loadMoreModule.setOnLoadMoreListener { viewModel.taskRemindMore(page, scene) }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item.is_read == 0) viewModel.taskRead(item.id)
            item.is_read = 1
            adapter.notifyItemChanged(position)
            if (!item.url.isNullOrBlank()) startActivity<WebViewActivity>("webview_url" to item.url)
        }
    }

    override fun initData() {
        getData()
    }

    override fun getData() {
        page = 1
        viewModel.taskRemind(scene)
    }

    override fun hasDivider() = false

    override fun hiddenRefresh() {
        hiddenLoading()
    }

    override fun startObserve() {
        super.startObserve()
        viewModel.uiRead.observe(this) { state ->
            // The hub's badge for the scene goes once none of its reminders is left unread.
            if (state.isSuccess == true && adapter.data.none { it.is_read == 0 }) {
                readKey(scene)?.let { LiveDataBus.getInstance().with(it).value = true }
            }
        }
    }

    /** The message hub's key for a scene's read reminders. */
    private fun readKey(scene: String?) = when (scene) {
        "1" -> Constant.IS_READ
        "2" -> Constant.IS_FLOW_READ
        "6" -> Constant.IS_INSTALL_READ
        "4" -> Constant.IS_SHOP_NOTICE_READ
        else -> null
    }

    class TaskListAdapter : BaseAdapter<TaskListInfo, ItemTaskListBinding>(R.layout.item_task_list) {
        override fun convert(holder: BaseDataBindingHolder<ItemTaskListBinding>, item: TaskListInfo) {
            holder.dataBinding?.let {
                it.setItem(item)
                it.tvTitle.text = item.title
                it.tvContent.text = item.content
                it.tvTime.text = item.create_time
                it.vNew.visibility = if (item.is_read == 0) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
