/*
 * Loads one article by its "code" extra and fills the screen from it: title, tag chips, a banner,
 * and either a linked web page or HTML. The detail callback parses the response, starts a request
 * for the name of the last branch entry, and builds the share data before calling bindDetail. A
 * second callback reveals the branch label, and a tap on the label routes to that branch. The
 * share button opens a dialog whose two buttons each trigger a share.
 */
package com.zenlator.changlong.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import app.listener.ConfirmListener
import app.res.ResourceStrings
import app.res.ResourceStyles
import app.res.ViewIds
import callbacks.ResponseCallback
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator
import com.zenlator.changlong.ChimelongApp
import com.zenlator.changlong.adapter.CLGraphicRaidersTagAdapter
import com.zenlator.changlong.appwidget.LoadingDialog
import com.zenlator.changlong.databinding.ClGraphicRaidersActivityBinding
import com.zenlator.changlong.entity.CLGetBranchNameEntity
import com.zenlator.changlong.entity.CLShareDataEntity
import com.zenlator.changlong.entity.CLTravelsNewDetailEntity
import com.zenlator.changlong.entity.CLTravelsNewDetailTextEntity
import com.zenlator.changlong.entity.raiders.CLRaidersTagEntity
import com.zenlator.changlong.network.ChimelongResponseEntity
import com.zenlator.changlong.utils.BannerCropImageHolderView
import com.zenlator.changlong.utils.JsonUtils
import com.zenlator.changlong.utils.LinkRouter
import com.zenlator.changlong.utils.ScreenUtil
import com.zenlator.changlong.utils.StringUtils
import com.zenlator.changlong.utils.SharedToastUtils
import com.zenlator.changlong.utils.WxShareHelper

/**
 * 图文攻略详情: the picture-and-text sibling of CLVideoRaidersActivity. The article's IMAGE blocks
 * (or its head image) turn in the banner, its text blocks show below as HTML; a linked page
 * (SPECIFY_URL, WEIXIN_ARTICLE) opens in the web view instead.
 */
class CLGraphicRaidersActivity : BaseActivity() {

    private lateinit var binding: ClGraphicRaidersActivityBinding
    /**
     * Empty when the extra is absent. The request is still sent with it, and it also ends up in
     * the mini-program share path.
     */
    private var code: String = ""
    private var detail: CLTravelsNewDetailEntity? = null
    private var branchNameEntity: CLGetBranchNameEntity? = null
    private var shareData: CLShareDataEntity? = null
    /**
     * Backs the tag adapter. bindDetail refills this same list in place, so the lazily built
     * adapter sees the change after notifyDataSetChanged.
     */
    private val tags = ArrayList<CLRaidersTagEntity>()
    /**
     * Refilled on every bindDetail: IMAGE blocks come first, and the head image is added only when
     * no block supplied one.
     */
    private val bannerImages = ArrayList<String>()

    private val tagAdapter: CLGraphicRaidersTagAdapter by lazy {
        CLGraphicRaidersTagAdapter(tags)
    }

    override fun createContentView(): View {
        binding = ClGraphicRaidersActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getLayoutId(): Int = -1

    override fun initViews() {
        binding.statusBarSpace.layoutParams.height = ScreenUtil.getStatusBarHeight(this)
        binding.tagsList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.tagsList.adapter = tagAdapter
    }

    override fun bindListeners() {
        binding.shareButton.setOnClickListener(this)
        binding.item.setOnClickListener(this)
    }

    override fun getTitleText(): String = getString(ResourceStrings.str_raiders_recommend)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        code = intent.getStringExtra("code") ?: ""
        ChimelongApp.dataApi.getArticleDetail(detailCallback, code)
    }

    private val detailCallback = object : ResponseCallback(this@CLGraphicRaidersActivity) {
        override fun onStart() {
            super.onStart()
            LoadingDialog.showLoading(this@CLGraphicRaidersActivity, "加载中...", true, null)
        }

        override fun onResponse(res: ChimelongResponseEntity) {
            LoadingDialog.dismissCurrent()
            // Any code other than "0" stops here with the server message, or a generic network
            // error text when the message is null. The loading dialog is dismissed before either
            // outcome.
            if ("0" != res.code) {
                SharedToastUtils.showCenteredToast(this@CLGraphicRaidersActivity, res.message ?: "网络异常")
                return
            }
            detail = JsonUtils.fromJson(res.data, CLTravelsNewDetailEntity::class.java)
            if (detail == null) {
                SharedToastUtils.showCenteredToast(this@CLGraphicRaidersActivity, "攻略内容解析异常")
                return
            }
            // Only the last branch entry is used. With a null or empty list no branch request is
            // made, and the branch label keeps the visibility the layout gives it.
            detail!!.branchDataList?.lastOrNull()?.let {
                ChimelongApp.dataApi.getBranchName(branchNameCallback, it.busiCode, it.busiType)
            }
            // Built before bindDetail because bindDetail may replace share_url, and for
            // WEIXIN_ARTICLE clear mini_path, on linked pages.
            shareData = buildShareData(detail!!.name, "/packageSub/pages/strategy/strategy?code=$code", "", detail!!.headImage, null)
            bindDetail(detail!!)
        }
    }

    private val branchNameCallback = object : ResponseCallback(this@CLGraphicRaidersActivity) {
        override fun onResponse(res: ChimelongResponseEntity) {
            // The label is revealed only when the code is "0" and parsing gives an entity.
            // Otherwise it stays as it was, with no toast.
            if ("0" == res.code) {
                branchNameEntity = JsonUtils.fromJson(res.data, CLGetBranchNameEntity::class.java)
                branchNameEntity?.let {
                    binding.item.visibility = View.VISIBLE
                    binding.item.text = "${it.branchName} | "
                }
            }
        }
    }

    private fun bindDetail(entity: CLTravelsNewDetailEntity) {
        binding.title.text = entity.name
        tags.clear()
        entity.postTags?.forEach { tags.add(CLRaidersTagEntity().apply { name = it }) }
        tagAdapter.notifyDataSetChanged()

        bannerImages.clear()
        // sourceType picks the renderer. A linked page goes to the content web view, RICH_TEXT
        // content is set as HTML directly, and any other value, null included, is parsed as a JSON
        // list of text blocks.
        when (entity.sourceType) {
            "SPECIFY_URL", "WEIXIN_ARTICLE" -> {
                // A linked page: the page itself is shown and shared.
                binding.webViewLayout.contentWebView.visibility = View.VISIBLE
                binding.webViewLayout.contentWebView.loadUrl(entity.content)
                binding.htmlWebView.visibility = View.GONE
                shareData?.share_url = entity.content
                // WEIXIN_ARTICLE clears mini_path, while SPECIFY_URL keeps it.
                if ("WEIXIN_ARTICLE" == entity.sourceType) shareData?.mini_path = null
            }
            "RICH_TEXT" -> {
                binding.webViewLayout.contentWebView.visibility = View.GONE
                binding.htmlWebView.setHtml(entity.content)
            }
            else -> {
                binding.webViewLayout.contentWebView.visibility = View.GONE
                // The cast is unchecked. A null result means the content could not be parsed as a
                // block list.
                val blocks = JsonUtils.fromJsonType(entity.content, TextEntityListTypeToken().type)
                        as List<CLTravelsNewDetailTextEntity>?
                if (blocks == null) {
                    SharedToastUtils.showCenteredToast(this, "攻略内容解析异常")
                    // Returning here also skips the head-image fallback and the banner setup
                    // below, so the banner keeps its previous pages.
                    return
                }
                val html = StringBuilder()
                blocks.forEach {
                    // Example: blocks [IMAGE a, TEXT b, IMAGE c] give banner pages [a, c] and HTML
                    // "<p>b</p>". Block data is appended to the HTML unescaped.
                    if ("IMAGE" == it.type) bannerImages.add(it.data) else html.append("<p>").append(it.data).append("</p>")
                }
                binding.htmlWebView.setHtml(html.toString())
            }
        }
        // For linked and RICH_TEXT articles bannerImages is always empty here. Their only banner
        // page is therefore the head image, when it is not blank.
        if (bannerImages.isEmpty() && StringUtils.isNotBlank(entity.headImage)) {
            bannerImages.add(entity.headImage)
        }
        // Called on every successful bind, with an empty list when there are no image blocks and
        // no head image.
        binding.banner.setPages(CBViewHolderCreator {
            BannerCropImageHolderView(this, ImageView.ScaleType.CENTER_CROP)
        }, bannerImages)
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            ViewIds.share_btn -> ShareDialog(this, ResourceStyles.chimelongDialog, confirmListener).show()
            // Does nothing until the branch-name response has arrived and parsed to an entity.
            ViewIds.item -> branchNameEntity?.let {
                LinkRouter.dispatchLinkData(this, LinkRouter.buildLinkDataByType(it.branchCode, it.branchType), null, null)
            }
        }
    }

    private fun share(toFriend: Boolean) {
        // Nothing is shared before the detail response has built shareData.
        val data = shareData ?: return
        // Nothing is shared when neither a mini-program id nor a URL is present.
        if (StringUtils.isBlank(data.mini_id) && StringUtils.isBlank(data.share_url)) return
        WxShareHelper.share(this, data, toFriend)
    }

    private val confirmListener = object : ConfirmListener {
        // Confirm calls share(false) and cancel calls share(true), so the cancel button also
        // triggers a share.
        override fun onConfirm() = share(false)
        override fun onCancel() = share(true)
    }
}
