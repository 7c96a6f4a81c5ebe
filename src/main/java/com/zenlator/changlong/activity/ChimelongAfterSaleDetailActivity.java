/*
 * Shows the detail of one refund, identified by the "id" intent extra. The refund status enum list
 * is required first: it is read from preferences when cached, or else fetched with
 * queryEnumValueByKey, saved and then used. Only after that does loadRefundDetail run, because the
 * detail wrapper is converted to ChimelongAfterSaleDetailEntity using those enums. On a successful
 * detail response, bindDetail draws three parts in turn. First come the progress steps: one
 * weighted row per step in progressContainer, with a text label per named step laid out by margin
 * in progressStatusContainer. Then come the refund amounts and fields, and then one inflated row
 * per product.
 */
package com.zenlator.changlong.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.fastjson.JSON;
import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.SelectableRoundedImageView;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLLiveInfoEntity;
import com.zenlator.changlong.entity.ChimelongAfterSaleDetailEntity;
import com.zenlator.changlong.entity.ChimelongOrderPriceEntity;
import com.zenlator.changlong.entity.ChimelongSapOrderDetailEntity;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.entity.enums.CLEnumEntity;
import com.zenlator.changlong.entity.order.CLAfterSaleDetailWrapper;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.GlideImageLoader;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.PriceFormatter;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.StringUtils;

import app.adapter.TravellerNewAdapter;
import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;
import app.res.ViewIds;

import callbacks.ResponseCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChimelongAfterSaleDetailActivity extends BaseActivity
{

    private LinearLayout progressContainer;                                     //退款进度上部分的视图容器
    private RelativeLayout progressStatusContainer;                             //退款进度下部分的视图容器
    private TextView statusText;                                                //退款状态文本
    private TextView incrementIdText;                                           //订单id文本
    private TextView refundIdText;                                              //退款id文本
    private TextView applyTimeText;                                             //申请时间文本
    private TextView refundStatusTitleText;                                     //退款状态标题文本
    private LinearLayout productsContainer;                                     //商品列表的视图容器
    private TextView originPriceText;                                           //原价文本
    private TextView servicePriceText;                                          //实际服务金额文本
    private TextView refundPriceText;                                           //退款金额文本
    private TextView reasonText;                                                //退款原因文本
    private TextView basePriceText;                                             //底价文本
    private TextView basePointText;                                             //bp文本
    private TextView statusHintText;                                            //退款状态提示文本
    private ScrollView scrollView;                                              //根视图
    private SharedPreferences preferences;                                      //本地偏好设置
    private ChimelongUserEntity currentUser;                                    //当前用户对象
    private  LayoutInflater layoutInflater;                                     //布局渲染
    private String refundId;                                                    //退款id
    private List refundProgressList = new ArrayList();                          //退款进度列表
    /**
     * Filled either from the cached preference JSON or from enumCallback, and always set before
     * loadRefundDetail is called, since detailCallback passes it into the wrapper conversion.
     */
    private  List refundStatusEnums;                                            //退款状态枚举列表
    /**
     * Set by detailCallback before bindDetail runs; showRefundProgress reads its status hint, so
     * it must not be bound earlier.
     */
    ChimelongAfterSaleDetailEntity detailEntity;                                //实体对象


    /**
     * 初始化布局控件
     */
    @Override
    public void initViews()
    {
        progressContainer = (LinearLayout) findViewById(ViewIds.refund_progress_root_view);
        progressStatusContainer = (RelativeLayout) findViewById(ViewIds.refund_progress_parent_view);
        statusText = (TextView) findViewById(ViewIds.after_sale_status_text);
        incrementIdText = (TextView) findViewById(ViewIds.increment_id_text);
        refundIdText = (TextView) findViewById(ViewIds.refund_id);
        applyTimeText = (TextView) findViewById(ViewIds.apply_time_text);
        refundStatusTitleText = (TextView) findViewById(ViewIds.refund_status_title_text);
        originPriceText = (TextView) findViewById(ViewIds.refund_origin_price_text);
        servicePriceText = (TextView) findViewById(ViewIds.service_price_text);
        refundPriceText = (TextView) findViewById(ViewIds.refund_price_text);
        reasonText = (TextView) findViewById(ViewIds.refund_reason_text);
        basePriceText = (TextView) findViewById(ViewIds.base_price_text);
        basePointText = (TextView) findViewById(ViewIds.base_point_text);
        scrollView = (ScrollView) findViewById(ViewIds.scroll_view);
        statusHintText = (TextView) findViewById(ViewIds.status_hint);
        productsContainer = (LinearLayout) findViewById(ViewIds.ll_products);
    }

    /**
     * 绑定退款进度显示
     * @param refundProgressList
     */
    private void showRefundProgress(List refundProgressList)
    {
       // A null or empty progress list draws no steps, but the labels pass and the status hint are
       // still run below.
       if (refundProgressList != null && refundProgressList.size() > 0)
       {
           for (int i = 0; i < refundProgressList.size(); i++)
           {
               ChimelongAfterSaleDetailEntity.RefundProgress refundProgress = (ChimelongAfterSaleDetailEntity.RefundProgress)refundProgressList.get(i);
               // Each step gets a freshly inflated row appended to progressContainer; nothing is
               // removed first, so the rows add to whatever the container already holds.
               View refundProgressView = (LinearLayout) layoutInflater.inflate(ResourceLayouts.item_after_sale_detail_content_layout, null);

               View leftLine = refundProgressView.findViewById(ViewIds.left_line);
               ImageView statusImg = (ImageView) refundProgressView.findViewById(ViewIds.after_sale_status_img);
               View rightLine = refundProgressView.findViewById(ViewIds.right_line);

               TextView statusText = (TextView) refundProgressView.findViewById(ViewIds.after_sale_text);
               TextView date = (TextView) refundProgressView.findViewById(ViewIds.after_sale_date);
               TextView minute = (TextView) refundProgressView.findViewById(ViewIds.after_sale_minute);

               // The first step hides its left connector and the last hides its right one, so a
               // single step shows neither line.
               if (i == 0)
               {
                   leftLine.setVisibility(View.GONE);
               }
               if (i == refundProgressList.size() - 1)
               {
                   rightLine.setVisibility(View.GONE);
               }
               // is_pass 0 draws grey lines with the not-passed icon, 1 draws green lines with the
               // passed icon, and 2 draws green lines with the dismissed icon. Any other value
               // leaves the row's default look.
               int isPass = refundProgress.getIs_pass();
               if (isPass == 0)
               {
                   leftLine.setBackgroundResource(ColorRes.color_4DB3B3B3);
                   rightLine.setBackgroundResource(ColorRes.color_4DB3B3B3);
                   statusImg.setBackgroundResource(DrawableIds.after_sale_not_pass_icon);
               } else if (isPass == 1)
               {
                   leftLine.setBackgroundResource(ColorRes.color_4CCB7A);
                   rightLine.setBackgroundResource(ColorRes.color_4CCB7A);
                   statusImg.setBackgroundResource(DrawableIds.after_sale_passed_icon);

               } else if (isPass == 2)
               {
                   leftLine.setBackgroundResource(ColorRes.color_4CCB7A);
                   rightLine.setBackgroundResource(ColorRes.color_4CCB7A);
                   statusImg.setBackgroundResource(DrawableIds.after_sale_dismissed_icon);
               }
               statusText.setText(refundProgress.getRefund_status());
               String createDate = refundProgress.getCreate_date();
               if (StringUtils.isNotBlank(createDate))
               {
                   // create_date is expected to hold a date part and a time part separated by a
                   // space; the first piece goes to the date view and the second to the minute
                   // view.
                   String[] timeArray = createDate.split(" ");
                   date.setText(timeArray[0]);
                   minute.setText(timeArray[1]);
               }
               // Every step row has weight 1, so the rows share progressContainer's space equally,
               // whatever the number of steps.
               LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
               lp.weight = 1.0f;
               refundProgressView.setLayoutParams(lp);
               progressContainer.addView(refundProgressView);
           }
       }
        this.showProgressStatus(refundProgressList);
        // The hint is read from detailEntity, so this method must be called only after
        // detailCallback has set that field.
        statusHintText.setText(detailEntity.getStatus_hint());
    }

    /**
     * 绑定退款进度
     * @param progressData
     */
    private void showProgressStatus(List progressData)
    {
        if (progressData != null && progressData.size() > 0)
        {
            for (int i = 0; i < progressData.size(); i++)
            {
                ChimelongAfterSaleDetailEntity.RefundProgress refundProgress = (ChimelongAfterSaleDetailEntity.RefundProgress)progressData.get(i);
                // Only steps with a non-blank progress name get a label, but i still counts every
                // step, so each label stays lined up with its own node even when earlier steps
                // were skipped.
                String refundStatusName = refundProgress.getRefund_progress();
                    if (StringUtils.isNotBlank(refundStatusName))
                        {
                            View refundProgressView = (LinearLayout) layoutInflater.inflate(ResourceLayouts.item_after_sale_detail_status_layout, null);
                            TextView tvRefundStatusName = (TextView) refundProgressView.findViewById(ViewIds.after_progress_text);
                            tvRefundStatusName.setText(refundStatusName);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Example: if dpToPx gives 108 and 66 and the screen is 1080 wide with
                            // 3 steps, each slot is (1080 - 216) / 3 = 288 by integer division.
                            // The first label's left margin is then 288 - 66 = 222, and the
                            // second's is 576 - 66 = 510.
                            int mangeWidth = ScreenUtil.dpToPx(this, 36.0f);
                            int hintWidth = ScreenUtil.dpToPx(this, 22.0f);

                            // 按进度数均分屏幕宽度，使状态文字对齐对应节点
                            lp.leftMargin = (i + 1) * ((ChimelongApp.screenWidth - mangeWidth * 2) / (progressData.size())) - hintWidth;
                            lp.topMargin = ScreenUtil.dpToPx(this, 7f);

                            refundProgressView.setLayoutParams(lp);
                            progressStatusContainer.addView(refundProgressView);
                        }
            }
        }
    }

    /**
     * 显示价格明细
     * @param orderDetail
     * @param view
     */
    private void showPriceDetail(ChimelongSapOrderDetailEntity orderDetail, View view)
    {

        // The price dialog opens only when the product has a non-empty price list, which matches
        // when bindProducts makes the price row visible.
        List<ChimelongOrderPriceEntity> orderPriceDetail = orderDetail.getPrice_list();
        if (orderPriceDetail != null && orderPriceDetail.size() > 0)
        {
            new OrderPriceDialog(this, ResourceStyles.chimelongDialog, orderPriceDetail, "").show();
        }
    }

    /**
     * 补充显示商品详情
     * @param orderDetail
     * @param view
     */
    private void showProductDetail(ChimelongSapOrderDetailEntity orderDetail, View view)
    {
        String desc = orderDetail.getDescription();
        // The product detail dialog opens only for a non-blank description, shown under the title
        // "产品详情".
        if (StringUtils.isNotBlank(desc)) {
            new ScenicHotelInfoDialog(this, ResourceStyles.chimelongDialog, "产品详情", orderDetail.getDescription(), true).show();
        }
    }

    /**
     * do 绑定退款信息
     * @param detail
     */
    private void bindRefundInfo(ChimelongAfterSaleDetailEntity detail)
    {
        statusText.setText(detail.getRefund_status());                      //绑定退款状态描述
        incrementIdText.setText(detail.getIncrement_id());                  //绑定订单号
        refundIdText.setText(detail.getId());                               //绑定退款id
        applyTimeText.setText(detail.getApply_time());                      //绑定退款申请时间
        refundStatusTitleText.setText(detail.getRefund_status_title());
        // The three amounts go through PriceFormatter, while the reason is shown as received.
        originPriceText.setText(PriceFormatter.format(detail.getRefund_origin_price()));
        servicePriceText.setText(PriceFormatter.format(detail.getService_price()));
        refundPriceText.setText(PriceFormatter.format(detail.getRefund_price()));
        reasonText.setText(detail.getRefund_reason());

        // The base price and base point views are hidden entirely when their values are blank,
        // rather than shown empty.
        if (StringUtils.isNotBlank(detail.getBase_price()))
        {
            basePriceText.setText(detail.getBase_price());
            basePriceText.setVisibility(View.VISIBLE);
        } else
        {
            basePriceText.setVisibility(View.GONE);
        }

        if (StringUtils.isNotBlank(detail.getBase_point()))
        {
            basePointText.setText(detail.getBase_point());
            basePointText.setVisibility(View.VISIBLE);
        } else
        {
            basePointText.setVisibility(View.GONE);
        }
    }

    /**
     * do 绑定列表商品
     * @param detail
     */
    private void bindProducts(ChimelongAfterSaleDetailEntity detail)
    {

        // The container is cleared first, so binding again replaces the product rows instead of
        // duplicating them.
        productsContainer.removeAllViews();
        for (final ChimelongSapOrderDetailEntity afterSaleProduct : detail.getProducts())
        {
            View orderDetail = View.inflate(ChimelongAfterSaleDetailActivity.this, ResourceLayouts.item_after_sale_detail_list_layout, null);

            SelectableRoundedImageView product_img = (SelectableRoundedImageView) orderDetail.findViewById(ViewIds.product_img);
            TextView tv_order_id = (TextView) orderDetail.findViewById(ViewIds.tv_order_id);
            TextView product_name = (TextView) orderDetail.findViewById(ViewIds.product_name);
            TextView product_detail = (TextView) orderDetail.findViewById(ViewIds.product_detail);
            TextView product_date = (TextView) orderDetail.findViewById(ViewIds.product_date);
            TextView tag_info = (TextView) orderDetail.findViewById(ViewIds.tag_info);
            LinearLayout lly_item_price = (LinearLayout) orderDetail.findViewById(ViewIds.lly_item_price);
            TextView item_price = (TextView) orderDetail.findViewById(ViewIds.item_price);
            TextView number_text = (TextView) orderDetail.findViewById(ViewIds.number_text);
            ChimelongListView hotel_person_list = (ChimelongListView) orderDetail.findViewById(ViewIds.hotel_person_list);
            LinearLayout price_detail_layout = (LinearLayout) orderDetail.findViewById(ViewIds.price_detail_layout);
            LinearLayout productInfoLayout = (LinearLayout) orderDetail.findViewById(ViewIds.product_info_layout);
            AppCompatTextView product_info_text = (AppCompatTextView) orderDetail.findViewById(ViewIds.product_info_text);
            int isPromotion = afterSaleProduct.getIs_promotion();
            int isFree = afterSaleProduct.getIs_free();

            // Every product row shows the same sub-order codes, taken from the refund as a whole
            // rather than from the product.
            tv_order_id.setText(detail.getSubOrderCodes());

            // The free flag is checked first, so a product marked both free and promotional gets
            // only the "赠品" label.
            if (1 == isFree)
            {
                product_name.setText(StringUtils.buildColoredLabel("赠品", afterSaleProduct.getCompany_name(), "#ffa303"));
            }else if(1 == isPromotion)
            {
                product_name.setText(StringUtils.buildColoredLabel("促销", afterSaleProduct.getCompany_name(), "#FA4858"));
            }else
            {
                product_name.setText(afterSaleProduct.getCompany_name());
            }
            // The product name is rendered as HTML, and tapping it opens the description dialog
            // through showProductDetail.
            product_detail.setText(StringUtils.fromHtml(afterSaleProduct.getProduct_name()));
            product_date.setText(afterSaleProduct.getDate_title());

            if (StringUtils.isNotBlank(afterSaleProduct.getPrice()))
            {                                                                                           //绑定商品的价格
                item_price.setText(PriceFormatter.format(afterSaleProduct.getPrice()));
                lly_item_price.setVisibility(View.VISIBLE);
            } else
            {
                lly_item_price.setVisibility(View.GONE);
            }
            number_text.setText("x" + afterSaleProduct.getNumber());                         //绑定商品的数量

            List<CLLiveInfoEntity> orderDetailProduct = afterSaleProduct.getTraveller_info();

            // The traveller list is shown only when the product carries traveller entries; each
            // product gets its own adapter.
            if (orderDetailProduct != null && orderDetailProduct.size() > 0)
            {
                TravellerNewAdapter adapter = new TravellerNewAdapter(ChimelongAfterSaleDetailActivity.this, orderDetailProduct, afterSaleProduct.getProduct_type()); //进行适配
                hotel_person_list.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                hotel_person_list.setVisibility(View.VISIBLE);
            } else
            {
                hotel_person_list.setVisibility(View.GONE);
            }
            GlideImageLoader.loadWithError(context, afterSaleProduct.getImg_url(), product_img, DrawableIds.chimelong_img_loading_bg);

            List<ChimelongOrderPriceEntity> priceList = afterSaleProduct.getPrice_list();
            // The price row is visible only when the price list is non-empty, so its tap listener
            // is reachable only when showPriceDetail has data to show.
            if (priceList == null || priceList.size() == 0)
            {
                price_detail_layout.setVisibility(View.GONE);
            } else
            {
                price_detail_layout.setVisibility(View.VISIBLE);
            }
                                                                                                        //绑定产品描述
            String desc = afterSaleProduct.getDescription();
            // The description block is hidden when the description is blank.
            if (StringUtils.isNotBlank(desc))
            {
                product_info_text.setText(desc);
                productInfoLayout.setVisibility(View.VISIBLE);
            }else
            {
                productInfoLayout.setVisibility(View.GONE);
            }


            // Each lambda captures this loop's product, so a tap opens the dialogs for that row's
            // own product.
            price_detail_layout.setOnClickListener(view -> showPriceDetail(afterSaleProduct, view));
            product_detail.setOnClickListener(view -> showProductDetail(afterSaleProduct, view));

            productsContainer.addView(orderDetail);
        }
    }

    /**
     * do 绑定展示详情
     * @param detail
     */
    private void bindDetail(ChimelongAfterSaleDetailEntity detail)
    {
        // Progress is bound first because it also sets the status hint from the detail; the other
        // two parts write their own views.
        showRefundProgress(detail.getRefund_progress());                    //绑定退款进度
        bindRefundInfo(detail);                                             //绑定退款信息
        bindProducts(detail);                                               //绑定列表商品
    }

    //接口回调相关
    private ResponseCallback enumCallback = new ResponseCallback(this)
    {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity)
        {
            LoadingDialog.dismissCurrent();
            if ("0".equals(responseEntity.code))
            {
                // A code of "0" with a parsable array caches the enums and continues to the detail
                // request. A null parse result or another code stops with a toast, and no detail
                // is loaded.
                CLEnumEntity[] enums = JsonUtils.parseArray(responseEntity.data, CLEnumEntity[].class);
                if (enums != null)
                {
                    refundStatusEnums = Arrays.asList(enums);
                    // Stored as JSON under "RefundStatusEnum", so later openings of this screen
                    // read the enums from preferences and skip this request.
                    preferences.edit().putString("RefundStatusEnum", JSON.toJSONString(refundStatusEnums)).commit();
                    loadRefundDetail();
                } else
                {
                    Toast.makeText(ChimelongAfterSaleDetailActivity.this, "加载数据错误", Toast.LENGTH_LONG).show();
                }
            } else
            {
                Toast.makeText(ChimelongAfterSaleDetailActivity.this, responseEntity.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart()
        {
            super.onStart();
            LoadingDialog.showLoading(ChimelongAfterSaleDetailActivity.this, "请稍候", true, ChimelongAfterSaleDetailActivity.this);
        }
    };

    private ResponseCallback detailCallback = new ResponseCallback(this)
    {
        @Override
        public void onResponse(ChimelongResponseEntity responseEntity)
        {
            // Only code "0" is handled. For any other code the loading dialog is dismissed and
            // nothing is bound, and no message is shown.
            String code = responseEntity.code;
            LoadingDialog.dismissCurrent();
            if ("0".equals(code))
            {
                // The scroll view is made visible only once detail data has arrived.
                scrollView.setVisibility(View.VISIBLE);
                CLAfterSaleDetailWrapper clAfterSaleDetailWrapper = JsonUtils.parseObject(responseEntity.data, CLAfterSaleDetailWrapper.class);
                // The conversion uses the enum list, which the onCreate flow always sets before
                // this request is sent.
                detailEntity = clAfterSaleDetailWrapper.toChimelongAfterSaleDetailEntity(refundStatusEnums);
                bindDetail(detailEntity);
            }
        }

        @Override
        public void onStart()
        {
            super.onStart();
            LoadingDialog.showLoading(ChimelongAfterSaleDetailActivity.this, "请稍候", true, ChimelongAfterSaleDetailActivity.this);
        }
    };

    /**
     * 数据初始化
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        title = "退款详情";
        super.onCreate(savedInstanceState);
        layoutInflater = LayoutInflater.from(this);
        refundId = getIntent().getStringExtra("id");
        currentUser = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        preferences = ChimelongApp.preferences;
        // An empty stored string means the enums were never cached, so they are fetched and the
        // detail load waits for enumCallback.
        if (preferences.getString("RefundStatusEnum", "").length() < 1)
        {
            loadRefundStatusEnums();
        } else
        {
            // When the enums are cached, the detail request is sent at once, with no enum request
            // first.
            refundStatusEnums = JsonUtils.parseEnumList(preferences.getString("RefundStatusEnum", ""));
            loadRefundDetail();
        }
    }

    /**
     * 加载状态枚举
     */
    private void loadRefundStatusEnums()
    {

        ChimelongApp.dataApi.queryEnumValueByKey(enumCallback, "RefundStatusEnum");
    }

    /**
     * 加载退款详情
     */
    private void loadRefundDetail()
    {
        // The refund id comes from the "id" intent extra read in onCreate.
        ChimelongApp.dataApi.getPersonalRefundInfo(detailCallback, refundId);
    }

    @Override
    public void bindListeners()
    {
    }

    @Override
    public int getLayoutId()
    {
        return ResourceLayouts.chimelong_after_sale_detail_layout;
    }

    @Override
    public String getTitleText()
    {
        return "退款详情";
    }
}
