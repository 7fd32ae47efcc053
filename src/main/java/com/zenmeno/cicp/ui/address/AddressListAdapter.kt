/*
 * RecyclerView adapter for the user's address list. convert fills each row from an AddressListInfo
 * and wires its edit and delete actions. The row-wide editing flag is flipped by changeState, and
 * the whole list is redrawn so every row shows or hides its edit and delete buttons together.
 * Deletion goes through the view model passed in; editing opens AddAddressActivity with the item.
 */
package com.zenmeno.cicp.ui.address

import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.fenlaza.common.recycleview.BaseAdapter
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.AddressListInfo
import com.zenmeno.cicp.databinding.ItemAddressBinding

/**
 * The user's addresses; changeState switches between editing (edit and delete shown) and
 * showing them.
 */
class AddressListAdapter(private val viewModel: AddressListViewModel) :
    BaseAdapter<AddressListInfo, ItemAddressBinding>(R.layout.item_address) {
    /**
     * One flag for all rows, read by convert. It starts false, so the buttons are hidden.
     */
    private var editing = false

    fun changeState() {
        editing = !editing
        // Rebinds every row, because the flag affects all of them at once.
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseDataBindingHolder<ItemAddressBinding>, item: AddressListInfo) {
        holder.dataBinding?.let { binding ->
            binding.tvName.text = item.name
            binding.tvPhone.text = item.phone
            // The parts are joined with no separator. For example, province A, city B, region C
            // and detail D read "ABCD".
            binding.tvAddress.text = "${item.province}${item.city}${item.region}${item.detail}"
            // The default marker shows only when is_default is exactly 1. Any other value hides
            // it.
            binding.tvDefault.visibility = if (item.is_default == 1) View.VISIBLE else View.GONE
            binding.tvEdit.visibility = if (editing) View.VISIBLE else View.GONE
            binding.tvDelete.visibility = if (editing) View.VISIBLE else View.GONE
            // Listeners are set again on every bind, so a recycled row acts on its current item
            // and not on the one it showed before.
            binding.tvEdit.setOnClickListener {
                // The item travels as an intent extra under "addressInfo", so AddAddressActivity
                // has to read it with that key.
                context.startActivity(
                    Intent(context, AddAddressActivity::class.java).putExtra("addressInfo", item)
                )
            }
            binding.tvDelete.setOnClickListener { viewModel.deleteAddress(item) }
        }
    }
}
