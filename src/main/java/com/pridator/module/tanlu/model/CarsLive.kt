package com.pridator.module.tanlu.model

/**
 * Another car seen live near this one; nothing reads its details.
 */
class CarsLive
