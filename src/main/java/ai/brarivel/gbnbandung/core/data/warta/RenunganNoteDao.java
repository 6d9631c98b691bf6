package ai.brarivel.gbnbandung.core.data.warta;

import java.util.List;

import kotlin.coroutines.Continuation;

import qa.l0_2;

public interface RenunganNoteDao {
    zb.h_2<RenunganNoteEntity> observeById(String id);

    zb.h_2<List<RenunganNoteEntity>> observeAllBookmarks();

    zb.h_2<List<RenunganNoteEntity>> observeAllNotes();

    /**
     * Kotlin suspend calling convention: the Object returned may be the coroutine suspension
     * marker.
     */
    Object upsert(RenunganNoteEntity note, Continuation<? super l0_2> continuation);

    Object delete(String id, Continuation<? super l0_2> continuation);
}
