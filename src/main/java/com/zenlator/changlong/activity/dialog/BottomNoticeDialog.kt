/*
 * Shows a full-width notice sheet anchored to the bottom of the screen, with a title, body text
 * and one action button. The Builder collects the settings, and build() passes the Builder itself
 * to the private constructor. In onCreate the dialog inflates the layout, sizes the window,
 * applies the text gravity and the button label, wires the clicks, and then chooses where the
 * content comes from. The content is either the Builder's fixed strings or copywriting fetched by
 * code through the app's data API; the fetched text arrives in the response callback, which fills
 * the same title and content views.
 */
package com.zenlator.changlong.activity.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import app.res.ViewIds
import app.res.ResourceStrings
import app.res.ResourceStyles
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.activity.ChimelongFeedbackNewActivity
import callbacks.ResponseCallback
import com.zenlator.changlong.databinding.ClBottomNoticeDialogBinding
import com.zenlator.changlong.entity.copywriting.CopywritingEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.google.gson.reflect.TypeToken
import action.Action

class BottomNoticeDialog private constructor(
    private val activity: Activity,
    private val builder: Builder
) : Dialog(activity, ResourceStyles.Bottom_Dialog), View.OnClickListener {

    private lateinit var binding: ClBottomNoticeDialogBinding

    /**
     * The views are filled only when the response code is "0". Any other code shows the server's
     * message as a centred toast and leaves the title and content as they were inflated.
     */
    private val callback: ResponseCallback = object : ResponseCallback(ownerActivity) {
        override fun onResponse(response: ChimelongResponseEntity) {
            if ("0" == response.code) {
                // The data is parsed as a JSON array of copywriting entries. A null result is
                // still passed to bindCopywriting, which then leaves the views untouched.
                val entities: List<CopywritingEntity>? =
                    JsonUtils.fromJson(
                        response.data,
                        object : TypeToken<List<CopywritingEntity>>() {}.type
                    ) as List<CopywritingEntity>?
                bindCopywriting(entities)
            } else {
                SharedToastUtils.showCenteredToast(this@BottomNoticeDialog.ownerActivity, response.message)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        applyHeader()
        setupClickListeners()
        // This step must come after setupWindow, because both of its branches write into views on
        // binding, and binding is only assigned there.
        bindContent()
    }

    private fun setupWindow() {
        binding = ClBottomNoticeDialogBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The window takes the full width of the activity's default display and only as much
        // height as its content needs. BOTTOM gravity pins it to the lower edge of the screen.
        val screenWidth = activity.windowManager.defaultDisplay.width

        window!!.apply {
            val params = attributes.apply {
                width = screenWidth
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }
            setGravity(Gravity.BOTTOM)
            attributes = params
        }

        setCanceledOnTouchOutside(true)
        setCancelable(true)
    }

    private fun applyHeader() {
        // The gravity is applied only to the content text. The title keeps whatever gravity the
        // layout gives it.
        binding.content.gravity = builder.getGravity()
        binding.uploadBtn.setText(builder.getButtonText())
    }

    private fun setupClickListeners() {
        binding.closeIcon.setOnClickListener(this)
        binding.uploadBtn.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return

        when (v.id) {
            // The close icon uses cancel(), so any cancel listener runs before the dialog is
            // dismissed. The upload button skips that and only dismisses.
            ViewIds.close_icon -> cancel()

            ViewIds.upload_btn -> {
                val action = builder.getUploadAction()
                // The action runs while the dialog is still showing and before dismiss() is
                // called. If no action was set, the button only dismisses the dialog.
                action?.run()
                dismiss()
            }
        }
    }

    private fun bindContent() {
        val codes = builder.getCodes()
        // A null or empty code list means the Builder's static title and message are shown.
        // Otherwise only the request result sets the text, and the static strings are never used.
        if (codes == null || codes.isEmpty()) {
            binding.title.text = builder.getTitle()
            binding.content.text = builder.getMessage()
        } else {
            ChimelongApp.dataApi.getOfficialCopyrightList(callback, builder.getCodes())
        }
    }

    private fun bindCopywriting(list: List<CopywritingEntity>?) {
        // Only the first entry is used: its subtitle becomes the title, and its value is rendered
        // from HTML into the content view.
        if (list == null || list.isEmpty()) return

        binding.title.text = list[0].configSubtitle
        binding.content.text = StringUtils.fromHtml(list[0].configValue)
    }

    /**
     * Each setter returns the same Builder so calls can be chained. The title and button text are
     * resolved from resource ids at set time, using the activity passed to the Builder.
     */
    class Builder(private val activity: Activity) {

        private var title: String = ""
        private var message: String = ""
        private var gravity: Int = Gravity.START
        private var uploadAction: Action? = null
        private var buttonText: String = ""
        private var codes: List<String>? = null

        /**
         * The dialog keeps a reference to this Builder and reads it in onCreate. Settings changed
         * after build() but before the first show() therefore still take effect.
         */
        fun build(): BottomNoticeDialog = BottomNoticeDialog(activity, this)

        fun getCodes(): List<String>? = codes

        fun getUploadAction(): Action? = uploadAction

        fun getButtonText(): String = buttonText

        fun getMessage(): String = message

        fun getGravity(): Int = gravity

        fun getTitle(): String = title

        fun setButtonText(resId: Int): Builder {
            this.buttonText = activity.getString(resId)
            return this
        }

        fun setCodes(list: List<String>): Builder {
            this.codes = list
            return this
        }

        fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        fun setTitle(resId: Int): Builder {
            this.title = activity.getString(resId)
            return this
        }

        fun setUploadAction(action: Action): Builder {
            this.uploadAction = action
            return this
        }
    }

    companion object {
        /**
         * The birthday notice centres its text and fetches its copy by a single code. It sets no
         * upload action, so its button only dismisses.
         */
        fun buildBirthdayNotice(context: Activity): BottomNoticeDialog =
            Builder(context)
                .setTitle(ResourceStrings.str_birthday_notice_title)
                .setCodes(listOf("member_birthday_play_discount"))
                .setGravity(Gravity.CENTER_HORIZONTAL)
                .setButtonText(ResourceStrings.str_accept)
                .build()

        @JvmStatic
        fun buildIdCardNotice(context: Activity): BottomNoticeDialog =
            Builder(context)
                .setTitle(ResourceStrings.str_id_card_notice)
                .setGravity(Gravity.START)
                .setCodes(listOf("instruction_IDCard"))
                .setButtonText(ResourceStrings.str_upload_now)
                .setUploadAction(Action { startFeedback(context) })
                .build()

        private fun startFeedback(context: Activity) {
            context.startActivity(Intent(context, ChimelongFeedbackNewActivity::class.java))
        }
    }
}
