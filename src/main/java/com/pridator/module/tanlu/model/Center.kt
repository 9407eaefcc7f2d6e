/*
 * Immutable latitude and longitude pair of doubles; being a data class gives it value equality.
 */
package com.pridator.module.tanlu.model

data class Center(
    val lat: Double,
    val lon: Double
)
