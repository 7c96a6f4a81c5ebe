/*
 * Public static int fields give attribute names fixed ids; none are final, so any code can
 * reassign them at run time.
 */
package app.res.ids;

/**
 * Attribute resource ids.
 */
public abstract class AttrIds {
    /**
     * Each value must equal the id the packaged resources assign to that attribute, since nothing
     * here computes or checks it.
     */
    public static int alpha = 0x7f040039;

    public static int drawerLayoutStyle = 0x7f04019e;

    public static int elevation = 0x7f0401a8;

    public static int font = 0x7f0401fd;
    public static int fontProviderAuthority = 0x7f0401ff;
    public static int fontProviderCerts = 0x7f040200;
    public static int fontProviderFetchStrategy = 0x7f040201;
    public static int fontProviderFetchTimeout = 0x7f040202;
    public static int fontProviderPackage = 0x7f040203;
    public static int fontProviderQuery = 0x7f040204;
    public static int fontStyle = 0x7f040206;
    public static int fontVariationSettings = 0x7f040207;
    public static int fontWeight = 0x7f040208;

    public static int ttcIndex = 0x7f04052f;
}
