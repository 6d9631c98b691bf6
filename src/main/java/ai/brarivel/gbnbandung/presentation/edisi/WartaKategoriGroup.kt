/*
 * Pairs one category label with the WartaEntity items grouped under it.
 */
package ai.brarivel.gbnbandung.presentation.edisi

import ai.brarivel.gbnbandung.core.data.warta.WartaEntity

data class WartaKategoriGroup(
    val kategori: String,
    val items: List<WartaEntity>,
)
