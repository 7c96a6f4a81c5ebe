/*
 * Declares an empty binding class with no views, fields or methods.
 */
package com.zenlator.changlong.databinding;

public final class ClItineraryArrangeDetailItemBinding {}
