package com.oblaro.academiaau.modules.userprofile.profileinformation.personaldetails.models

/** A salutation (title) choice. */
data class ProfileDto(var id: Int, var salutationName: String)
