package com.twilio.audioswitch.android

/**
 * A connected Bluetooth audio device, as handed to BluetoothDeviceConnectionListener.
 */
internal interface BluetoothDeviceWrapper
