/*
 * Two client kinds, SIS and ERP, as plain constants.
 */
package com.oblaro.academiaau.helpers.enums

enum class ClientType {
    SIS, ERP
}
