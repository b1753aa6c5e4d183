/*
 * Models a three-level region tree: provinces hold cities, and cities hold districts. RegionInfo
 * implements IPickerViewData and returns province_name as the text a picker shows. Every list
 * starts as an empty ArrayList, so code can walk the tree without null checks unless a setter
 * stored null. RegionInfo, CityInfo and DistrictInfo are inner, non-static classes, so each
 * instance belongs to an enclosing instance and must be created with a qualified new, for example
 * regionBean.new RegionInfo().
 */
package com.ql.prizeclaw.catchmodule.model.bean;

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

        @Override
        public String getPickerViewText() {
            return province_name;
        }

        public class CityInfo {
            private String city_name;
            private List<DistrictInfo> district = new ArrayList<>();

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
             * As an inner class of CityInfo it needs a CityInfo to be created, for example
             * city.new DistrictInfo().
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
