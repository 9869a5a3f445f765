package sound

typealias SoundEffects = com.lordalor.app.data.SoundEffects
