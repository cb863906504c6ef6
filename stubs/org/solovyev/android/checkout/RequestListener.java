// Stand-in for the Checkout library's RequestListener (Google Play billing, see Billing): a request's answer.
package org.solovyev.android.checkout;

public interface RequestListener<R> {

    void onSuccess(R result);

    // response: a ResponseCodes value
    void onError(int response, Exception e);
}
