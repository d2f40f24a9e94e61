/*
 * Models one product row on the shop pages, where viewMode decides which kind of row it is. The
 * four constructors fill different subsets: the no-arg one leaves everything at defaults, one sets
 * only the mode, one sets mode and name for a title bar, and one builds a product-group row with
 * the group mode, the inherited id, name, title and image. Every other field is filled through
 * setters, and getters return the stored objects as they are.
 */
package com.zennorix.health.model.shop;

import com.norvivel.core.bean.Entity;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * 商品
 */
public class RespProduct extends Entity {

    /** 商品分组的显示方式 */
    public static final int VIEW_MODE_GROUP = 4;

    /**
     * Primitive int, so a product made with the no-arg constructor has mode 0; only the group
     * constructor sets VIEW_MODE_GROUP (4) by itself.
     */
    private int viewMode;//商城首页中的显示方式
    private String name;
    private String shortName;
    private String title;
    private String image;
    private List<String> images;
    private String description;
    private String productSn;
    /**
     * Numeric price kept apart from fPrice and fmPrice, which are display strings; nothing here
     * derives one from the other, so they must be set separately.
     */
    private BigDecimal price;
    private String fPrice;//显示的价格
    private String fmPrice;//显示的市场价
    private String format;//规格
    private String currGg;//当前规格
    /**
     * Keyed by spec id with the spec name as value; currGg is stored separately, and no code here
     * checks that it is one of this map's keys.
     */
    private Map<String, String> ggmap;//规格Id和名称
    private String freight;
    private String shipCity;
    private List<String> tags;
    private List<String> remark;//支付方式
    private String shareUri;
    /**
     * Boxed Integer, so an unset comment count is null, while quantity and commented default to 0
     * and false.
     */
    private Integer commentNum;
    private int quantity;
    private boolean commented;

    /**
     * Leaves viewMode at 0 and every object field null, for filling through setters.
     */
    public RespProduct() {
    }

    public RespProduct(int viewMode) {
        this.viewMode = viewMode;
    }

    /**
     * 标题栏
     */
    public RespProduct(int viewMode, String name) {
        this.viewMode = viewMode;
        this.name = name;
    }

    /**
     * 商品分组
     */
    public RespProduct(Long id, String name, String title, String image) {
        // Uses the constant rather than a parameter, so group rows always carry mode 4.
        this.viewMode = VIEW_MODE_GROUP;
        // id is declared in Entity, not here; this is the only place in the class that writes it.
        this.id = id;
        this.name = name;
        this.title = title;
        this.image = image;
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductSn() {
        return productSn;
    }

    public void setProductSn(String productSn) {
        this.productSn = productSn;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getFPrice() {
        return fPrice;
    }

    public void setFPrice(String fPrice) {
        this.fPrice = fPrice;
    }

    public String getFmPrice() {
        return fmPrice;
    }

    public void setFmPrice(String fmPrice) {
        this.fmPrice = fmPrice;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getCurrGg() {
        return currGg;
    }

    public void setCurrGg(String currGg) {
        this.currGg = currGg;
    }

    public Map<String, String> getGgmap() {
        return ggmap;
    }

    public void setGgmap(Map<String, String> ggmap) {
        this.ggmap = ggmap;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getShipCity() {
        return shipCity;
    }

    public void setShipCity(String shipCity) {
        this.shipCity = shipCity;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public List<String> getRemark() {
        return remark;
    }

    public void setRemark(List<String> remark) {
        this.remark = remark;
    }

    public String getShareUri() {
        return shareUri;
    }

    public void setShareUri(String shareUri) {
        this.shareUri = shareUri;
    }

    public Integer getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(Integer commentNum) {
        this.commentNum = commentNum;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public boolean isCommented() {
        return commented;
    }

    public void setCommented(boolean commented) {
        this.commented = commented;
    }
}
