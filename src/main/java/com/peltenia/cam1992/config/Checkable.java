/*
 * Declares one check, isSupported, for implementing types to answer.
 */
package com.peltenia.cam1992.config;

public interface Checkable {
    boolean isSupported();
}
