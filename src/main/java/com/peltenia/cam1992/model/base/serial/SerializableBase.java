/*
 * Empty base that makes subclasses java.io.Serializable, as RemoteConfigModel is.
 */
package com.peltenia.cam1992.model.base.serial;

import java.io.Serializable;

public class SerializableBase implements Serializable {
}
