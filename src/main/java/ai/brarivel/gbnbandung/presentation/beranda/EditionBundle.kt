/*
 * Groups one edition's metadata with its ibadah, kegiatan, warta and renungan entries into a
 * single value.
 */
package ai.brarivel.gbnbandung.presentation.beranda

import ai.brarivel.gbnbandung.core.data.warta.EditionMetaEntity
import ai.brarivel.gbnbandung.core.data.warta.IbadahEntity
import ai.brarivel.gbnbandung.core.data.warta.KegiatanEntity
import ai.brarivel.gbnbandung.core.data.warta.RenunganEntity
import ai.brarivel.gbnbandung.core.data.warta.WartaEntity

/**
 * Private, so only this file sees it; all fields default to null or empty, so EditionBundle()
 * takes no arguments.
 */
private data class EditionBundle(
    val edition: EditionMetaEntity? = null,
    val ibadah: List<IbadahEntity> = emptyList(),
    val kegiatan: List<KegiatanEntity> = emptyList(),
    val warta: List<WartaEntity> = emptyList(),
    val renungan: RenunganEntity? = null,
)
