// Stand-in for the ICBC e-pay SDK's settings (payment service): the portal address the app sets.
package epayconfig;

public class UnionPayConfig {
    public static String urlPortal;
}
