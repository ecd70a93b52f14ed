package com.oblaro.academiaau.modules.academiadrive.models

/** An Academia Drive folder (gallery): its id is the galleryId of its files. */
class DriveFolderDto(var id: Int, var albumName: String?)
