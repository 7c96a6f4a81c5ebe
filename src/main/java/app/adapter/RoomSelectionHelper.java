/*
 * Coordinates three linked pickers for a hotel product: room category, travel type and bed type.
 * It resolves the product that their combination stands for. The constructor wires each
 * RecyclerView with its adapter and click handler. refresh then maps sale attributes by room
 * category, sorts the categories, picks the starting product and fills the pickers. Each choice
 * narrows the next one: a room picks a sale attribute, whose travel types or bed list feed the bed
 * picker, and the chosen bed type's product code selects the product.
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
import com.zenlator.changlong.entity.company.hotel.product.HotelProduct;
import com.zenlator.changlong.entity.company.hotel.product.HotelProductDetail;
import com.zenlator.changlong.entity.company.hotel.room.BedType;
import com.zenlator.changlong.entity.company.hotel.room.RoomCategory;
import com.zenlator.changlong.entity.company.hotel.room.TravelType;
import com.zenlator.changlong.utils.LogUtils;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import app.res.ViewIds;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class RoomSelectionHelper {
  // RecyclerViews
  RecyclerView roomRecycler;
  RecyclerView travelRecycler;
  RecyclerView bedRecycler;

  // Selection states
  SaleAttribute selectedSaleAttribute;
  HotelProduct selectedProduct;
  BedType selectedBedType;

  // Data
  List<RoomCategory> roomCategories = new java.util.ArrayList<>();
  List<BedType> bedTypes;
  /**
   * Keyed by room category code; if two sale attributes share a code, the later one replaces the
   * earlier one.
   */
  HashMap<String, SaleAttribute> saleAttributeMap;

  // Containers
  private ViewGroup roomContainer, travelContainer, bedContainer;

  // Adapters
  TagAdapter travelAdapter;
  BedTypeTagAdapter bedAdapter;
  CLRoomTypeTagAdapter roomAdapter;

  private Context context;
  private HotelProductDetail productDetail;

  private SelectionListener listener;

  /**
   * onSelectionChanged reports which picker moved: 1 for room, 2 for travel, 3 for bed.
   * onProductChanged fires each time the product is resolved again, including when the result is
   * null.
   */
  public interface SelectionListener {
    void onSelectionChanged(HotelProduct product, int selectionType);
    void onProductChanged(HotelProduct product);
  }

  /**
   * The containers must hold RecyclerViews with the ids roomContent, travelContent and
   * bedLabContent. The listener must be non-null, because refresh can call it before the
   * constructor returns.
   */
  public RoomSelectionHelper(Context context, HotelProductDetail detail,
                             ViewGroup roomCont, ViewGroup travelCont, ViewGroup bedCont,
                             SelectionListener listener) {
    this.context = context;
    this.productDetail = detail;
    this.roomContainer = roomCont;
    this.travelContainer = travelCont;
    this.bedContainer = bedCont;
    this.listener = listener;

    // Setup room recycler
    roomRecycler = roomCont.findViewById(ViewIds.roomContent);
    FlexboxLayoutManager roomLayoutManager = new FlexboxLayoutManagerCustom(context, 20);
    roomLayoutManager.setFlexDirection(FlexDirection.ROW);
    roomLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
    roomRecycler.setLayoutManager(roomLayoutManager);

    roomAdapter = new CLRoomTypeTagAdapter(new java.util.ArrayList<>());
    roomRecycler.setAdapter(roomAdapter);
    roomAdapter.setOnItemClickListener(this::onRoomSelected);

    // Setup travel recycler
    travelContainer = travelCont;
    travelRecycler = travelCont.findViewById(ViewIds.travelContent);
    travelRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

    travelAdapter = new TagAdapter(new java.util.ArrayList<>());
    travelRecycler.setAdapter(travelAdapter);
    travelAdapter.setTextSize(14);
    travelAdapter.setOnItemClickListener(this::onTravelSelected);

    // Setup bed type recycler
    bedContainer = bedCont;
    bedRecycler = bedCont.findViewById(ViewIds.bedLabContent);
    FlexboxLayoutManagerCustom bedLayoutManager = new FlexboxLayoutManagerCustom(context, 20);
    roomLayoutManager.setFlexDirection(FlexDirection.ROW);
    roomLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
    bedRecycler.setLayoutManager(bedLayoutManager);

    bedAdapter = new BedTypeTagAdapter(new java.util.ArrayList<>());
    bedRecycler.setAdapter(bedAdapter);
    bedAdapter.setTextSize(14);
    bedAdapter.setOnItemClickListener(this::onBedSelected);

    // Runs after the adapters are attached, so the first fill goes straight into the visible
    // lists. A null detail or a missing sale-attribute list leaves all three pickers empty.
    refresh();
  }

  private void refresh() {
    if (productDetail == null) {
      return;
    }

    if(productDetail.getSaleAttribute() == null){
      return;
    }

    // Build sale attribute map
    saleAttributeMap = new java.util.HashMap<>();
    for (SaleAttribute attr : productDetail.getSaleAttribute()) {
      saleAttributeMap.put(attr.getRoomCategoryCode(), attr);
    }

    // Update room categories
    roomCategories.clear();
    roomCategories.addAll(productDetail.getRoomCategoryList());

    // A higher rankNo comes first: for ranks 5 and 2, compareByRank returns 2 - 5 = -3, so the
    // rank-5 category sorts ahead.
    Collections.sort(roomCategories, (o1, o2) -> compareByRank(o1, o2));//房型排序

    // Update selected product
    for (HotelProduct product : productDetail.getProducts()) {
      if (product.isSelected() || product.isDefault()) {
        LogUtils.logDebug("=============", "product_code = " + product.getProduct_code() + "   price = " + product.getPrice());
        selectedProduct = product;
        product.setSelected(true);
        break;
      }
    }

    // Update UI visibility
    bedContainer.setVisibility(View.VISIBLE);

    // Member products hide the room picker, although the room adapter is still filled below.
    if(productDetail.isMemberProduct()){
      roomContainer.setVisibility(View.GONE);
    }else {
      roomContainer.setVisibility(View.VISIBLE);
    }



    // Find selected room position
    int roomTypePosition = 0;
    for (int i = 0; i < roomCategories.size(); i++) {
      if (selectedProduct.getRoomCategoryCode().equals(roomCategories.get(i).getCategoryCode())) {
        roomTypePosition = i;
        break;
      }
    }

    selectedSaleAttribute = saleAttributeMap.get(selectedProduct.getRoomCategoryCode());
    // Update room selection
    roomAdapter.setNewData(roomCategories);
    roomAdapter.selectPosition(roomTypePosition);
    roomAdapter.notifyDataSetChanged();

    // Update travel type section
    updateTravelSection();

    listener.onProductChanged(selectedProduct);
  }

  /**
   * Switching the room category swaps the sale attribute and rebuilds the travel and bed pickers
   * from it. The product is then resolved from whichever bed type that rebuild chose.
   */
  private void onRoomSelected(BaseQuickAdapter adapter, View view, int position) {
    String categoryCode = roomCategories.get(position).getCategoryCode();
    selectedSaleAttribute = saleAttributeMap.get(categoryCode);

    updateTravelSection();
    updateSelectedProduct();
    listener.onSelectionChanged(selectedProduct, 1);
  }

  private static int compareByRank(RoomCategory o1, RoomCategory o2) {
    return o2.getRankNo() - o1.getRankNo();
  }

  /**
   * The bed list comes from the tapped travel type when it has one, and otherwise from the sale
   * attribute's own bed list. If neither exists, the bed picker keeps its current list and
   * selection.
   */
  private void onTravelSelected(BaseQuickAdapter adapter, View view, int position) {
    travelAdapter.setSelectedIndex(position);
    travelAdapter.notifyDataSetChanged();

    // Update bed types based on travel type selection
    if (selectedSaleAttribute.getTravelType() != null && selectedSaleAttribute.getTravelType().get(position).getBedType() != null) {
      selectBedTypes(selectedSaleAttribute.getTravelType().get(position).getBedType());
    } else if (selectedSaleAttribute.getBedType() != null) {
      selectBedTypes(selectedSaleAttribute.getBedType());
    }

    updateSelectedProduct();
    listener.onSelectionChanged(selectedProduct, 2);
  }

  /**
   * Only the bed reference changes here; the product follows from its product code in
   * updateSelectedProduct.
   */
  private void onBedSelected(BaseQuickAdapter adapter, View view, int position) {
    selectedBedType = bedAdapter.getData().get(position);
    updateSelectedProduct();
    listener.onSelectionChanged(selectedProduct, 3);
  }

  /**
   * Chooses the bed type in three passes. First it clears every flag and selects the type whose
   * product code matches the current product, taking the last match if there are several. Next it
   * falls back to the first type. Last it moves to the first type that shares that product code
   * and whose product has stock. Example: for types A1, B, A2 with codes A, B, A, a current
   * product A and A in stock, the first pass selects A2 and the last pass moves the selection to
   * A1. Nothing happens while no product is selected.
   */
  void selectBedTypes(List<BedType> types) {
    if (selectedProduct == null) return;

    bedTypes = types;
    if (types.size() > 0) {
      boolean hasSelected = false;

      // Check if currently selected product's bed type exists in new list
      for (BedType type : types) {
        type.setSelected(false);
        if (selectedProduct != null && selectedProduct.getProduct_code().equals(type.getProductCode())) {
          selectedBedType = type;
          type.setSelected(true);
          hasSelected = true;
        }
      }

      if (!hasSelected) {
        selectedBedType = null;
      }

      // Default to first bed type if none selected
      if (selectedBedType == null) {
        selectedBedType = types.get(0);
        selectedBedType.setSelected(true);
      }

      // Update selected product based on bed type
      bedLoop:
      for (BedType type : types) {
        if (!type.getProductCode().equals(selectedBedType.getProductCode())) {
          continue;
        }

        for (HotelProduct product : productDetail.getProducts()) {
          if (product.getProduct_code().equals(type.getProductCode()) && product.isHasStock()) {
            if (selectedBedType != type) {
              selectedBedType.setSelected(false);
            }
            selectedBedType = type;
            selectedBedType.setSelected(true);
            break bedLoop;
          }
        }
      }
    } else {
      selectedBedType = null;
    }

    // Pushed to the picker once the flags are settled, even when the list is empty, which clears
    // the bed tags.
    bedAdapter.replaceData(types);
    bedAdapter.notifyDataSetChanged();
  }

  /**
   * With travel types, the travel row and the bed divider are shown, and the bed list comes from
   * the chosen travel type. With only a non-empty bed list, both are hidden and the beds load
   * directly. With neither, the visibility and the bed list stay as they were.
   */
  void updateTravelSection() {
    if (selectedSaleAttribute == null) return;

    View bedInfoDiver = bedContainer.findViewById(ViewIds.bed_info_divider);

    if (selectedSaleAttribute.getTravelType() != null) {
      setupTravelTypes(selectedSaleAttribute.getTravelType());
      travelContainer.setVisibility(View.VISIBLE);
      if (bedInfoDiver != null) {
        bedInfoDiver.setVisibility(View.VISIBLE);
      }
    } else if (selectedSaleAttribute.getBedType() != null && selectedSaleAttribute.getBedType().size() > 0) {
      travelContainer.setVisibility(View.GONE);

      if (bedInfoDiver != null) {
        bedInfoDiver.setVisibility(View.GONE);
      }

      selectBedTypes(selectedSaleAttribute.getBedType());
    }
  }

  /**
   * Takes the first product whose code equals the chosen bed type's code. A missing bed type or no
   * match leaves null, and the listener is told in either case.
   */
  void updateSelectedProduct() {
    selectedProduct = null;
    if (selectedBedType != null) {
      for (HotelProduct product : productDetail.getProducts()) {
        if (selectedBedType.getProductCode().equals(product.getProduct_code())) {
          selectedProduct = product;
          break;
        }
      }
    }
    listener.onProductChanged(selectedProduct);
  }

  /**
   * The initial index is the travel type matching the selected product's bundle travel type,
   * defaulting to 0 (also when no product is selected); if several match, the last one wins. An
   * empty list clears the bed selection and the tags.
   */
  void setupTravelTypes(List<TravelType> list) {
    List<String> travelTypes = new java.util.ArrayList<>();
    int selectedIndex = 0;

    if (list.size() > 0) {
      for (int i = 0; i < list.size(); i++) {
        TravelType type = list.get(i);
        travelTypes.add(type.getTravelTypeName());
        if (selectedProduct != null && selectedProduct.getBundleTravelType().equals(type.getTravelType())) {
          selectedIndex = i;
        }
      }
      // Bed types are chosen for the initial travel type before the tags are pushed, so the bed
      // picker and the highlighted travel tag agree.
      selectBedTypes(list.get(selectedIndex).getBedType());
    } else {
      selectedBedType = null;
    }

    travelAdapter.updateTags(travelTypes);
    travelAdapter.setSelectedIndex(selectedIndex);
    travelAdapter.notifyDataSetChanged();
  }
}
