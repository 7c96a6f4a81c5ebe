/*
 * Pairs one CLHomeNewsConfigEntity with a list of CLHomeNewsEntity items; CLHomeFindWrapper holds
 * it as nav_news, and both fields stay null until their setters run.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class CLHomeNavNewsEntity extends BaseEntity{
    private CLHomeNewsConfigEntity news_config;
    private List<CLHomeNewsEntity> news_list;

    public CLHomeNewsConfigEntity getNews_config() {
        return news_config;
    }

    public List<CLHomeNewsEntity> getNews_list() {
        return news_list;
    }

    public void setNews_config(CLHomeNewsConfigEntity news_config) {
        this.news_config = news_config;
    }

    public void setNews_list(List<CLHomeNewsEntity> news_list) {
        this.news_list = news_list;
    }
}
