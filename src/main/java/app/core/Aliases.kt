package app.core

/** The application context holder, under the name the chime screens use. */
typealias AppHolder = app.AppContextHolder

/** The in-app sounds, under the name the chime screens use. */
typealias Sounds = com.lordalor.app.data.SoundEffects
