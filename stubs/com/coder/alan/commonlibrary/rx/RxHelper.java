// Stand-in for the commonlibrary rx package (com.coder.alan.commonlibrary.rx), written from the app's calls.
package com.coder.alan.commonlibrary.rx;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Rx helpers for screens: run the work on the io scheduler, deliver on the main thread, show an
 * optional wait dialog while the request runs, and unsubscribe when the screen is destroyed.
 */
public final class RxHelper {

    private static final String WAIT_MESSAGE = "加载中...";

    private RxHelper() {
    }

    /**
     * io to main thread, bound to the activity's lifetime. With showDialog a cancelable wait
     * dialog is shown from subscription until the request ends; cancelling it unsubscribes.
     */
    public static <T> Observable.Transformer<T, T> io_main(RxAppActivity activity,
                                                          boolean showDialog) {
        return io_main(activity, showDialog, null);
    }

    /**
     * Like {@link #io_main(RxAppActivity, boolean)}; onDismiss is called whenever the wait dialog
     * is dismissed, whether the request ended or the user cancelled it.
     */
    public static <T> Observable.Transformer<T, T> io_main(RxAppActivity activity,
                                                          boolean showDialog,
                                                          DialogInterface.OnDismissListener onDismiss) {
        return transformer(activity, activity == null ? null : activity.screenSubscriptions(),
                showDialog, onDismiss);
    }

    /**
     * io to main thread, bound to the fragment's lifetime; the wait dialog is shown on its
     * activity.
     */
    public static <T> Observable.Transformer<T, T> io_main(RxAppFragment fragment,
                                                          boolean showDialog) {
        return transformer(fragment.getActivity(), fragment.screenSubscriptions(), showDialog, null);
    }

    /** Unsubscribes s unless it is null or already unsubscribed. */
    public static void unsubsribe(Subscription s) {
        if (s != null && !s.isUnsubscribed()) {
            s.unsubscribe();
        }
    }

    private static <T> Observable.Transformer<T, T> transformer(final Activity host,
                                                               final CompositeSubscription screen,
                                                               final boolean showDialog,
                                                               final DialogInterface.OnDismissListener onDismiss) {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> source) {
                return source.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .lift(new ScreenOperator<T>(host, screen, showDialog, onDismiss));
            }
        };
    }

    /**
     * Runs on the subscribing thread: registers the subscriber with the screen, shows the dialog,
     * and dismisses it when the stream terminates or is unsubscribed.
     */
    private static final class ScreenOperator<T> implements Observable.Operator<T, T> {
        private final Activity host;
        private final CompositeSubscription screen;
        private final boolean showDialog;
        private final DialogInterface.OnDismissListener onDismiss;

        ScreenOperator(Activity host, CompositeSubscription screen, boolean showDialog,
                       DialogInterface.OnDismissListener onDismiss) {
            this.host = host;
            this.screen = screen;
            this.showDialog = showDialog;
            this.onDismiss = onDismiss;
        }

        @Override
        public Subscriber<? super T> call(final Subscriber<? super T> child) {
            final ProgressDialog dialog = showDialog && !child.isUnsubscribed()
                    ? showWaitDialog(host, child, onDismiss) : null;
            if (screen != null) {
                final Subscription binding = Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        child.unsubscribe();
                    }
                });
                screen.add(binding);
                child.add(Subscriptions.create(new Action0() {
                    @Override
                    public void call() {
                        screen.remove(binding);
                    }
                }));
            }
            child.add(Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    dismiss(dialog);
                }
            }));
            return new Subscriber<T>(child) {
                @Override
                public void onNext(T t) {
                    child.onNext(t);
                }

                @Override
                public void onError(Throwable e) {
                    dismiss(dialog);
                    child.onError(e);
                }

                @Override
                public void onCompleted() {
                    dismiss(dialog);
                    child.onCompleted();
                }
            };
        }
    }

    private static ProgressDialog showWaitDialog(Activity host, final Subscriber<?> request,
                                                 DialogInterface.OnDismissListener onDismiss) {
        if (host == null || host.isFinishing()) {
            return null;
        }
        try {
            ProgressDialog dialog = new ProgressDialog(host);
            dialog.setMessage(WAIT_MESSAGE);
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface d) {
                    request.unsubscribe();
                }
            });
            if (onDismiss != null) {
                dialog.setOnDismissListener(onDismiss);
            }
            dialog.show();
            return dialog;
        } catch (RuntimeException e) {
            // The window may already be gone; the request goes on without a dialog.
            return null;
        }
    }

    private static void dismiss(final ProgressDialog dialog) {
        if (dialog == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dismiss(dialog);
                }
            });
            return;
        }
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (RuntimeException e) {
            // The activity's window is already gone.
        }
    }
}
