package com.oblaro.academiaau.modules.login

/** A UI translation as stored in the translations table. */
data class TranslationKeys(
    var id: String?,
    var keyName: String?,
    var defaultValue: String?,
    var customerDefineValue: String?
)
