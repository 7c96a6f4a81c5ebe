/*
 * Shows one product, fetched by the id in the launching intent, and lets the user pick size
 * attributes and a quantity, then either add it to a locally stored cart or go straight to order
 * confirmation. initData sends the detail request, and requestCallback parses the reply into
 * goods. bindGoods then fills the image pager, description, related-goods grid, size list and
 * price, and only after that are the content, action bar and plan/share icons shown or enabled.
 * Size choices reported by the size adapter become a comma-joined symbol path, which is matched
 * against the goods' inventory entries. The matched entry sets the price, stock text, button
 * states and quantity limit. Adding to the cart plays a short animation first and writes the cart
 * row when it ends, merging it with an existing row for the same goods, inventory and user.
 */
package com.zenlator.changlong.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zenlator.changlong.ChimelongApp;
import com.zenlator.changlong.adapter.ChimelongGoodsImagePagerAdapter;
import com.zenlator.changlong.appwidget.ChimelongGridView;
import com.zenlator.changlong.appwidget.ChimelongListView;
import com.zenlator.changlong.appwidget.HackyViewPager;
import com.zenlator.changlong.appwidget.LoadingDialog;
import com.zenlator.changlong.appwidget.RichHtmlWebView;
import com.zenlator.changlong.db.DBUtilsHelper;
import com.zenlator.changlong.entity.CLShareDataEntity;
import com.zenlator.changlong.entity.ChimelongGoodsEntity;
import com.zenlator.changlong.entity.ChimelongHotelScenicShoppingCart;
import com.zenlator.changlong.entity.ChimelongUserEntity;
import com.zenlator.changlong.network.ChimelongResponseEntity;
import com.zenlator.changlong.utils.ScreenUtil;
import com.zenlator.changlong.utils.ChimelongDataUtils;
import com.zenlator.changlong.utils.JsonUtils;
import com.zenlator.changlong.utils.WxShareHelper;
import com.zenlator.changlong.utils.StringUtils;
import com.zenlator.changlong.utils.DateUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.ViewIds;
import app.res.ResourceLayouts;
import app.res.ResourceStyles;

import app.listener.ConfirmListener;
import app.listener.SizeChangeListener;

import app.adapter.SizeAdapter;
import app.adapter.OtherGoodsAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import callbacks.ResponseCallback;

public class ChimelongGoodsDetailsActivity extends BaseActivity {

    /**
     * Id of the goods to show, read from the "goods_id" intent extra; tapping a related item
     * starts another instance of this screen with that item's id.
     */
    private String goodsId;
    private ChimelongListView goodsSizeList;
    private SizeAdapter sizeAdapter;
    private ChimelongGoodsImagePagerAdapter imagePagerAdapter;
    private HackyViewPager viewPager;
    private ImageView leftIcon;
    private ImageView rightIcon;

    // Current displayed image index
    private int imageIndex;
    private ScrollView goodsScroll;
    private TextView goodsNameText;
    private RichHtmlWebView infoWebView;
    private ChimelongGridView otherGoodsGrid;
    private OtherGoodsAdapter otherGoodsAdapter;
    private ChimelongGoodsEntity goods;
    private TextView addCartView;
    private TextView addReserveView;
    private TextView priceText;
    private ImageView animImage;
    private LinearLayout planLayout;
    private TextView numText;
    private Button increaseButton;
    private Button decreaseButton;
    private ImageView planIcon;
    private ImageView shareIcon;

    /**
     * Current user row, reloaded from the local database each time a cart item is built or saved;
     * its user id is part of the key of the cart rows.
     */
    private ChimelongUserEntity user;
    private TextView totalNumText;
    /**
     * Inventory entry matching the current full size selection, or null when nothing or only part
     * is selected. For is_size 2, quantity, cart and reserve actions stop while it is null, and
     * adding to the cart lowers its in-memory stock.
     */
    private ChimelongGoodsEntity.GoodsInventory selectedInventory;
    private LinearLayout cartAndReserveLayout;

    /**
     * Backing lists handed to the image pager, size and related-goods adapters in initViews;
     * bindGoods appends the response data to them and then notifies each adapter.
     */
    private List imageList = new ArrayList<String>();
    private List sizeInfoList = new ArrayList<ChimelongGoodsEntity.GoodsSizeInfo>();
    private List otherGoodsList = new ArrayList<ChimelongGoodsEntity.OtherGoods>();

    /**
     * Opens a new details screen for the tapped related item, passing its id under the same extra
     * key this screen reads.
     */
    private AdapterView.OnItemClickListener otherGoodsClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            ChimelongGoodsEntity.OtherGoods otherGoodsItem = otherGoodsAdapter.getItem(position);
            Intent intent = new Intent();
            intent.setClass(ChimelongGoodsDetailsActivity.this, ChimelongGoodsDetailsActivity.class);
            intent.putExtra("goods_id", otherGoodsItem.getId());
            startActivity(intent);
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // The arrows step the pager one image at a time and stop at both ends: with 3 images the
        // right arrow does nothing once imageIndex is 2, and the left arrow does nothing at 0.
        if (viewId == ViewIds.left_icon) {
            if (imageIndex == 0) {
                return;
            }
            imageIndex = imageIndex - 1;
            viewPager.setCurrentItem(imageIndex);
        } else if (viewId == ViewIds.right_icon) {
            if (imageIndex == imagePagerAdapter.getCount() - 1) {
                return;
            }
            imageIndex = imageIndex + 1;
            viewPager.setCurrentItem(imageIndex);
        } else if (viewId == ViewIds.add_cart) {
            // Both cart and reserve need a local user; without one the login screen opens and the
            // click does nothing else.
            if (!ChimelongApp.hasLocalUser) {
                Intent intent = new Intent();
                intent.setClass(ChimelongGoodsDetailsActivity.this, LoginActivity.class);
                startActivity(intent);
                return;
            }
            // With is_size 2 the checks use the selected inventory, and the typed quantity must
            // not exceed its stock. With is_size 1 only a total_num of zero blocks the action. Any
            // other value skips the stock checks.
            int isSize = goods.getIs_size();
            if (2 == isSize) {
                if (selectedInventory == null) {
                    Toast.makeText(ChimelongGoodsDetailsActivity.this, "请勾选您要的商品信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedInventory.getStock() == 0 || Integer.parseInt(numText.getText().toString()) > selectedInventory.getStock()) {
                    Toast.makeText(ChimelongGoodsDetailsActivity.this, "您勾选的商品库存不足", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (1 == isSize) {
                if (goods.getTotal_num() == 0) {
                    Toast.makeText(ChimelongGoodsDetailsActivity.this, "您勾选的商品库存不足", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // The quantity is taken off the in-memory stock before the animation, so a later add
            // on the same entry is checked against what is left: stock 5 with quantity 2 leaves 3.
            if (2 == isSize) {
                selectedInventory.setStock(selectedInventory.getStock() - Integer.parseInt(numText.getText().toString()));
            }
            // The cart row is written only when the animation ends, in animationListener.
            playAddToCartAnimation();
        } else if (viewId == ViewIds.add_reserve) {
            if (!ChimelongApp.hasLocalUser) {
                Intent intent = new Intent();
                intent.setClass(ChimelongGoodsDetailsActivity.this, LoginActivity.class);
                startActivity(intent);
                return;
            }
            int isSize = goods.getIs_size();
            if (2 == isSize) {
                if (selectedInventory == null) {
                    Toast.makeText(ChimelongGoodsDetailsActivity.this, "请勾选您要的商品信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (selectedInventory.getStock() == 0 || Integer.parseInt(numText.getText().toString()) > selectedInventory.getStock()) {
                    Toast.makeText(ChimelongGoodsDetailsActivity.this, "您勾选的商品库存不足", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (1 == isSize) {
                if (goods.getTotal_num() == 0) {
                    Toast.makeText(ChimelongGoodsDetailsActivity.this, "您勾选的商品库存不足", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // Reserve does not touch the database. One cart item, marked as selected, goes in a
            // one-element list under "carts" to the order confirmation screen; the cast works
            // because ArrayList is Serializable.
            ChimelongHotelScenicShoppingCart cartItem = buildCartItem();
            List cartList = new ArrayList<ChimelongHotelScenicShoppingCart>();
            cartItem.setSelect(true);
            cartList.add(cartItem);
            Intent intent = new Intent();
            intent.setClass(ChimelongGoodsDetailsActivity.this, OrderConfirmationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("carts", (Serializable) cartList);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (viewId == ViewIds.goods_jia) {
            // The quantity text is the only store of the chosen number; it is parsed again on
            // every press.
            int num = Integer.parseInt(numText.getText().toString());
            int isSize = goods.getIs_size();
            if (2 == isSize) {
                if (selectedInventory == null) {
                    Toast.makeText(ChimelongGoodsDetailsActivity.this, "请勾选您要的商品信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uses >= because the check runs before incrementing: with stock 3 and quantity 3
                // a further press is refused, so the shown quantity never passes the stock.
                if (selectedInventory.getStock() == 0 || num >= selectedInventory.getStock()) {
                    Toast.makeText(ChimelongGoodsDetailsActivity.this, "您勾选的商品库存不足", Toast.LENGTH_SHORT).show();
                    return;
                }
            } else if (1 == isSize) {
                // Goods without size entries cap the quantity at total_num in the same way.
                if (num >= goods.getTotal_num()) {
                    Toast.makeText(ChimelongGoodsDetailsActivity.this, "您勾选的商品库存不足", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            num = num + 1;
            numText.setText(num + "");
        } else if (viewId == ViewIds.goods_jian) {
            int num = Integer.parseInt(numText.getText().toString());
            // The quantity never goes below 1.
            if (num == 1) {
                return;
            }
            num = num - 1;
            numText.setText(num + "");
        } else if (viewId == ViewIds.plan_icon) {
            // The plan icon has no action on this screen
        } else if (viewId == ViewIds.share) {
            // Share stays disabled until the detail loads, which matters because shareGoods reads
            // goods.
            ShareDialog dialog = new ShareDialog(this, ResourceStyles.chimelongDialog, shareCallback);
            dialog.show();
        }
    }

    /**
     * onStart shows a loading dialog, and onResponse dismisses it. Only code "0" parses data into
     * goods and reveals the content; any other code shows the server message and leaves the views'
     * visibility unchanged.
     */
    private ResponseCallback requestCallback = new ResponseCallback(this) {
        @Override
        public void onResponse(ChimelongResponseEntity response) {
            LoadingDialog.dismissCurrent();
            if ("0".equals(response.code)) {
                goods = JsonUtils.parseObject(response.data, ChimelongGoodsEntity.class);
                // bindGoods runs before the views are made visible so they already hold the data,
                // and the icons are enabled only once goods is set.
                bindGoods();
                goodsScroll.setVisibility(View.VISIBLE);
                cartAndReserveLayout.setVisibility(View.VISIBLE);
                animImage.setVisibility(View.VISIBLE);
                setIconsEnabled(true);
            } else {
                Toast.makeText(ChimelongGoodsDetailsActivity.this, response.message, Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onStart() {
            LoadingDialog.showLoading(ChimelongGoodsDetailsActivity.this, "请稍候", true, ChimelongGoodsDetailsActivity.this);
        }
    };

    /**
     * Toggles the plan and share icons together; they start disabled in initViews and are enabled
     * after a successful load.
     */
    private void setIconsEnabled(boolean IsEnabled) {
        planIcon.setEnabled(IsEnabled);
        shareIcon.setEnabled(IsEnabled);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, which calls initData.
        goodsId = getIntent().getStringExtra("goods_id");
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts the detail request for goodsId; results arrive in requestCallback.
     */
    public void initData() {
        ChimelongApp.dataApi.getGoodsDetail(requestCallback, goodsId);
    }

    /**
     * The share dialog's two choices map to the isFriend flag: confirm passes false and cancel
     * passes true.
     */
    private ConfirmListener shareCallback = new ConfirmListener() {
        @Override
        public void onConfirm() {
            shareGoods(false);
        }

        @Override
        public void onCancel() {
            shareGoods(true);
        }
    };

    /**
     * Shares only when the goods carry share data and at least one of mini id or share URL is
     * non-blank. The shared page is built from share_url, share_img_url, title and content.
     */
    private void shareGoods(boolean isFriend) {
        CLShareDataEntity shareData = goods.getShare_data();
        if (shareData == null) {
            return;
        }
        if (!StringUtils.isBlank(shareData.getMini_id()) || !StringUtils.isBlank(shareData.getShare_url())) {
            WxShareHelper.shareWebpageEntry(this, isFriend, shareData.getShare_img_url(), shareData.getShare_title(), shareData.getShare_content(),
                    shareData.getShare_url());
        }
    }

    @Override
    public void initViews() {
        goodsSizeList = (ChimelongListView) findViewById(ViewIds.goods_size_list);
        viewPager = (HackyViewPager) findViewById(ViewIds.view_pager);
        leftIcon = (ImageView) findViewById(ViewIds.left_icon);
        rightIcon = (ImageView) findViewById(ViewIds.right_icon);
        goodsScroll = (ScrollView) findViewById(ViewIds.goods_scroll);
        goodsNameText = (TextView) findViewById(ViewIds.goods_name_text);
        infoWebView = (RichHtmlWebView) findViewById(ViewIds.info);
        otherGoodsGrid = (ChimelongGridView) findViewById(ViewIds.goods_other_grid);
        addCartView = (TextView) findViewById(ViewIds.add_cart);
        addReserveView = (TextView) findViewById(ViewIds.add_reserve);
        priceText = (TextView) findViewById(ViewIds.goods_price);
        animImage = (ImageView) findViewById(ViewIds.goods_anim_img);
        planLayout = (LinearLayout) findViewById(ViewIds.plan_layout);
        numText = (TextView) findViewById(ViewIds.goods_num);
        increaseButton = (Button) findViewById(ViewIds.goods_jia);
        decreaseButton = (Button) findViewById(ViewIds.goods_jian);
        // The size adapter reports each selection change through sizeChangeListener, which
        // re-resolves the matching inventory.
        sizeAdapter = new SizeAdapter(this, sizeInfoList);
        goodsSizeList.setAdapter(sizeAdapter);
        sizeAdapter.setListener(sizeChangeListener);

        imagePagerAdapter = new ChimelongGoodsImagePagerAdapter(this, imageList);
        viewPager.setAdapter(imagePagerAdapter);
        goodsSizeList.setFocusable(false);
        otherGoodsAdapter = new OtherGoodsAdapter(this, otherGoodsList);
        otherGoodsGrid.setAdapter(otherGoodsAdapter);
        planIcon = (ImageView) findViewById(ViewIds.plan_icon);
        shareIcon = (ImageView) findViewById(ViewIds.share);
        totalNumText = (TextView) findViewById(ViewIds.total_num);
        cartAndReserveLayout = (LinearLayout) findViewById(ViewIds.cart_and_reserve);
        // Plan and share stay disabled until the goods detail loads.
        setIconsEnabled(false);
    }

    @Override
    public void bindListeners() {
        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);
        addCartView.setOnClickListener(this);
        addReserveView.setOnClickListener(this);
        increaseButton.setOnClickListener(this);
        decreaseButton.setOnClickListener(this);
        otherGoodsGrid.setOnItemClickListener(otherGoodsClickListener);
        planIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
    }

    /**
     * Lists are appended, not replaced. A null image, related-goods or size list is skipped, but
     * its adapter is still notified.
     */
    private void bindGoods() {
        goodsNameText.setText(goods.getGoods_name());
        infoWebView.setHtml(goods.getIntroduce());
        totalNumText.setText("库存：" + goods.getTotal_num() + " 件");
        if (goods.getImgs() != null) {
            imageList.addAll(goods.getImgs());
        }
        imagePagerAdapter.notifyDataSetChanged();

        List<ChimelongGoodsEntity.OtherGoods> otherGoodss = goods.getOther_goods();
        if (otherGoodss != null) {
            otherGoodsList.addAll(otherGoodss);
        }
        otherGoodsAdapter.notifyDataSetChanged();

        // Size-based goods show a range from min_price to max_price that collapses when both are
        // equal: "10" and "20" give "¥ 10 - ¥ 20", while "15" and "15" give "¥ 15". Other goods
        // show price directly.
        if (goods.getIs_size() == 2) {
            List<ChimelongGoodsEntity.GoodsSizeInfo> sizeInfos = goods.getSize_info();
            if (sizeInfos != null) {
                sizeInfoList.addAll(sizeInfos);
            }
            sizeAdapter.notifyDataSetChanged();
            String minPrice = goods.getMin_price();
            String maxPrice = goods.getMax_price();
            String price = "¥ " + minPrice + " - ¥ " + maxPrice;
            if (minPrice.equals(maxPrice)) {
                price = "¥ " + minPrice;
            }
            priceText.setText(price);
        } else {
            priceText.setText("¥ " + goods.getPrice());
        }
    }

    /**
     * Each change rebuilds the symbol path from the adapter's active attributes and matches it
     * again.
     */
    private SizeChangeListener sizeChangeListener = new SizeChangeListener() {
        @Override
        public void onSizeChanged() {
            String selectedSizeSymbols = getSelectedSizeSymbols();
            selectInventory(selectedSizeSymbols);
        }
    };

    /**
     * The inventory is updated only when the symbols match one. A partial selection clears the
     * selected inventory but leaves the previous price and stock shown.
     */
    private void selectInventory(String selectedSizeSymbols) {
        // The match key is the comma-joined active symbols, for example "a,b", in the order the
        // adapter lists the size groups and attributes.
        List inventories = goods.getSize_inventory();
        final ChimelongGoodsEntity.GoodsInventory selected =
                ChimelongDataUtils.findInventoryBySymbolPath(inventories, selectedSizeSymbols);
        if (selected != null) {
            applyInventory(selected);
        } else {
            selectedInventory = null;
        }
    }

    /**
     * Cart and reserve are disabled while the animation runs, so another add cannot start
     * mid-flight. On end they are re-enabled, the row is saved and a short confirmation toast
     * appears.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {

        @Override
        public void onAnimationStart(Animation animation) {
            addCartView.setEnabled(false);
            addReserveView.setEnabled(false);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            addCartView.setEnabled(true);
            addReserveView.setEnabled(true);
            saveCartItem();
            Toast.makeText(ChimelongGoodsDetailsActivity.this, "添加成功", Toast.LENGTH_SHORT)
                    .show();
        }
    };

    /**
     * Shows the entry's price and stock and stores it as selectedInventory. Zero stock greys out
     * and disables cart, reserve and both quantity buttons; any other stock restores their
     * selector backgrounds and enables them.
     */
    private void applyInventory(final ChimelongGoodsEntity.GoodsInventory selected) {
        priceText.setText("¥" + selected.getPrice());
        int stock = selected.getStock();
        selectedInventory = selected;
        totalNumText.setText("库存：" + stock + " 件");
        if (stock == 0) {
            addCartView.setBackgroundResource(ColorRes.split_line_color);
            addCartView.setEnabled(false);
            addReserveView.setBackgroundResource(ColorRes.split_line_color);
            addReserveView.setEnabled(false);
            increaseButton.setEnabled(false);
            decreaseButton.setEnabled(false);
        } else {
            addCartView.setBackgroundResource(DrawableIds.textview_yellow_selector);
            addCartView.setEnabled(true);
            addReserveView.setBackgroundResource(DrawableIds.textview_orange_selector);
            addReserveView.setEnabled(true);
            increaseButton.setEnabled(true);
            decreaseButton.setEnabled(true);
        }
    }

    private void saveCartItem() {
        user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        List inventories = goods.getSize_inventory();
        String sizeSymbols = getSelectedSizeSymbols();
        final ChimelongGoodsEntity.GoodsInventory selected =
                ChimelongDataUtils.findInventoryBySymbolPath(inventories, sizeSymbols);
        // "0" stands for no matched size entry, the same value buildCartItem stores, so the lookup
        // below finds rows of goods without sizes.
        String inventoryId = "0";
        if (selected != null) {
            inventoryId = selected.getId();
        }
        ChimelongHotelScenicShoppingCart item = buildCartItem();
        ChimelongHotelScenicShoppingCart existingItem = (ChimelongHotelScenicShoppingCart) DBUtilsHelper.getEntityBySelector(Selector.from(ChimelongHotelScenicShoppingCart.class)
                .where("goods_id", "=", goods.getId())
                .and("attr_id", "=", inventoryId)
                .and("type", "=", "goods")
                .and("user_id", "=", user.getUser_id()));
        // A matching row has the new quantity added and its sub_total recomputed from the current
        // unit price: 2 stored plus 3 new at 12.5 gives 5 and 62.5. Without a match the new row is
        // saved as is.
        if (existingItem != null) {
            existingItem.setNumber(existingItem.getNumber() + item.getNumber());
            existingItem.setSub_total(getUnitPrice() * existingItem.getNumber());
            DBUtilsHelper.updateEntity(existingItem);
        } else {
            DBUtilsHelper.saveEntity(item);
        }
    }

    /**
     * Builds an unsaved cart row from the current goods, selection and quantity, used both by
     * saveCartItem and by the reserve path.
     */
    private ChimelongHotelScenicShoppingCart buildCartItem() {
        user = DBUtilsHelper.getEntityFirst(ChimelongUserEntity.class);
        List inventories = goods.getSize_inventory();
        String sizeSymbols = getSelectedSizeSymbols();
        final ChimelongGoodsEntity.GoodsInventory selected =
                ChimelongDataUtils.findInventoryBySymbolPath(inventories, sizeSymbols);
        String inventoryId = "0";
        // The goods price is parsed first and then replaced by the matched inventory's price, so
        // goods.getPrice must parse as a number even for size-based goods.
        double price = Double.parseDouble(goods.getPrice());
        if (selected != null) {
            price = Double.parseDouble(selected.getPrice());
            inventoryId = selected.getId();
        }
        ChimelongHotelScenicShoppingCart item = new ChimelongHotelScenicShoppingCart();
        item.setNumber(Integer.parseInt(numText.getText().toString()));
        item.setOrg_id("10035");
        item.setOut_date(0L);
        item.setSelect(false);
        item.setStatus("1");
        // sub_total is the unit price times the quantity: 12.5 and 2 give 25.0. For is_size other
        // than 1 or 2 the unit price is 0, so the sub_total is 0.
        item.setSub_total(getUnitPrice() * Integer.parseInt(numText.getText().toString()));
        item.setType("goods");
        item.setUser_id(user.getUser_id());
        item.setPrice(price);
        item.setAttr_id(inventoryId);
        // attr_name holds the slash-joined values of the active attributes, for example "Red/L".
        item.setAttr_name(getSelectedSizeValues());
        item.setGoods_id(goods.getId());
        item.setGoods_name(goods.getGoods_name());
        item.setCreateDate(DateUtils.nowMillis());
        item.setIs_distribution(goods.getIs_distribution());
        List<String> imgList = goods.getImgs();
        // Only the first image is kept as the row's picture; with no images img_url is left unset.
        if (imgList != null && imgList.size() > 0) {
            item.setImg_url(imgList.get(0));
        }
        item.setSort("3");
        return item;
    }

    /**
     * TranslateAnimation offsets are relative to the view's start. toY = 15dp minus the image's y
     * ends it 15dp from the parent's top: with 15dp at 45px and y at 600, toY is -555. toX moves
     * it right by the plan layout's x plus 15dp.
     */
    private void playAddToCartAnimation() {
        float animImageY = animImage.getY();
        float animImageX = planLayout.getX();
        float toX = animImageX + ScreenUtil.dpToPx(this, 15.0F);
        float toY = ScreenUtil.dpToPx(this, 15.0F) - animImageY;
        Animation translate = new TranslateAnimation(0, toX, 0, toY);
        translate.setDuration(800);
        animImage.startAnimation(translate);
        // The listener locks the buttons on start and saves the cart row on end.
        translate.setAnimationListener(animationListener);
    }

    /**
     * is_size 2 uses the price of the inventory matching the current selection, so a full
     * selection must exist. is_size 1 uses the goods price, and any other value yields 0.
     */
    private double getUnitPrice() {
        double amount = 0;
        int isSize = goods.getIs_size();
        if (2 == isSize) {
            List inventories = goods.getSize_inventory();
            String sizeSymbols = getSelectedSizeSymbols();
            final ChimelongGoodsEntity.GoodsInventory selected =
                    ChimelongDataUtils.findInventoryBySymbolPath(inventories, sizeSymbols);
            amount = Double.parseDouble(selected.getPrice());
        } else if (1 == isSize) {
            amount = Double.parseDouble(goods.getPrice());
        }
        return amount;
    }

    /**
     * Joins the symbols of every active attribute across all size groups with commas and drops the
     * trailing comma: active "a" and "b" give "a,b", and no active attribute gives an empty
     * string.
     */
    private String getSelectedSizeSymbols() {
        List sizeInfos = sizeAdapter.getSizes();
        String sizeSymbols = "";
        for (int i = 0; i < sizeInfos.size(); i++) {
            ChimelongGoodsEntity.GoodsSizeInfo sizeInfo = (ChimelongGoodsEntity.GoodsSizeInfo) sizeInfos.get(i);
            List<ChimelongGoodsEntity.GoodsSizeInfo.SizeAttrs> attrs = sizeInfo.getAttrs();
            for (int j = 0; j < attrs.size(); j++) {
                ChimelongGoodsEntity.GoodsSizeInfo.SizeAttrs attr = attrs.get(j);
                if (attr.isActive()) {
                    sizeSymbols += attr.getSymbol() + ",";
                }
            }
        }
        if (StringUtils.isNotBlank(sizeSymbols)) {
            sizeSymbols = sizeSymbols.substring(0, sizeSymbols.length() - 1);
        }
        return sizeSymbols;
    }

    /**
     * Walks the groups the same way but joins values with "/", so "Red" and "L" give "Red/L". The
     * lastIndexOf check trims only when at least one value was added.
     */
    private String getSelectedSizeValues() {
        List sizeInfos = sizeAdapter.getSizes();
        String sizeValues = "";
        for (int i = 0; i < sizeInfos.size(); i++) {
            ChimelongGoodsEntity.GoodsSizeInfo sizeInfo = (ChimelongGoodsEntity.GoodsSizeInfo) sizeInfos.get(i);
            List<ChimelongGoodsEntity.GoodsSizeInfo.SizeAttrs> attrs = sizeInfo.getAttrs();
            for (int j = 0; j < attrs.size(); j++) {
                ChimelongGoodsEntity.GoodsSizeInfo.SizeAttrs attr = attrs.get(j);
                if (attr.isActive()) {
                    sizeValues += attr.getValue() + "/";
                }
            }
        }
        if (sizeValues.lastIndexOf("/") != -1) {
            sizeValues = sizeValues.substring(0, sizeValues.length() - 1);
        }
        return sizeValues;
    }

    @Override
    public int getLayoutId() {
        return ResourceLayouts.chimelong_goods_details;
    }

    @Override
    public String getTitleText() {
        return "商品详情";
    }
}
