/*
 * Four login outcomes as plain constants, with no data attached.
 */
package com.oblaro.academiaau.helpers.enums

enum class LoginResponseType {
    TRUE, FALSE, LICENSE_EXPIRE, WRONG_CREDENTIALS
}
