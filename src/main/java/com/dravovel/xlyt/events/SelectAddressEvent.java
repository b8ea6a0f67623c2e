/*
 * Carries one shipping address, picked or newly created, to whoever subscribes: the receiver's
 * name and phone, the address id, the full address text and a default marker.
 */
package com.dravovel.xlyt.events;

/**
 * 选择或新建的收货地址
 */
public class SelectAddressEvent {
    private String name;
    private String phone;
    /**
     * The default marker is a String, not a boolean, so receivers compare its text; like every
     * field here it is null until set.
     */
    private String isDefault;
    private String addressId;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
