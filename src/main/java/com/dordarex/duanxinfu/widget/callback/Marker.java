package com.dordarex.duanxinfu.widget.callback;

/**
 * Marker interface
 */

public interface Marker {
}
