/*
 * Shows one hotel room's images: a rounded cover image, and an introduction image stretched to the
 * screen width minus 40dp with its aspect ratio kept. The binding is assigned in createRootView,
 * so that must run before initData touches it. initData starts both loads. The size callback for
 * the introduction image triggers the resize, and the final load happens after that.
 */
package com.zenlator.changlong.fragment

import android.view.LayoutInflater
import android.view.View
import com.zenlator.changlong.databinding.ClHotelRoomIntroduceFragmentBinding
import com.zenlator.changlong.entity.company.hotel.room.RoomImageEntity
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.ScreenUtil

class CLHotelRoomIntroduceFragment(private val roomImage: RoomImageEntity) : BaseFragmentX() {
    private lateinit var binding: ClHotelRoomIntroduceFragmentBinding
    override fun getLayoutId(): Int {
        return -1
    }

    override fun initViews() {
    }

    override fun initListeners() {
    }

    override fun initData() {
        GlideImageLoader.loadRoundedWithPlaceholder(
            context,
            roomImage.roomTypeImgUrl,
            binding.roomCover, 12
        )
        GlideImageLoader.loadWithSizeCallback(
            context,
            roomImage.imgUrl
        ) { width: Int, height: Int ->
            adjustImageSize(
                width, height
            )
        }
    }

    /**
     * Resizes roomIntroduce from the reported image size, then loads the image into it. For
     * example, a 1080px-wide screen at density 3 gives 1080 - 120 = 960px. A 480x800 image then
     * gets scale 2.0 and height 1600px.
     */
    private fun adjustImageSize(imageWidth: Int, imageHeight: Int) {
        val context = context
        val recyclerViewWidth =
            ScreenUtil.getScreenWidth(context) - ScreenUtil.dpToPx(
                context,
                40f
            )
        // A width of zero or less skips the resize, which also avoids dividing by zero, but the
        // image is still loaded below with its current layout params.
        if (imageWidth > 0) {
            val scale = recyclerViewWidth.toFloat() / imageWidth
            val newHeight = (scale * imageHeight).toInt()

            // 更新 ImageView 的 LayoutParams，使其适配图片的原始高宽比例
            val layoutParams = binding.roomIntroduce.getLayoutParams()
            layoutParams.height = newHeight // 将高度设置为根据宽度计算出的高度
            layoutParams.width = recyclerViewWidth
            binding.roomIntroduce.setLayoutParams(layoutParams)
        }
        GlideImageLoader.loadDataCache(context, roomImage.imgUrl, binding.roomIntroduce)
    }

    override fun createRootView(inflater: LayoutInflater): View {
        binding = ClHotelRoomIntroduceFragmentBinding.inflate(inflater)
        return binding.root
    }
}
