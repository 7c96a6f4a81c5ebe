/*
 * Shows a bottom action sheet with album, camera and cancel choices. Each choice forwards to a
 * PicSelectCallback and then dismisses the sheet. onCreate inflates the binding, pins the window
 * to the bottom at full width, blocks closing by outside taps, sends back-key cancels to onCancel,
 * and then binds the buttons. setCallback can be called any time before a tap; if it never is, the
 * buttons only dismiss.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager

import com.zenlator.changlong.databinding.DialogSelectPicBottomBinding

import app.res.ResourceStyles
public class ServiceChoiceDialog(context: Context) :
    Dialog(context, ResourceStyles.ActionSheetDialogStyle),
    View.OnClickListener {
    /**
     * Assigned in onCreate; reading it before the dialog is created throws, as with any unset
     * lateinit.
     */
    lateinit var binding: DialogSelectPicBottomBinding
    /**
     * While this is null, button taps and back-key cancels report nothing.
     */
    private var callback: PicSelectCallback? = null

    private fun bindClickListeners() {
        binding.tvAlbum.setOnClickListener { view: View? ->
            this.onAlbumClick(
                view
            )
        }
        binding.tvCamera.setOnClickListener { view: View? ->
            this.onCameraClick(
                view
            )
        }
        binding.tvCancel.setOnClickListener { view: View? ->
            onCancelClick(
                view
            )
        }
    }


    /**
     * The callback runs first and dismiss comes after, so the callback sees the sheet still open.
     */
    private fun onCameraClick(view: View?) {
        if (callback != null) {
            callback!!.onCameraSelected()
        }
        dismiss()
    }

    private fun onAlbumClick(view: View?) {
        if (callback != null) {
            callback!!.onAlbumSelected()
        }
        dismiss()
    }

    /**
     * dismiss does not fire the OnCancelListener, so a tap on the cancel button reports onCancel
     * once, not twice.
     */
    private fun onCancelClick(view: View?) {
        if (callback != null) {
            callback!!.onCancel()
        }
        dismiss()
    }


    override fun onClick(v: View?) {
    }


    fun setCallback(selectCallBack: PicSelectCallback) {
        callback = selectCallBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogSelectPicBottomBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(this.binding.root)
        val window: Window = this.window!!
        // 设置窗口显示位置
        window.setGravity(Gravity.BOTTOM)
        val wlp: WindowManager.LayoutParams = window.getAttributes()
        // With bottom gravity, a y offset of 0 keeps the sheet flush with the bottom edge, and
        // MATCH_PARENT stretches it across the screen width.
        wlp.y = 0
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT
        window.setAttributes(wlp)
        // Taps outside do not close the sheet. The back key still can, and then onCancel is
        // called, as the cancel button does.
        this.setCanceledOnTouchOutside(false)
        this.setOnCancelListener { callback?.onCancel() }

        bindClickListeners()
    }

    /**
     * Exactly one of these methods matches each button, and onCancel also covers the back key.
     */
    public interface PicSelectCallback {
        fun onCameraSelected()
        fun onAlbumSelected()
        fun onCancel()
    }
}
