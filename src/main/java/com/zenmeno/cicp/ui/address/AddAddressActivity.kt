/*
 * Lets the user create or edit a shipping address. initData builds one shared AddressListInfo,
 * either from an "addressInfo" extra when editing or as a new record with id "0", the current
 * user's id and a default flag. The default checkbox, the region picker callback and the submit
 * handler all write into that object, so initData must run before they fire. On submit, four
 * fields are checked, the text fields are copied in and the object goes to the view model. When
 * the view model reports success, startObserve posts true on the ADDADDRESS bus channel and closes
 * the screen.
 */
package com.zenmeno.cicp.ui.address

import android.content.Intent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.toast
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.Constant
import com.zenmeno.cicp.R
import com.zenmeno.cicp.bean.AddressListInfo
import com.zenmeno.cicp.bean.SelectInfo
import com.zenmeno.cicp.databinding.ActivityAddAddressBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddAddressActivity : BaseVMActivity<ActivityAddAddressBinding>(), View.OnClickListener {

    override fun getLayoutResId(): Int {
        return R.layout.activity_add_address
    }

    override fun initView() {
        binding.myTitle.onClose { finish() }
        binding.tvCity.setOnClickListener(this)
        binding.btnAddress.setOnClickListener(this)
    }

    override fun initData() {
        // The cast accepts null, so opening the screen without this extra falls through to the
        // create branches instead of throwing.
        addressInfo = intent.getSerializableExtra("addressInfo") as AddressListInfo?
        if (addressInfo != null) {
            addressInfo?.apply {
                binding.edUserName.setText(name)
                binding.edPhone.setText(phone)
                // Province, city and region are joined with no separator, the same format the
                // picker callback writes.
                binding.tvCity.setText("${province}${city}${region}")
                binding.edAddressDetail.setText(detail)
                binding.cbDefault.isChecked = is_default == 1
                binding.myTitle.setTitle(getString(R.string.update_address))
            }
        } else if (intent.getIntExtra("isDefault", 0) == 1) {
            binding.cbDefault.isChecked = true
            // Needs a signed-in user, because a null BaseApplication.user throws here.
            addressInfo = AddressListInfo(
                "0",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                BaseApplication.user!!.id.toString(),
                1
            )
        } else {
            addressInfo = AddressListInfo(
                "0",
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                null,
                BaseApplication.user!!.id.toString(),
                0
            )
        }
        // The listener is attached after the initial isChecked is set, so that setup does not fire
        // it. is_default starts from the built or passed object.
        binding.cbDefault.setOnCheckedChangeListener { it, b ->
            if (b) addressInfo!!.is_default = 1 else addressInfo!!.is_default = 0
        }
    }

    override fun startObserve() {
        viewModel.uiState.observe(this) {
            // The three flags are checked separately, so one state can both show loading and
            // finish the screen.
            if (it.isLoading) showLoading()
            it.isError?.let { error ->
                hiddenLoading()
                toast(error)
            }
            it.isSuccess?.let { data ->
                hiddenLoading()
                LiveDataBus.getInstance().with(Constant.ADDADDRESS).value = true
                finish()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.tvCity -> {
                val intent = Intent(mContext, SelectProvinceActivity::class.java)
                registerActivityResult.launch(intent)
            }

            // Validation stops at the first field that is empty or whitespace-only. Region fields
            // are not copied here because the picker callback sets them, or they come preloaded
            // when editing.
            R.id.btnAddress -> {
                val userName = binding.edUserName.text.toString()
                if (userName.isBlank()) {
                    toast(R.string.input_consignee)
                    return
                }
                val phone = binding.edPhone.text.toString()
                if (phone.isBlank()) {
                    toast(R.string.input_phone)
                    return
                }
                val city = binding.tvCity.text.toString()
                if (city.isBlank()) {
                    toast(getString(R.string.select_in_address))
                    return
                }
                val addressDetails: String = binding.edAddressDetail.text.toString()
                if (addressDetails.isBlank()) {
                    toast(R.string.input_address_details)
                    return
                }

                addressInfo?.apply {
                    name = userName
                    this.phone = phone
                    detail = addressDetails
                }

                // The same object is sent for both create and edit. A new record carries id "0";
                // an edited one keeps the id it arrived with.
                viewModel.addAddress(addressInfo!!)

            }
        }
    }

    private var addressInfo: AddressListInfo? = null

    private val viewModel: AddAddressViewModel by viewModel()

    /**
     * Registered when the activity is constructed, before it starts, as the Activity Result API
     * requires. A result with no data, such as after pressing back, leaves the region unchanged.
     */
    private val registerActivityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        it.data?.let { data ->
            val selectInfo: SelectInfo = data.getSerializableExtra("selectInfo") as SelectInfo
            binding.tvCity.text = "${selectInfo.province}${selectInfo.city}${selectInfo.region}"
            addressInfo?.apply {
                this.province_id = selectInfo.province_id
                this.city_id = selectInfo.city_id
                this.region_id = selectInfo.region_id
                this.province = selectInfo.province
                this.city = selectInfo.city
                this.region = selectInfo.region
            }

        }
    }

}
