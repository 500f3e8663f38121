/*
 * Package-wide constants that switch scan sound and vibration feedback on.
 */
package com.dordarex.duanxinfu.scan;

class ScanFlags {
    static final Boolean scanSoundEnabled = true;
    static final Boolean scanVibrateEnabled = true;
}
