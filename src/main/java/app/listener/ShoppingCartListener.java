/*
 * Callbacks through which a shopping cart view reports actions on a ChimelongShoppingCartEntity:
 * adding, deleting, checking, clicking, opening details, choosing an option by position, and
 * changing quantity.
 */
package app.listener;

import android.widget.SeekBar;

import com.zenlator.changlong.entity.ChimelongShoppingCartEntity;

public interface ShoppingCartListener {
    void onCartItemAdded(ChimelongShoppingCartEntity item);
    /**
     * Passes the SeekBar with the entity so the receiver can read the control's state.
     */
    void onQuantitySeekBarChanged(ChimelongShoppingCartEntity entity, SeekBar seekBar);
    void onQuantityChanged(ChimelongShoppingCartEntity entity, int quantity);
    void onCartItemDelete(ChimelongShoppingCartEntity entity);
    void onCartItemCheck(ChimelongShoppingCartEntity entity);
    void onCartItemDetail(ChimelongShoppingCartEntity entity);
    void onCartItemClick(ChimelongShoppingCartEntity entity);
    void onCartItemOptionSelected(ChimelongShoppingCartEntity entity, int pos);
}
