/*
 * Shows a full-screen poster for at most five seconds, then closes itself. One CountDownTimer,
 * started in initView and cancelled in onDestroy, drives both the countdown label and the
 * automatic close. Tapping the poster returns RESULT_OK with a click flag, while the skip label or
 * the timeout closes without setting a result.
 */
package com.zenmeno.cicp.ui.main

import android.content.Intent
import android.os.CountDownTimer
import android.view.KeyEvent
import com.bumptech.glide.Glide
import com.fenlaza.base.BaseActivity
import com.fenlaza.base.BaseApplication
import com.fenlaza.common.databinding.ActivityWelcomeBinding
import com.zenmeno.cicp.R

class PosterActivity : BaseActivity<ActivityWelcomeBinding>() {
    private var timer: CountDownTimer? = object : CountDownTimer(5000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 3999 ms left shows "3s 跳过".
            binding.tvFinish.text = (millisUntilFinished / 1000).toString() + "s 跳过"
        }
        override fun onFinish() {
            finish()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_welcome
    }

    override fun initView() {
         // The ".gif" test is made on poster_image, but the image loaded is poster_image_abs; when
         // that is empty nothing is loaded.
         if(BaseApplication.poster_image.contains(".gif")){
             if(BaseApplication.poster_image_abs.isNotEmpty()){
                 Glide.with(mContext).asGif().load(BaseApplication.poster_image_abs).into(binding.imgWelcome)
             }
         }else{
             if(BaseApplication.poster_image_abs.isNotEmpty()){
                 Glide.with(mContext).load(BaseApplication.poster_image_abs).into(binding.imgWelcome)
             }
         }
        binding.imgWelcome.setOnClickListener {
            val intent =  Intent()
            intent.putExtra("click","1")
            setResult(RESULT_OK, intent)
            finish()
        }
        binding.tvFinish.setOnClickListener {
            finish()
        }
        timer?.start()
    }

    /**
     * Cancelling keeps onFinish from calling finish after the activity is already destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
        timer = null
    }

    /**
     * Returning true consumes every key, back included, so the poster can only be left by tapping
     * it, skipping or waiting.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return true
    }
}
