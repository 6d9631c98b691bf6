/*
 * This Application subclass only writes a debug log line tagged GbnBandungApp when it is created.
 */
package ai.brarivel.gbnbandung

import android.app.Application

import co.touchlab.kermit.Logger

class GbnBandungApp : Application() {

    override fun onCreate() {
        super.onCreate()
        val logger = Logger.withTag("GbnBandungApp")
        logger.d { "onCreate" }
    }
}
