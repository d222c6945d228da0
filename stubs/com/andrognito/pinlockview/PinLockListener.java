package com.andrognito.pinlockview;

/** Stand-in for the pinlockview library's PinLockListener: what PinLockView reports as digits are entered. */
public interface PinLockListener {
    void onComplete(String pin);

    void onEmpty();

    void onPinChange(int pinLength, String intermediatePin);
}
