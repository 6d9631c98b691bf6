package ai.brarivel.gbnbandung.core.data.api

import ai.brarivel.gbnbandung.core.data.local.AppSettings
import ai.brarivel.gbnbandung.core.data.warta.*
import java.io.IOException
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.withContext
import kotlinx.serialization.*
import kotlinx.serialization.json.*
import okhttp3.*
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

@Serializable data class UserDto(val id: Long, val name: String, val email: String, val role: String) {
    val isAdmin: Boolean get() = role == "admin"
}
@Serializable data class AuthResponse(val token: String, val user: UserDto)
@Serializable data class DocumentDto(
    val documentId: String, val fileName: String, val status: String, val draft: EditionDetail,
    val editionId: String? = null,
)
@Serializable data class RekeningDto(val bank: String, val nomor: String, val atasNama: String)
@Serializable data class ChurchProfile(
    val nama: String, val alamat: String, val telepon: String, val email: String, val ayat: String,
    val rekening: List<RekeningDto> = emptyList(),
)
@Serializable data class MediaItem(
    val id: Long, val judul: String, val pembicara: String, val jenis: String, val ayat: String? = null,
    val audioUrl: String,
)
@Serializable data class PrayerRequest(val id: Long, val nama: String, val isi: String, val createdAt: Long)

/** A failed call: the backend's "error" text (to show as is); status 0 = no connection. */
class ApiException(message: String, val status: Int = 0) : Exception(message)

/** The backend of the API contract; the session (token, user) is kept in [settings]. */
class ApiClient(private val baseUrl: String, private val settings: AppSettings) {
    private val http = OkHttpClient()
    @OptIn(ExperimentalSerializationApi::class)
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }
    private val userState = MutableStateFlow(
        settings.getString(USER)?.let { runCatching { json.decodeFromString(UserDto.serializer(), it) }.getOrNull() },
    )
    val user: StateFlow<UserDto?> = userState.asStateFlow()

    suspend fun register(name: String, email: String, password: String): UserDto =
        keep(call("POST", "/auth/register", body(mapOf("name" to name, "email" to email, "password" to password))))
    suspend fun login(email: String, password: String): UserDto =
        keep(call("POST", "/auth/login", body(mapOf("email" to email, "password" to password))))
    suspend fun loginWithGoogle(idToken: String): UserDto =
        keep(call("POST", "/auth/google", body(mapOf("idToken" to idToken))))
    fun logout() {
        settings.putString(TOKEN, null)
        settings.putString(USER, null)
        userState.value = null
    }
    suspend fun me(): UserDto = call("GET", "/auth/me")
    suspend fun editions(): List<EditionMetaEntity> = call("GET", "/editions")
    suspend fun edition(id: String): EditionDetail = call("GET", "/editions/$id")
    suspend fun warta(id: String): WartaEntity = call("GET", "/warta/$id")
    suspend fun ibadah(id: Long): IbadahEntity = call("GET", "/ibadah/$id")
    suspend fun renunganToday(): RenunganEntity = call("GET", "/renungan/today")
    suspend fun uploadDocument(fileName: String, bytes: ByteArray): DocumentDto =
        call("POST", "/documents", bytes.toRequestBody("application/octet-stream".toMediaType()), fileName)
    suspend fun document(id: String): DocumentDto = call("GET", "/documents/$id")
    suspend fun publish(documentId: String): EditionMetaEntity =
        call("POST", "/documents/$documentId/publish", ByteArray(0).toRequestBody())
    suspend fun church(): ChurchProfile = call("GET", "/church")
    suspend fun saveChurch(profile: ChurchProfile): ChurchProfile = call("PUT", "/church", body(profile))
    suspend fun media(): List<MediaItem> = call("GET", "/media")
    suspend fun mediaItem(id: Long): MediaItem = call("GET", "/media/$id")
    suspend fun prayerRequests(): List<PrayerRequest> = call("GET", "/prayer-requests")
    suspend fun sendPrayerRequest(isi: String): PrayerRequest =
        call("POST", "/prayer-requests", body(mapOf("isi" to isi)))

    private fun keep(auth: AuthResponse): UserDto {
        settings.putString(TOKEN, auth.token)
        settings.putString(USER, json.encodeToString(UserDto.serializer(), auth.user))
        userState.value = auth.user
        return auth.user
    }

    private inline fun <reified B> body(value: B): RequestBody =
        json.encodeToString(serializer<B>(), value).toRequestBody("application/json; charset=utf-8".toMediaType())

    /** One request, its JSON answer as [T]; [fileName] goes percent-encoded in X-File-Name. */
    private suspend inline fun <reified T> call(method: String, path: String, body: RequestBody? = null,
                                                fileName: String? = null): T =
        json.decodeFromString(serializer<T>(), send(method, path, body, fileName))

    private suspend fun send(method: String, path: String, body: RequestBody?, fileName: String?): String =
        withContext(Dispatchers.IO) {
            val request = Request.Builder().url(baseUrl.trimEnd('/') + path).method(method, body)
            settings.getString(TOKEN)?.let { request.header("Authorization", "Bearer $it") }
            fileName?.let { request.header("X-File-Name", URLEncoder.encode(it, "UTF-8").replace("+", "%20")) }
            val (code, text) = try {
                http.newCall(request.build()).execute().use { it.code to it.body?.string().orEmpty() }
            } catch (e: IOException) {
                throw ApiException("Tidak dapat terhubung ke server")
            }
            if (code in 200..299) return@withContext text
            val error = runCatching { json.parseToJsonElement(text).jsonObject["error"]?.jsonPrimitive?.content }
            throw ApiException(error.getOrNull() ?: "Terjadi kesalahan pada server ($code)", code)
        }

    private companion object { const val TOKEN = "session_token"; const val USER = "session_user" }
}
