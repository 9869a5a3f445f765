package session

typealias AccountSession = com.lordalor.app.data.AudioDirs
