/*
 * Holds one shipping address: an id, the recipient's name and phone, the province, city and area
 * names, the street detail and a default flag. Every field is a String with a getter and a setter.
 * Unlike most types here it extends no base class.
 */
package com.dravovel.xlyt.Api.mall;

/**
 * 收货地址，isDefault 为 "1" 时是默认地址
 */
public class AddressBean {
    private String addressId;
    private String realName;
    private String phone;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String addressInfo;
    /**
     * The flag is a String, so test it with "1".equals(isDefault), which also returns false when
     * the field is null.
     */
    private String isDefault;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
