/*
 * Declares Flow-based reads and Continuation-based suspending writes for RenunganNoteEntity
 * records keyed by a String id.
 */
package ai.brarivel.gbnbandung.core.data.warta;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public interface RenunganNoteDao {
    Flow<RenunganNoteEntity> observeById(String id);

    Flow<List<RenunganNoteEntity>> observeAllBookmarks();

    Flow<List<RenunganNoteEntity>> observeAllNotes();

    /**
     * The Continuation parameter makes this a Kotlin suspend function seen from Java; the Object
     * return holds either the result or the suspension marker.
     */
    Object upsert(RenunganNoteEntity note, Continuation<? super Unit> continuation);

    Object delete(String id, Continuation<? super Unit> continuation);
}
