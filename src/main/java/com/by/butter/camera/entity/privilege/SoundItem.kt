package com.by.butter.camera.entity.privilege

/**
 * A row of the sound list: a category heading or a sound.
 */
interface SoundItem
