/*
 * Describes one map point: the fields that are stored, several fields marked @Transient that the
 * xUtils database layer leaves out of storage, and an ordering by the in-memory distance. The
 * static init method builds a fixed tree from the top down. It creates the product, getType adds
 * three marker types that carry the product's product_id, and each getMarkersN call adds three
 * markers that carry their type's id. Children copy their parent's ids while they are being built,
 * so each parent's id must be set before its child list is generated, which is the order the
 * builders follow.
 */
package com.zenlator.changlong.entity;

import androidx.annotation.NonNull;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Transient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseEntity and implements Comparable, so a list of markers can be put in order with
 * Collections.sort once every marker has a distance.
 */
public class ChimelongMapMarkerEntity extends BaseEntity implements Comparable<ChimelongMapMarkerEntity>{

    /**
     * Id of the marker type this marker belongs to; the builders copy it from the type entity's
     * getId(), so a marker with type_id 2 sits under the type whose id is 2.
     */
    private long type_id;
    private String type_flag;
    private String type_name;
    private String product_id;
    /**
     * The transient fields (group here, and position_type, distance and options below) are not
     * columns in the xUtils table. After a database load they hold their defaults, null or 0, and
     * must be set again in memory.
     */
    @Transient
    private String group;

    @Id
    @NoAutoIncrement
    private long id;

    private String area;
    private String name;
    private String img_url;
    private String icon_flag;
    /**
     * The builders set 0 or 1 here, and only the markers set to 1 also get a quene_time, such as
     * "22".
     */
    private int is_quene;
    /**
     * Coordinates are kept as text, for example "39.91649" and "116.444147", so any numeric use
     * has to parse them first.
     */
    private String latitude;
    private String longitude;
    private String position_flag;
    @Transient
    private String position_type;
    private String quene_time;

    private String content;
    private int is_audio;
    private String flag_name;


    //用于按距离排序
    @Transient
    private int distance;


    private String show_text;
    private String show_text_color;
    private String flag;
    @Transient
    private Map<String,String> options;


    /**
     * Orders markers by ascending distance. If this marker is at 120 and o is at 80, it returns
     * 40, so this one sorts after o; equal distances return 0. Distance is transient and defaults
     * to 0, so a marker never given a distance through setDistance compares as distance 0.
     */
    @Override
    public int compareTo(@NonNull ChimelongMapMarkerEntity o) {
        int distance = getDistance();
        int compareDistance = o.getDistance();
        return distance - compareDistance;
    }

    public long getId() {
        return id;
    }

    public String getArea() {
        return area;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getIs_quene() {
        return is_quene;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public Map<String, String> getOptions() {
        return options;
    }

    public String getGroup() {
        return group;
    }

    public String getFlag() {
        return flag;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIs_quene(int is_quene) {
        this.is_quene = is_quene;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setOptions(Map<String, String> options) {
        this.options = options;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public long getType_id() {
        return type_id;
    }

    public String getType_flag() {
        return type_flag;
    }

    public String getType_name() {
        return type_name;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setType_id(long type_id) {
        this.type_id = type_id;
    }

    public void setType_flag(String type_flag) {
        this.type_flag = type_flag;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getIcon_flag() {
        return icon_flag;
    }

    public void setIcon_flag(String icon_flag) {
        this.icon_flag = icon_flag;
    }

    public String getPosition_flag() {
        return position_flag;
    }

    public String getPosition_type() {
        return position_type;
    }

    public String getQuene_time() {
        return quene_time;
    }

    public String getContent() {
        return content;
    }

    public int getIs_audio() {
        return is_audio;
    }

    public String getFlag_name() {
        return flag_name;
    }

    public void setPosition_flag(String position_flag) {
        this.position_flag = position_flag;
    }

    public void setPosition_type(String position_type) {
        this.position_type = position_type;
    }

    public void setQuene_time(String quene_time) {
        this.quene_time = quene_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_audio(int is_audio) {
        this.is_audio = is_audio;
    }

    public void setFlag_name(String flag_name) {
        this.flag_name = flag_name;
    }

    /**
     * Sets the only value compareTo looks at; it lives in memory and is never stored.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDistance() {
        return distance;
    }

    public void setShow_text(String show_text) {
        this.show_text = show_text;
    }

    public void setShow_text_color(String show_text_color) {
        this.show_text_color = show_text_color;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String getShow_text() {
        return show_text;
    }

    public String getShow_text_color() {
        return show_text_color;
    }

    /**
     * Builds three markers with ids 1 to 3 under the given type; the second is the only one with
     * is_quene 1 and a quene_time. It reads type_entity.getId(), so the type's id must already be
     * set.
     */
    private static List<ChimelongMapMarkerEntity> getMarkers1(ChimelongMapMakerTypeEntity type_entity){

        List<ChimelongMapMarkerEntity> positions = new ArrayList<>();


        ChimelongMapMarkerEntity position1 = new ChimelongMapMarkerEntity();
        position1.setImg_url("http://images.example/statisticsDistribution.png");
        position1.setName("鹦鹉过山车1");
        position1.setArea("雨林飞翔1");
        position1.setId(1L);
        position1.setIs_quene(0);

        position1.setLatitude("39.91649");
        position1.setLongitude("116.444147");
        position1.setType_id(type_entity.getId());



        ChimelongMapMarkerEntity position2 = new ChimelongMapMarkerEntity();
        position2.setImg_url("http://images.example/statisticsDistribution.png");
        position2.setName("鹦鹉过山车2");
        position2.setArea("雨林飞翔2");
        position2.setId(2L);
        position2.setIs_quene(1);

        position2.setLatitude("39.879515");
        position2.setLongitude("116.314155");
        position2.setQuene_time("22");
        position2.setType_id(type_entity.getId());


        ChimelongMapMarkerEntity position3 = new ChimelongMapMarkerEntity();
        position3.setImg_url("http://images.example/statisticsDistribution.png");
        position3.setName("鹦鹉过山车3");
        position3.setArea("雨林飞翔3");
        position3.setId(3L);
        position3.setIs_quene(0);

        position3.setLatitude("39.915819");
        position3.setLongitude("116.399751");
        position3.setType_id(type_entity.getId());

        positions.add(position1);
        positions.add(position2);
        positions.add(position3);

        return positions;

    }

    /**
     * Same pattern for ids 4 to 6, except that the first two markers get no img_url, so
     * getImg_url() returns null for ids 4 and 5.
     */
    private static List<ChimelongMapMarkerEntity> getMarkers2(ChimelongMapMakerTypeEntity type_entity){

        List<ChimelongMapMarkerEntity> positions = new ArrayList<>();


        ChimelongMapMarkerEntity position1 = new ChimelongMapMarkerEntity();

        position1.setName("漫画通话时光1");
        position1.setArea("梦幻世界1");
        position1.setId(4L);
        position1.setIs_quene(0);

        position1.setLatitude("39.920515");
        position1.setLongitude("116.412344");
        position1.setType_id(type_entity.getId());


        ChimelongMapMarkerEntity position2 = new ChimelongMapMarkerEntity();

        position2.setName("漫画通话时光2");
        position2.setArea("梦幻世界2");
        position2.setId(5L);
        position2.setIs_quene(1);

        position2.setLatitude("39.887514");
        position2.setLongitude("116.429805");
        position2.setQuene_time("18");
        position2.setType_id(type_entity.getId());


        ChimelongMapMarkerEntity position3 = new ChimelongMapMarkerEntity();
        position3.setImg_url("http://images.example/statisticsDistribution.png");
        position3.setName("漫画通话时光3");
        position3.setArea("梦幻世界3");
        position3.setId(6L);
        position3.setIs_quene(0);

        position3.setLatitude("39.862951");
        position3.setLongitude("116.391447");
        position3.setType_id(type_entity.getId());

        positions.add(position1);
        positions.add(position2);
        positions.add(position3);

        return positions;

    }

    /**
     * Same pattern for ids 7 to 9, all with an image URL; marker 8 is the one with is_quene 1 and
     * quene_time "19".
     */
    private static List<ChimelongMapMarkerEntity> getMarkers3(ChimelongMapMakerTypeEntity type_entity){

        List<ChimelongMapMarkerEntity> positions = new ArrayList<>();


        ChimelongMapMarkerEntity position1 = new ChimelongMapMarkerEntity();
        position1.setImg_url("http://images.example/statisticsDistribution.png");
        position1.setName("风暴来临1");
        position1.setArea("宝藏湾1");
        position1.setId(7L);
        position1.setIs_quene(0);
        position1.setLatitude("39.971324");
        position1.setLongitude("116.391857");
        position1.setType_id(type_entity.getId());


        ChimelongMapMarkerEntity position2 = new ChimelongMapMarkerEntity();
        position2.setImg_url("http://images.example/statisticsDistribution.png");
        position2.setName("风暴来临2");
        position2.setArea("宝藏湾2");
        position2.setId(8L);
        position2.setIs_quene(1);
        position2.setLatitude("39.856987");
        position2.setLongitude("116.314155");
        position2.setQuene_time("19");
        position2.setType_id(type_entity.getId());


        ChimelongMapMarkerEntity position3 = new ChimelongMapMarkerEntity();
        position3.setImg_url("http://images.example/statisticsDistribution.png");
        position3.setName("风暴来临3");
        position3.setArea("宝藏湾3");
        position3.setId(9L);
        position3.setIs_quene(0);


        position3.setLatitude("39.960778");
        position3.setLongitude("116.541673");
        position3.setType_id(type_entity.getId());

        positions.add(position1);
        positions.add(position2);
        positions.add(position3);

        return positions;

    }




    /**
     * Builds three types with ids 1 to 3, each with the product's product_id and the product_type
     * "scenic". Each type's id is set before getMarkersN(type) runs, because the markers copy that
     * id into type_id. Moving setId after setPositions would leave every marker's type_id at 0.
     */
    private static List<ChimelongMapMakerTypeEntity> getType(ChimelongMapProductEntity product_entity){

        List<ChimelongMapMakerTypeEntity> type = new ArrayList<>();

        ChimelongMapMakerTypeEntity type1 = new ChimelongMapMakerTypeEntity();
        type1.setId(1L);
        type1.setProduct_id(product_entity.getProduct_id());
        type1.setName("游乐设施");
        type1.setProduct_type("scenic");
        type1.setImg_url("http://images.example/ic_fac_attractions_dkb.png");

        type1.setPositions(getMarkers1(type1));
        ChimelongMapMakerTypeEntity type2 = new ChimelongMapMakerTypeEntity();

        type2.setId(2L);
        type2.setProduct_id(product_entity.getProduct_id());
        type2.setName("娱乐演出");
        type2.setProduct_type("scenic");
        type2.setImg_url("http://images.example/ic_fac_attractions_dkb.png");

        type2.setPositions(getMarkers2(type2));

        ChimelongMapMakerTypeEntity type3 = new ChimelongMapMakerTypeEntity();

        type3.setId(3L);
        type3.setProduct_id(product_entity.getProduct_id());
        type3.setName("特色服务");
        type3.setProduct_type("scenic");
        type3.setImg_url("http://images.example/ic_fac_attractions_dkb.png");

        type3.setPositions(getMarkers3(type3));


        type.add(type1);
        type.add(type2);
        type.add(type3);

        return type;

    }

    /**
     * Public entry point that returns the whole fixed tree: one product, three types and nine
     * markers with distinct ids. Each call builds new objects, so every caller gets its own
     * separate tree.
     */
    public static ChimelongMapProductEntity init(){

        ChimelongMapProductEntity product_entity = new ChimelongMapProductEntity();
        product_entity.setId(1L);
        product_entity.setProduct_name("珠海长隆海洋王国");
        product_entity.setProduct_id("100001");
        // setProduct_id has to run before getType, because each type copies
        // product_entity.getProduct_id() while it is being built.
        product_entity.setTypes(getType(product_entity));

        return product_entity;
    }

}
