/*
 * Declares an empty public class with no fields or methods.
 */
package com.fenvania.app.mdcontroller;

public class BluetoothLeService {
}
