package com.by.butter.camera.entity.privilege

/**
 * A row of the sound list: a category header or a sound.
 */
interface SoundItem
