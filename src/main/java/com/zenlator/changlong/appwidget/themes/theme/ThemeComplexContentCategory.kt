/*
 * Builds a multi-level category tab view for an app widget theme from JSON data. setThemeContent
 * parses dataItem, and that must happen before addToParentView, getHeightMatchWidth or any other
 * member reads it. addToParentView creates a FrameLayout root and stacks into it a top banner, a
 * row of first-level tabs, a container of second-level tabs and a bottom-aligned second banner,
 * all filled from the first category. Tabs are drawn either as image strips (model "IMAGE") or as
 * text cells styled by applyTabStyle. The selected index of each tab row lives in its container's
 * tag as an Int, and each text tab's own tag holds a Boolean selected flag. Picking a different
 * first-level tab runs onCategorySelected, which refreshes the top banner, rebuilds the
 * second-level tabs and swaps the second banner.
 */
package com.zenlator.changlong.appwidget.themes.theme

import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.res.ColorRes
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.appwidget.themes.models.ComplexContentCategoryItem
import com.zenlator.changlong.appwidget.themes.models.ComplexContentCategoryTheme
import com.zenlator.changlong.appwidget.themes.models.SetFont
import com.zenlator.changlong.utils.GlideImageLoader
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.ScreenUtil

/**
 * Description: 多级分类tab主题
 */
class ThemeComplexContentCategory : ThemeBase() {
    /**
     * Set in addToParentView. While it is null, banners still load but no click or hot-area
     * handlers are bound.
     */
    private var callback: ThemeEventCallback? = null
    /**
     * Assigned by setThemeContent. As a lateinit it throws if read before that call succeeds.
     */
    lateinit var dataItem: ComplexContentCategoryTheme
    private lateinit var rootView: FrameLayout
    private var parentView: ViewGroup? = null
    /**
     * Width in pixels taken from dataItem.realWidth, not from the width passed to addToParentView.
     * It sizes the second banner and both tab containers.
     */
    private var width = 0
    private var height = 0

    /**
     * Created once, for the first category with a non-blank imageUrl. Later categories reuse it.
     */
    private lateinit var topBannerImageView: ImageView

    // 一级分类tab容器
    private lateinit var firstCategoryTabContentView: LinearLayout
    // 二级分类Banner
    private val secondCategoryBannerImageView: ImageView by lazy {
        // Created on first access and attached to rootView only once, by showSecondBanner.
        ImageView(ChimelongApp.appContext)
    }
    // 二级分类tab容器
    private lateinit var secondCategoryTabContentView: FrameLayout

    override fun onDestroy() {

    }

    override fun onResume() {

    }

    override fun onPause() {
    }

    override fun addToParentView(
        parentView: ViewGroup,
        width: Int,
        callback: ThemeEventCallback
    ): View {
        this.parentView = parentView
        // The caller's width is replaced by the configured realWidth.
        this.width = dataItem.realWidth
        // The parameter width is passed here, but getHeightMatchWidth reads only dataItem.height.
        this.height = getHeightMatchWidth(width.toFloat()).toInt()

        this.callback = callback
        rootView = FrameLayout(ChimelongApp.appContext)
        rootView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (height == 0) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                height
            }
        )
        // The root is attached before any child is built, so an empty dataList still returns an
        // attached, empty view.
        parentView.addView(rootView)
        if (dataItem.dataList.isEmpty()) {
            return rootView
        }

        // Shadows the field: from here on, dataItem is the first category, which starts out
        // selected.
        val dataItem = dataItem.dataList.first()
        // Banner视图
        showTopBanner(dataItem)
        // The second banner starts with the last sub-item of the first category, or is cleared if
        // there is none.
        showSecondBanner(dataItem.dataList?.lastOrNull())
        // 一级分类Tab
        createFirstCategoryTabs()
        // 二级分类tab容器
        createSecondCategoryTabs(dataItem)

        // Children were added as top banner (when present), second banner, first tab row, then
        // second tab container. FrameLayout draws later children on top, so the tab rows overlay
        // the banners.
        return rootView
    }

    private fun showTopBanner(item: ComplexContentCategoryItem) {
        val imageUrl = item.imageUrl
        // A blank url returns before loading or rebinding, so the banner keeps whatever the
        // previous category showed.
        if (imageUrl.isNullOrBlank()) {
            return
        }
        if (!this::topBannerImageView.isInitialized) {
            topBannerImageView = ImageView(ChimelongApp.appContext)
            // The height is fixed on first creation from the image aspect ratio at full screen
            // width, using integer division. For example, screenWidth 1080 with a 750×400 origin
            // gives 1080*400/750 = 576. The origin width must be non-zero.
            val bannerHeight = ChimelongApp.screenWidth * item.originImageHeight.toInt() / item.originImageWidth.toInt()
            val lp = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                bannerHeight
            )
            topBannerImageView.layoutParams = lp
            topBannerImageView.scaleType = ImageView.ScaleType.FIT_XY
            rootView.addView(topBannerImageView)
        }
        GlideImageLoader.loadSimple(ChimelongApp.appContext, imageUrl, topBannerImageView)
        callback?.let {
            // Hot areas are mapped over the stored theme width and the banner's fixed layout
            // height.
            bindHotEvents(item, width, topBannerImageView.layoutParams.height, it, topBannerImageView)
        }
    }

    /**
     * 二级分类Banner
     */
    private fun showSecondBanner(item: ComplexContentCategoryItem?) {
        // With no sub-item or no image, the picture is cleared but the view stays attached with
        // its old layout and listeners.
        if (item == null || item.imageUrl.isNullOrBlank()) {
            secondCategoryBannerImageView.setImageDrawable(null)
            return
        }
        // The height follows the image aspect ratio at the theme width. For example, width 1000
        // with a 500×250 origin gives 500px.
        val showHeight = width * item.originImageHeight.toInt() / item.originImageWidth.toInt()
        secondCategoryBannerImageView.layoutParams = FrameLayout.LayoutParams(
            width,
            showHeight
        ).also {
            it.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        }
        // The lazy view is reused for every category, so it is added to the root only for the
        // first image.
        if (secondCategoryBannerImageView.parent == null) {
            rootView.addView(secondCategoryBannerImageView)
        }
        GlideImageLoader.loadSimple(ChimelongApp.appContext, item.imageUrl, secondCategoryBannerImageView)
        callback?.let {
            bindHotEvents(item, width, showHeight, it, secondCategoryBannerImageView)
        }
    }

    /**
     * Chooses how taps on a banner are handled from eventArea. Null uses the channel hot-area
     * helper, "HOT_AREA" uses the plain hot-area helper, and "WHOLE" makes the whole view one
     * click target that sends linkData. Any other value binds nothing. Every bound path reports
     * through callback as ThemeOpenEventLinkData.
     */
    private fun bindHotEvents(
        dataItem: ComplexContentCategoryItem,
        bannerWidth: Int,
        bannerHeight: Int,
        callback: ThemeEventCallback,
        bindView: View
    ) {
        if (dataItem.eventArea == null) {
            // 无eventArea
            ComplexContentCategoryTheme.addHotEventsToViewChannel(
                dataItem.hotArea,
                bindView,
                bannerWidth,
                bannerHeight
            ) {
                callback.onThemeEvent(
                    this@ThemeComplexContentCategory,
                    ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData,
                    it
                )
            }
        } else {
            if (dataItem.eventArea == "HOT_AREA") {
                ComplexContentCategoryTheme.addHotEventsToView(
                    dataItem.hotArea,
                    bindView,
                    bannerWidth,
                    bannerHeight
                ) {
                    callback.onThemeEvent(
                        this@ThemeComplexContentCategory,
                        ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData,
                        it
                    )
                }
            } else if (dataItem.eventArea == "WHOLE") {
                // Clears any touch listener already on this view, which is reused across category
                // switches, before the whole-view click is set.
                bindView.setOnTouchListener(null)
                bindView.setOnClickListener {
                    callback.onThemeEvent(
                        this@ThemeComplexContentCategory,
                        ThemeEventCallback.ThemeEventType.ThemeOpenEventLinkData,
                        dataItem.linkData
                    )
                }
            }
        }
    }


    /**
     * Builds the second-level container once, and later calls keep its first layout. It is
     * attached to rootView later by createSecondCategoryTabs, not here.
     */
    private fun ensureSecondCategoryContainer() {
        if (!this::secondCategoryTabContentView.isInitialized) {
            secondCategoryTabContentView = FrameLayout(ChimelongApp.appContext)
            val containerLp = FrameLayout.LayoutParams(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val categoryContentSpaceY = dataItem.categoryContentSpaceY
            // Blank or missing spacing means no margin. Otherwise the dp value is converted to px.
            val categoryContentSpaceYPx = if (categoryContentSpaceY.isNullOrBlank()) {
                0
            } else {
                ScreenUtil.dpToPx(categoryContentSpaceY.toFloat())
            }
            // Only "TOP" aligns the container to the top edge with a top margin. Any other value,
            // null included, aligns it to the bottom with a bottom margin.
            if (dataItem.categoryContentAlign.equals("TOP")) {
                // 顶部
                containerLp.setMargins(
                    0,
                    categoryContentSpaceYPx,
                    0,
                    0
                )
                containerLp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            } else {
                // 底部
                containerLp.setMargins(
                    0,
                    0,
                    0,
                    categoryContentSpaceYPx
                )
                containerLp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
            secondCategoryTabContentView.layoutParams = containerLp
        }
    }

    /**
     * 二级分类tabs
     */
    private fun createSecondCategoryTabs(item: ComplexContentCategoryItem) {
        // The container must exist before children are removed or added below.
        ensureSecondCategoryContainer()
        // With no sub-items the container is emptied, and the method returns before attaching it
        // or resetting its tag.
        if (item.dataList.isNullOrEmpty()) {
            // 没有二级
            secondCategoryTabContentView.removeAllViews()
            return
        }
        // The mode comes from the theme-wide model, so the container keeps one layout style across
        // category switches.
        if (dataItem.model == "IMAGE") {
            val first = item.dataList.first()
            // Reuses the ImageView at child 0 if present. This single view shows the selected
            // image of whichever sub-tab was last picked, starting with the first.
            val iv = (if (secondCategoryTabContentView.childCount > 0) {
                secondCategoryTabContentView.getChildAt(0) as? ImageView
            } else {
                null
            }) ?: ImageView(ChimelongApp.appContext)
            // The strip height derives from the first sub-item's selected-image size via
            // getImageHeight.
            val height = dataItem.getImageHeight(first.originTabSelectImageUrlImageWidth.toInt(), first.originTabSelectImageUrlImageHeight.toInt())
            iv.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                height
            )
            iv.scaleType = ImageView.ScaleType.FIT_XY
            GlideImageLoader.loadSimple(ChimelongApp.appContext, first.tabSelectImageUrl, iv)
            // A transparent overlay that shares the image's layout params, so its click zones lie
            // exactly over the strip.
            val ly2 = LinearLayout(ChimelongApp.appContext).apply {
                layoutParams = iv.layoutParams
            }
            for (i in 0 until item.dataList.size) {
                val tab2 = item.dataList[i]
                val v = View(ChimelongApp.appContext)
                // Width 0 with weight 1 splits the row evenly. With 4 sub-items, each zone takes a
                // quarter of the width.
                v.layoutParams = LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).also {
                    it.weight = 1.0f
                }
                // Image mode keeps no selected index. Every tap reloads that sub-tab's image and
                // banner, even a repeat tap on the same zone.
                v.setOnClickListener {
                    GlideImageLoader.loadSimple(ChimelongApp.appContext, tab2.tabSelectImageUrl, iv)
                    showSecondBanner(tab2)
                }
                ly2.addView(v)
            }
            // On a rebuild only the old overlay at child 1 is swapped, while the image at child 0
            // stays and was already reloaded above. A first build, or one after the container was
            // emptied, adds both views.
            if (secondCategoryTabContentView.getChildCount() > 1) {
                val lastTabs = secondCategoryTabContentView.getChildAt(1)
                if (lastTabs is LinearLayout) {
                    secondCategoryTabContentView.removeView(lastTabs)
                    secondCategoryTabContentView.addView(ly2)
                }
            } else {
                secondCategoryTabContentView.addView(iv)
                secondCategoryTabContentView.addView(ly2)
            }
        } else {
            // Text mode always rebuilds the row from scratch.
            secondCategoryTabContentView.removeAllViews()
            val ly2 = LinearLayout(ChimelongApp.appContext).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
            // Holds each tab in index order, so the click handler can restyle the previously
            // selected tab by its index.
            val tabViews = mutableListOf<LinearLayout>()
            for (i in 0 until item.dataList.size) {
                val tab2 = item.dataList[i]
                // With categoryCardSetWay "TOGETHER", every tab uses the category's shared
                // setFont. Otherwise each tab uses its own style fields. Only the first tab starts
                // selected.
                val tabV = createTextCategoryTab(
                    tab2,
                    i == 0,
                    if (item.categoryCardSetWay == "TOGETHER") item.setFont else null
                ) { v, tv ->
                    val lastIndex = secondCategoryTabContentView.tag as Int
                    // The container tag holds the selected index, so a tap on the already-selected
                    // tab changes nothing here.
                    if (lastIndex != i) {
                        val lastTabItem = item.dataList[lastIndex]
                        val lastTabView = tabViews[lastIndex]
                        // 恢复之前tab样式
                        val lastTextView = lastTabView.getChildAt(0) as TextView
                        applyTabStyle(lastTabView, lastTextView, lastTabItem, false, if (item.categoryCardSetWay == "TOGETHER") item.setFont else null)
                        // The index is updated here. After this callback returns,
                        // createTextCategoryTab styles the tapped tab as selected.
                        secondCategoryTabContentView.tag = i
                        showSecondBanner(tab2)
                    }
                }
                tabViews.add(tabV)
                ly2.addView(tabV)
            }
            secondCategoryTabContentView.addView(ly2)
        }
        // 只有第一次才需要添加
        if (secondCategoryTabContentView.parent == null) {
            // Attached only on the first build. Later calls reuse the attached container.
            rootView.addView(secondCategoryTabContentView)
        }
        // Resets the selection to the first sub-tab, matching the first tab or image shown above.
        secondCategoryTabContentView.tag = 0
    }

    /**
     * 创建一级分类tabs
     */
    private fun createFirstCategoryTabs() {
        // Creates and attaches the first-level container once.
        ensureFirstCategoryTabContainer()
        if (dataItem.model.equals("IMAGE")) {
            // 都使用图片
            var totalWidth = 0f
            // Summing each selected-image width gives the strip's total source width.
            dataItem.dataList.forEach {
                totalWidth += it.originTabSelectImageUrlImageWidth.toFloat()
            }
            val firstItem = dataItem.dataList.first()
            // One row height for all cells, computed from the total width and the first item's
            // image height.
            val totalHeight = dataItem.getImageHeight(totalWidth.toInt(), firstItem.originTabSelectImageUrlImageHeight.toInt())
            val imageViews = arrayListOf<ImageView>()
            dataItem.dataList.forEachIndexed { index, categoryItem ->
                val cell = ImageView(ChimelongApp.appContext)
                val cellLp = LinearLayout.LayoutParams(
                    0,
                    totalHeight
                )
                // Weights split the row by source width. For example, widths 200, 300 and 500 give
                // a total of 1000 and weights 0.2, 0.3 and 0.5.
                cellLp.weight = categoryItem.originTabSelectImageUrlImageWidth.toInt() / totalWidth
                cell.layoutParams = cellLp
                cell.scaleType = ImageView.ScaleType.FIT_XY
                // Index 0 starts selected, matching the tag of 0 set at the end.
                if (index == 0) {
                    GlideImageLoader.loadSimple(ChimelongApp.appContext, categoryItem.tabSelectImageUrl, cell)
                } else {
                    GlideImageLoader.loadSimple(ChimelongApp.appContext, categoryItem.tabUnselectImageUrl, cell)
                }
                // The same imageViews list object is given to every listener and filled as cells
                // are created. By the time of any tap, it holds every cell in index order.
                cell.setOnClickListener(CategoryClickListener(this, index, imageViews, categoryItem, cell))
                imageViews.add(cell)
                firstCategoryTabContentView.addView(cell)
            }
        } else {
            // Uses the same text-tab scheme as the second level, but a tap switches the whole
            // category via onCategorySelected.
            val tabViews = mutableListOf<LinearLayout>()
            dataItem.dataList.forEachIndexed { index, categoryItem ->
                val tabV = createTextCategoryTab(
                    categoryItem,
                    index == 0,
                    if (dataItem.categoryCardSetWay == "TOGETHER") dataItem.setFont else null
                ) { v, tv ->
                    val lastIndex = firstCategoryTabContentView.tag as Int
                    if (lastIndex != index) {
                        val lastTabItem = dataItem.dataList[lastIndex]
                        val lastTabView = tabViews[lastIndex]
                        // 恢复之前tab样式
                        val lastTextView = lastTabView.getChildAt(0) as TextView
                        applyTabStyle(lastTabView, lastTextView, lastTabItem, false, if (dataItem.categoryCardSetWay == "TOGETHER") dataItem.setFont else null)
                        firstCategoryTabContentView.tag = index
                        onCategorySelected(categoryItem)
                    }
                }
                tabViews.add(tabV)
                firstCategoryTabContentView.addView(tabV)
            }
        }
        // Sets the initial selection to index 0. Click handlers cast this tag to Int, so it must
        // be set before any tap.
        firstCategoryTabContentView.tag = 0
    }

    companion object {
        /**
         * Handles a first-level tap in image mode. It swaps the previous cell to its unselected
         * image and the tapped cell to its selected image, records the new index in the container
         * tag, and refreshes the category.
         */
        @JvmStatic
        fun onCategoryClick(theme: ThemeComplexContentCategory, index: Int, imageViews: ArrayList<*>, categoryItem: ComplexContentCategoryItem, cell: ImageView, view: View) {
            val lastIndex = theme.firstCategoryTabContentView.tag as Int
            // Tapping the cell that is already selected does nothing.
            if (lastIndex != index) {
                val lastTabItem = theme.dataItem.dataList[lastIndex]
                // 恢复之前tab样式
                GlideImageLoader.loadSimple(ChimelongApp.appContext, lastTabItem.tabUnselectImageUrl, imageViews[lastIndex] as ImageView)
                theme.firstCategoryTabContentView.tag = index
                // 处理当前选择的tab
                GlideImageLoader.loadSimple(ChimelongApp.appContext, categoryItem.tabSelectImageUrl, cell)
                theme.onCategorySelected(categoryItem)
            }
        }
    }

    /**
     * Refreshes the three areas that depend on the first-level category. The top banner keeps its
     * old image if the new category has no imageUrl, and the second banner is cleared if the new
     * sub-list is empty.
     */
    private fun onCategorySelected(categoryItem: ComplexContentCategoryItem) {
        showTopBanner(categoryItem)
        createSecondCategoryTabs(categoryItem)
        // 处理Banner
        showSecondBanner(categoryItem.dataList?.lastOrNull())
    }

    /**
     * Builds one equal-width vertical cell. Child 0 is the label TextView, and child 1, added by
     * applyTabStyle on selection, is the optional background image. applyTabStyle and both rows'
     * click handlers rely on this child order.
     */
    private fun createTextCategoryTab(
        item: ComplexContentCategoryItem,
        isSelected: Boolean = false,
        setFont: SetFont? = null,
        selectCallback: (LinearLayout, TextView) -> Unit
    ): LinearLayout {
        val ly = LinearLayout(ChimelongApp.appContext)
        ly.layoutParams = LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.weight = 1.0f
        }
        ly.orientation = LinearLayout.VERTICAL
        val tv = TextView(ChimelongApp.appContext)
        val fontSize = setFont?.fontSize ?: item.fontSize
        // Source sizes are halved and applied as sp, so fontSize 28 gives 14sp.
        tv.textSize = fontSize.toFloat() / 2
        // Line height comes from setFont first, then from the item, both in dp. With neither set,
        // the label wraps its text.
        var lineHeight = ViewGroup.LayoutParams.WRAP_CONTENT
        val fontLineHeight = setFont?.lineHeight
        val itemLineHeight = item.lineHeight
        if (!fontLineHeight.isNullOrBlank()) {
            lineHeight = ScreenUtil.dpToPx(fontLineHeight.toFloat())
        } else if (!itemLineHeight.isNullOrBlank()) {
            lineHeight = ScreenUtil.dpToPx(itemLineHeight.toFloat())
        }

        tv.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            lineHeight
        )
        tv.text = item.name
        tv.gravity = Gravity.CENTER
        ly.addView(tv)
        applyTabStyle(ly, tv, item, isSelected, setFont)
        // selectCallback runs first, so the row can restyle the old tab and update its index. Then
        // this cell's Boolean tag, set by applyTabStyle, skips restyling when the cell is already
        // selected.
        ly.setOnClickListener {
            selectCallback(ly, tv)
            if (it.tag == true) {
                // tab已经被选中
            } else {
                // 由未被选择转为被选择样式
                applyTabStyle(ly, tv, item, true, setFont)
            }
        }

        return ly
    }

    /**
     * Creates the first-level row once, sized to the theme width and attached to rootView right
     * away. Its spacing and alignment follow the same TOP-or-bottom rule as the second-level
     * container, using categorySpaceY and categoryAlign.
     */
    private fun ensureFirstCategoryTabContainer() {
        if (!this::firstCategoryTabContentView.isInitialized) {
            firstCategoryTabContentView = LinearLayout(ChimelongApp.appContext)
            val containerLp = FrameLayout.LayoutParams(
                width,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            val categorySpaceY = dataItem.categorySpaceY
            val categorySpaceYPx = if (categorySpaceY.isNullOrBlank()) {
                0
            } else {
                ScreenUtil.dpToPx(categorySpaceY.toFloat())
            }
            if (dataItem.categoryAlign.equals("TOP")) {
                // 顶部
                containerLp.setMargins(
                    0,
                    categorySpaceYPx,
                    0,
                    0
                )
                containerLp.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            } else {
                // 底部
                containerLp.setMargins(
                    0,
                    0,
                    0,
                    categorySpaceYPx
                )
                containerLp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            }
            firstCategoryTabContentView.layoutParams = containerLp

            rootView.addView(firstCategoryTabContentView)
        }
    }

    /**
     * Each colour and image is taken from setFont when that field is set, else from the item.
     * Blank colours leave the current colour unchanged. Color.parseColor throws
     * IllegalArgumentException on an unparseable colour string.
     */
    private fun applyTabStyle(v: LinearLayout, tv: TextView, item: ComplexContentCategoryItem, isSelected: Boolean, setFont: SetFont?) {
        if (isSelected) {
            val fontActiveColor = setFont?.fontActiveColor ?: item.fontActiveColor
            if (!fontActiveColor.isNullOrBlank()) {
                tv.setTextColor(Color.parseColor(fontActiveColor))
            }
            val fontActiveBgColor = setFont?.fontActiveBgColor ?: item.fontActiveBgColor
            if (!fontActiveBgColor.isNullOrBlank()) {
                v.setBackgroundColor(Color.parseColor(fontActiveBgColor))
            }
            // tab背景image
            val imageBgUrl = setFont?.tabTextActiveImageUrl ?: item.tabTextActiveImageUrl ?: ""
            // Child 1 is reused when an earlier selection already added it.
            val iv = if (v.getChildAt(1) == null) {
                ImageView(ChimelongApp.appContext)
            } else {
                v.getChildAt(1) as ImageView
            }
            // The loader reports the image's width and height. These become the ImageView's
            // horizontally centred size before the image itself is loaded into it.
            GlideImageLoader.loadWithSizeCallback(ChimelongApp.appContext, imageBgUrl) { width, height ->
                val ivLp = LinearLayout.LayoutParams(width, height)
                ivLp.gravity = Gravity.CENTER_HORIZONTAL
                // imageView居中显示
                iv.layoutParams = ivLp
                GlideImageLoader.loadSimple(ChimelongApp.appContext, imageBgUrl, iv)
            }
            // The view is attached right away, and its size is set only when the size callback
            // fires.
            if (v.getChildAt(1) == null) {
                v.addView(iv)
            }
        } else {
            // Unselected tabs get a transparent background and an emptied image, but keep child 1
            // for reuse.
            v.setBackgroundColor(ChimelongApp.appContext.resources.getColor(ColorRes.transparent))
            if (v.getChildAt(1) != null) {
                (v.getChildAt(1) as ImageView).setImageDrawable(null)
            }
            val fontColor = setFont?.fontColor ?: item.fontColor
            if (!fontColor.isNullOrBlank()) {
                tv.setTextColor(Color.parseColor(fontColor))
            }
        }
        // This Boolean tag is what the click listener in createTextCategoryTab checks.
        v.tag = isSelected
    }

    /**
     * 组装theme内容
     */
    override fun setThemeContent(content: String?): Boolean {
        // Any parsing failure, including a null result failing the non-null cast, is logged and
        // returned as false. Any dataItem assigned earlier stays in place.
        return try {
            dataItem = JsonUtils.fromJson(content, ComplexContentCategoryTheme::class.java) as ComplexContentCategoryTheme
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    override fun getHeightMatchWidth(width: Float): Float {
        // The width argument is ignored. A blank configured height returns 0, which
        // addToParentView treats as WRAP_CONTENT; otherwise the dp height is converted to px.
        if (dataItem.height.isNullOrBlank()) {
            return 0f
        }
        return ScreenUtil.dpToPx(dataItem.height.toFloat()).toFloat()
    }

    override fun getThemeView(): View {
        // rootView is lateinit, so this throws if called before addToParentView.
        return rootView
    }
}
