package com.twilio.audioswitch.bluetooth

import com.twilio.audioswitch.android.BluetoothDeviceWrapper

/**
 * [BluetoothDeviceConnectionListener] allows callers to be notified when a new connection is
 * available or when it is lost.
 */
internal interface BluetoothDeviceConnectionListener {
    /**
     * Notifies the caller of a new bluetooth connection.
     */
    fun onBluetoothConnected(bluetoothDeviceWrapper: BluetoothDeviceWrapper)

    /**
     * Notifies the caller that the connection was lost.
     */
    fun onBluetoothDisconnected()
}
