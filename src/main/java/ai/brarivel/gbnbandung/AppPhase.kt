/*
 * Lists the three top-level phases that AppContent switches between.
 */
package ai.brarivel.gbnbandung

internal enum class AppPhase { Splash, Onboarding, Main }
