/*
 * Final class with no fields or methods beyond a public constructor.
 */
package com.zenlator.changlong.databinding;

public final class LayoutHotelScenicAroundBinding
{
    public LayoutHotelScenicAroundBinding()
    {
    }
}
