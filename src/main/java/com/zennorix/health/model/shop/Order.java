/*
 * Order bean used both to receive an order with its status, prices, coupon and shipping details,
 * and to build a new order from cart items. The cart constructor copies each cart item's quantity
 * onto its product and collects those products into orderItemSet, changing the RespProduct objects
 * in place. isAllCommented walks the same list to report whether every product has been commented.
 * Totals such as productTotalPrice and payAmount are only stored; nothing here computes them from
 * the items.
 */
package com.zennorix.health.model.shop;

import com.norvivel.core.bean.Entity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 订单
 */
public class Order extends Entity {

    private String orderSn;//订单号
    private String orderStatus;//SUBMIT/CONFIRM/MAKE/COMPLETED/INVALID
    private String statusPro;//状态说明
    private String[] orderDetailStatusDesc;//详情页的状态说明及提示
    private Date createTime;
    private Long memberId;
    /**
     * Declared as ArrayList rather than List, so setOrderItemSet accepts only an ArrayList.
     */
    private ArrayList<RespProduct> orderItemSet;
    private int productTotalQuantity;
    private BigDecimal productTotalPrice;
    private BigDecimal packageTotalPrice;
    private BigDecimal deliveryFee;
    private BigDecimal totalAmount;
    private BigDecimal payAmount;
    private Coupon coupon;
    private String shipName;
    private String shipSex;
    private String shipPhone;
    private String shipAddress;
    private String memo;
    private String invoice;

    public Order() {
    }

    /**
     * 由购物车中的商品生成订单，商品的数量取自购物车
     */
    public Order(Long memberId, List<RespCart.CartItem> cartItems) {
        // Stored as given; a null memberId is not rejected.
        this.memberId = memberId;
        // A fresh list, so the order does not share the caller's cartItems list, but the products
        // in it are the same objects the cart items hold.
        this.orderItemSet = new ArrayList<RespProduct>();
        // A null cartItems throws NullPointerException here; an empty list gives an empty
        // orderItemSet.
        for (RespCart.CartItem item : cartItems) {
            RespProduct product = item.getProduct();
            // Writes the cart quantity onto the shared product: a cart item with quantity 3 leaves
            // its product carrying 3, as seen through both the order and the cart item. A cart
            // item whose product is null throws NullPointerException.
            product.setQuantity(item.getQuantity());
            orderItemSet.add(product);
        }
    }

    /**
     * 订单中的商品是否都已评价
     */
    public boolean isAllCommented() {
        // A null list counts as all commented, and so does an empty one, because the loop never
        // runs and true is returned.
        if (orderItemSet != null) {
            for (RespProduct item : orderItemSet) {
                // Returns at the first uncommented product; for items that are commented,
                // uncommented and commented, it returns false on the second.
                if (!item.isCommented()) {
                    return false;
                }
            }
        }
        return true;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getStatusPro() {
        return statusPro;
    }

    public void setStatusPro(String statusPro) {
        this.statusPro = statusPro;
    }

    public String[] getOrderDetailStatusDesc() {
        return orderDetailStatusDesc;
    }

    public void setOrderDetailStatusDesc(String[] orderDetailStatusDesc) {
        this.orderDetailStatusDesc = orderDetailStatusDesc;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public ArrayList<RespProduct> getOrderItemSet() {
        return orderItemSet;
    }

    public void setOrderItemSet(ArrayList<RespProduct> orderItemSet) {
        this.orderItemSet = orderItemSet;
    }

    public void setProductTotalQuantity(int productTotalQuantity) {
        this.productTotalQuantity = productTotalQuantity;
    }

    public BigDecimal getProductTotalPrice() {
        return productTotalPrice;
    }

    public void setProductTotalPrice(BigDecimal productTotalPrice) {
        this.productTotalPrice = productTotalPrice;
    }

    public BigDecimal getPackageTotalPrice() {
        return packageTotalPrice;
    }

    public void setPackageTotalPrice(BigDecimal packageTotalPrice) {
        this.packageTotalPrice = packageTotalPrice;
    }

    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }

    public void setDeliveryFee(BigDecimal deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public void setTotalAmount(BigDecimal totalAmount) {
        this.totalAmount = totalAmount;
    }

    public BigDecimal getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(BigDecimal payAmount) {
        this.payAmount = payAmount;
    }

    public Coupon getCoupon() {
        return coupon;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    public void setShipSex(String shipSex) {
        this.shipSex = shipSex;
    }

    public String getShipPhone() {
        return shipPhone;
    }

    public void setShipPhone(String shipPhone) {
        this.shipPhone = shipPhone;
    }

    public String getShipAddress() {
        return shipAddress;
    }

    public void setShipAddress(String shipAddress) {
        this.shipAddress = shipAddress;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }
}
