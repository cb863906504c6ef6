// Stand-in for the Checkout library's ResponseCodes (Google Play billing, see Billing): the codes the stand-in answers.
package org.solovyev.android.checkout;

public final class ResponseCodes {
    public static final int USER_CANCELED = 1;
    public static final int ITEM_ALREADY_OWNED = 7;

    private ResponseCodes() {
    }
}
