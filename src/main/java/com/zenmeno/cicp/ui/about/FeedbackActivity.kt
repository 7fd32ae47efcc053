/*
 * Collects a feedback note plus attached pictures and hands both to the view model for upload.
 * Pictures arrive through two paths, the gallery launcher callback and the camera callback, and
 * both append to photoList and push it into the grid adapter. The add-picture tile and the photo
 * button both open one bottom dialog. That dialog first checks permissions and, if they are
 * missing, shows an explanation dialog whose request codes 6 and 7 are read back in
 * onRequestPermissionsResult. Submitting sends the text and the adapter's data, and uiState then
 * drives the loading indicator, toasts and closing.
 */
package com.zenmeno.cicp.ui.about

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.fenlaza.base.BaseVMActivity
import com.fenlaza.base.ext.dp2px
import com.fenlaza.base.ext.getText
import com.fenlaza.base.ext.toast
import com.fenlaza.base.permissions.PermissionUtils
import com.fenlaza.base.tools.DialogUtils
import com.fenlaza.common.recycleview.FullyGridLayoutManager
import com.fenlaza.common.recycleview.GridImageAdapter
import com.fenlaza.common.recycleview.OnAddPicClickListener
import com.fenlaza.common.recycleview.OnItemClickListener
import com.fenlaza.common.widget.TextChangedListener
import com.zenmeno.cicp.R
import com.zenmeno.cicp.databinding.ActivityFeedbackBinding
import com.zenmeno.cicp.databinding.DialogPermissionBinding
import com.zenmeno.cicp.databinding.DialogUploadBinding
import com.zenmeno.cicp.utils.PictureSelectorUtil
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class FeedbackActivity : BaseVMActivity<ActivityFeedbackBinding>(),View.OnClickListener {

    private val viewModel: FeedbackViewModel by viewModel()
    private var chooseModeDialog: Dialog? = null
    /**
     * Holds every picture added so far, whether from the camera or the gallery; each addition
     * appends here and the whole list is passed to the adapter again.
     */
    val photoList: MutableList<LocalMedia> = ArrayList()
    lateinit var mAdapter: GridImageAdapter
    private lateinit var launcherResult: ActivityResultLauncher<Intent>
    private var permissionPhotoDialog: Dialog? = null  // 申请查看图片权限
    override fun getLayoutResId(): Int {
        return R.layout.activity_feedback
    }

    override fun initView() {
        binding.myTitle.onClose {
            finish()
        }
        binding.imgPhoto.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.edFeedback.addTextChangedListener(object : TextChangedListener() {
            override fun afterTextChanged(s: Editable?) {
                // The counter is the is_input string followed by length/300, so a 12-character
                // note shows the prefix then 12/300.
                binding.tvInputNumber.text = getText(R.string.is_input) + "${s!!.length}/300"
            }
        })
        // AndroidX requires a result launcher to be registered before the activity reaches
        // STARTED, so the launcher is created during view setup rather than on click.
        launcherResult = createActivityResultLauncher()
        //设置RecyclerView
        val manager = FullyGridLayoutManager(
            this,
            4, GridLayoutManager.VERTICAL, false
        )
        binding.rvPicture.layoutManager = manager
        // Four columns to match the grid manager, with 5dp gaps and no outer edge spacing.
        val itemDecoration = GridSpacingItemDecoration(
            4,
            dp2px(5), false
        )
        binding.rvPicture.addItemDecoration(itemDecoration)
        mAdapter = GridImageAdapter(this, onAddPicClickListener)
        binding.rvPicture.adapter = mAdapter
        // The click handler is intentionally empty, so tapping an existing thumbnail does nothing.
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
            }

        })
    }
    
    private val onAddPicClickListener = object : OnAddPicClickListener{
        override fun onAddPicClick() {
            val type = SelectMimeType.ofImage() // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            showChooseModeDialog(type)
        }

    }

    private fun createActivityResultLauncher(): ActivityResultLauncher<Intent> {
        return registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                // Only RESULT_OK is handled; a cancelled picker leaves photoList unchanged. The
                // selection is appended, not substituted, so earlier picks are kept.
                val selectList = PictureSelector.obtainSelectorList(data)
                photoList.addAll(selectList)
                mAdapter.setList(photoList)
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun startObserve() {
        // The loading flag and the success and error fields are checked independently, so one
        // state can both show and hide the loading indicator.
        viewModel.uiState.observe(this) { state ->
            if (state.isLoading) {
                showLoading()
            }
            state.isSuccess?.let {
                hiddenLoading()
                // Only the exact value "Success" shows the toast and closes the screen; any other
                // success value just hides the loading indicator.
                if (it == "Success") {
                    toast(getString(R.string.submit_success))
                    finish()
                }
               
            }
            state.isError?.let {
                hiddenLoading()
                toast(it)
            }
        }
    }

    /**
     * 选择弹框
     */
    @SuppressLint("CheckResult")
    private fun showChooseModeDialog(model: Int) {
        // The dialog is built once and reused. Its click listeners capture the model from the
        // first call, and both callers pass ofImage.
        if (chooseModeDialog == null) {
            val viewBinding: DialogUploadBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.dialog_upload, null, false
            )
            viewBinding.tvPhoto.text = "拍摄"
            viewBinding.tvFile.text = "相册"
            viewBinding.tvPhoto.setOnClickListener {
                // If the camera permission is missing, an explanation is shown instead of opening
                // the camera. The user must tap again after granting it.
                val permissionGranted = PermissionUtils.hasSelfPermissions(mContext, *PERMISSION_CAMERA)
                // 如果相机权限没打开就申请其对应的权限
                if (!permissionGranted) {
                    showPermissionPhoto(1)
                } else {
                    PictureSelectorUtil.cameraRecord(object : OnResultCallbackListener<LocalMedia>{
                        override fun onResult(result: java.util.ArrayList<LocalMedia>?,) {
                            if (result != null) {
                                photoList.addAll(result)
                                mAdapter.setList(photoList)
                                mAdapter.notifyDataSetChanged()
                            }
                        }
                        override fun onCancel() {
                        }
                    },this@FeedbackActivity, model)
                }
                // Runs on both branches, so the chooser always closes whether the camera opened or
                // the permission prompt appeared.
                chooseModeDialog!!.dismiss()
            }
            viewBinding.tvFile.setOnClickListener {
                val permissionGranted = PermissionUtils.hasSelfPermissions(mContext, *PERMISSION_PHOTO)
                // 如果存储权限没打开就申请其对应的权限
                if (!permissionGranted) {
                    showPermissionPhoto(0)
                } else {
                    // Caps the gallery pick at nine pictures in total. For example, with 3 already
                    // attached, up to 6 more can be chosen.
                    PictureSelectorUtil.selectPhoto(launcherResult,this@FeedbackActivity, model, 9-mAdapter.data.size)
                }
                chooseModeDialog!!.dismiss()
            }
            viewBinding.tvClose.setOnClickListener { chooseModeDialog!!.dismiss() }
            chooseModeDialog = DialogUtils.getBottomDialog(mContext, viewBinding, false)
        }
        chooseModeDialog!!.show()
    }
    // 申请查看图片权限 type  0:存储权限  1：相机权限
    private fun showPermissionPhoto(type: Int) {
        // A new binding and dialog are created on every call, and the new one replaces
        // permissionPhotoDialog.
        val viewBinding: DialogPermissionBinding = DataBindingUtil.inflate(layoutInflater, R.layout.dialog_permission, null, false)
        // Type 1 means the camera; any other value falls to the storage text and request.
        if (type == 1) {
            viewBinding.tvHint.text = "为了正常使用拍照服务、图片上传，请允许使用摄像头权限。你可以通过系统\"设置\"进行权限的管理"
        } else {
            viewBinding.tvHint.text = "为了正常使用图片上传，请允许使用存储权限。你可以通过系统\"设置\"进行权限的管理"
        }
        viewBinding.tvClean.setOnClickListener { permissionPhotoDialog!!.dismiss() }
        viewBinding.tvOk.setOnClickListener {
            if (type == 1) {
                // Request code 7 marks the camera request and 6 marks the storage request.
                // onRequestPermissionsResult uses these codes to pick its message, so they must
                // stay in step.
                ActivityCompat.requestPermissions(
                    this,
                    PERMISSION_CAMERA,
                    7,
                )
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    PERMISSION_PHOTO,
                    6,
                )
            }
            permissionPhotoDialog!!.dismiss()
        }
        permissionPhotoDialog = DialogUtils.getCenterDialog(mContext, viewBinding, 0.8, false)
        permissionPhotoDialog!!.show()
    }
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imgPhoto -> {
                val type = SelectMimeType.ofImage() // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                showChooseModeDialog(type)
            }
            R.id.btnSubmit -> {
                // isBlank treats a note of only spaces or newlines as empty, so such input gets
                // the prompt instead of an upload.
                val note = binding.edFeedback.text.toString()
                if (note.isBlank()){
                    toast(getString(R.string.input_feedback))
                }else {
                    // The attached pictures are read from the adapter's data, which setList filled
                    // from photoList.
                    viewModel.uploadImg(note, mAdapter.data)
                }
            }
        }
    }
    
    /**
     * Both the read and the write storage permissions must be granted before the gallery is
     * opened.
     */
    private val PERMISSION_PHOTO = arrayOf(
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )
    private val PERMISSION_CAMERA = arrayOf(Manifest.permission.CAMERA) //相机

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The denial message appears only when verifyPermissions fails over all grant results.
        // Request codes other than 6 and 7 are ignored.
        if (!PermissionUtils.verifyPermissions(*grantResults)) {
            when (requestCode) {
                6 -> toast("需要用到存储权限，请前往设置开启权限")
                7 -> toast( "需要用到摄像头权限，请前往设置开启权限")
            }
        }
    }
}
