// Stand-in for the commonlibrary rx package (com.coder.alan.commonlibrary.rx), written from the app's calls.
package com.coder.alan.commonlibrary.rx;

import android.os.Bundle;

import me.yokeyword.fragmentation.SupportFragment;

import rx.subscriptions.CompositeSubscription;

/**
 * Fragment whose requests made through {@link RxHelper#io_main} are unsubscribed when it is
 * destroyed.
 */
public class RxAppFragment extends SupportFragment {

    private CompositeSubscription screenSubscriptions = new CompositeSubscription();

    /** The subscriptions that end with this fragment. */
    CompositeSubscription screenSubscriptions() {
        return screenSubscriptions;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A fragment instance added again after being destroyed starts with a fresh set.
        if (screenSubscriptions.isUnsubscribed()) {
            screenSubscriptions = new CompositeSubscription();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        screenSubscriptions.unsubscribe();
        super.onDestroy();
    }
}
