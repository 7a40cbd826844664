/*
 * Holds shared integer constants for other classes to reference.
 */
package app.store.base.util;

public class RequestCodes {
    public static final int CART_LOGIN = 2;
    /** The most options the variant list can offer. */
    public static final int MAX_OPTION_COUNT = 3;
}
