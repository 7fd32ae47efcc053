/*
 * Shows the user's saved addresses in a list, with a footer button that opens AddAddressActivity.
 * getData asks AddressListViewModel for the list, and the result arrives through uistate, which
 * startObserve turns into list contents, an error view or a toast. The list is fetched again when
 * a true value is posted on the Constant.ADDADDRESS bus channel and when the state reports a
 * deletion.
 */
package com.zenmeno.cicp.ui.address

import android.content.Intent
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.ext.toast
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.Constant
import com.fenlaza.common.RecyclerViewActivity
import com.fenlaza.common.recycleview.getErrorView
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.AddressListInfo
import com.zenmeno.cicp.databinding.ActivityAddressListBinding
import com.zenmeno.cicp.databinding.ItemAddressBinding
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AddressListActivity :
    RecyclerViewActivity<ActivityAddressListBinding, AddressListInfo, ItemAddressBinding, AddressListAdapter, BaseViewModel.UiListState<List<AddressListInfo>>, AddressListViewModel>() {

    override fun initView() {
        binding.myTitle.onClose {
            finish()
        }
        binding.myTitle.rightClick {
            adapter.changeState()
        }
        // The adapter must exist before the footer is added and the footer's click handler reads
        // its data.
        adapter = AddressListAdapter(viewModel)
        initRecyclerView(LinearLayoutManager.VERTICAL)
        //添加脚布局
        val footerView: View =
            layoutInflater.inflate(R.layout.bottom_address_list, binding.rvContent, false)
        adapter.addFooterView(footerView)
        footerView.findViewById<Button>(R.id.btnAddress).setOnClickListener {
            // With no addresses yet, isDefault is set to 1 so the first address is added as the
            // default. Otherwise no extra is sent.
            if (adapter.data.size == 0) {
                // 第一个地址设为默认地址
                startActivity(Intent(this, AddAddressActivity::class.java).putExtra("isDefault", 1))
            } else {
                startActivity(Intent(this, AddAddressActivity::class.java))
            }
        }

        adapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.getItem(position) as AddressListInfo
        }
        //添加地址从其他界面返回都刷新数据
        LiveDataBus.getInstance().with(Constant.ADDADDRESS, Boolean::class.java)
            .observe(this) {
                // Only true events reload the list. The observer is bound to this activity's
                // lifecycle.
                if (it) {
                    getData()
                }
            }
    }

    override fun startObserve() {
        viewModel.uistate.observe(this) {
            it.showSuccess?.let { data ->
                adapter.loadMoreModule.isEnableLoadMore = true
                hiddenRefresh()
                // Both branches end in setList(data). The non-empty branch clears the old rows
                // first.
                if (data.isEmpty()) {
                    adapter.setList(data)
                } else {
                    adapter.data.clear()
                    adapter.setList(data)
                }
                adapter.notifyDataSetChanged()
            }
            it.showError?.let { error ->
                adapter.loadMoreModule.isEnableLoadMore = true
                hiddenRefresh()
                // With no rows, the error view becomes the empty view. With rows already shown,
                // they stay and a toast reports the failure.
                if (adapter.data.size == 0) {
                    adapter.setList(arrayListOf())
                    adapter.setEmptyView(getErrorView(this, recyclerView))
                } else {
                    toast(R.string.error_loading)
                }
            }
            if (it.isLoading) {
                showLoading()
            }
            // A deletion causes a fresh fetch, so the list shows the server's current contents.
            if (it.isDelete) {
                getData()
            }
        }
    }

    override fun initData() {
        showLoading()
        getData()
    }

    /**
     * Both success and error call this, which only hides the loading indicator shown by initData
     * or isLoading.
     */
    override fun hiddenRefresh() {
        hiddenLoading()
    }

    override fun getData() {
        viewModel.getAddressList()
    }

    override val recyclerView: RecyclerView get() = binding.rvContent

    override fun initViewModel() = getViewModel<AddressListViewModel>()

    override fun getLayoutResId(): Int = R.layout.activity_address_list

    override fun setDivider(): Int = R.drawable.address_recycler_item

}
