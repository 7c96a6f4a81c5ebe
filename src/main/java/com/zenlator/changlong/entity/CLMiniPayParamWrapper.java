/*
 * Wraps a single CLMiniPayParamEntity under ky_params; unlike its sibling classes it does not
 * extend BaseEntity.
 */
package com.zenlator.changlong.entity;

public class CLMiniPayParamWrapper {
    private CLMiniPayParamEntity ky_params;

    public CLMiniPayParamEntity getKy_params() {
        return ky_params;
    }

    public void setKy_params(CLMiniPayParamEntity ky_params) {
        this.ky_params = ky_params;
    }
}
