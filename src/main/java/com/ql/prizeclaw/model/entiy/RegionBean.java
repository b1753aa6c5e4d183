/*
 * Models a three-level address tree in which provinces hold cities and cities hold districts, and
 * each level's list starts as an empty ArrayList rather than null. RegionInfo implements the
 * picker library's IPickerViewData and supplies the province name as its display text. Getters
 * return the live lists, so callers that add to them change the stored tree.
 */
package com.ql.prizeclaw.model.entiy;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

public class RegionBean {
    private List<RegionInfo> region = new ArrayList<>();

    public List<RegionInfo> getRegion() {
        return region;
    }

    public void setRegion(List<RegionInfo> region) {
        this.region = region;
    }

    /**
     * Inner, non-static classes need an enclosing instance to be created: for example bean.new
     * RegionInfo(). In the same way, CityInfo needs a RegionInfo and DistrictInfo needs a
     * CityInfo.
     */
    public class RegionInfo implements IPickerViewData {
        private String province_name;
        private List<CityInfo> city = new ArrayList<>();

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
         * The picker label is province_name itself, so an unset name gives null text.
         */
        @Override
        public String getPickerViewText() {
            return province_name;
        }

        public class CityInfo {
            private String city_name;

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
             * district is declared after its accessors, which Java allows; it starts as an empty
             * list like the other levels.
             */
            private List<DistrictInfo> district = new ArrayList<>();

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
