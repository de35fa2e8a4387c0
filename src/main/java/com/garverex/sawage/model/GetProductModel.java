package com.garverex.sawage.model;

import java.util.List;

/**
 * The reply of get-products: the products, each with a name and a Base64 PNG image.
 */
public class GetProductModel extends Basicmodel {
    public List<Product> data;

    public static class Product {
        public String name;
        public String image;
    }
}
