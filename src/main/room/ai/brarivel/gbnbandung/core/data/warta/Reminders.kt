package ai.brarivel.gbnbandung.core.data.warta

import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.RoomDatabase
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

// Reminders the user turned on, kept on the device (Room, compiled by kapt from this source folder).

/** A reminder for one ibadah; the id is the service's. */
@Entity(tableName = "ibadah_reminder")
data class IbadahReminderEntity(@PrimaryKey val id: Long, val createdAt: Long, val enabled: Boolean = true)

/** A reminder for one kegiatan; the id is the activity's. */
@Entity(tableName = "kegiatan_reminder")
data class KegiatanReminderEntity(@PrimaryKey val id: Long, val createdAt: Long, val enabled: Boolean = true)

@Dao
interface IbadahReminderDao {
    @Query("SELECT * FROM ibadah_reminder WHERE id = :id")
    fun observeById(id: Long): Flow<IbadahReminderEntity?>

    @Upsert
    suspend fun upsert(entity: IbadahReminderEntity)

    @Query("DELETE FROM ibadah_reminder WHERE id = :id")
    suspend fun delete(id: Long)
}

@Dao
interface KegiatanReminderDao {
    @Query("SELECT * FROM kegiatan_reminder WHERE id = :id")
    fun observeById(id: Long): Flow<KegiatanReminderEntity?>

    @Upsert
    suspend fun upsert(entity: KegiatanReminderEntity)

    @Query("DELETE FROM kegiatan_reminder WHERE id = :id")
    suspend fun delete(id: Long)
}

@Database(entities = [IbadahReminderEntity::class, KegiatanReminderEntity::class], version = 1, exportSchema = false)
abstract class ReminderDatabase : RoomDatabase() {
    abstract fun ibadahReminderDao(): IbadahReminderDao
    abstract fun kegiatanReminderDao(): KegiatanReminderDao
}
