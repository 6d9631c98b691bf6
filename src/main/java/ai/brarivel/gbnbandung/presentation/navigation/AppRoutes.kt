package ai.brarivel.gbnbandung.presentation.navigation

import kotlinx.serialization.Serializable

interface AppRoutes {

    /** Welcome gate shown before login. */
    @Serializable
    object LoginGateRoute

    /** Login screen. */
    @Serializable
    object LoginRoute

    /** Daftar: new-account registration. */
    @Serializable
    object DaftarRoute

    /** Beranda (home) tab root. */
    @Serializable
    object BerandaRoute

    /** Profil saya tab root. */
    @Serializable
    object ProfilSayaRoute

    /** Editor for the organization's settings. */
    @Serializable
    object EditOrgSettingsRoute

    /** Info gereja screen. */
    @Serializable
    object InfoGerejaRoute

    /** Today's devotional reader. */
    @Serializable
    object RenunganRoute

    /** Persembahan (offerings) screen. */
    @Serializable
    object PersembahanRoute

    /** Khotbah & musik hub. */
    @Serializable
    object MediaRoute

    /** Full-screen khotbah player for the given media item. */
    @Serializable
    data class PemutarKhotbahRoute(val mediaId: Long)

    /** A specific edition, optionally opened on a specific tab. */
    @Serializable
    data class EdisiDetailRoute(
        val editionId: String,
        val initialTab: String = "",
    )

    /** Detail of a specific kebaktian (service). */
    @Serializable
    data class KebaktianDetailRoute(val ibadahId: Long)

    /** Archive of editions. */
    @Serializable
    object ArsipEdisiRoute

    /** Document upload screen. */
    @Serializable
    object UploadDokumenRoute

    /**
     * Review of one uploaded document's parse result.
     * @param documentId id of the document being reviewed.
     */
    @Serializable
    data class ReviewParseRoute(val documentId: String)

    /** Pokok Doa (prayer requests) screen. */
    @Serializable
    object PokokDoaRoute
}
