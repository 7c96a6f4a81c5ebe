/*
 * Named integer identifiers for styles and themes, exposed as public static fields that other code
 * reads through the class name.
 */
package app.res;

/**
 * Abstract and made of static fields only, so it is used by name and never instantiated.
 */
public abstract class ResourceStyles {
  /**
   * No field here is final, so none is a compile-time constant and any code can reassign it at run
   * time.
   */
  public static int ActionSheetDialogAnimation = 2131951616;
  public static int ActionSheetDialogStyle = 2131951617;
  public static int AnimationFade = 2131951626;
  public static int AppTheme = 2131951628;
  public static int Bottom_Dialog = 2131951896;
  public static int Bubble_TextAppearance_Dark = 2131951897;
  public static int Bubble_TextAppearance_Light = 2131951898;
  public static int CPB = 2131951903;
  public static int ChimelongMenuAnimationFade = 2131951911;
  public static int Chimelong_Progress = 2131951912;
  public static int CircularProgressBar = 2131951913;
  public static int ClusterIcon_TextAppearance = 2131951914;
  public static int HomeAdAnimationFade = 2131951949;
  public static int MyDialogStyle = 2131951972;
  public static int PopWindowsMenuAnimation = 2131951990;
  public static int PromotionSheetDialogStyle = 2131951993;
  public static int SPB = 2131952011;
  public static int SmoothProgressBar = 2131952044;
  public static int SplashTheme = 2131952045;
  public static int Theme_SmoothProgressBarDefaultsCPB = 2131952265;
  public static int TranslucentAppTheme = 2131952366;
  /**
   * Every value is distinct, and values rise in name order, with uppercase names sorting before
   * lowercase ones.
   */
  public static int adDialog = 2131952714;
  public static int alert_dialog = 2131952715;
  public static int chimelongDialog = 2131952721;
  public static int chimelongSplashDialog = 2131952722;
  public static int launcher_activity_style = 2131952729;
  public static int mapGroupDialog = 2131952730;
  public static int tablayouttextstyle = 2131952733;
}
