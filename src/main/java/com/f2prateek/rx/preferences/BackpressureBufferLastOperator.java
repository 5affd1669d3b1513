/*
 * Passes values straight through while the downstream has demand; when demand runs out, it keeps
 * only the newest undelivered value. call wraps the downstream in a BufferLastSubscriber, which
 * asks upstream for everything and counts downstream demand in requested. The downstream's request
 * calls reach that subscriber's producer. When new demand arrives, the producer delivers the held
 * value first and counts it against that demand.
 */
package com.f2prateek.rx.preferences;

import rx.Observable;
import rx.Producer;
import rx.Subscriber;

/**
 * Custom observable operator that holds onto the last value until it is
 * requested. Handles backpressure.
 */
final class BackpressureBufferLastOperator<T> implements Observable.Operator<T, T> {
   /**
    * One shared instance serves every element type because the operator keeps no state of its own;
    * instance() casts it.
    */
   static final Observable.Operator<Object, Object> INSTANCE = new BackpressureBufferLastOperator<Object>();

   private BackpressureBufferLastOperator() {
   }

   /**
    * Adding parent to child carries a downstream unsubscribe up to parent; the returned parent is
    * what gets subscribed upstream.
    */
   @Override public Subscriber<? super T> call(Subscriber<? super T> child) {
      BufferLastSubscriber<T> parent = new BufferLastSubscriber<T>(child);
      child.add(parent);
      child.setProducer(parent.producer);
      return parent;
   }

   @SuppressWarnings("unchecked")
   static <T> Observable.Operator<T, T> instance() {
      return (Observable.Operator<T, T>) INSTANCE;
   }

   static final class BufferLastSubscriber<T> extends Subscriber<T> {
      private final Subscriber<? super T> child;
      /**
       * Newest value that arrived with no demand, or NONE; a later such value overwrites it.
       */
      private volatile Object last = NONE;
      private volatile long requested;
      private static final Object NONE = new Object();

      public BufferLastSubscriber(Subscriber<? super T> child) {
         this.child = child;
      }

      @SuppressWarnings("unchecked")
      @Override public void onStart() {
         // Upstream runs unthrottled; this subscriber does the throttling toward child.
         request(Long.MAX_VALUE);
      }

      @Override public void onCompleted() {
         child.onCompleted();
      }

      @Override public void onError(Throwable e) {
         child.onError(e);
      }

      @Override public void onNext(T t) {
         boolean emitValue = true;
         synchronized (this) {
            long current = requested;
            // Long.MAX_VALUE means unbounded demand and is never decremented.
            if (current != Long.MAX_VALUE) {
               if (current <= 0) {
                  emitValue = false;
                  last = t;
               } else {
                  requested = current - 1;
               }
            }
         }
         if (emitValue) {
            child.onNext(t);
         }
      }

      final Producer producer = new Producer() {
         @SuppressWarnings("unchecked")
         @Override public void request(long n) {
            if (n < 0) {
               throw new IllegalArgumentException("requested " + n + " < 0");
            } else if (n == 0) {
               return;
            }
            Object localValue;
            synchronized (BufferLastSubscriber.this) {
               localValue = last;
               // The held value is emitted below, so it is held no more.
               last = NONE;
               long current = requested;
               // Adding n would pass Long.MAX_VALUE, so demand becomes unbounded instead.
               if ((Long.MAX_VALUE - n) <= current) {
                  requested = Long.MAX_VALUE;
               } else {
                  // A held value uses one unit of the new demand: with requested 0 and a value
                  // held, request(3) leaves requested at 2 and emits that value.
                  long increment = (localValue == NONE) ? n : n - 1;
                  requested = current + increment;
               }
            }
            // Emitted outside the lock, so child's onNext runs without this subscriber's monitor
            // held.
            if (localValue != NONE) {
               child.onNext((T) localValue);
            }
         }
      };
   }
}
