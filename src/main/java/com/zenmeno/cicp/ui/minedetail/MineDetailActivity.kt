/*
 * Shows the signed-in user's profile and edits its nickname, avatar and bound mobile number
 * through MineDetailViewModel. Nickname edits are sent as they are typed, and a lazily built
 * dialog collects a phone number and a verification code. Two observed states drive the loading
 * indicator, toasts and a 60-second resend countdown. Each successful update writes the changed
 * field into BaseApplication.user, stores it as JSON and posts it on LiveDataBus under
 * Constant.USER. The timer and the "bindPhone" branch read the dialog binding `layout`, so
 * showDialog must have run before they do.
 */
package com.zenmeno.cicp.ui.minedetail

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import com.google.gson.Gson
import com.fenlaza.base.BaseApplication
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.toast
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.base.tools.LiveDataBus
import com.fenlaza.common.Constant
import com.fenlaza.common.binding.showCircleImg
import com.zenmeno.cicp.R
import com.zenmeno.cicp.databinding.ActivityMineDetailBinding
import com.zenmeno.cicp.databinding.DialogBindPhoneBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class MineDetailActivity : BaseVMActivity<ActivityMineDetailBinding>(), View.OnClickListener {

    private val viewModel by viewModel<MineDetailViewModel>()
    private lateinit var launcherResult: ActivityResultLauncher<Intent>
    private lateinit var layout: DialogBindPhoneBinding
    /**
     * Stays empty until an avatar result arrives, then holds that URL; it is sent with every
     * nickname update.
     */
    private var imgUrl = ""
    private var hostImg = ""
    private var bindDialog: Dialog? = null
    /**
     * Set in onTextChanged and read in afterTextChanged within the same edit.
     */
    private var isNameBlank = false
    /**
     * Cleared after the first afterTextChanged, so only that first change is skipped.
     */
    private var first = true
    /**
     * Text captured in beforeTextChanged, used to restore the name when an edit leaves it blank.
     */
    private var lastText = ""

    override fun getLayoutResId(): Int {
        return R.layout.activity_mine_detail
    }

    override fun initView() {
        binding.myTitle.onClose {
            finish()
        }
        binding.user = BaseApplication.user
        binding.flHead.setOnClickListener(this)
        binding.edUserName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                lastText = s.toString()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                isNameBlank = s.toString().isBlank()
            }

            override fun afterTextChanged(s: Editable?) {
                // The first change comes from the initial binding and is not sent
                if (!first) {
                    val nickname = binding.edUserName.text.toString()
                    // isNameBlank comes from onTextChanged, so a blank or whitespace-only name
                    // restores the text captured before the edit. That setText runs this watcher
                    // again with the restored, non-blank text, which then reaches updateDetail.
                    if (isNameBlank) {
                        toast(getString(R.string.user_name_null))
                        binding.edUserName.setText(lastText)
                        return
                    }
                    // Runs on every non-blank edit, so typing "Tom" triggers three requests: "T",
                    // "To" and "Tom".
                    viewModel.updateDetail(nickname, imgUrl)
                }
                first = false
            }
        })
        // registerForActivityResult has to run before the activity reaches STARTED, so the
        // launcher is registered here during setup.
        launcherResult = createActivityResultLauncher()

        // With no mobile bound, the bind icon is shown and tvPhone becomes clickable with a bind
        // prompt. Otherwise the number is shown and no listener is set, so onClick never opens the
        // dialog.
        binding.tvPhone.text = if (BaseApplication.user!!.mobile.isEmpty()) {
            binding.imgBindPhone.visibility = View.VISIBLE
            binding.tvPhone.setOnClickListener(this)
            "去绑定"
        } else
            BaseApplication.user!!.mobile

    }

    @SuppressLint("SetTextI18n")
    private fun showDialog() {
        // The dialog and its binding are built once and reused, so reopening it keeps the
        // previously typed phone and code.
        if (bindDialog == null) {
            layout = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.dialog_bind_phone,
                null,
                false
            )
            bindDialog = DialogUtils.getCenterDialog(
                mContext,
                layout,
                0.8,
            )


            layout.tvCancel.setOnClickListener {
                bindDialog!!.dismiss()
            }

            layout.tvConfirm.setOnClickListener {
                val phone = layout.edPhone.text.toString()
                val code = layout.edCode.text.toString()
                if (phone.isEmpty()) {
                    toast("请输入手机号")
                    return@setOnClickListener
                }
                if (code.isEmpty()) {
                    toast("请输入验证码")
                    return@setOnClickListener
                }
                viewModel.bindPhoneToGolo(phone, code)

            }

            layout.tvGetCode.setOnClickListener {
                val phone = layout.edPhone.text.toString()
                if (phone.isEmpty()) {
                    toast("请输入手机号")
                    return@setOnClickListener
                }
                viewModel.getCode(phone)
            }
        }
        bindDialog!!.show()
    }


    override fun startObserve() {
        // The flags are checked independently, so one state object can both show and hide loading.
        // A successful code request starts the resend countdown.
        viewModel.getCodeState.observe(this) {
            if (it.isLoading) {
                showLoading()
            }
            if (it.getCodeSuccess) {
                timer.start()
                hiddenLoading()
            }
            it.isError?.let { error ->
                hiddenLoading()
                toast(error)
            }
        }
        viewModel.uiState.observe(this) {
            if (it.isLoading) {
                showLoading()
            }
            // The string selects the case. "Success" means the nickname was saved, "bindPhone"
            // means the phone was bound, and any other value is taken as the new avatar URL.
            it.isSuccess?.let { success ->
                hiddenLoading()
                val user = BaseApplication.user!!
                when (success) {
                    "Success" -> {
                        // Reads the field at the time of the result, which can differ from the
                        // name that was sent if typing continued.
                        user.nickname = binding.edUserName.text.toString()
                    }

                    "bindPhone" -> {
                        // Taken from the dialog field. Disabling tvPhone stops further clicks from
                        // reopening the dialog.
                        user.mobile = layout.edPhone.text.toString()
                        binding.tvPhone.text = user.mobile
                        binding.tvPhone.isEnabled = false
                        binding.imgBindPhone.visibility = View.GONE
                        bindDialog!!.dismiss()
                    }

                    else -> {
                        imgUrl = success
                        hostImg = success
                        binding.imgHead.showCircleImg(hostImg)
                        user.avatar = hostImg
                    }
                }
                // Persisted after every case, so the stored JSON and the bus always carry the same
                // updated user.
                BaseApplication.userJson = Gson().toJson(user)
                LiveDataBus.getInstance().with(Constant.USER).value = user
            }
            it.isError?.let { error ->
                hiddenLoading()
                toast(error)
            }
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.tvPhone) {
            showDialog()
        }
    }

    /**
     * set activityResult
     */
    private fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ActivityResultCallback { result ->
                result.resultCode
            })
    }

    /**
     * Runs for 60000 ms with 1000 ms ticks. With 42300 ms left, the button shows "42" followed by
     * the retry text and stays disabled. onFinish restores the label and enables it again.
     */
    private var timer: CountDownTimer = object : CountDownTimer(60000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            layout.tvGetCode.text = (millisUntilFinished / 1000).toString() + getString(R.string.retry)
            layout.tvGetCode.setEnabled(false)
        }

        override fun onFinish() {
            layout.tvGetCode.setText(R.string.get_captcha)
            layout.tvGetCode.setEnabled(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops pending ticks from writing to the dialog views after the activity
        // is destroyed.
        timer.cancel()
    }

}
