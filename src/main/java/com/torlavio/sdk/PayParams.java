/*
 * A mutable holder for one purchase's product id, name, description and price, which
 * MARPlatform.pay reads. The description has a setter but no getter, so none of the shown code
 * reads it.
 */
package com.torlavio.sdk;

public class PayParams {

    private String productId;
    private String productName;
    private String productDesc;
    /**
     * Reaches Channel.charge as it is, with no conversion.
     */
    private int price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
