/*
 * Builds a two-line cart, a free ticket from one park and then a paid one from another, and checks
 * the rows that ChimelongDataUtils.buildShoppingCartHelper lays out from it.
 */
package com.zenlator.changlong.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.zenlator.changlong.entity.ChimelongMultipleTypeData;
import com.zenlator.changlong.entity.ChimelongShoppingCartEntity;
import com.zenlator.changlong.entity.ChimelongShoppingCartWapper;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The cart's rows: grouped by park, in the order the cart lists them. */
public class ChimelongDataUtilsTest {

    /**
     * A scenic line of the given park; free is stored as is_free, and the test passes 1 and 0.
     */
    private static ChimelongShoppingCartEntity line(String company, int free) {
        ChimelongShoppingCartEntity line = new ChimelongShoppingCartEntity();
        line.setProduct_type("scenic");
        line.setCompany_name(company);
        line.setIs_free(free);
        return line;
    }

    @Test
    public void aFreeTicketFirstInTheCartKeepsItsParkFirstAndShowsOnce() {
        ChimelongShoppingCartEntity free = line("长隆野生动物世界", 1);
        ChimelongShoppingCartEntity paid = line("长隆欢乐世界", 0);
        ChimelongShoppingCartWapper cart = new ChimelongShoppingCartWapper();
        cart.setList(Arrays.asList(free, paid));

        List<ChimelongMultipleTypeData> rows = ChimelongDataUtils.buildShoppingCartHelper(cart).getDatas();
        // Two rows for two lines, so the free line is not shown twice. assertSame checks that each
        // row holds the cart's own entity, in cart order.
        assertEquals(2, rows.size());
        assertSame(free, rows.get(0).getData());
        assertSame(paid, rows.get(1).getData());
    }
}
