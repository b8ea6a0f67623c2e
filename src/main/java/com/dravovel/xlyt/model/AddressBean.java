/*
 * One province from the region data, used as a picker entry: it holds the province name and its
 * cities, and each city holds its district names as plain strings.
 */
package com.dravovel.xlyt.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * 省市区数据（assets/address.json）中的一个省
 */
public class AddressBean implements IPickerViewData {
    private String name;
    private List<CityBean> cityList;
    /**
     * CityBean is not itself a picker entry; only the province implements IPickerViewData.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityBean> cityList) {
        this.cityList = cityList;
    }

    /**
     * 选择器上显示的文字
     */
    @Override
    public String getPickerViewText() {
        // The province name is the picker text; cities and districts have to be read through
        // getCityList and getArea instead.
        return name;
    }
}
