/*
 * Holds a seven-entry array of attribute ids and six index constants from 1 to 6 that match
 * positions in that array; dividerColor has no initializer, so it is 0 and refers to the first
 * position.
 */
package pickerview.res;

@SuppressWarnings("ALL")
public abstract class PickerViewAttrs
{
	public static int[] pickerview = {2130969928, 2130969929, 2130969930, 2130969931, 2130969932, 2130969933, 2130969934};
	public static int pickerview_wheelview_dividerColor;
	public static int pickerview_wheelview_dividerWidth = 1;
	public static int pickerview_wheelview_gravity = 2;
	public static int pickerview_wheelview_lineSpacingMultiplier = 3;
	public static int pickerview_wheelview_textColorCenter = 4;
	public static int pickerview_wheelview_textColorOut = 5;
	public static int pickerview_wheelview_textSize = 6;

}
