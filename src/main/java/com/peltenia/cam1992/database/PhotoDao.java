/*
 * Data-access contract to list, check, add and remove photo rows.
 */
package com.peltenia.cam1992.database;

import java.util.List;

public interface PhotoDao {

    List<PhotoEntity> getAll();

    boolean exists(long id);

    void insert(PhotoEntity entity);

    void delete(PhotoEntity entity);

}
