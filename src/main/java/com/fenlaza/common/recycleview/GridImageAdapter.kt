/*
 * Shows picked LocalMedia pictures in a grid, with an add cell after them. The grid manager
 * refuses vertical scrolling so that a surrounding page does the scrolling. GridImageAdapter works
 * on the list it was handed: a picture's delete mark removes that entry in place, the add cell
 * sends taps to OnAddPicClickListener, and picture taps go to the optional OnItemClickListener.
 * data and selectMax together decide the cell count.
 */
package com.fenlaza.common.recycleview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fenlaza.common.R
import com.luck.picture.lib.entity.LocalMedia

interface OnAddPicClickListener {
    fun onAddPicClick()
}

interface OnItemClickListener {
    fun onItemClick(v: View, position: Int)
}

/**
 * A grid that never scrolls by itself: it sits inside a scrolling page.
 */
class FullyGridLayoutManager(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout) {
    override fun canScrollVertically() = false
}

/**
 * The picked pictures, each with a delete mark, then an add cell while fewer than
 * [selectMax] are picked.
 */
class GridImageAdapter(context: Context, private val onAddPicClickListener: OnAddPicClickListener) :
    RecyclerView.Adapter<GridImageAdapter.ViewHolder>() {
    private val inflater = LayoutInflater.from(context)
    private var listener: OnItemClickListener? = null
    var data: MutableList<LocalMedia> = mutableListOf()
        private set
    /**
     * The picture cap: once data holds this many pictures, the add cell is no longer counted.
     */
    var selectMax = 9

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.fiv)
        val delete: ImageView = view.findViewById(R.id.ivDel)
    }

    /** Shows list itself, so a picture deleted from the grid leaves the caller's list too. */
    fun setList(list: MutableList<LocalMedia>) {
        data = list
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    /**
     * The add cell always sits just past the last picture. With 3 pictures it is position 3.
     */
    private fun isAddCell(position: Int) = position == data.size

    /**
     * With selectMax 9, 3 pictures give 4 cells, and 9 pictures give 9 cells with no add cell.
     */
    override fun getItemCount() = if (data.size < selectMax) data.size + 1 else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(inflater.inflate(R.layout.item_grid_image, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (isAddCell(position)) {
            holder.image.setImageResource(R.drawable.ic_add_image)
            // A recycled holder may keep an old delete listener, but an invisible view takes no
            // taps.
            holder.delete.visibility = View.INVISIBLE
            holder.image.setOnClickListener { onAddPicClickListener.onAddPicClick() }
            return
        }
        val media = data[position]
        Glide.with(holder.itemView).load(media.availablePath).centerCrop().into(holder.image)
        holder.delete.visibility = View.VISIBLE
        holder.delete.setOnClickListener {
            // Reads the position at tap time, since earlier deletions shift rows after this holder
            // was bound.
            val index = holder.bindingAdapterPosition
            if (index != RecyclerView.NO_POSITION && index < data.size) {
                data.removeAt(index)
                notifyItemRemoved(index)
                // Rebinds the cells from index on, so each one shows the picture now at its
                // position.
                notifyItemRangeChanged(index, data.size)
            }
        }
        holder.image.setOnClickListener { listener?.onItemClick(it, holder.bindingAdapterPosition) }
    }
}
