package com.oblaro.academiaau.modules.serviceandcommunities.groups.mycommunities.models

/** A community that can be joined; id 0 is the "Select" placeholder. */
class CommunityNameDto(var id: Int, var value: String)
