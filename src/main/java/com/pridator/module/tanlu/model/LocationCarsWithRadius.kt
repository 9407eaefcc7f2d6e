/*
 * Groups a coordinate list, radius and type; keyWord stays null unless the four-argument
 * constructor sets it.
 */
package com.pridator.module.tanlu.model

class LocationCarsWithRadius(
    var coordinates: List<Double>,
    var radius: Int,
    var type: String,
) {
    var keyWord: String? = null

    constructor(coordinates: List<Double>, radius: Int, type: String, keyWord: String) : this(coordinates, radius, type) {
        this.keyWord = keyWord
    }
}
