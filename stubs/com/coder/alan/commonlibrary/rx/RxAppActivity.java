// Stand-in for the commonlibrary rx package (com.coder.alan.commonlibrary.rx), written from the app's calls.
package com.coder.alan.commonlibrary.rx;

import me.yokeyword.fragmentation.SupportActivity;

import rx.subscriptions.CompositeSubscription;

/**
 * Activity whose requests made through {@link RxHelper#io_main} are unsubscribed when it is
 * destroyed.
 */
public class RxAppActivity extends SupportActivity {

    private final CompositeSubscription screenSubscriptions = new CompositeSubscription();

    /** The subscriptions that end with this activity. */
    CompositeSubscription screenSubscriptions() {
        return screenSubscriptions;
    }

    @Override
    protected void onDestroy() {
        screenSubscriptions.unsubscribe();
        super.onDestroy();
    }
}
