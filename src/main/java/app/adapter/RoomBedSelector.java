/*
 * Drives a three-level linked choice of room category, travel type and bed type, each shown in its
 * own RecyclerView, and resolves the chosen bed type back to one product of the hotel detail. The
 * constructor wires the three adapters' click handlers and then calls bindDetail, which picks the
 * initial product and category and cascades through updateBedInfo into the travel and bed lists.
 * Each click handler changes its level's state, calls updateSelectedProduct to look up the product
 * whose code equals the selected bed type's, and reports the change level (1, 2 or 3) to the
 * listener. The fields selectedProduct, selectedSaleAttribute and selectedBedType are shared state
 * that the bind methods read and overwrite in a fixed order.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlator.changlong.adapter.BedTypeTagAdapter;
import com.zenlator.changlong.adapter.CLRoomTypeTagAdapter;
import com.zenlator.changlong.adapter.TagAdapter;
import com.zenlator.changlong.appwidget.FlexboxLayoutManagerCustom;
import com.zenlator.changlong.entity.company.hotel.SaleAttribute;
import com.zenlator.changlong.entity.company.hotel.product.HotelPointProduct;
import com.zenlator.changlong.entity.company.hotel.product.HotelPointProductDetail;
import com.zenlator.changlong.entity.company.hotel.room.BedType;
import com.zenlator.changlong.entity.company.hotel.room.RoomCategory;
import com.zenlator.changlong.entity.company.hotel.room.TravelType;
import com.zenlator.changlong.utils.LogUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import app.res.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 房型 -> 可住人数 -> 床型 联动选择器
 */
public class RoomBedSelector {

    private Context context;
    /**
     * Holds the sale attributes, room categories and product list that every lookup in this class
     * scans.
     */
    private HotelPointProductDetail hotelDetail;

    // 房型容器
    private ViewGroup roomContainer;
    RecyclerView roomRecycler;
    CLRoomTypeTagAdapter roomAdapter;

    // 可住人数容器
    private ViewGroup travelContainer;
    RecyclerView travelRecycler;
    TagAdapter travelAdapter;

    // 床型容器
    private ViewGroup bedContainer;
    RecyclerView bedRecycler;
    BedTypeTagAdapter bedAdapter;

    /**
     * Called without a null check in bindDetail and updateSelectedProduct, so it must not be null.
     */
    private RoomSelectionListener listener;

    // 数据
    HashMap saleAttributeMap;
    /**
     * Sorted copy whose order matches roomAdapter positions, so onRoomClicked can index it with
     * the click position.
     */
    List<RoomCategory> roomCategories = new ArrayList<>();
    /**
     * Set by bindDetail and replaced by updateSelectedProduct; null when no bed type resolves to a
     * product, which makes bindBedTypes return early.
     */
    HotelPointProduct selectedProduct;
    /**
     * Stays null until a room category has a matching attribute; the travel and bed code paths
     * check it before use.
     */
    SaleAttribute selectedSaleAttribute;
    List<BedType> bedTypeList;
    /**
     * Its product code decides which product updateSelectedProduct reports.
     */
    BedType selectedBedType;

    public interface RoomSelectionListener {
        /**
         * 选中变化回调
         * @param product 当前选中的产品
         * @param changeLevel 1-房型 2-可住人数 3-床型
         */
        void onSelectionChanged(HotelPointProduct product, int changeLevel);
        /**
         * May receive null, both from bindDetail when no product is selected or default and from
         * updateSelectedProduct when no code matches.
         */
        void onProductChanged(HotelPointProduct product);
    }

    /**
     * Each container must hold its RecyclerView id, or findViewById returns null and setting its
     * layout manager throws. The listener already receives onProductChanged before the constructor
     * returns.
     */
    public RoomBedSelector(Context context, HotelPointProductDetail hotelDetail, ViewGroup roomContainer, ViewGroup travelContainer, ViewGroup bedContainer, RoomSelectionListener listener) {
        this.context = context;
        this.hotelDetail = hotelDetail;
        this.roomContainer = roomContainer;
        this.listener = listener;

        // 初始化房型
        roomRecycler = roomContainer.findViewById(ViewIds.roomContent);
        FlexboxLayoutManager roomlayoutManager = new FlexboxLayoutManagerCustom(context, 20);
        roomlayoutManager.setFlexDirection(FlexDirection.ROW);
        roomlayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        roomRecycler.setLayoutManager(roomlayoutManager);
        roomAdapter = new CLRoomTypeTagAdapter(new ArrayList<>());
        roomRecycler.setAdapter(roomAdapter);
        roomAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onRoomClicked(baseQuickAdapter, view, i));

        // 初始化可住人数
        this.travelContainer = travelContainer;
        travelRecycler = travelContainer.findViewById(ViewIds.travelContent);
        // Travel-type tags sit in one horizontal row, unlike the wrapping room and bed rows.
        travelRecycler.setLayoutManager( new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        travelAdapter = new TagAdapter(new ArrayList<>());
        travelRecycler.setAdapter(travelAdapter);
        travelAdapter.setTextSize(14);
        travelAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onTravelTypeClicked(baseQuickAdapter, view, i));

        // 初始化床型
        this.bedContainer = bedContainer;
        bedRecycler = bedContainer.findViewById(ViewIds.bedLabContent);
        FlexboxLayoutManagerCustom manager = new FlexboxLayoutManagerCustom(context, 20);
        roomlayoutManager.setFlexDirection(FlexDirection.ROW);
        roomlayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        bedRecycler.setLayoutManager(manager);
        bedAdapter = new BedTypeTagAdapter(new ArrayList<>());
        bedRecycler.setAdapter(bedAdapter);
        bedAdapter.setTextSize(14);
        bedAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onBedTypeClicked(baseQuickAdapter, view, i));

        // Runs last because it fills the adapters created above.
        bindDetail();
    }

    private void bindDetail() {
        // With no detail or no sale attributes, every adapter stays empty and the listener is
        // never called.
        if (hotelDetail == null) {
            return;
        }
        if (hotelDetail.getSaleAttribute() == null) {
            return;
        }
        // 创建映射表
        saleAttributeMap = new HashMap();
        for (SaleAttribute config : hotelDetail.getSaleAttribute()) {
            saleAttributeMap.put(config.getRoomCategoryCode(), config);
        }
        roomCategories.clear();
        roomCategories.addAll(hotelDetail.getRoomCategoryList());
        // 按 rank_no 倒序排序（降序）
        Collections.sort(roomCategories, (a, b) -> b.getRankNo()-a.getRankNo());
        // 取第一个已选中或默认的产品作为当前产品
        for (HotelPointProduct product : hotelDetail.getProducts()) {
            // Only the first product in list order that is selected or default is taken; it is
            // then flagged selected as well.
            if (product.isSelected() || product.isDefault()) {
                LogUtils.logDebug("=============", "product_code = " + product.getProduct_code() + "   price = " + product.getPrice()  );
                selectedProduct = product;
                product.setSelected(true); // 设置默认产品
                break;
            }
        }

        // The bed row is always shown, while member products hide the room row.
        bedContainer.setVisibility(View.VISIBLE);
        if (hotelDetail.isMemberProduct()) {
            roomContainer.setVisibility(View.GONE);
        } else {
            roomContainer.setVisibility(View.VISIBLE);
        }

        int currentRoomTypePositon = 0;
        for (int i = 0; i < roomCategories.size(); i++) {
            // Only the first matching category is picked; if none matches, position 0 stays
            // selected. If no product was selected or default above, no category matches.
            if (selectedProduct != null && selectedProduct.getRoomCategoryCode().equals(roomCategories.get(i).getCategoryCode())) {
                currentRoomTypePositon = i;
                break;
            }
        }
        // Null when no product was chosen or no attribute exists for its category, which makes
        // updateBedInfo do nothing.
        selectedSaleAttribute = selectedProduct == null ? null : (SaleAttribute) saleAttributeMap.get(selectedProduct.getRoomCategoryCode());

        roomAdapter.setNewData(roomCategories);
        roomAdapter.selectPosition(currentRoomTypePositon);
        roomAdapter.notifyDataSetChanged();

        // Fills the travel and bed lists and picks selectedBedType, but never replaces
        // selectedProduct, so the initial product is what gets reported next.
        updateBedInfo();

        listener.onProductChanged(selectedProduct);

    }

    /**
     * The bed list is rebound before the product is resolved, so bindBedTypes still preselects by
     * the old product's code. If the category has no attribute, updateBedInfo returns early and
     * the product is resolved from the previous bed type.
     */
    private void onRoomClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        String roomCategoryCode = roomCategories.get(i).getCategoryCode();
        selectedSaleAttribute = (SaleAttribute) saleAttributeMap.get(roomCategoryCode);
        updateBedInfo();
        updateSelectedProduct();
        listener.onSelectionChanged(selectedProduct, 1);
    }

    /**
     * Position i indexes getTravelType() directly, because bindTravelTypes built the tags in the
     * same order. Falls back to the attribute's own bed types; when neither exists, the bed list
     * stays as it was.
     */
    private void onTravelTypeClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (selectedSaleAttribute == null) {
            return;
        }
        travelAdapter.setSelectedIndex(i);
        travelAdapter.notifyDataSetChanged();
        if (selectedSaleAttribute.getTravelType()!=null && selectedSaleAttribute.getTravelType().get(i).getBedType()!=null) {
            bindBedTypes(selectedSaleAttribute.getTravelType().get(i).getBedType());
        } else {
            if (selectedSaleAttribute.getBedType()!=null) {
                bindBedTypes(selectedSaleAttribute.getBedType());
            }
        }
        updateSelectedProduct();
        listener.onSelectionChanged(selectedProduct, 2 );
    }

    /**
     * The bed list is not rebound here; only the bed choice and the resolved product change.
     */
    private void onBedTypeClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        selectedBedType = bedAdapter.getData().get(i);
        updateSelectedProduct();
        listener.onSelectionChanged(selectedProduct, 3);
    }

    /**
     * Returns early without a product, leaving the list and selectedBedType untouched. Every
     * entry's flag is cleared first; each entry whose code equals the current product's is
     * flagged, and the last such entry becomes selectedBedType.
     */
    void bindBedTypes(List bedTypeStrs) {
        if (selectedProduct == null) {
            return;
        }
        bedTypeList = bedTypeStrs;

        if (bedTypeList.size() > 0) {
            boolean hasSelected = false;
            for (int i = 0; i < bedTypeList.size(); i++) {
                BedType bedType = bedTypeList.get(i);
                bedType.setSelected(false);
                if (selectedProduct!=null && selectedProduct.getProduct_code().equals(bedType.getProductCode())) {
                    selectedBedType = bedTypeList.get(i);
                    bedType.setSelected(true);
                    hasSelected = true;
                }
            }
            if (!hasSelected) {
                selectedBedType = null;
            }
            // When no code matched, the first entry is chosen, e.g. [A, B] with no match selects
            // A.
            if (selectedBedType ==null) {
                selectedBedType = bedTypeList.get(0);
                selectedBedType.setSelected(true);
            }
            // 同一产品编码下优先选中有库存的床型
            outer:
            for (BedType bedType : bedTypeList) {
                if (bedType.getProductCode().equals(selectedBedType.getProductCode())) {
                    for (HotelPointProduct product : hotelDetail.getProducts()) {
                        if (product.getProduct_code().equals(bedType.getProductCode()) && product.isHasStock() ) {
                            if (selectedBedType!=bedType) {
                                selectedBedType.setSelected(false);
                            }
                            selectedBedType = bedType;
                            bedType.setSelected(true);
                            break outer;
                        }
                    }
                }
            }
        } else {
            selectedBedType = null;
        }

        // The adapter receives the same list instance held in bedTypeList.
        bedAdapter.replaceData(bedTypeList);
        bedAdapter.notifyDataSetChanged();
    }

    /**
     * A travel-type list, even an empty one, routes through bindTravelTypes. Otherwise the travel
     * row is hidden only when the attribute has a non-empty bed list; with neither, nothing
     * changes.
     */
    void updateBedInfo() {
        if (selectedSaleAttribute == null) {
            return;
        }

        // The divider is optional in the layout and is only toggled when present.
        View divider = bedContainer.findViewById(ViewIds.bed_info_divider);
        if (selectedSaleAttribute.getTravelType() != null) {
            bindTravelTypes(selectedSaleAttribute.getTravelType());
            travelContainer.setVisibility(View.VISIBLE);
            if (divider!=null) {
                divider.setVisibility(View.VISIBLE);
            }
        } else {
            if (selectedSaleAttribute.getBedType()!=null && selectedSaleAttribute.getBedType().size()>0) {
                travelContainer.setVisibility(View.GONE);
                if (divider!=null) {
                    divider.setVisibility(View.GONE);
                }
                bindBedTypes(selectedSaleAttribute.getBedType());
            }
        }
    }

    /**
     * Cleared first, so a null bed type yields a null product; otherwise the first product in list
     * order with a matching code wins.
     */
    void updateSelectedProduct() {
        selectedProduct = null;
        if (selectedBedType!=null) {
            for (HotelPointProduct product : hotelDetail.getProducts()) {
                if (selectedBedType.getProductCode().equals(product.getProduct_code())) {
                    selectedProduct = product;
                    break;
                }
            }
        }

        listener.onProductChanged(selectedProduct);
    }

    /**
     * The default travel type's bed types are bound, falling back to the attribute's. An empty
     * list clears selectedBedType, shows no tags and leaves the bed list unbound.
     */
    void bindTravelTypes(List<TravelType> travelTypes) {
        List travelTypeStrs = new ArrayList();
        int defautlIndex = 0;
        if (travelTypes.size() > 0) {
            for (int i = 0; i < travelTypes.size(); i++) {
                TravelType travelType = travelTypes.get(i);
                travelTypeStrs.add(travelType.getTravelTypeName());
                // The last travel type whose code equals the product's bundle travel type becomes
                // the default. It falls back to index 0 when none match. A null selectedProduct
                // matches none.
                if (selectedProduct != null && selectedProduct.getBundleTravelType().equals(travelType.getTravelType())) {
                    defautlIndex = i;
                }
            }
            if (travelTypes.get(defautlIndex).getBedType() != null) {
                bindBedTypes(travelTypes.get(defautlIndex).getBedType());
            } else if (selectedSaleAttribute.getBedType() != null) {
                bindBedTypes(selectedSaleAttribute.getBedType());
            }
        } else {
            selectedBedType = null;
        }

        // Tag order equals travelTypes order, which onTravelTypeClicked relies on when it indexes
        // by position.
        travelAdapter.updateTags(travelTypeStrs);
        travelAdapter.setSelectedIndex(defautlIndex);
        travelAdapter.notifyDataSetChanged();
    }

}
