package com.dravino.bycx.rxbus

/**
 * An event on RxBus: its code says what happened, data carries the detail (30: location notice).
 */
class RxEvent<T>(val code: Int, val data: T)
