/*
 * Chooses API and web base URLs once, when the class initializes, from two parallel host tables by
 * one stored index. It also maps sale status codes to display text.
 */
package app.res;

import com.zenlator.changlong.ChimelongApp;

public abstract class ServerConfig {
    /**
     * A stored index outside 0 to 3 throws while the class initializes.
     */
    public static final String[] apiHosts = new String[] {
            "",
            "https://api-dev.example/v1/",//开发地址
            "https://api-uat.example/v1/",
            "https://api.example/v1/"};//正式地址

    public static final String[] webHosts =new  String[]{
            "",
            "https://web-dev.example/", //开发地址
            "https://web-uat.example/",
            "https://web.example/"};//正式地址

    // Selected by the stored server environment index, 3 when none is stored
    public static String apiBaseUrl = apiHosts[ChimelongApp.preferences.getInt("server_env_type_key",3)];
    public static String webBaseUrl = webHosts[ChimelongApp.preferences.getInt("server_env_type_key",3)];

    /**
     * For example, ("21001", false) gives the not-yet-bookable text and ("30000", false) gives the
     * sold-out text. A null status is allowed, because equals is called on the literals.
     */
    public static String saleStatusText(String saleStatus,boolean isReserve){
        return ((
                "21002".equals(saleStatus) ||
                "21001".equals(saleStatus)) ||
                isReserve) ? "暂不可订":"售罄";
    }

}
