package com.lordalor.app.data

// Kotlin callers name the client APIClient; the object is ApiClient.
typealias APIClient = ApiClient
