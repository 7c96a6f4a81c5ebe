/*
 * An empty final class: nothing is inflated, bound or stored here.
 */
package com.zenlator.changlong.databinding;

public final class ChimelongETicketViewpageItemBinding {
}
