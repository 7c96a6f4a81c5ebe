/*
 * Wraps a list of ChimelongPlayRouteTypeEntity items together with a prompt_text string; both are
 * returned exactly as stored and are null until set.
 */
package com.zenlator.changlong.entity;

import java.util.List;

public class ChimelongPlayRouteEntity extends BaseEntity{

    private List<ChimelongPlayRouteTypeEntity> list;
    private String prompt_text;

    public List<ChimelongPlayRouteTypeEntity> getList() {
        return list;
    }

    public String getPrompt_text() {
        return prompt_text;
    }

    public void setList(List<ChimelongPlayRouteTypeEntity> list) {
        this.list = list;
    }

    public void setPrompt_text(String prompt_text) {
        this.prompt_text = prompt_text;
    }




}
