/*
 * Carries mini-program payment parameters and nests them, with type converted to an integer, under
 * ky_params of a new CLMiniPayParamWrapper.
 */
package com.zenlator.changlong.entity.order;

import com.zenlator.changlong.entity.CLMiniPayParamEntity;
import com.zenlator.changlong.entity.CLMiniPayParamWrapper;

/**
 * 针对订单支付-获取小程序支付参数-封装对象.
 */
public class CLPaymentMiniPayParamWrapper {

    private String appId;
    private String path;
    private String type;
    private String userName;

    public CLMiniPayParamWrapper toCLMiniPayParamWrapper() {
        CLMiniPayParamWrapper wrapper = new CLMiniPayParamWrapper();
        CLMiniPayParamEntity entity = new CLMiniPayParamEntity();
        entity.setPath(path);
        entity.setApp_id(appId);
        // type must be a numeric string: "1" becomes 1, while null or non-digit text throws
        // NumberFormatException.
        entity.setType(Integer.valueOf(type));
        entity.setUser_name(userName);
        wrapper.setKy_params(entity);

        return wrapper;
    }

    public String getAppId() {
        return appId;
    }

    public String getPath() {
        return path;
    }

    public String getType() {
        return type;
    }

    public String getUserName() {
        return userName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
