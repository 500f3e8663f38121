/*
 * Checked exception with no message or cause, built only through a no-argument constructor.
 */
package com.dordarex.duanxinfu.cache;

public class CacheException extends Exception {

    public CacheException() {

    }
}
