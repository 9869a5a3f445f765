package com.lordalor.app.data

import kotlinx.serialization.Serializable

/** The empty JSON body `{}`. */
@Serializable
object EmptyJSON
