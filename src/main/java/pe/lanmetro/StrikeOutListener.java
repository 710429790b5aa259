/*
 * Callback that order adapters invoke when the user picks strike-out on an order.
 */
package pe.lanmetro;

import com.norsatix.peandroid.api.order.model.Order;

public interface StrikeOutListener {
    void onStrikeOut(Order order);
}
