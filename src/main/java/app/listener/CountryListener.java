/*
 * Callback that receives the ChimelongCountryEntity a user selected.
 */
package app.listener;

import com.zenlator.changlong.entity.ChimelongCountryEntity;

public interface CountryListener {
    void onCountrySelected(ChimelongCountryEntity country);
}
