/*
 * Holds one Path whose distance and duration are kept as text and whose target and path positions
 * are lists of strings, all passed through getters and setters unchanged.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLPositionsWapper extends BaseEntity {

    private Path  path;

    public Path getPath() {
        return path;
    }

    public void setPath(Path path) {
        this.path = path;
    }

    /**
     * Path is an inner, non-static class, so each instance is bound to an enclosing
     * CLPositionsWapper and Java code must create it through an outer instance, as outer.new
     * Path().
     */
    public class Path{

        private String path_distance;
        private String path_duration;

        /**
         * The field and its getter and setter share the spelling target_posotions, so renaming one
         * without the others breaks their pairing.
         */
        private List<String> target_posotions;
        private List<String> path_positions;

        public String getPath_distance() {
            return path_distance;
        }

        public String getPath_duration() {
            return path_duration;
        }

        public List<String> getPath_positions() {
            return path_positions;
        }

        public List<String> getTarget_posotions() {
            return target_posotions;
        }

        public void setPath_distance(String path_distance) {
            this.path_distance = path_distance;
        }

        public void setPath_duration(String path_duration) {
            this.path_duration = path_duration;
        }

        public void setPath_positions(List<String> path_positions) {
            this.path_positions = path_positions;
        }

        public void setTarget_posotions(List<String> target_posotions) {
            this.target_posotions = target_posotions;
        }
    }
}
