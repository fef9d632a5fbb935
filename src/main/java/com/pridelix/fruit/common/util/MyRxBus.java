package com.pridelix.fruit.common.util;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * App-wide event bus on an Rx subject: send() posts an object to everyone subscribed through
 * toObservable() at that moment (nothing is replayed to later subscribers).
 */
public class MyRxBus {

    private static volatile MyRxBus instance;

    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    private MyRxBus() {
    }

    public static MyRxBus getInstance() {
        if (instance == null) {
            synchronized (MyRxBus.class) {
                if (instance == null) {
                    instance = new MyRxBus();
                }
            }
        }
        return instance;
    }

    /**
     * Safe from any thread.
     */
    public void send(Object event) {
        bus.onNext(event);
    }

    public Observable<Object> toObservable() {
        return bus;
    }
}
