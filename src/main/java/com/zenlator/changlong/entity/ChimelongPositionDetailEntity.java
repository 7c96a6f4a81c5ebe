/*
 * Holds the details of one map position: identity and naming strings, coordinates, queue and
 * reminder fields, VR fields, lists of photos, audios and detail items, and a Content object
 * grouping labelled values. Content nests LabAndValue, and both are non-static inner classes. A
 * LabAndValue can therefore only be created from a Content instance, which in turn needs an
 * enclosing ChimelongPositionDetailEntity. Every getter returns its field unchanged, so unset
 * strings, lists and content read as null and unset ints read as 0.
 */
package com.zenlator.changlong.entity;

import java.util.List;

/**
 * 位置详情类
 */

public class ChimelongPositionDetailEntity extends BaseEntity {

    /**
     * Area, identifiers and flags are all free-form strings; nothing here limits which values
     * icon_flag, position_flag or type_flag may take.
     */
    private String area;
    private String icon_flag;
    /**
     * id is a String while type_id below is an int, so the two are not interchangeable.
     */
    private String id;
    private String img_url;
    /**
     * An int flag that reads as 0 until set; quene_time is kept separately as a String, and no
     * code here ties the two together.
     */
    private int is_quene;
    private String jump_url;
    /**
     * Latitude and longitude are Strings; a caller must parse them before using them as numbers,
     * and a malformed value is stored without complaint.
     */
    private String latitude;
    private String longitude;
    private String name;

    /**
     * The photo list is stored and returned by reference, so a caller that edits the returned list
     * changes this object's list.
     */
    private List<ChimelongMapAnimalPhotoEntity> photos;
    private String position_flag;
    private String quene_time;
    /**
     * The reminder time is a String, so its format is whatever the setter was given.
     */
    private String remind_time;
    private String remind_title;
    /**
     * This outer tel is a plain String, separate from the labelled tel inside Content; setting one
     * does not affect the other.
     */
    private String tel;
    private String type_flag;
    /**
     * type_id is an int and type_name a String, and nothing here keeps them consistent with each
     * other.
     */
    private int type_id;
    private String type_name;
    /**
     * The VR fields are independent Strings, vr_play_time included; none is validated or derived
     * from another.
     */
    private String vr_id;
    private String vr_img;
    private String vr_play_time;
    private String vr_product_title;
    private String vr_title;

    /**
     * audios and detail are held by reference like photos and stay null until their setters run,
     * so callers that iterate them must handle null.
     */
    private List<ChimelongAnimalAudioWapper> audios;

    private List<ChimelongAnimalDetail> detail;
    /**
     * Null until setContent is called, so callers must check it before reading any labelled entry.
     */
    private Content content;

    public String getArea() {
        return area;
    }

    public List<ChimelongAnimalAudioWapper> getAudios() {
        return audios;
    }

    public Content getContent() {
        return content;
    }

    public List<ChimelongAnimalDetail> getDetail() {
        return detail;
    }

    public String getIcon_flag() {
        return icon_flag;
    }

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public int getIs_quene() {
        return is_quene;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public List<ChimelongMapAnimalPhotoEntity> getPhotos() {
        return photos;
    }

    public String getPosition_flag() {
        return position_flag;
    }

    public String getQuene_time() {
        return quene_time;
    }

    public String getRemind_time() {
        return remind_time;
    }

    public String getRemind_title() {
        return remind_title;
    }

    public String getTel() {
        return tel;
    }

    public String getType_flag() {
        return type_flag;
    }

    public int getType_id() {
        return type_id;
    }

    public String getType_name() {
        return type_name;
    }

    public String getVr_id() {
        return vr_id;
    }

    public String getVr_img() {
        return vr_img;
    }

    public String getVr_play_time() {
        return vr_play_time;
    }

    public String getVr_product_title() {
        return vr_product_title;
    }

    public String getVr_title() {
        return vr_title;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAudios(List<ChimelongAnimalAudioWapper> audios) {
        this.audios = audios;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public void setDetail(List<ChimelongAnimalDetail> detail) {
        this.detail = detail;
    }

    public void setIcon_flag(String icon_flag) {
        this.icon_flag = icon_flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public void setIs_quene(int is_quene) {
        this.is_quene = is_quene;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhotos(List<ChimelongMapAnimalPhotoEntity> photos) {
        this.photos = photos;
    }

    public void setPosition_flag(String position_flag) {
        this.position_flag = position_flag;
    }

    public void setQuene_time(String quene_time) {
        this.quene_time = quene_time;
    }

    public void setRemind_time(String remind_time) {
        this.remind_time = remind_time;
    }

    public void setRemind_title(String remind_title) {
        this.remind_title = remind_title;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType_flag(String type_flag) {
        this.type_flag = type_flag;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public void setVr_id(String vr_id) {
        this.vr_id = vr_id;
    }

    public void setVr_img(String vr_img) {
        this.vr_img = vr_img;
    }

    public void setVr_play_time(String vr_play_time) {
        this.vr_play_time = vr_play_time;
    }

    public void setVr_product_title(String vr_product_title) {
        this.vr_product_title = vr_product_title;
    }

    public void setVr_title(String vr_title) {
        this.vr_title = vr_title;
    }


    /**
     * A non-static inner class, so new Content() must be called on an enclosing
     * ChimelongPositionDetailEntity instance; each of its fields is a LabAndValue that stays null
     * when never set.
     */
    public class Content {

        /**
         * Every entry shares the LabAndValue shape, so age, height, timing, restaurant and other
         * entries can all be read the same way, each after a null check.
         */
        private LabAndValue age_standard;

        private LabAndValue brief_intro;

        private LabAndValue detail_intro;

        private LabAndValue excite_degree;

        private LabAndValue height_standard;

        private LabAndValue open_time;

        private LabAndValue others;

        private LabAndValue restaurant_form;

        private LabAndValue restaurant_type;

        private LabAndValue show_length;

        private LabAndValue show_time;

        /**
         * This tel is a LabAndValue, unlike the outer String tel with the same name.
         */
        private LabAndValue tel;

        private LabAndValue travel_instru;

        public LabAndValue getAge_standard() {
            return age_standard;
        }

        public LabAndValue getBrief_intro() {
            return brief_intro;
        }

        public LabAndValue getDetail_intro() {
            return detail_intro;
        }

        public LabAndValue getExcite_degree() {
            return excite_degree;
        }

        public LabAndValue getHeight_standard() {
            return height_standard;
        }

        public LabAndValue getOpen_time() {
            return open_time;
        }

        public LabAndValue getOthers() {
            return others;
        }

        public LabAndValue getRestaurant_form() {
            return restaurant_form;
        }

        public LabAndValue getRestaurant_type() {
            return restaurant_type;
        }

        public LabAndValue getShow_length() {
            return show_length;
        }

        public LabAndValue getShow_time() {
            return show_time;
        }

        public LabAndValue getTel() {
            return tel;
        }

        public LabAndValue getTravel_instru() {
            return travel_instru;
        }

        public void setAge_standard(LabAndValue age_standard) {
            this.age_standard = age_standard;
        }

        public void setBrief_intro(LabAndValue brief_intro) {
            this.brief_intro = brief_intro;
        }

        public void setDetail_intro(LabAndValue detail_intro) {
            this.detail_intro = detail_intro;
        }

        public void setExcite_degree(LabAndValue excite_degree) {
            this.excite_degree = excite_degree;
        }

        public void setHeight_standard(LabAndValue height_standard) {
            this.height_standard = height_standard;
        }

        public void setOpen_time(LabAndValue open_time) {
            this.open_time = open_time;
        }

        public void setOthers(LabAndValue others) {
            this.others = others;
        }

        public void setRestaurant_form(LabAndValue restaurant_form) {
            this.restaurant_form = restaurant_form;
        }

        public void setRestaurant_type(LabAndValue restaurant_type) {
            this.restaurant_type = restaurant_type;
        }

        public void setShow_length(LabAndValue show_length) {
            this.show_length = show_length;
        }

        public void setShow_time(LabAndValue show_time) {
            this.show_time = show_time;
        }

        public void setTel(LabAndValue tel) {
            this.tel = tel;
        }

        public void setTravel_instru(LabAndValue travel_instru) {
            this.travel_instru = travel_instru;
        }

        /**
         * Nested inside Content and not static, so creating one needs a Content instance, which
         * itself needs an outer entity.
         */
        public class LabAndValue {
            private String label;
            private String color;
            /**
             * value holds one string while value_array holds a list; both may be set at once, and
             * nothing here decides which one a caller should read.
             */
            private String value;
            /**
             * open_type and color are free-form strings with no allowed set checked here.
             */
            private String open_type;
            private List<String> value_array;

            public String getColor() {
                return color;
            }

            public String getLabel() {
                return label;
            }

            public String getOpen_type() {
                return open_type;
            }

            public String getValue() {
                return value;
            }

            /**
             * Returns the list by reference, so changes made through it alter this entry.
             */
            public List<String> getValue_array() {
                return value_array;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setOpen_type(String open_type) {
                this.open_type = open_type;
            }

            public void setValue(String value) {
                this.value = value;
            }

            public void setValue_array(List<String> value_array) {
                this.value_array = value_array;
            }

        }
    }


}
