/*
 * Base activity for paged list screens, built around a view model's list state and an adapter with
 * a load-more module. A subclass supplies the view model, the RecyclerView and the adapter, then
 * calls initRecyclerView once the adapter is assigned. startObserve feeds each success or error
 * state from viewModel.uistate into the adapter. Success replaces the list on page 1 and appends
 * on later pages, then advances the shared page counter. Error keeps existing rows behind a toast,
 * or shows an error view when the list is empty.
 */
package com.fenlaza.common

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.BaseViewModel
import com.fenlaza.base.ext.toast
import com.fenlaza.base.recycleview.Divider
import com.fenlaza.common.recycleview.BaseAdapter
import com.fenlaza.common.recycleview.getEmptyView
import com.fenlaza.common.recycleview.getErrorView
import com.fenlaza.common.viewmodel.RecyclerViewViewModel

abstract class RecyclerViewActivity<T:ViewDataBinding,D, VH : ViewDataBinding,
        A:BaseAdapter<D,VH>,UI:BaseViewModel.UiListState<List<D>>,VM:RecyclerViewViewModel<UI,D>> : BaseVMActivity<T>(){
    /**
     * Lazy, so initViewModel first runs when startObserve reads uistate; whatever it needs must
     * exist by then.
     */
    protected val viewModel:VM by lazy {
        initViewModel()
    }
    abstract val recyclerView:RecyclerView
    /**
     * Advanced by the observer after every success, empty pages included; a full reload must reset
     * it to 1 first, or the result is appended.
     */
    protected var page = 1
    abstract fun initViewModel():VM
    /**
     * Must be assigned before initRecyclerView or startObserve, or access throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var adapter:A
    protected fun initRecyclerView(orientation:Int,spanCount:Int=1){
        recyclerView.adapter = this.adapter
        // Any other orientation gets a grid: HORIZONTAL with the default spanCount of 1 still
        // yields a one-column grid, which scrolls vertically by default.
        val layoutManager = if (orientation == RecyclerView.VERTICAL){
            LinearLayoutManager(mContext)
        }else{
            GridLayoutManager(mContext,spanCount)
        }
        recyclerView.layoutManager = layoutManager
        if (hasDivider()) {
            val divider = Divider(mContext,orientation, setDivider())
            recyclerView.addItemDecoration(divider)
        }
    }

    override fun startObserve() {
        viewModel.uistate.observe(this,{
            it.showSuccess?.apply {
                adapter.loadMoreModule.isEnableLoadMore = true
                hiddenRefresh()
                // Page 1 replaces the adapter contents; an empty first page also installs the
                // empty view.
                if (page == 1) {
                    if (isEmpty()) {
                        adapter.setList(this)
                        adapter.setEmptyView(getEmptyView(recyclerView))
                    } else {
                        adapter.setList(this)
                    }
                }
                if (page != 1) {
                    adapter.addData(this)
                }
                // A page shorter than Constant.PAGESIZE, including an empty one, marks the end; a
                // full page leaves load-more open.
                if (this.size < Constant.PAGESIZE) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                page += 1
                adapter.notifyDataSetChanged()
            }
            if (it.showError != null){
                adapter.loadMoreModule.isEnableLoadMore = true
                hiddenRefresh()
                // On failure, rows already shown are kept and only a toast appears; with none
                // shown, the list is cleared and the error view is shown.
                if (adapter.data.size!=0){
                    toast(R.string.error_loading)
                }else{
                    adapter.setList(mutableListOf())
                    adapter.setEmptyView(getErrorView(recyclerView))
                }
            }
        })
    }
    /**
     * Called on both success and error, so a subclass can stop its refresh indicator here.
     */
    abstract fun hiddenRefresh()
    open fun getData(){

    }
    open fun setDivider():Int{
        return -1
    }
    open fun hasDivider():Boolean{
        return true
    }
}
