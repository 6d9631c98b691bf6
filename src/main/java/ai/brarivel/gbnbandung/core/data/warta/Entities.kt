package ai.brarivel.gbnbandung.core.data.warta

import kotlinx.serialization.Serializable

// An edition's parts, as JSON from the backend (API contract) and as the screens use them.

@Serializable data class EditionMetaEntity(val id: String, val title: String, val editionDate: String)
@Serializable data class IbadahEntity(
    val id: Long, val nama: String, val jam: String, val tanggal: String? = null, val lokasi: String? = null,
    val tema: String? = null, val pelayanFirman: String? = null, val youtubeUrl: String? = null,
    val kategori: String? = null,
)
@Serializable data class KegiatanEntity(
    val id: Long, val nama: String, val jam: String? = null, val tanggal: String? = null,
    val lokasi: String? = null, val deskripsi: String? = null,
)
@Serializable data class WartaEntity(
    val id: String, val judul: String, val isi: String, val imageUrl: String? = null, val tanggal: String? = null,
    val jam: String? = null, val lokasi: String? = null, val kategori: String,
)
@Serializable data class DoaEntity(val id: Long, val isi: String)
@Serializable data class RenunganEntity(
    val id: Long, val judul: String, val ayat: String, val penulis: String? = null, val isi: String,
    val tanggal: String? = null,
)
@Serializable data class EditionDetail(
    val edition: EditionMetaEntity, val ibadah: List<IbadahEntity> = emptyList(),
    val kegiatan: List<KegiatanEntity> = emptyList(), val warta: List<WartaEntity> = emptyList(),
    val doa: List<DoaEntity> = emptyList(), val renungan: RenunganEntity? = null,
)
