/*
 * Empty class with no fields or methods for subclasses to inherit.
 */
package com.peltenia.cam1992.model.base.marker;

public class BaseMarker {
}
