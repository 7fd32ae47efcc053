/*
 * Supplies the base for list adapters whose rows are data-binding layouts, plus the two
 * placeholder views a list shows. BaseAdapter adds no code of its own: it only joins
 * BaseQuickAdapter, whose holders carry a binding of type VB, with LoadMoreModule. The view
 * helpers inflate their layout with the RecyclerView as parent but not attached, so the list's
 * layout params apply and the adapter adds the view itself.
 */
package com.fenlaza.common.recycleview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.fenlaza.common.R

/**
 * A list adapter whose rows are data-binding layouts, with load-more.
 */
abstract class BaseAdapter<D, VB : ViewDataBinding>(layoutResId: Int) :
    BaseQuickAdapter<D, BaseDataBindingHolder<VB>>(layoutResId), LoadMoreModule

/**
 * The view a list shows when it has no rows.
 */
fun getEmptyView(recyclerView: RecyclerView): View =
    LayoutInflater.from(recyclerView.context).inflate(R.layout.layout_empty, recyclerView, false)

/**
 * The view a list shows when its rows could not be loaded.
 */
fun getErrorView(recyclerView: RecyclerView): View = getErrorView(recyclerView.context, recyclerView)

fun getErrorView(context: Context, recyclerView: RecyclerView): View =
    LayoutInflater.from(context).inflate(R.layout.layout_error, recyclerView, false)
