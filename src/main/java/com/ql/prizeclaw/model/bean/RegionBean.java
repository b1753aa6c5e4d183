/*
 * Models a three-level province, city and district tree for a picker. Each level holds a name and
 * a list of the next level, and every list starts empty.
 */
package com.ql.prizeclaw.model.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class RegionBean {
    /**
     * Top level. Each RegionInfo holds its own city list.
     */
    private List<RegionInfo> region = new ArrayList<RegionInfo>();

    public List<RegionInfo> getRegion() {
        return region;
    }

    public void setRegion(List<RegionInfo> region) {
        this.region = region;
    }

    /**
     * Implements IPickerViewData only through getPickerViewText.
     */
    public class RegionInfo implements IPickerViewData {
        private String province_name;
        private List<CityInfo> city = new ArrayList<CityInfo>();

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public List<CityInfo> getCity() {
            return city;
        }

        public void setCity(List<CityInfo> city) {
            this.city = city;
        }

        /**
         * The picker shows province_name. If it was never set, the text is null.
         */
        @Override
        public String getPickerViewText() {
            return province_name;
        }

        /**
         * Inner class of RegionInfo, so a CityInfo needs a RegionInfo instance to be created. It
         * does not implement IPickerViewData.
         */
        public class CityInfo {
            private String city_name;
            /**
             * Empty by default, so a city with no districts yields an empty list, not null.
             */
            private List<DistrictInfo> district = new ArrayList<DistrictInfo>();

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public List<DistrictInfo> getDistrict() {
                return district;
            }

            public void setDistrict(List<DistrictInfo> district) {
                this.district = district;
            }

            /**
             * Leaf level, holding only a name.
             */
            public class DistrictInfo {
                private String district_name;

                public String getDistrict_name() {
                    return district_name;
                }

                public void setDistrict_name(String district_name) {
                    this.district_name = district_name;
                }
            }
        }
    }
}
