/*
 * Describes how to reach a company site: one Location with string coordinates and an address, and
 * a list of Traffic entries, each with a title and content text. Both nested classes are static,
 * so they can be created without an outer instance, and neither extends BaseEntity.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongCompanyTrafficEntity extends BaseEntity {
    private Location location;
    /**
     * The getter returns this stored list itself, so edits made through it change this object.
     */
    private List<Traffic> traffic;

    public static class Location {
        /**
         * Strings, as in the other map classes, so numeric use needs parsing, which fails on null.
         */
        private String latitude;
        private String longitude;
        private String address;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }

    public static class Traffic {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public List<Traffic> getTraffic() {
        return traffic;
    }

    public void setTraffic(List<Traffic> traffic) {
        this.traffic = traffic;
    }
}
