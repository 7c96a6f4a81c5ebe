/*
 * Holds dimension resource ids for the picker's text sizes and top bar, assigned once in the
 * static initializer when the class is first used.
 */
package pickerview.res;

@SuppressWarnings("ALL")
public abstract class PickerViewDimens
{
	public static int pickerview_textsize;
	public static int pickerview_topbar_btn_textsize;
	public static int pickerview_topbar_height;
	public static int pickerview_topbar_padding;
	public static int pickerview_topbar_title_textsize;

	static
	{
		pickerview_textsize = 2131166079;
		pickerview_topbar_btn_textsize = 2131166080;
		pickerview_topbar_height = 2131166081;
		pickerview_topbar_padding = 2131166082;
		pickerview_topbar_title_textsize = 2131166083;
	}
}
