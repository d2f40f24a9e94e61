/*
 * Recipient bean with name, sex, phone and address strings. Order holds the same four values in
 * its ship fields, but nothing here copies between the two classes.
 */
package com.zennorix.health.model.shop;

import com.norvivel.core.bean.Entity;

/**
 * 收货人
 */
public class Receiver extends Entity {

    private String name;
    /**
     * A free string; no set of allowed values is checked.
     */
    private String sex;
    private String phone;
    private String address;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
