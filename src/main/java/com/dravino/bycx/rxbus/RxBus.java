/*
 * One process-wide PublishSubject, wrapped so that posts from any thread are serialized.
 * Subscribers get only events posted after they subscribe, filtered by class. A subscriber to
 * RxEvent therefore receives every RxEvent, whatever its code.
 */
package com.dravino.bycx.rxbus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The app's event bus: senders post, screens subscribe to the events of a type.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();
    private final Subject<Object, Object> bus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
