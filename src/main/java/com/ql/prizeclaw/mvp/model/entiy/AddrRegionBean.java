/*
 * A three-level region tree for a province, city and district picker. AddrRegionBean holds
 * RegionInfo entries, each RegionInfo holds CityInfo entries, and each CityInfo holds DistrictInfo
 * names. Every list starts as an empty ArrayList, so with no data the getters return empty lists,
 * not null, unless a setter is given null. RegionInfo gives the picker its label through
 * getPickerViewText.
 */
package com.ql.prizeclaw.mvp.model.entiy;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：省-市-区  json
 */
public class AddrRegionBean {


    private List<RegionInfo> region = new ArrayList<>();

    public List<RegionInfo> getRegion() {
        return region;
    }

    public void setRegion(List<RegionInfo> region) {
        this.region = region;
    }


    /**
     * A non-static inner class, so each instance is tied to an enclosing AddrRegionBean. CityInfo
     * and DistrictInfo are nested the same way under their parents.
     */
    public class RegionInfo implements IPickerViewData {

        private String province_name;

        private List<CityInfo> city = new ArrayList<>();

        public List<CityInfo> getCity() {
            return city;
        }

        /**
         * Uses the province name as the picker's display text. It returns null if province_name
         * was never set.
         */
        @Override
        public String getPickerViewText() {
            return province_name;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setCity(List<CityInfo> city) {
            this.city = city;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        /**
         * Unlike RegionInfo, CityInfo does not implement IPickerViewData. Its name is reached only
         * through getCity_name.
         */
        public class CityInfo {

            private String city_name;

            private List<DistrictInfo> district = new ArrayList<>();

            public String getCity_name() {
                return city_name;
            }

            public List<DistrictInfo> getDistrict() {
                return district;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
            }

            public void setDistrict(List<DistrictInfo> district) {
                this.district = district;
            }


            /**
             * The leaf level of the tree, holding only a district name with no further list.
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
