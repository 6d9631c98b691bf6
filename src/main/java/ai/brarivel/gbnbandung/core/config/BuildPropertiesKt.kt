@file:JvmName("BuildPropertiesKt")

package ai.brarivel.gbnbandung.core.config

/**
 * The values are fixed in code and no file or environment is read. Each call returns a new
 * instance.
 */
fun loadBuildProperties(): BuildProperties {
    return BuildProperties(
        properties = mapOf(
            "api.baseUrl" to "https://app.backend.example",
            "google.webClientId" to "YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com",
        )
    )
}
