/*
 * The photo DAO is checked through the app database: inserts, replacement on a repeated id,
 * listing by id descending, exists, and delete by id.
 */
package com.peltenia.cam1992

import com.peltenia.cam1992.database.AppDatabase
import com.peltenia.cam1992.database.PhotoEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PhotoDaoTest {
    @Test
    fun insertExistsNewestIdFirstAndDeleteById() {
        // The database can hold rows from elsewhere, so the checks filter to these ids.
        val dao = AppDatabase.getDatabase(TestSupport.app).dao()
        val ids = listOf(905L, 909L, 907L)
        ids.forEach { dao.insert(PhotoEntity(it, "/photos/$it.jpg", "Camera")) }
        // Inserting id 907 again replaces its row rather than adding a duplicate, as mine()[1]
        // shows.
        dao.insert(PhotoEntity(907L, "/photos/replaced.jpg", "Camera"))
        fun mine() = dao.getAll().filter { it.id in ids }

        assertEquals(listOf(909L, 907L, 905L), mine().map { it.id })
        assertEquals("/photos/replaced.jpg", mine()[1].absolutePath)
        assertEquals(listOf(true, false), listOf(dao.exists(909L), dao.exists(904L)))
        // Delete matches by id alone, since the path and folder here differ from the stored row.
        dao.delete(PhotoEntity(909L, "/elsewhere.jpg", "Other"))
        assertEquals(listOf(false, listOf(907L, 905L)), listOf(dao.exists(909L), mine().map { it.id }))
    }
}
