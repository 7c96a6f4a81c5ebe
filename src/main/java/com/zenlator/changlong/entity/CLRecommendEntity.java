/*
 * Describes a recommendation block: a name, group and component background image URLs, a title
 * configuration, and a list of product groups. Each group is a CLProductsEntity with its own
 * products and images. The accessors only read or write fields.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLRecommendEntity extends BaseEntity {

    /**
     * These three fields are package-private while title_config and products are private, so only
     * the first three can be reached directly within the package.
     */
    String groupBgImageUrl;
    String name;
    String componentBgImageUrl;
    private CLTitleConfigEntity title_config;
    private List<CLProductsEntity> products;

    public String getComponentBgImageUrl() {
        return componentBgImageUrl;
    }

    public void setComponentBgImageUrl(String componentBgImageUrl) {
        this.componentBgImageUrl = componentBgImageUrl;
    }

    public String getGroupBgImageUrl() {
        return groupBgImageUrl;
    }

    public void setGroupBgImageUrl(String groupBgImageUrl) {
        this.groupBgImageUrl = groupBgImageUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public CLTitleConfigEntity getTitle_config() {
        return title_config;
    }

    public void setTitle_config(CLTitleConfigEntity title_config) {
        this.title_config = title_config;
    }

    public List<CLProductsEntity> getProducts() {
        return products;
    }

    public void setProducts(List<CLProductsEntity> products) {
        this.products = products;
    }

}
