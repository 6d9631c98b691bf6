/*
 * Holds build settings as a string map with two lookups, filled by loadBuildProperties from fixed
 * values.
 */
package ai.brarivel.gbnbandung.core.config

/**
 * Access to build-time configuration (API URL, Google Web Client ID).
 */
data class BuildProperties(
    val properties: Map<String, String> = emptyMap(),
) {
    /**
     * A missing key yields an empty string; use getOrNull to tell absence apart.
     */
    fun get(key: String): String = properties[key].orEmpty()

    fun getOrNull(key: String): String? = properties[key]
}

fun loadBuildProperties(): BuildProperties {
    return BuildProperties(
        properties = mapOf(
            "api.baseUrl" to "https://app.backend.example",
            "google.webClientId" to "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com",
        )
    )
}
