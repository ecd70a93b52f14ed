package com.oblaro.academiaau.modules.academiadrive.models

import java.io.Serializable

/** A file of an Academia Drive folder: an image, a document or a hyperlink (path is the link). */
class DriveFileDto(var imageName: String?, var path: String?, var fileType: String?, var id: Int) : Serializable {
    var labelOfHyperlink: String? = null
}
