/*
 * Mutable data holder for one scenic spot: name, numeric id, city, a weather string, a FixedDTO
 * grouping three latitude/longitude pairs, and a list of ScenicIconDTO entries. The nested classes
 * are static, so each can be created and filled without an outer ScenicSpot instance. No method
 * validates or derives anything: each getter returns what the matching setter last stored, and
 * unset fields keep Java defaults (null, 0 or false). Accessor names keep the field underscores,
 * for example getScenic_id for scenic_id.
 */
package com.gx.aiclassify.model;

import java.util.List;

public class ScenicSpot {

    private String city;
    /**
     * Null until setFixed is called, so a chain such as getFixed().getCen().getLat() must check
     * for null at each level first.
     */
    private FixedDTO fixed;
    /**
     * Stored as int here, while UserScene keeps scenic_id as a String, so moving an id between the
     * two needs an explicit conversion such as String.valueOf or Integer.parseInt.
     */
    private int scenic_id;
    private String scenic_name;
    private String weather;
    /**
     * The setter stores the caller's list reference, so later changes to that list show through
     * getScenic_icon; an unset list is null, not empty, and must be checked before iterating.
     */
    private List<ScenicIconDTO> scenic_icon;

    public String getCity() {
        return city;
    }

    public FixedDTO getFixed() {
        return fixed;
    }

    public List<ScenicIconDTO> getScenic_icon() {
        return scenic_icon;
    }

    public int getScenic_id() {
        return scenic_id;
    }

    public String getScenic_name() {
        return scenic_name;
    }

    public String getWeather() {
        return weather;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFixed(FixedDTO fixed) {
        this.fixed = fixed;
    }

    public void setScenic_icon(List<ScenicIconDTO> scenic_icon) {
        this.scenic_icon = scenic_icon;
    }

    public void setScenic_id(int scenic_id) {
        this.scenic_id = scenic_id;
    }

    public void setScenic_name(String scenic_name) {
        this.scenic_name = scenic_name;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    /**
     * Groups three coordinate pairs in the fields cen, lt and rb. The three nested types have the
     * same shape but are distinct classes, so an instance of one cannot be passed where another is
     * expected.
     */
    public static class FixedDTO {

        private CenDTO cen;
        private LtDTO lt;
        private RbDTO rb;

        public CenDTO getCen() {
            return cen;
        }

        public LtDTO getLt() {
            return lt;
        }

        public RbDTO getRb() {
            return rb;
        }

        public void setCen(CenDTO cen) {
            this.cen = cen;
        }

        public void setLt(LtDTO lt) {
            this.lt = lt;
        }

        public void setRb(RbDTO rb) {
            this.rb = rb;
        }

        public static class CenDTO {

            /**
             * Coordinates are kept as text. Numeric work needs parsing first, for example
             * Double.parseDouble(getLat()), which throws on null or non-numeric strings.
             */
            private String lat;
            private String lon;

            public String getLat() {
                return lat;
            }

            public String getLon() {
                return lon;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }
        }

        public static class RbDTO {

            private String lat;
            private String lon;

            public String getLat() {
                return lat;
            }

            public String getLon() {
                return lon;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }
        }

        public static class LtDTO {

            private String lat;
            private String lon;

            public String getLat() {
                return lat;
            }

            public String getLon() {
                return lon;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public void setLon(String lon) {
                this.lon = lon;
            }
        }
    }

    /**
     * One icon entry: several image strings, a name, a text colour string, int codes, and a local
     * selection flag that setSelect changes independently of the other fields.
     */
    public static class ScenicIconDTO {

        private String applet;
        private String color_image;
        /**
         * These int codes default to 0 when unset. No constants here name their values, so a 0
         * cannot be told apart from a field that was never filled.
         */
        private int device_type;
        private String icon_image;
        private int id;
        private int is_jump;
        private int jump_type;
        private String name;
        private String not_icon_image;
        private String offline_not_icon_image;
        private String offline_opt_icon_image;
        private String opt_icon_image;
        private int source;
        private String text_color;
        /**
         * The field is named isSelect, but its accessors are isSelect() and setSelect(boolean),
         * which bean conventions read as a property called select.
         */
        private boolean isSelect;

        public String getApplet() {
            return applet;
        }

        public String getColor_image() {
            return color_image;
        }

        public int getDevice_type() {
            return device_type;
        }

        public String getIcon_image() {
            return icon_image;
        }

        public int getId() {
            return id;
        }

        public int getIs_jump() {
            return is_jump;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getName() {
            return name;
        }

        public String getNot_icon_image() {
            return not_icon_image;
        }

        public String getOffline_not_icon_image() {
            return offline_not_icon_image;
        }

        public String getOffline_opt_icon_image() {
            return offline_opt_icon_image;
        }

        public String getOpt_icon_image() {
            return opt_icon_image;
        }

        public int getSource() {
            return source;
        }

        public String getText_color() {
            return text_color;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setApplet(String applet) {
            this.applet = applet;
        }

        public void setColor_image(String color_image) {
            this.color_image = color_image;
        }

        public void setDevice_type(int device_type) {
            this.device_type = device_type;
        }

        public void setIcon_image(String icon_image) {
            this.icon_image = icon_image;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_jump(int is_jump) {
            this.is_jump = is_jump;
        }

        public void setJump_type(int jump_type) {
            this.jump_type = jump_type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNot_icon_image(String not_icon_image) {
            this.not_icon_image = not_icon_image;
        }

        public void setOffline_not_icon_image(String offline_not_icon_image) {
            this.offline_not_icon_image = offline_not_icon_image;
        }

        public void setOffline_opt_icon_image(String offline_opt_icon_image) {
            this.offline_opt_icon_image = offline_opt_icon_image;
        }

        public void setOpt_icon_image(String opt_icon_image) {
            this.opt_icon_image = opt_icon_image;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public void setSource(int source) {
            this.source = source;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }
    }
}
